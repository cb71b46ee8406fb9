/*
 * Reads a reply's fields from a JSON object once and exposes them read-only. optString gives an
 * empty string for a missing key, so no field is ever null.
 */
package com.dramedex.JnfbApp.beans;

import org.json.JSONObject;

/**
 * A reply to a message-board post; jpg is the replier's avatar.
 */
public class BBS_REPLY {
    private final String jpg;
    private final String username;
    private final String content;
    private final String updated_at;

    public BBS_REPLY(JSONObject json) {
        jpg = json.optString("jpg");
        username = json.optString("username");
        content = json.optString("content");
        updated_at = json.optString("updated_at");
    }

    public String getJpg() {
        return jpg;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
