/*
 * Carries the index of the Home tab to show. It is fixed when the event is created.
 */
package com.prirenix.app000005.account.event;

/**
 * Asks Home to show one of its tabs (HomeActivity.TAB_*).
 */
public class SelectTabEvent {
    public final int position;

    public SelectTabEvent(int position) {
        this.position = position;
    }
}
