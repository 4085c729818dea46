/*
 * Holds one UserDao per session, built from a private copy of the master's UserDao config with the
 * requested identity scope.
 */
package com.zalmelia.legaltown.db.greendao;

import com.zalmelia.legaltown.energy.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final UserDao userDao;
    private final DaoConfig userDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set on the next line local to this session instead of
        // changing the config the master shares with every other session.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        userDao = new UserDao(userDaoConfig, this);

        registerDao(UserInfo.class, userDao);
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
