/*
 * Subclass of the library's circle image view under this package's name; both constructors pass
 * straight through to it.
 */
package com.prirenix.app000005.common.widget.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
