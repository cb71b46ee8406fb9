/*
 * Maps Pic_Tuji to PIC_TUJI through BeanDao and stores only its two ids; the picture's fields are
 * in PIC_IMG. DaoSession builds one per session and DaoMaster lists it for table creation.
 */
package com.dramedex.JnfbApp.beans;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table PIC_TUJI: gallery pictures, keyed like their Pic_IMG rows.
 */
public class Pic_TujiDao extends BeanDao<Pic_Tuji> {
    public static final String TABLENAME = "PIC_TUJI";

    public static class Properties {
        public static final Property Id_html_pic_t_nojson = column(0, Long.class, "id_html_pic_t_nojson");
        public static final Property Id_html_nojson = column(1, Long.class, "id_html_nojson");
    }

    public Pic_TujiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, Pic_Tuji.class);
    }
}
