package com.ixvovex.aichitutu.util

import com.google.gson.Gson

object GsonUtil {
    private val gson = Gson()

    /** null when the JSON does not fit cls. */
    fun <T> GsonToBean(json: String, cls: Class<T>): T? = try {
        gson.fromJson(json, cls)
    } catch (e: Exception) {
        null
    }
}
