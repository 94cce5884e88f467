package com.ixvovex.model.util

import android.os.SystemClock

/** Tells a tap within 500 ms of the last. */
object DoubleUtils {
    private var lastClickTime: Long? = null

    /**
     * The first tap is never fast, having no earlier time to compare with.
     */
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.uptimeMillis()
        val last = lastClickTime
        lastClickTime = now
        return last != null && now - last in 0 until 500
    }
}
