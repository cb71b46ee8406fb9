/*
 * Holds an article picture as Gson reads it. The picture is linked to its article through
 * id_html_nojson and carries its Pic_IMG in pic1.
 */
package com.dramedex.JnfbApp.beans;

/**
 * A picture of an article (Gson). Stored in CONTENT_ARTICLE_PIC; its Pic_IMG row has the same
 * id.
 */
public class ContentArticlePic {
    /**
     * A Long so it can be null before the row is stored; the setter takes a primitive long, which
     * is boxed.
     */
    private Long id_html_pic_a_nojson;
    private long id_html_nojson;
    private Pic_IMG pic1;

    public void setId_html_nojson(long id_html_nojson) {
        this.id_html_nojson = id_html_nojson;
    }

    public void setId_html_pic_a_nojson(long id_html_pic_a_nojson) {
        this.id_html_pic_a_nojson = id_html_pic_a_nojson;
    }

    public Pic_IMG getPic1() {
        return pic1;
    }

    public void setPic1(Pic_IMG pic1) {
        this.pic1 = pic1;
    }

    public Long getId_html_pic_a_nojson() {
        return id_html_pic_a_nojson;
    }
}
