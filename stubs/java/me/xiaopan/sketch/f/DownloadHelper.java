/* Stand-in for the Sketch image library: one download, fetched into Picasso's cache. Not the library's code. */
package me.xiaopan.sketch.f;

import android.content.Context;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class DownloadHelper {
    private final Context context;
    private final String uri;
    private final p listener;

    public DownloadHelper(Context context, String uri, p listener) {
        this.context = context;
        this.uri = uri;
        this.listener = listener;
    }

    /** Commits the download: a() now, then a(t) on success or a(u) on failure. */
    public void c() {
        listener.a();
        Picasso.with(context).load(uri).fetch(new Callback() {
            @Override
            public void onSuccess() {
                listener.a(t.NETWORK);
            }

            @Override
            public void onError() {
                listener.a(u.DOWNLOAD_FAIL);
            }
        });
    }
}
