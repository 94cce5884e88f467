package com.ixvovex.model.manager

import android.content.Context
import com.evroren.greendao.DaoMaster
import com.evroren.greendao.DaoSession

/** Holds the app's greenDAO session. */
object ThirdLibManager {
    /**
     * Set by init from App.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var daoSession: DaoSession

    fun init(context: Context) {
        // "shop.db" is created through DevOpenHelper on first open.
        daoSession = DaoMaster(DaoMaster.DevOpenHelper(context, "shop.db").writableDb).newSession()
    }

    fun getGreenDaoSession(): DaoSession = daoSession
}
