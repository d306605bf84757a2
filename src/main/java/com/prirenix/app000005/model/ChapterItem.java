package com.prirenix.app000005.model;

/**
 * A chapter's entry in a novel's table of contents.
 */
public class ChapterItem {
}
