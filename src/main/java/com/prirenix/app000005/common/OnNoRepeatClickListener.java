/*
 * A click listener that passes on a click only if more than 500 ms have passed since the last one
 * it passed on. Subclasses put their work in onNoRepeatClick.
 */
package com.prirenix.app000005.common;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops a second click that comes within 500 ms of the last one.
 */
public abstract class OnNoRepeatClickListener implements View.OnClickListener {
    private long lastClickTime;

    public abstract void onNoRepeatClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // A dropped click does not move the timer. For example, clicks at 1000, 1400 and 1600 ms:
        // 1000 passes, 1400 is dropped (400), and 1600 passes (600 > 500). A gap of exactly 500 is
        // dropped.
        if (lastClickTime == 0 || now - lastClickTime > 500) {
            lastClickTime = now;
            onNoRepeatClick(v);
        }
    }
}
