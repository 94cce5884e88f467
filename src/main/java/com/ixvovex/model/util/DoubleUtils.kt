package com.ixvovex.model.util

/** Guards against a second tap that follows the first within 500 ms. */
object DoubleUtils {

    private var lastClickTime = 0L

    fun isFastDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        val fast = now - lastClickTime < 500
        lastClickTime = now
        return fast
    }
}
