/*
 * A half-open character range [start, end) within one paragraph string.
 */
package com.prirenix.app000005.speech;

public class TextSpan {
    public int start;
    public int end;
}
