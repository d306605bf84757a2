package com.prirenix.app000005.account.bean;

/**
 * Posted when a login comes from the comic account.
 */
public class ComicLoginEvent {
}
