/*
 * Lists the red-dot keys whose state changed. RedDotManager sends one key per event.
 */
package com.prirenix.app000005.common.event;

import java.util.List;

/**
 * The red-dot keys that changed.
 */
public class ReddotEvent {
    public final List<String> keys;

    public ReddotEvent(List<String> keys) {
        this.keys = keys;
    }
}
