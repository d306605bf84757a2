/* Stand-in for the Sketch image library (names as the app calls them): downloads go through Picasso. Not the library's code. */
package me.xiaopan.sketch;

import android.content.Context;

import me.xiaopan.sketch.f.DownloadHelper;
import me.xiaopan.sketch.f.p;

public class Sketch {
    private final Context context;

    private Sketch(Context context) {
        this.context = context;
    }

    public static Sketch with(Context context) {
        return new Sketch(context.getApplicationContext());
    }

    /** Prepares a download of uri; DownloadHelper.c() starts it. */
    public DownloadHelper a(String uri, p listener) {
        return new DownloadHelper(context, uri, listener);
    }
}
