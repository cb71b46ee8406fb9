/*
 * Push registration callback: on success it passes a label and the device token to
 * StringHelper.joinStringUnused, failure does nothing, and the constructor ignores its application
 * argument.
 */
package app.net;

import com.dramedex.JnfbApp.application.MyApplication;
import com.umeng.message.IUmengRegisterCallback;

import app.utils.StringHelper;

public class UmengPushCallback implements IUmengRegisterCallback {
    public UmengPushCallback(MyApplication application) {
    }

    @Override
    public void onSuccess(String deviceToken) {
        StringHelper.joinStringUnused("initUmPush onSuccess deviceToken: ", deviceToken);
    }

    @Override
    public void onFailure(String s, String s1) {
    }
}
