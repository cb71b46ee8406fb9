/*
 * Builds one DAO per entity for a session, each from its own copy of the DaoConfig that DaoMaster
 * registered. Each DAO is registered under its entity class, so the typed getters find it with
 * getDao. All DAOs share the session's database and the identity scope type chosen in
 * DaoMaster.newSession.
 */
package com.dramedex.JnfbApp.beans;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One DAO per table of DaoMaster, sharing its database.
 */
public class DaoSession extends AbstractDaoSession {
    /**
     * Shared with DaoMaster and never modified here; config clones entries instead of changing
     * them.
     */
    private final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs;
    private final IdentityScopeType type;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs) {
        super(db);
        this.configs = configs;
        this.type = type;
        registerDao(NewsBean2.class, new NewsBean2Dao(config(NewsBean2Dao.class), this));
        registerDao(Pic_IMG.class, new Pic_IMGDao(config(Pic_IMGDao.class), this));
        registerDao(HtmlBeanArticle.class, new HtmlBeanArticleDao(config(HtmlBeanArticleDao.class), this));
        registerDao(ContentArticlePic.class, new ContentArticlePicDao(config(ContentArticlePicDao.class), this));
        registerDao(ContentArticleVideo.class, new ContentArticleVideoDao(config(ContentArticleVideoDao.class), this));
        registerDao(HtmlBeanTuji.class, new HtmlBeanTujiDao(config(HtmlBeanTujiDao.class), this));
        registerDao(Pic_Tuji.class, new Pic_TujiDao(config(Pic_TujiDao.class), this));
        registerDao(HtmlBeanVideo.class, new HtmlBeanVideoDao(config(HtmlBeanVideoDao.class), this));
        registerDao(ContentVideo.class, new ContentVideoDao(config(ContentVideoDao.class), this));
    }

    /**
     * Cloning gives each session its own identity scope, so objects cached by one session are not
     * seen by another. Throws NullPointerException if the DAO class is not in DaoMaster.DAOS,
     * because get then returns null.
     */
    private DaoConfig config(Class<? extends AbstractDao<?, ?>> dao) {
        DaoConfig config = configs.get(dao).clone();
        config.initIdentityScope(type);
        return config;
    }

    /**
     * The cast holds because the constructor registered a NewsBean2Dao under NewsBean2.class;
     * every other getter relies on the same pairing.
     */
    public NewsBean2Dao getNewsBean2Dao() {
        return (NewsBean2Dao) getDao(NewsBean2.class);
    }

    public Pic_IMGDao getPic_IMGDao() {
        return (Pic_IMGDao) getDao(Pic_IMG.class);
    }

    public HtmlBeanArticleDao getHtmlBeanArticleDao() {
        return (HtmlBeanArticleDao) getDao(HtmlBeanArticle.class);
    }

    public ContentArticlePicDao getContentArticlePicDao() {
        return (ContentArticlePicDao) getDao(ContentArticlePic.class);
    }

    public ContentArticleVideoDao getContentArticleVideoDao() {
        return (ContentArticleVideoDao) getDao(ContentArticleVideo.class);
    }

    public HtmlBeanTujiDao getHtmlBeanTujiDao() {
        return (HtmlBeanTujiDao) getDao(HtmlBeanTuji.class);
    }

    public Pic_TujiDao getPic_TujiDao() {
        return (Pic_TujiDao) getDao(Pic_Tuji.class);
    }

    public HtmlBeanVideoDao getHtmlBeanVideoDao() {
        return (HtmlBeanVideoDao) getDao(HtmlBeanVideo.class);
    }

    public ContentVideoDao getContentVideoDao() {
        return (ContentVideoDao) getDao(ContentVideo.class);
    }
}
