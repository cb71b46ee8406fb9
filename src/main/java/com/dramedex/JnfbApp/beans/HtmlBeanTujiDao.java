/*
 * Maps HtmlBeanTuji to the single-column HTML_BEAN_TUJI table through BeanDao; the page's pictures
 * have no column here and are kept in PIC_TUJI.
 */
package com.dramedex.JnfbApp.beans;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table HTML_BEAN_TUJI: stored gallery pages.
 */
public class HtmlBeanTujiDao extends BeanDao<HtmlBeanTuji> {
    public static final String TABLENAME = "HTML_BEAN_TUJI";

    public static class Properties {
        public static final Property Id = column(0, Long.class, "id");
    }

    public HtmlBeanTujiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, HtmlBeanTuji.class);
    }
}
