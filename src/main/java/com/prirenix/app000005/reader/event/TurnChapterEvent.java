/*
 * Immutable message naming a turn direction and the chapter order reached; the only direction
 * defined is moving to the next chapter.
 */
package com.prirenix.app000005.reader.event;

/**
 * Posted when reading moves to another chapter; a negative order means there is none.
 */
public class TurnChapterEvent {
    public enum TurnType {
        TURN_TYPE_NEXT
    }

    public final TurnType type;
    public final int chapterOrder;

    public TurnChapterEvent(TurnType type, int chapterOrder) {
        this.type = type;
        this.chapterOrder = chapterOrder;
    }
}
