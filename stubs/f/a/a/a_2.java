// Stands in for the image picker under its obfuscated names (not served): the same picker as
// photoselector.picker.core.SelectCreator, to which it hands on. a() = create (kept in the static
// field a), field b = multi select, b() gives the settings (this object) whose c is the max count,
// a(Fragment, request, permission request) = start.
package f.a.a;

import android.support.v4.app.Fragment;

import photoselector.picker.core.SelectCreator;

public class a_2 {
    public static a_2 a;
    public boolean b;
    public int c = 9;

    public static a_2 a() {
        a = new a_2();
        return a;
    }

    public a_2 b() {
        return this;
    }

    public void a(Fragment fragment, int requestCode, int permissionRequestCode) {
        SelectCreator creator = SelectCreator.create();
        creator.multiSelect = b;
        creator.getConfig().maxCount = c;
        creator.start(fragment, requestCode, permissionRequestCode);
    }
}
