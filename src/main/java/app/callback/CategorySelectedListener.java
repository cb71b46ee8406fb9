/*
 * Records the category chosen in the write screen's spinner as its zero-based position, which
 * BbsWriteSubmitCallback adds to 103 to form the result code. When nothing is selected, the
 * previous value is kept.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;

import com.dramedex.JnfbApp.activity.Activity_BBS_write;

import app.utils.StringHelper;

public class CategorySelectedListener implements AdapterView.OnItemSelectedListener {

    public final Activity_BBS_write activity;

    public CategorySelectedListener(Activity_BBS_write activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        StringHelper.joinIntValue("onItemSelected: ", position);
        activity.selectedColumn = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
