/*
 * Builds preference key names from the package name; package p gives "p_user_id".
 */
package com.ixvovex.model.param

import android.content.Context

object SPKeys {
    fun getPrivacyKey(context: Context) = context.packageName + "_privacy_agreed"

    fun getUserInfoKey(context: Context) = context.packageName + "_user_id"
}
