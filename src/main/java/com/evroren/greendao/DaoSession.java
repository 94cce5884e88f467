/*
 * Builds the greenDAO session that owns one DAO for ServeData and one for UserData. The
 * constructor takes the shared configuration map from the caller and gives each DAO its own copy
 * with the requested identity scope. It then registers each DAO under its entity class, so the
 * base session can send generic entity calls to the right DAO. clear() empties both DAOs' identity
 * caches.
 */
package com.evroren.greendao;

import com.ixvovex.model.data.ServeData;
import com.ixvovex.model.data.UserData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig serveDataDaoConfig;
    private final DaoConfig userDataDaoConfig;

    private final ServeDataDao serveDataDao;
    private final UserDataDao userDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for both DAO classes, or get returns null and clone() throws
        // NullPointerException. Cloning keeps the identity scope set here inside this session
        // instead of on the shared config.
        serveDataDaoConfig = daoConfigMap.get(ServeDataDao.class).clone();
        serveDataDaoConfig.initIdentityScope(type);

        userDataDaoConfig = daoConfigMap.get(UserDataDao.class).clone();
        userDataDaoConfig.initIdentityScope(type);

        serveDataDao = new ServeDataDao(serveDataDaoConfig, this);
        userDataDao = new UserDataDao(userDataDaoConfig, this);

        registerDao(ServeData.class, serveDataDao);
        registerDao(UserData.class, userDataDao);
    }
    
    /**
     * Drops only the cached entity instances held by each identity scope. Database rows are left
     * untouched.
     */
    public void clear() {
        serveDataDaoConfig.clearIdentityScope();
        userDataDaoConfig.clearIdentityScope();
    }

    public ServeDataDao getServeDataDao() {
        return serveDataDao;
    }

    public UserDataDao getUserDataDao() {
        return userDataDao;
    }

}
