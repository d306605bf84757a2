/* Stand-in for the Sketch image library: why a download failed. Not the library's code. */
package me.xiaopan.sketch.request;

public enum ErrorCause {
    DOWNLOAD_FAIL
}
