/*
 * Ties the greenDAO schema together. The constructor registers both DAO classes so their configs
 * land in daoConfigMap. Each newSession hands that map and the database to a DaoSession.
 * DevOpenHelper creates the two tables, and on a version change drops and recreates them.
 */
package com.evroren.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Schema version 1: its DAOs and tables. */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * Registration must come before newSession, because a session is built only from the configs
     * already in daoConfigMap.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ServeDataDao.class);
        registerDaoClass(UserDataDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            db.execSQL("CREATE TABLE SERVE_DATA (_id INTEGER PRIMARY KEY)");
            db.execSQL("CREATE TABLE USER_DATA (_id INTEGER PRIMARY KEY, PASSWORD TEXT, USER_NAME TEXT, PORTRAIT TEXT,"
                    + " GENDER INTEGER NOT NULL, SIGNATURE TEXT)");
        }

        /**
         * Every stored row, users included, is lost on a version change, because both tables are
         * dropped before onCreate runs again.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS SERVE_DATA");
            db.execSQL("DROP TABLE IF EXISTS USER_DATA");
            onCreate(db);
        }
    }
}
