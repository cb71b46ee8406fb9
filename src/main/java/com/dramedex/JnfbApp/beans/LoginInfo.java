/*
 * Reads the user id only once, at construction, from the app's user-info preferences, so an
 * existing instance does not see a later login or logout.
 */
package com.dramedex.JnfbApp.beans;

import com.dramedex.JnfbApp.application.MyApplication;

/**
 * The logged-in user as handed to web pages ({"userid": ...}); userid is "" when logged out.
 */
public class LoginInfo {
    private final String userid;

    public LoginInfo() {
        userid = MyApplication.getUserInfoPrefs().getString("USER_ID", "");
    }

    public String getUserid() {
        return userid;
    }
}
