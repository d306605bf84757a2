/*
 * Plain model with public fields. paragraphs and sentenceSpans start as empty lists, so code can
 * add to them without null checks.
 */
package com.prirenix.app000005.model;

import com.prirenix.app000005.speech.TextSpan;

import java.util.ArrayList;

/**
 * One chapter's text from /chapter/content. sentenceSpans is filled by the reading player, one list per paragraph.
 */
public class Chapter {
    public int order;
    public String title;
    public ArrayList<String> paragraphs = new ArrayList<>();
    public ArrayList<ArrayList<TextSpan>> sentenceSpans = new ArrayList<>();
    /**
     * 0 readable, 5 locked (lock type 0), 6 locked (other lock type), 7 limited.
     */
    public int status;
    public int nextChapterOrder;
    /**
     * Raw server flags; ReaderActivity builds status from lockFlag, lockType and limitFlag.
     */
    public int lockFlag;
    public int lockType;
    public int limitFlag;
    public int cacheFlag;
}
