/*
 * Maps NewsBean2 to NEWS_BEAN2 through BeanDao, which receives the table name, these columns and
 * the entity class; DaoSession builds one per session.
 */
package com.dramedex.JnfbApp.beans;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table NEWS_BEAN2: the news items the user has read.
 */
public class NewsBean2Dao extends BeanDao<NewsBean2> {
    public static final String TABLENAME = "NEWS_BEAN2";

    public static class Properties {
        /**
         * Columns 0 to 7 follow NewsBean2's fields in order but skip indexpic and childs_data,
         * which have no column; Is_have_indexpic is an Integer column holding the int field.
         */
        public static final Property Id = column(0, Long.class, "id");
        public static final Property Title = column(1, String.class, "title");
        public static final Property Bundle_id = column(2, String.class, "bundle_id");
        public static final Property Publish_time_stamp = column(3, Long.class, "publish_time_stamp");
        public static final Property Is_have_indexpic = column(4, Integer.class, "is_have_indexpic");
        public static final Property Content_url = column(5, String.class, "content_url");
        public static final Property Column_name = column(6, String.class, "column_name");
        public static final Property Outlink = column(7, String.class, "outlink");
    }

    public NewsBean2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, NewsBean2.class);
    }
}
