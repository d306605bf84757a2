package com.prirenix.app000005.reader.layout;

/**
 * One laid-out line of a reader page.
 */
public class TextLine {
}
