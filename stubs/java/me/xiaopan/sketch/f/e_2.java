/* Stand-in for the Sketch image library: why a download was canceled. Not the library's code. */
package me.xiaopan.sketch.f;

public enum e_2 {
    NORMAL
}
