package com.ixvovex.model.util

/** Tells a tap within 500 ms of the last. */
object DoubleUtils {
    private var lastClickTime = 0L

    fun isFastDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        val fast = now - lastClickTime < 500
        lastClickTime = now
        return fast
    }
}
