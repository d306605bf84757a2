/*
 * Carries the link string the app was opened with, unchanged, so Home can route it.
 */
package com.prirenix.app000005;

/**
 * A link the app was opened with; Home routes it.
 */
public class SchemeEvent {
    private final String schema;

    public SchemeEvent(String schema) {
        this.schema = schema;
    }

    public String getSchema() {
        return schema;
    }
}
