package app.core;

import android.content.Context;

public class NetworkCore {

    public static Context context;

    public static void init(Context context) {
        NetworkCore.context = context;
    }
}
