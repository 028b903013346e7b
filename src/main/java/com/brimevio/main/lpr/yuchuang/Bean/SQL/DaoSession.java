/*
 * Holds one DAO per table for a single session, each built from a clone of the master's config
 * with this session's identity scope, so separate sessions do not share cached entities.
 */
package com.brimevio.main.lpr.yuchuang.Bean.SQL;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final BlackBeanDao blackBeanDao;
    private final CarNumBeanDao carNumBeanDao;
    private final HistoryBeanDao historyBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from altering the shared config in DaoMaster's map,
        // which later sessions copy from.
        DaoConfig blackBeanDaoConfig = daoConfigMap.get(BlackBeanDao.class).clone();
        blackBeanDaoConfig.initIdentityScope(type);

        DaoConfig carNumBeanDaoConfig = daoConfigMap.get(CarNumBeanDao.class).clone();
        carNumBeanDaoConfig.initIdentityScope(type);

        DaoConfig historyBeanDaoConfig = daoConfigMap.get(HistoryBeanDao.class).clone();
        historyBeanDaoConfig.initIdentityScope(type);

        blackBeanDao = new BlackBeanDao(blackBeanDaoConfig, this);
        carNumBeanDao = new CarNumBeanDao(carNumBeanDaoConfig, this);
        historyBeanDao = new HistoryBeanDao(historyBeanDaoConfig, this);

        // Registering maps each entity class to its DAO so the base session's generic entity
        // methods reach the right table.
        registerDao(BlackBean.class, blackBeanDao);
        registerDao(CarNumBean.class, carNumBeanDao);
        registerDao(HistoryBean.class, historyBeanDao);
    }

    /**
     * The SqlUtil singletons take their DAO from these getters right after creating the session.
     */
    public BlackBeanDao getBlackBeanDao() {
        return blackBeanDao;
    }

    public CarNumBeanDao getCarNumBeanDao() {
        return carNumBeanDao;
    }

    public HistoryBeanDao getHistoryBeanDao() {
        return historyBeanDao;
    }
}
