/*
 * Declares callbacks that take a novel and chapter order, a ReadingPosition, or no arguments for
 * play, pause, stop and error.
 */
package com.prirenix.app000005.speech;

import com.prirenix.app000005.model.Novel;

public interface PlaybackListener {
    void onChapterReady(Novel novel, int chapterOrder);
    void onSentenceChanged(ReadingPosition sentence);

    void onPlay();
    void onPause();
    void onStop();

    void onError();
}
