// Stands in for Umeng share's SHARE_MEDIA (sharing is not rebuilt): the platforms the code lists.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only seven platforms; Umeng's enum lists many more.
     */
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, EMAIL
}
