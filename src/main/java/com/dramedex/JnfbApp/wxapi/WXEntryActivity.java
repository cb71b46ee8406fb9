package com.dramedex.JnfbApp.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 友盟微信回调，在自己的package下面重建一个WXEntryActivity。
 */


public class WXEntryActivity extends WXCallbackActivity {
}
