/*
 * Holds a page id and its list of Pic_Tuji pictures, both read-only here; only the id has a column
 * in HTML_BEAN_TUJI.
 */
package com.dramedex.JnfbApp.beans;

import java.util.List;

/**
 * A gallery page (Gson). Stored in HTML_BEAN_TUJI; DaoUtils stores the pictures.
 */
public class HtmlBeanTuji {
    private long id;
    private List<Pic_Tuji> tuji_pics;

    public long getId() {
        return id;
    }

    public List<Pic_Tuji> getTuji_pics() {
        return tuji_pics;
    }
}
