/* Stand-in for the Sketch image library: one download, fetched into Picasso's cache. Not the library's code. */
package me.xiaopan.sketch.request;

import android.content.Context;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class DownloadHelper {
    private final Context context;
    private final String uri;
    private final DownloadListener listener;

    public DownloadHelper(Context context, String uri, DownloadListener listener) {
        this.context = context;
        this.uri = uri;
        this.listener = listener;
    }

    /** Commits the download: onStarted now, then onCompleted on success or onError on failure. */
    public void commit() {
        listener.onStarted();
        // onCanceled is never called, and a success always reports NETWORK, even when Picasso had
        // the image cached.
        Picasso.with(context).load(uri).fetch(new Callback() {
            @Override
            public void onSuccess() {
                listener.onCompleted(ImageFrom.NETWORK);
            }

            @Override
            public void onError() {
                listener.onError(ErrorCause.DOWNLOAD_FAIL);
            }
        });
    }
}
