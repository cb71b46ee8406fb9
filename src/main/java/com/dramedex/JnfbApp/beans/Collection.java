/*
 * Reads one collected page from JSON into read-only fields. optInt and optString turn missing keys
 * into 0 and empty strings. The jpgsub1 and jpgsub2 split matches what NewsPageRequests posts when
 * collecting: host + dir, then filepath + filename. Comment reuses this constructor for the same
 * page fields.
 */
package com.dramedex.JnfbApp.beans;

import org.json.JSONObject;

/**
 * A page the user collected. jpgsub1 (host + dir) and jpgsub2 (filepath + filename) split its
 * picture so a crop size can go between them; jpg is the whole URL.
 */
public class Collection {
    private final int id;
    private final String title;
    private final String url;
    private final String jpg;
    private final String jpgsub1;
    private final String jpgsub2;
    private final String updated_at;

    public Collection(JSONObject json) {
        // id is the collection's own id, separate from the page url.
        id = json.optInt("id");
        title = json.optString("title");
        url = json.optString("url");
        jpg = json.optString("jpg");
        jpgsub1 = json.optString("jpgsub1");
        jpgsub2 = json.optString("jpgsub2");
        updated_at = json.optString("updated_at");
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getJpg() {
        return jpg;
    }

    public String getJpgsub1() {
        return jpgsub1;
    }

    public String getJpgsub2() {
        return jpgsub2;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
