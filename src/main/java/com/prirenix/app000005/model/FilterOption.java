/*
 * Serializable, so an option can travel in an intent or bundle as an extra.
 */
package com.prirenix.app000005.model;

import java.io.Serializable;

/**
 * One choice of a filter: name is the key sent to the server, title what is shown.
 */
public class FilterOption implements Serializable {
    public String name;
    public String title;
}
