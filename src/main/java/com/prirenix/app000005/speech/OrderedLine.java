/*
 * Holds a TextLine together with its integer order, both set by the constructor.
 */
package com.prirenix.app000005.speech;

import com.prirenix.app000005.reader.layout.TextLine;

public class OrderedLine {
    public int order;
    public TextLine line;

    public OrderedLine(int orderNum, TextLine data) {
        order = orderNum;
        line = data;
    }
}
