package com.ixvovex.model.param

import android.content.Context

/** SharedPreferences keys, one set per app (they start with its package name). */
object SPKeys {

    fun getPrivacyKey(context: Context): String = context.packageName + "_privacy_agreed"

    fun getUserInfoKey(context: Context): String = context.packageName + "_user_id"
}
