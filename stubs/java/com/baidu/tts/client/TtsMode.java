/* Stand-in for the Baidu TTS SDK: the engine modes. Not the vendor's code. */
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
