/*
 * Keeps the video URL and a row key; the key's setter takes a primitive long, so once set the key
 * cannot be null again.
 */
package com.dramedex.JnfbApp.beans;

/**
 * The video of a video page (Gson). Stored in CONTENT_VIDEO under its page's id.
 */
public class ContentVideo {
    private Long id_html_video_nojson;
    private String url;

    public void setId_html_video_nojson(long id_html_video_nojson) {
        this.id_html_video_nojson = id_html_video_nojson;
    }

    public String getUrl() {
        return url;
    }
}
