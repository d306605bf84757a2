/*
 * Holds a ChapterItem together with its integer order, both set by the constructor.
 */
package com.prirenix.app000005.speech;

import com.prirenix.app000005.model.ChapterItem;

public class OrderedChapter {
    public int order;
    public ChapterItem chapter;

    public OrderedChapter(int orderNum, ChapterItem data) {
        order = orderNum;
        chapter = data;
    }
}
