/* Stand-in for the Sketch image library: the download listener. Not the library's code. */
package me.xiaopan.sketch.request;

public interface DownloadListener {
    void onStarted();

    void onCompleted(ImageFrom fromType);

    void onError(ErrorCause errorCause);

    void onCanceled(CancelCause cause);
}
