/*
 * Reads and writes the app's private shop_prefs preferences; a missing key reads as false or 0.
 */
package com.ixvovex.model.util

import android.content.Context

object SPUtils {
    private fun prefs(context: Context) = context.getSharedPreferences("shop_prefs", Context.MODE_PRIVATE)

    fun getBoolean(context: Context, key: String) = prefs(context).getBoolean(key, false)

    fun getLong(context: Context, key: String) = prefs(context).getLong(key, 0L)

    /** A Boolean or a Long, the types the app stores. */
    fun put(context: Context, key: String, value: Any) {
        val editor = prefs(context).edit()
        // A value that is neither Boolean nor Long matches no branch, so nothing is stored, though
        // apply still runs.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
        }
        editor.apply()
    }
}
