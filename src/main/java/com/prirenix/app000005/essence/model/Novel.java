/*
 * Plain data holder whose public fields are all strings and are set directly.
 */
package com.prirenix.app000005.essence.model;

/**
 * A novel in a list, with the link that opens it.
 */
public class Novel {
    public String id;
    public String name;
    public String author;
    public String tag;
    public String coverUrl;
    public String scheme;
}
