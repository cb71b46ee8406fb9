/*
 * Inherits all share-callback handling from its parent activity and adds nothing.
 */
package com.dramedex.JnfbApp;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{
}
