package com.ixvovex.model.manager

import android.content.Context
import com.evroren.greendao.DaoMaster
import com.evroren.greendao.DaoSession

/** Sets up the libraries that need the application: the app's greenDAO database. */
object ThirdLibManager {

    private lateinit var daoSession: DaoSession

    fun init(context: Context) {
        val db = DaoMaster.DevOpenHelper(context, "shop.db").writableDb
        daoSession = DaoMaster(db).newSession()
    }

    fun getGreenDaoSession(): DaoSession = daoSession
}
