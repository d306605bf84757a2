/*
 * A plain enum, posted on the EventBus as a share's outcome.
 */
package com.prirenix.app000005.common.share;

/**
 * Posted to subscribers when a share ends.
 */
public enum ShareResult {
    SUCCESS, FAILURE, CANCEL
}
