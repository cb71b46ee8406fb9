/*
 * Maps ContentVideo to the CONTENT_VIDEO table through BeanDao, which receives the table's name,
 * this single-column list and the entity class; DaoSession builds one per session and DaoMaster
 * lists it for creation.
 */
package com.dramedex.JnfbApp.beans;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table CONTENT_VIDEO: the videos of video pages, keyed by the page id.
 */
public class ContentVideoDao extends BeanDao<ContentVideo> {
    public static final String TABLENAME = "CONTENT_VIDEO";

    public static class Properties {
        public static final Property Id_html_video_nojson = column(0, Long.class, "id_html_video_nojson");
    }

    public ContentVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, ContentVideo.class);
    }
}
