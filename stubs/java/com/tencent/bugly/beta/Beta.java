/* Stand-in for Bugly's upgrade module: there are no patches, so installing Tinker does nothing. Not the vendor's code. */
package com.tencent.bugly.beta;

public class Beta {
    public static void installTinker(Object applicationLike) {
    }
}
