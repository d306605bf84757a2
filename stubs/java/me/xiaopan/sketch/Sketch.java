/* Stand-in for the Sketch image library: downloads go through Picasso. Not the library's code. */
package me.xiaopan.sketch;

import android.content.Context;

import me.xiaopan.sketch.request.DownloadHelper;
import me.xiaopan.sketch.request.DownloadListener;

public class Sketch {
    private final Context context;

    private Sketch(Context context) {
        this.context = context;
    }

    public static Sketch with(Context context) {
        return new Sketch(context.getApplicationContext());
    }

    /** Prepares a download of uri; DownloadHelper.commit() starts it. */
    public DownloadHelper download(String uri, DownloadListener listener) {
        return new DownloadHelper(context, uri, listener);
    }
}
