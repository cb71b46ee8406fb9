/*
 * Owns the schema of the stored news data: the DAOS list drives table creation, table dropping and
 * DAO registration, so every table is named in one place. A DaoMaster wraps an open database and
 * registers each DAO's config, and newSession hands those configs to a DaoSession. DevOpenHelper
 * opens the database file and builds or rebuilds the tables.
 */
package com.dramedex.JnfbApp.beans;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The greenDAO schema of the stored news marks and pages: one table per DAO.
 */
@SuppressWarnings("unchecked")
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes DevOpenHelper.onUpgrade run on existing installs, which drops every table
     * and every stored row with it.
     */
    public static final int SCHEMA_VERSION = 1;
    /**
     * A DAO class missing here gets no table and no config, and DaoSession then fails when it
     * looks that config up.
     */
    private static final Class[] DAOS = {NewsBean2Dao.class, Pic_IMGDao.class, HtmlBeanArticleDao.class,
            ContentArticlePicDao.class, ContentArticleVideoDao.class, HtmlBeanTujiDao.class, Pic_TujiDao.class,
            HtmlBeanVideoDao.class, ContentVideoDao.class};

    public static void createAllTables(Database db, boolean ifNotExists) {
        for (Class dao : DAOS) {
            BeanDao.createTable(db, ifNotExists, dao);
        }
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        for (Class dao : DAOS) {
            BeanDao.dropTable(db, ifExists, dao);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        for (Class dao : DAOS) {
            registerDaoClass(dao);
        }
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session, loading the same row twice yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables in a new database, and drops and recreates them on a schema change.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // No migration: all data is discarded, then onCreate builds empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
