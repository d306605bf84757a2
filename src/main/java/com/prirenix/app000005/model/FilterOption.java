package com.prirenix.app000005.model;

/**
 * One choice of a filter: name is the key sent to the server, title what is shown.
 */
public class FilterOption {
    public String name;
    public String title;
}
