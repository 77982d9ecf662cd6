/*
 * Holds one greenDAO session over a database and gives out its single ModelHistoryDao. The DAO's
 * config is cloned from the shared map and given its own identity scope of the requested type.
 * Entities loaded through the DAO stay cached in that scope until clear() empties it.
 */
package cn.renvoro.book.third.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig modelHistoryDaoConfig;

    private final ModelHistoryDao modelHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so that this session's identity scope is not shared with other
        // sessions built from the same map.
        modelHistoryDaoConfig = daoConfigMap.get(ModelHistoryDao.class).clone();
        modelHistoryDaoConfig.initIdentityScope(type);

        modelHistoryDao = new ModelHistoryDao(modelHistoryDaoConfig, this);

        registerDao(ModelHistory.class, modelHistoryDao);
    }
    
    public void clear() {
        modelHistoryDaoConfig.clearIdentityScope();
    }

    public ModelHistoryDao getModelHistoryDao() {
        return modelHistoryDao;
    }

}
