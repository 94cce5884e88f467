package com.ixvovex.aichitutu.util

import com.google.gson.Gson

object GsonUtil {

    private val gson = Gson()

    /** The object the JSON describes, or null when it is not JSON of that shape. */
    fun <T> GsonToBean(json: String, cls: Class<T>): T? {
        return try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            null
        }
    }
}
