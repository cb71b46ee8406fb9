/*
 * Maps HtmlBeanArticle to HTML_BEAN_ARTICLE through BeanDao; DaoSession builds one per session,
 * and it is created along with the other tables from DaoMaster's list.
 */
package com.dramedex.JnfbApp.beans;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table HTML_BEAN_ARTICLE: stored article pages.
 */
public class HtmlBeanArticleDao extends BeanDao<HtmlBeanArticle> {
    public static final String TABLENAME = "HTML_BEAN_ARTICLE";

    public static class Properties {
        /**
         * Only id, publish time and content are columns; material and content_material_list are
         * kept in CONTENT_ARTICLE_PIC and CONTENT_ARTICLE_VIDEO.
         */
        public static final Property Id = column(0, Long.class, "id");
        public static final Property Publish_time_stamp = column(1, Long.class, "publish_time_stamp");
        public static final Property Content = column(2, String.class, "content");
    }

    public HtmlBeanArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, HtmlBeanArticle.class);
    }
}
