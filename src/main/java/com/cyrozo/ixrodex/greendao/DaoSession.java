/*
 * Holds the two DAOs of one greenDAO session, built from the configs DaoMaster registered. Each
 * DAO gets its own copy of its config, with an identity scope of the requested type, and is
 * registered for its entity class.
 */
package com.cyrozo.ixrodex.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final MeetingDao meetingDao;
    private final NoticationDao noticationDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity cache apart from other sessions. A DAO class
        // DaoMaster did not register would make get return null and fail here.
        DaoConfig meetingDaoConfig = daoConfigMap.get(MeetingDao.class).clone();
        meetingDaoConfig.initIdentityScope(type);
        DaoConfig noticationDaoConfig = daoConfigMap.get(NoticationDao.class).clone();
        noticationDaoConfig.initIdentityScope(type);
        meetingDao = new MeetingDao(meetingDaoConfig, this);
        noticationDao = new NoticationDao(noticationDaoConfig, this);
        registerDao(Meeting.class, meetingDao);
        registerDao(Notication.class, noticationDao);
    }

    public MeetingDao getMeetingDao() {
        return meetingDao;
    }

    public NoticationDao getNoticationDao() {
        return noticationDao;
    }
}
