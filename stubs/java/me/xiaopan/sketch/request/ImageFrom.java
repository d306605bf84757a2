/* Stand-in for the Sketch image library: where a download came from. Not the library's code. */
package me.xiaopan.sketch.request;

public enum ImageFrom {
    NETWORK
}
