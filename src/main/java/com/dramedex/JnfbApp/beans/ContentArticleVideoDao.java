/*
 * Maps article videos to CONTENT_ARTICLE_VIDEO through BeanDao; DaoSession creates one per session
 * and DaoMaster lists it for table creation.
 */
package com.dramedex.JnfbApp.beans;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table CONTENT_ARTICLE_VIDEO: article videos, keyed like their covers' Pic_IMG rows.
 */
public class ContentArticleVideoDao extends BeanDao<ContentArticleVideo> {
    public static final String TABLENAME = "CONTENT_ARTICLE_VIDEO";

    public static class Properties {
        /**
         * Columns follow ContentArticleVideo's field order and leave out indexpic1, whose picture
         * is kept in PIC_IMG instead of here.
         */
        public static final Property Id_html_pic_av_nojson = column(0, Long.class, "id_html_pic_av_nojson");
        public static final Property Id_html_nojson = column(1, Long.class, "id_html_nojson");
        public static final Property Job_key_nojson = column(2, String.class, "job_key_nojson");
        public static final Property Url = column(3, String.class, "url");
    }

    public ContentArticleVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ContentArticleVideo.class);
    }
}
