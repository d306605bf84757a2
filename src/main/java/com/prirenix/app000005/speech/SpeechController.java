/*
 * Drives speech playback over the shared ReadingPlayer: open loads a chapter and reports it,
 * playSentence switches playing on, and seekSentence reports the position and speaks the current
 * sentence. The synthesizer calls back here, and each finished utterance moves the player on by
 * one sentence. The speaking flag gates every step, so a late synthesizer callback after
 * stopSpeaking neither speaks nor advances.
 */
package com.prirenix.app000005.speech;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.prirenix.app000005.model.Chapter;
import com.prirenix.app000005.model.Novel;
import com.prirenix.app000005.reader.LineContent;

import java.util.ArrayList;

/**
 * The one speech playback controller: it speaks ReadingPlayer's current sentence and, when the synthesizer has
 * finished it, goes on with the next one, into the next chapter.
 */
public class SpeechController implements SpeechSynthesizerListener {
    private static SpeechController instance;

    private PlaybackListener listener;
    private boolean speaking;
    /**
     * The last chapter object announced through onChapterReady, compared by identity, so each
     * loaded chapter is announced once per listener.
     */
    private Chapter shownChapter;

    public static SpeechController getInstance() {
        if (instance == null) {
            instance = new SpeechController();
        }
        return instance;
    }

    /**
     * Clearing shownChapter makes the next seekSentence announce the current chapter to the new
     * listener, even if it was shown before.
     */
    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
        shownChapter = null;
    }

    /**
     * Registers this controller on every fetch, so speech started through this getter routes its
     * finish and error callbacks here.
     */
    public SpeechSynthesizer getSynthesizer() {
        SpeechSynthesizer synthesizer = SpeechManager.getInstance().getSynthesizer();
        synthesizer.setSpeechSynthesizerListener(this);
        return synthesizer;
    }

    /**
     * Starts reading a novel at the beginning of a loaded chapter.
     */
    public void open(Novel novel, int chapterOrder) {
        // Stopping first means the seekSentence below only reports the new position; nothing is
        // spoken until playSentence.
        stopSpeaking();
        ReadingPlayer player = ReadingPlayer.getInstance();
        player.reset();
        ArrayList<LineContent> lines = new ArrayList<>();
        lines.add(new LineContent());
        player.loadContent(novel, chapterOrder, lines);
        seekSentence();
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void previousSentence() {
        ReadingPlayer.getInstance().previousSentence();
    }

    public void nextSentence() {
        ReadingPlayer.getInstance().nextSentence();
    }

    /**
     * Speaks the current sentence and keeps on reading.
     */
    public void playSentence() {
        // onPlay fires here only on the switch from stopped to playing; seekSentence fires it
        // again whenever it starts a sentence.
        if (!speaking) {
            speaking = true;
            if (listener != null) {
                listener.onPlay();
            }
        }
        seekSentence();
    }

    /**
     * Tells the listener where reading is and speaks that sentence while playing. A chapter that is locked or
     * limited ends the playback.
     */
    public void seekSentence() {
        ReadingPlayer player = ReadingPlayer.getInstance();
        if (listener != null && player.chapter != null && player.chapter != shownChapter) {
            shownChapter = player.chapter;
            listener.onChapterReady(player.novel, player.chapterOrder);
        }
        ReadingPosition position = player.getPosition();
        if (listener != null && position != null) {
            listener.onSentenceChanged(position);
        }
        // Status 0 is the only readable one; any other status, or no chapter, stops playback after
        // the position has still been reported.
        if (player.chapter == null || player.chapter.status != 0) {
            stopSpeaking();
            return;
        }
        String sentence = player.getCurrentSentence();
        if (speaking && sentence != null) {
            if (listener != null) {
                // Playing again, also after onChapterEnd's wait for the next chapter.
                listener.onPlay();
            }
            getSynthesizer().speak(sentence);
        }
    }

    /**
     * Past a chapter's last sentence, with no sentence to read yet: while the next chapter is still on its way,
     * playback waits; after the novel's last chapter (and its end chapter) it stops.
     */
    public void onChapterEnd() {
        ReadingPlayer player = ReadingPlayer.getInstance();
        // Acts only while playing and only when the player has no current position; a pause leaves
        // speaking true, so the next seekSentence resumes speaking.
        if (speaking && player.novel != null && player.getPosition() == null) {
            if (player.chapter == null || player.chapter.nextChapterOrder < 0) {
                stopSpeaking();
            } else if (listener != null) {
                listener.onPause();
            }
        }
    }

    public void onLoadFailed() {
        stopSpeaking();
        if (listener != null) {
            listener.onError();
        }
    }

    /**
     * Guarded by the flag, so repeated calls stop the synthesizer and notify onStop at most once
     * per playing run.
     */
    public void stopSpeaking() {
        if (speaking) {
            speaking = false;
            getSynthesizer().stop();
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    @Override
    public void onSpeechStart(String utteranceId) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        // Advances by exactly one sentence, and only while playing.
        if (speaking) {
            ReadingPlayer.getInstance().fastForward(1);
        }
    }

    @Override
    public void onError(String utteranceId, String message) {
        onLoadFailed();
    }
}
