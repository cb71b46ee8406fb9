/*
 * Shows a list of ExposeColumnBean entries as rows that hold only each entry's title, and uses the
 * bean's own id as the row id.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.beans.ExposeColumnBean;

import java.util.List;

public class ExposeColumnAdapter extends BaseAdapter{
    public List<ExposeColumnBean> columns;
    public LayoutInflater inflater;

    public ExposeColumnAdapter(Context context, List<ExposeColumnBean> list){
        this.columns = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public ExposeColumnBean getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the bean, so an id stays with its entry rather than with its position.
        return columns.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        view = inflater.inflate(R.layout.item_expose_column,null);

        if (view != null) {
            TextView textView = (TextView)view.findViewById(R.id.column_title);
            // The title TextView is looked up in the newly inflated row on each call, and no
            // holder is cached in the view's tag.
            textView.setText(getItem(position).getTitle());
        }
        return view;
    }
}
