/*
 * Holds a video page's id, its cover picture and its ContentVideo. The cover's row id is set
 * afterwards through a setter, and only the page id and that row id have columns.
 */
package com.dramedex.JnfbApp.beans;

/**
 * A video page (Gson): its cover and its video. Stored in HTML_BEAN_VIDEO with the cover's
 * Pic_IMG row id.
 */
public class HtmlBeanVideo {
    private long id;
    private Long id_html_pic_v_nojson;
    private Pic_IMG indexpic1;
    private ContentVideo video1;

    public long getId() {
        return id;
    }

    public void setId_html_pic_v_nojson(long id_html_pic_v_nojson) {
        this.id_html_pic_v_nojson = id_html_pic_v_nojson;
    }

    public Pic_IMG getIndexpic1() {
        return indexpic1;
    }

    public ContentVideo getVideo1() {
        return video1;
    }
}
