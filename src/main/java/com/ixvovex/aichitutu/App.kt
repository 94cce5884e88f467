/*
 * Opens the greenDAO session and stores the application for ARouterUtil before any screen is
 * created.
 */
package com.ixvovex.aichitutu

import android.app.Application
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.ARouterUtil

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        ThirdLibManager.init(this)
        ARouterUtil.context = this
    }
}
