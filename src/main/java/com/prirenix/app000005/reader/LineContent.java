/*
 * Two public indices with no checks; both start at zero.
 */
package com.prirenix.app000005.reader;

/**
 * Where a laid-out line starts: its paragraph and the character offset in it.
 */
public class LineContent {
    public int paragraphIndex;
    public int charIndex;
}
