// Stands in for Umeng push's IUmengCallback (push is not rebuilt).
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}
