/*
 * Maps Pic_IMG to PIC_IMG through BeanDao; the pictures of article, video and gallery records all
 * share this one table, each row under the id its owning record also uses.
 */
package com.dramedex.JnfbApp.beans;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table PIC_IMG: the pictures of stored pages.
 */
public class Pic_IMGDao extends BeanDao<Pic_IMG> {
    public static final String TABLENAME = "PIC_IMG";

    public static class Properties {
        /**
         * Column 0 is the row key id_nojson; the other four are the URL parts that Pic_IMG joins.
         */
        public static final Property Id_nojson = column(0, Long.class, "id_nojson");
        public static final Property Host = column(1, String.class, "host");
        public static final Property Dir = column(2, String.class, "dir");
        public static final Property Filepath = column(3, String.class, "filepath");
        public static final Property Filename = column(4, String.class, "filename");
    }

    public Pic_IMGDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Pic_IMG.class);
    }
}
