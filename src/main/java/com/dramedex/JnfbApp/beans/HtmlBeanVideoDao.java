/*
 * Maps HtmlBeanVideo to HTML_BEAN_VIDEO through BeanDao and stores only ids: the cover stays in
 * PIC_IMG and the video in CONTENT_VIDEO.
 */
package com.dramedex.JnfbApp.beans;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table HTML_BEAN_VIDEO: stored video pages, with their covers' Pic_IMG row ids.
 */
public class HtmlBeanVideoDao extends BeanDao<HtmlBeanVideo> {
    public static final String TABLENAME = "HTML_BEAN_VIDEO";

    public static class Properties {
        /**
         * Column 0 is the page id, which CONTENT_VIDEO also uses as its key.
         */
        public static final Property Id = column(0, Long.class, "id");
        public static final Property Id_html_pic_v_nojson = column(1, Long.class, "id_html_pic_v_nojson");
    }

    public HtmlBeanVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, HtmlBeanVideo.class);
    }
}
