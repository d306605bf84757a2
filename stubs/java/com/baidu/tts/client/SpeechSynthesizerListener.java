/* Stand-in for the Baidu TTS SDK: progress of one spoken text. Not the vendor's code. */
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSpeechStart(String utteranceId);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, String message);
}
