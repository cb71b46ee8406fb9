/*
 * Opens the forum reply screen for one topic, passing the topic as a parcelable extra under
 * "topic". It launches through the fragment when built from one, otherwise through the activity.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dramedex.JnfbApp.activity.Activity_BBS_reply;
import com.dramedex.JnfbApp.beans.BBS_TOPIC;

public class BbsReplyClickListener implements View.OnClickListener {
    public BBS_TOPIC topic;
    public Fragment fragment;
    public Activity activity;

    public BbsReplyClickListener(Activity activity, BBS_TOPIC topic) {
        this.topic = topic;
        this.activity = activity;
    }

    public BbsReplyClickListener(Fragment fragment, BBS_TOPIC topic) {
        this.fragment = fragment;
        this.topic = topic;
        // The activity is read once here, so the fragment must already be attached when the
        // listener is built.
        this.activity = fragment.getActivity();
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Activity_BBS_reply.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("topic", topic);
        intent.putExtras(bundle);
        if (fragment != null) fragment.startActivity(intent);
        else activity.startActivity(intent);
    }
}
