// Stands in for the image picker's SelectCreator (not served). Asks for READ_EXTERNAL_STORAGE with
// the permission request code when it isn't granted, else starts SelectActivity, which answers
// with ArrayList<String> "select_result".
package photoselector.picker.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class SelectCreator {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public static SelectCreator instance;
    public boolean multiSelect;
    public ArrayList<String> selectedPaths;
    private final SelectConfig config = new SelectConfig();

    public static SelectCreator create() {
        instance = new SelectCreator();
        return instance;
    }

    public SelectConfig getConfig() {
        return config;
    }

    public void start(Activity activity, int requestCode, int permissionRequestCode) {
        if (granted(activity)) activity.startActivityForResult(intent(activity), requestCode);
        else ActivityCompat.requestPermissions(activity, PERMISSIONS, permissionRequestCode);
    }

    /** The permission is asked from the fragment's activity; the result comes to the fragment. */
    public void start(Fragment fragment, int requestCode, int permissionRequestCode) {
        Activity activity = fragment.getActivity();
        if (granted(activity)) fragment.startActivityForResult(intent(activity), requestCode);
        else ActivityCompat.requestPermissions(activity, PERMISSIONS, permissionRequestCode);
    }

    private static boolean granted(Context context) {
        return ContextCompat.checkSelfPermission(context, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED;
    }

    private Intent intent(Context context) {
        return new Intent(context, SelectActivity.class)
                .putExtra("multi", multiSelect)
                .putExtra("max", config.maxCount)
                .putStringArrayListExtra("selected", selectedPaths);
    }
}
