package com.prirenix.app000005.common.event;

/**
 * Posted when a new config from the server has been kept.
 */
public class ConfigChangedEvent {
}
