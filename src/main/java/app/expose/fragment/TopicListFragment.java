/*
 * Loads the column's posts by POSTing its id to contributelist, parses the JSON array into
 * BBS_TOPIC objects in the shared topics list and notifies the adapter. onCreateView wires up the
 * refresh layout and the list, then calls onRefresh at once; each pull repeats the same request.
 * onDestroyView cancels pending Picasso loads tagged with the column id before the views go away.
 */
package app.expose.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.adapter.PublicTopicAdapter;
import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.beans.BBS_TOPIC;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import com.squareup.picasso.Picasso;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of ExposeFragment: the posts of the column given as "columnid", newest first, with pull
 * to refresh. The column id is also the tag of the row pictures.
 */
public class TopicListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout refreshLayout;
    public List<BBS_TOPIC> topics = new ArrayList<>();
    public PublicTopicAdapter adapter;

    public static TopicListFragment newInstance(int columnId) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle args = new Bundle();
        args.putInt("columnid", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_list, container, false);
        refreshLayout = view.findViewById(R.id.topic_refresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this);
        // The adapter shares the topics list, so refreshing that list in place is enough for the
        // view to follow.
        adapter = new PublicTopicAdapter(this, topics, getArguments().getInt("columnid"));
        ((ListView) view.findViewById(R.id.topic_list)).setAdapter(adapter);
        // The first load runs only after refreshLayout and adapter are set, because onRefresh uses
        // both.
        onRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Uses the same column id that was given to the adapter, so only this page's image loads
        // are cancelled.
        Picasso.with(getActivity()).cancelTag(getArguments().getInt("columnid"));
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        new PostFormBuilder().url("http://api.portal.example/gov/contributelist")
                .addParams("columnid", String.valueOf(getArguments().getInt("columnid"))).tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The spinner is stopped first on both the error path and the success path.
                refreshLayout.setRefreshing(false);
                AppUtils.showLoadErrorToast(getActivity());
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.setRefreshing(false);
                try {
                    // A response that is not a JSON array throws here, before topics is cleared,
                    // so the old posts stay.
                    JSONArray array = new JSONArray(response);
                    topics.clear();
                    for (int i = 0; i < array.length(); i++) {
                        topics.add(new BBS_TOPIC(array.getJSONObject(i)));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // Malformed data is reported with the no-network toast rather than the
                    // load-error toast.
                    AppUtils.showNoNetworkToast(getActivity());
                }
            }
        });
    }
}
