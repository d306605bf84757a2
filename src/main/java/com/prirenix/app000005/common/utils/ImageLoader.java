/*
 * Holds one Picasso built from the application context. init must run before load or getPicasso,
 * or they meet a null field.
 */
package com.prirenix.app000005.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoader {
    private static Picasso picasso;

    public static void init(Context context) {
        picasso = new Picasso.Builder(context.getApplicationContext()).build();
    }

    public static Picasso getPicasso() {
        return picasso;
    }

    /**
     * Shows the placeholder until the image at url is loaded; with no url the placeholder stays.
     */
    public static void load(ImageView view, String url, int placeholder) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(placeholder);
        } else {
            // The placeholder also shows on error, so a failed download looks the same as having
            // no url.
            picasso.load(url).placeholder(placeholder).error(placeholder).into(view);
        }
    }
}
