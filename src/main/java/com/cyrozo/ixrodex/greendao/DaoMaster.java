/*
 * Entry point of a greenDAO schema of two tables, MEETING and NOTICATION. createAllTables creates
 * both tables, and the constructor registers both DAO classes. newSession hands those DAO configs
 * to each new DaoSession.
 */
package com.cyrozo.ixrodex.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, SQLite rejects the statement for a table that already exists.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        Database database = new StandardDatabase(db);
        MeetingDao.createTable(database, ifNotExists);
        NoticationDao.createTable(database, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(MeetingDao.class);
        registerDaoClass(NoticationDao.class);
    }

    public DaoSession newSession() {
        // Session scope means that within one session, loading the same key twice returns the same
        // object.
        return newSession(IdentityScopeType.Session);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // SCHEMA_VERSION is the version SQLiteOpenHelper compares with the one stored in the
            // database.
            super(context, name, factory, SCHEMA_VERSION);
        }
    }
}
