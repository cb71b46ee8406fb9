/*
 * Carries one video of an article body. url and the cover indexpic1 come in with the page, while
 * the two ids and the place-holder key are set afterwards through setters. CONTENT_ARTICLE_VIDEO
 * stores the ids, the key and url but not the cover, which goes to PIC_IMG.
 */
package com.dramedex.JnfbApp.beans;

/**
 * A video in an article's body (Gson), job_key_nojson being its place-holder key. Stored in
 * CONTENT_ARTICLE_VIDEO; its cover's Pic_IMG row has the same id.
 */
public class ContentArticleVideo {
    /**
     * Boxed, so an unset key stays null; the setter takes a primitive long, so once set it cannot
     * be put back to null.
     */
    private Long id_html_pic_av_nojson;
    private long id_html_nojson;
    private String job_key_nojson;
    private Pic_IMG indexpic1;
    private String url;

    public void setId_html_nojson(long id_html_nojson) {
        this.id_html_nojson = id_html_nojson;
    }

    public void setJob_key_nojson(String job_key_nojson) {
        this.job_key_nojson = job_key_nojson;
    }

    public void setId_html_pic_av_nojson(long id_html_pic_av_nojson) {
        this.id_html_pic_av_nojson = id_html_pic_av_nojson;
    }

    public Pic_IMG getIndexpic1() {
        return indexpic1;
    }

    public void setIndexpic1(Pic_IMG indexpic1) {
        this.indexpic1 = indexpic1;
    }

    public Long getId_html_pic_av_nojson() {
        return id_html_pic_av_nojson;
    }

    public String getJob_key_nojson() {
        return job_key_nojson;
    }

    public String getUrl() {
        return url;
    }
}
