/*
 * Maps article pictures to the CONTENT_ARTICLE_PIC table through BeanDao, which gets this table
 * name, the column list below and the entity class; DaoSession builds one per session.
 */
package com.dramedex.JnfbApp.beans;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table CONTENT_ARTICLE_PIC: article pictures, keyed like their Pic_IMG rows.
 */
public class ContentArticlePicDao extends BeanDao<ContentArticlePic> {
    public static final String TABLENAME = "CONTENT_ARTICLE_PIC";

    public static class Properties {
        /**
         * No image columns here: host, dir, filepath and filename are columns of PIC_IMG.
         */
        public static final Property Id_html_pic_a_nojson = column(0, Long.class, "id_html_pic_a_nojson");
        public static final Property Id_html_nojson = column(1, Long.class, "id_html_nojson");
    }

    public ContentArticlePicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ContentArticlePic.class);
    }
}
