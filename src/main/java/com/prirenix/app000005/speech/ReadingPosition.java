/*
 * A plain mutable holder; SpeechController takes it from ReadingPlayer.getPosition and hands it to
 * the playback listener.
 */
package com.prirenix.app000005.speech;

/**
 * The sentence being read: its chapter, paragraph, index and character span.
 */
public class ReadingPosition {
    public int chapterStatus;
    public int chapterOrder;
    public int paragraphIndex;
    public int sentenceIndex;
    public TextSpan span;
}
