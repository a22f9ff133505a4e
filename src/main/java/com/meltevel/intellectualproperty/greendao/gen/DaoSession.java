/*
 * Holds one instance of each of the ten DAOs for a single session. The constructor takes the
 * master's config map and clones each DaoConfig, so the identity scope set up here belongs only to
 * this session. It then builds each DAO on its cloned config and registers it under its entity
 * class. This lets AbstractDaoSession's generic entity calls find the right DAO. The getters
 * return those same instances for the life of the session.
 */
package com.meltevel.intellectualproperty.greendao.gen;

import com.meltevel.intellectualproperty.greendao.entity.GpsBean;
import com.meltevel.intellectualproperty.greendao.entity.GuardBean;
import com.meltevel.intellectualproperty.greendao.entity.PatrolDevice;
import com.meltevel.intellectualproperty.greendao.entity.PatrolPointDB;
import com.meltevel.intellectualproperty.greendao.entity.PatrolSignRecordDB;
import com.meltevel.intellectualproperty.greendao.entity.PatrolStaticon;
import com.meltevel.intellectualproperty.greendao.entity.PatrolStationBean;
import com.meltevel.intellectualproperty.greendao.entity.Punit;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.greendao.entity.VisitorsInfo;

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

    /**
     * Per-session copies of the master's configs. Each copy owns the identity-scope cache of its
     * DAO.
     */
    private final DaoConfig gpsBeanDaoConfig;
    private final DaoConfig guardBeanDaoConfig;
    private final DaoConfig patrolDeviceDaoConfig;
    private final DaoConfig patrolPointDBDaoConfig;
    private final DaoConfig patrolSignRecordDBDaoConfig;
    private final DaoConfig patrolStaticonDaoConfig;
    private final DaoConfig patrolStationBeanDaoConfig;
    private final DaoConfig punitDaoConfig;
    private final DaoConfig userBeanDaoConfig;
    private final DaoConfig visitorsInfoDaoConfig;

    /**
     * Built once in the constructor and never replaced, so every getter call returns the same
     * object.
     */
    private final GpsBeanDao gpsBeanDao;
    private final GuardBeanDao guardBeanDao;
    private final PatrolDeviceDao patrolDeviceDao;
    private final PatrolPointDBDao patrolPointDBDao;
    private final PatrolSignRecordDBDao patrolSignRecordDBDao;
    private final PatrolStaticonDao patrolStaticonDao;
    private final PatrolStationBeanDao patrolStationBeanDao;
    private final PunitDao punitDao;
    private final UserBeanDao userBeanDao;
    private final VisitorsInfoDao visitorsInfoDao;

    /**
     * daoConfigMap must hold an entry for every DAO class below; DaoMaster's constructor fills it.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A class missing from the map makes get return null, and the clone call then throws, so
        // the session cannot be built. Cloning keeps the scope from the next line off the master's
        // shared config.
        gpsBeanDaoConfig = daoConfigMap.get(GpsBeanDao.class).clone();
        // Session gives this DAO its own entity cache, while None leaves the DAO without one.
        gpsBeanDaoConfig.initIdentityScope(type);

        guardBeanDaoConfig = daoConfigMap.get(GuardBeanDao.class).clone();
        guardBeanDaoConfig.initIdentityScope(type);

        patrolDeviceDaoConfig = daoConfigMap.get(PatrolDeviceDao.class).clone();
        patrolDeviceDaoConfig.initIdentityScope(type);

        patrolPointDBDaoConfig = daoConfigMap.get(PatrolPointDBDao.class).clone();
        patrolPointDBDaoConfig.initIdentityScope(type);

        patrolSignRecordDBDaoConfig = daoConfigMap.get(PatrolSignRecordDBDao.class).clone();
        patrolSignRecordDBDaoConfig.initIdentityScope(type);

        patrolStaticonDaoConfig = daoConfigMap.get(PatrolStaticonDao.class).clone();
        patrolStaticonDaoConfig.initIdentityScope(type);

        patrolStationBeanDaoConfig = daoConfigMap.get(PatrolStationBeanDao.class).clone();
        patrolStationBeanDaoConfig.initIdentityScope(type);

        punitDaoConfig = daoConfigMap.get(PunitDao.class).clone();
        punitDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        visitorsInfoDaoConfig = daoConfigMap.get(VisitorsInfoDao.class).clone();
        visitorsInfoDaoConfig.initIdentityScope(type);

        // The DAOs are created only after all configs carry their identity scope, because each DAO
        // reads its config when constructed. Passing this session ties each DAO to it.
        gpsBeanDao = new GpsBeanDao(gpsBeanDaoConfig, this);
        guardBeanDao = new GuardBeanDao(guardBeanDaoConfig, this);
        patrolDeviceDao = new PatrolDeviceDao(patrolDeviceDaoConfig, this);
        patrolPointDBDao = new PatrolPointDBDao(patrolPointDBDaoConfig, this);
        patrolSignRecordDBDao = new PatrolSignRecordDBDao(patrolSignRecordDBDaoConfig, this);
        patrolStaticonDao = new PatrolStaticonDao(patrolStaticonDaoConfig, this);
        patrolStationBeanDao = new PatrolStationBeanDao(patrolStationBeanDaoConfig, this);
        punitDao = new PunitDao(punitDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        visitorsInfoDao = new VisitorsInfoDao(visitorsInfoDaoConfig, this);

        // Maps each entity class to its DAO, so calls such as insert or load that receive only an
        // entity are routed to the matching DAO.
        registerDao(GpsBean.class, gpsBeanDao);
        registerDao(GuardBean.class, guardBeanDao);
        registerDao(PatrolDevice.class, patrolDeviceDao);
        registerDao(PatrolPointDB.class, patrolPointDBDao);
        registerDao(PatrolSignRecordDB.class, patrolSignRecordDBDao);
        registerDao(PatrolStaticon.class, patrolStaticonDao);
        registerDao(PatrolStationBean.class, patrolStationBeanDao);
        registerDao(Punit.class, punitDao);
        registerDao(UserBean.class, userBeanDao);
        registerDao(VisitorsInfo.class, visitorsInfoDao);
    }

    /**
     * Each getter hands out the DAO created in the constructor.
     */
    public GpsBeanDao getGpsBeanDao() {
        return gpsBeanDao;
    }

    public GuardBeanDao getGuardBeanDao() {
        return guardBeanDao;
    }

    public PatrolDeviceDao getPatrolDeviceDao() {
        return patrolDeviceDao;
    }

    public PatrolPointDBDao getPatrolPointDBDao() {
        return patrolPointDBDao;
    }

    public PatrolSignRecordDBDao getPatrolSignRecordDBDao() {
        return patrolSignRecordDBDao;
    }

    public PatrolStaticonDao getPatrolStaticonDao() {
        return patrolStaticonDao;
    }

    public PatrolStationBeanDao getPatrolStationBeanDao() {
        return patrolStationBeanDao;
    }

    public PunitDao getPunitDao() {
        return punitDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
