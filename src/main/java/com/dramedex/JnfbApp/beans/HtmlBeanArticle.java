/*
 * Carries an article page as parsed: id, publish time, body text, the picture list, and a map from
 * each video's place-holder key to the video. Only the first three fields have columns in
 * HTML_BEAN_ARTICLE.
 */
package com.dramedex.JnfbApp.beans;

import java.util.List;
import java.util.Map;

/**
 * An article page (Gson): its pictures, and the videos of its body by their place-holder key.
 * Stored in HTML_BEAN_ARTICLE; DaoUtils stores the parts.
 */
public class HtmlBeanArticle {
    private long id;
    private long publish_time_stamp;
    private String content;
    private List<ContentArticlePic> material;
    /**
     * Stays null when the page JSON lacks the key, because no initializer sets it; the same holds
     * for material.
     */
    private Map<String, ContentArticleVideo> content_material_list;

    public long getId() {
        return id;
    }

    public long getPublish_time_stamp() {
        return publish_time_stamp;
    }

    public String getContent() {
        return content;
    }

    public List<ContentArticlePic> getMaterial() {
        return material;
    }

    public Map<String, ContentArticleVideo> getContent_material_list() {
        return content_material_list;
    }

    public void setMaterial(List<ContentArticlePic> material) {
        this.material = material;
    }

    public void setContent_material_list(Map<String, ContentArticleVideo> content_material_list) {
        this.content_material_list = content_material_list;
    }
}
