package com.ixvovex.model.util

import android.content.Context
import android.content.SharedPreferences

/** Reads and writes single values in the app's SharedPreferences file. */
object SPUtils {

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("shop_prefs", Context.MODE_PRIVATE)

    fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    /** Stores a Boolean or a Long; other types are not used by the app. */
    fun put(context: Context, key: String, value: Any) {
        val editor = prefs(context).edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
        }
        editor.apply()
    }
}
