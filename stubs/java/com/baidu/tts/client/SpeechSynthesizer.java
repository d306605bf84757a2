/* Stand-in for the Baidu TTS SDK: hands the text on to android.speech.tts.TextToSpeech. Not the vendor's code. */
package com.baidu.tts.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI = "high_speed_synthesize_wifi";
    public static final String PARAM_SPEAKER = "speaker";

    private static final int MAX_VOLUME = 15;
    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private String appId;
    private String apiKey;
    private String secretKey;
    private TextToSpeech tts;
    private SpeechSynthesizerListener listener;
    private int utteranceCount;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /**
     * Here mode is ignored and 0 comes back before the platform engine has finished starting; an
     * init failure reaches the listener later as onError with a null utterance id. The real SDK
     * uses mode to choose online or offline synthesis.
     */
    public int initTts(TtsMode mode) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.SUCCESS) {
                    post(null, "init failed: " + status, false);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                post(utteranceId, null, true);
            }

            @Override
            public void onDone(String utteranceId) {
                post(utteranceId, null, false);
            }

            @Override
            public void onError(String utteranceId) {
                post(utteranceId, "speech error", false);
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                post(utteranceId, "speech error: " + errorCode, false);
            }
        });
        return 0;
    }

    /**
     * Only the two paths are recorded; no offline model is loaded.
     */
    public int loadModel(String speechModelFile, String textModelFile) {
        params.put(PARAM_TTS_SPEECH_MODEL_FILE, speechModelFile);
        params.put(PARAM_TTS_TEXT_MODEL_FILE, textModelFile);
        return 0;
    }

    /**
     * Only the volume param reaches the engine, scaled from 0 to 15 down to 0 to 1, so 9 gives
     * 0.6; speaker and mix mode are stored but never applied.
     */
    public int speak(String text) {
        Bundle bundle = new Bundle();
        String volume = params.get(PARAM_VOLUME);
        if (volume != null) {
            bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Integer.parseInt(volume) / (float) MAX_VOLUME);
        }
        utteranceCount++;
        return tts.speak(text, TextToSpeech.QUEUE_FLUSH, bundle, String.valueOf(utteranceCount));
    }

    public int stop() {
        return tts.stop();
    }

    public void release() {
        tts.shutdown();
        tts = null;
    }

    /** Reports on the main looper: a start, a finish, or an error when message is set. */
    private void post(final String utteranceId, final String message, final boolean started) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (message != null) {
                    listener.onError(utteranceId, message);
                } else if (started) {
                    listener.onSpeechStart(utteranceId);
                } else {
                    listener.onSpeechFinish(utteranceId);
                }
            }
        });
    }
}
