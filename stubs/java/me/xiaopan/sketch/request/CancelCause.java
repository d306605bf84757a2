/* Stand-in for the Sketch image library: why a download was canceled. Not the library's code. */
package me.xiaopan.sketch.request;

public enum CancelCause {
    NORMAL
}
