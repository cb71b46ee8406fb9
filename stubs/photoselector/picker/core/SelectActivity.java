// Stands in for the image picker's screen (not served): lists the jpg/png files under the public
// Pictures and DCIM folders; a tap picks one (single) or checks up to the max (multi, then "确定");
// a long press previews the image in Activity_ImgShow. Answers with ArrayList<String> "select_result".
package photoselector.picker.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import me.nereo.multi_image_selector.view.Activity_ImgShow;

public class SelectActivity extends Activity {
    private final ArrayList<String> paths = new ArrayList<>();
    private ListView list;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean multi = getIntent().getBooleanExtra("multi", false);
        final int max = getIntent().getIntExtra("max", 9);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        list = new ListView(this);
        list.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, multi ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, paths));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> finishWith(checkedPaths()));
        if (multi) root.addView(done);
        setContentView(root);
        ArrayList<String> selected = getIntent().getStringArrayListExtra("selected");
        if (multi && selected != null) {
            for (String path : selected) {
                if (paths.contains(path) && list.getCheckedItemCount() < max) list.setItemChecked(paths.indexOf(path), true);
            }
        }
        done.setEnabled(list.getCheckedItemCount() > 0);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (!multi) {
                finishWith(new ArrayList<>(Collections.singletonList(paths.get(position))));
                return;
            }
            if (list.getCheckedItemCount() > max) list.setItemChecked(position, false);
            done.setEnabled(list.getCheckedItemCount() > 0);
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            startActivity(new Intent(this, Activity_ImgShow.class)
                    .putExtra("img_url", Uri.fromFile(new File(paths.get(position))).toString()));
            return true;
        });
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) collect(file);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) paths.add(file.getPath());
        }
    }

    private ArrayList<String> checkedPaths() {
        ArrayList<String> result = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (checked.get(i)) result.add(paths.get(i));
        }
        return result;
    }

    private void finishWith(ArrayList<String> result) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
        finish();
    }
}
