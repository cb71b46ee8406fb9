/*
 * Offers a static init entry point whose body does nothing with the given Context.
 */
package app.core;

import android.content.Context;

/** Initialised by AppInit; no part of the app reads anything from it. */
public class NetworkCore {

    public static void init(Context context) {
    }
}
