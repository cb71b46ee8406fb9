/*
 * Adds the comment text and its creation time to the page fields that the Collection constructor
 * reads. Missing keys leave both as empty strings.
 */
package com.dramedex.JnfbApp.beans;

import org.json.JSONObject;

/**
 * A comment the user wrote on a page; the page fields are those of a collection.
 */
public class Comment extends Collection {
    private final String content;
    private final String created_at;

    public Comment(JSONObject json) {
        super(json);
        content = json.optString("content");
        created_at = json.optString("created_at");
    }

    public String getContent() {
        return content;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public String getCreated_at() {
        return created_at;
    }
}
