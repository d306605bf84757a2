/*
 * Manages one shared speech synthesizer and the files it needs. prepareModels copies the text
 * model and both voice models from the app's assets into the files directory on a background
 * thread, and modelsExist and isBusy report on that work. getSynthesizer creates and initializes
 * the synthesizer once and points it at model paths in that same directory. The voice switches
 * reload models from there, but only once the synthesizer exists. loadNativeLibs loads the native
 * libraries once per process.
 */
package com.prirenix.app000005.speech;

import android.content.res.AssetManager;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.prirenix.app000005.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SpeechManager {
    private static SpeechManager instance;

    /**
     * Native library names, which loadNativeLibs loads in this order.
     */
    private static final String LIB_GNUSTL = "gnustl_shared";
    private static final String LIB_BD_DECODER = "BDSpeechDecoder_V1";
    private static final String LIB_BD_ETTS = "bd_etts";
    private static final String LIB_BDTTS = "bdtts";
    /**
     * Each name is used both as an asset name and as a file name under modelDir.
     */
    private static final String FILE_FEMALE_MODEL =  "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";
    private static final String FILE_MALE_MODEL = "bd_etts_common_speech_m15_mand_eng_high_am-mix_v3.0.0_20170505.dat";
    private static final String FILE_TEXT_MODEL = "bd_etts_text.dat";
    /**
     * Static, so loadNativeLibs loads the libraries once per process.
     */
    private static boolean initialized = false;

    private SpeechSynthesizer synthesizer;

    /**
     * The app's files directory, where model files are copied to and read from.
     */
    String modelDir;
    String libDir;
    /**
     * Written by the copy thread and read by callers through isBusy, hence volatile.
     */
    volatile boolean downloading;
    boolean loaded;

    public SpeechManager() {
        modelDir = Application.getInstance().getFilesDir().getAbsolutePath();
        libDir = Application.getInstance().getFilesDir() + File.separator + "lib";
        downloading = false;
        loaded = false;
    }

    public static SpeechManager getInstance() {
        if (instance == null) {
            synchronized (SpeechManager.class) {
                if (instance == null) {
                    instance = new SpeechManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds and initializes the synthesizer on the first call only, and later calls return the
     * same object. Volume, model paths, app id, keys and mix mode are all set before initTts runs
     * in MIX mode.
     */
    public SpeechSynthesizer getSynthesizer() {
        if (synthesizer == null) {
            synthesizer = SpeechSynthesizer.getInstance();
            synthesizer.setContext(Application.getInstance());
            synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");

            // 文本模型文件路径 (离线引擎使用)
            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, modelDir + File.separator + FILE_TEXT_MODEL);
            // 声学模型文件路径 (离线引擎使用)
            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, modelDir + File.separator + FILE_MALE_MODEL);
            synthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, modelDir + File.separator + FILE_FEMALE_MODEL);

            synthesizer.setAppId("YOUR_APP_ID");
            synthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
            synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);

            synthesizer.initTts(TtsMode.MIX);
        }
        return synthesizer;
    }

    /**
     * Does nothing until getSynthesizer has run. Switches the speaker to "1" and loads the male
     * model together with the shared text model.
     */
    public void useMaleVoice() {
        if (synthesizer != null) {
            synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "1");
            synthesizer.loadModel(modelDir + File.separator + FILE_MALE_MODEL, modelDir + File.separator + FILE_TEXT_MODEL);
        }

    }

    /**
     * Works like useMaleVoice, with speaker "0" and the female model.
     */
    public void useFemaleVoice() {
        if (synthesizer != null) {
            synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
            synthesizer.loadModel(modelDir + File.separator + FILE_FEMALE_MODEL, modelDir + File.separator + FILE_TEXT_MODEL);
        }
    }

    /**
     * Returns at once while isBusy. Otherwise it starts a background copy when any model file is
     * absent, or of all of them when forceDownload is true, so the files may not exist yet when
     * this returns.
     */
    public void prepareModels(boolean forceDownload) {
        if (isBusy()) {
            return;
        }

        if (!isSupported()) {
            onModelsReady();
        }
        if (forceDownload || !modelsExist()) {
            copyModelsFromAssets(forceDownload);
        }
    }

    public boolean isSupported() {
        return true;
    }

    /**
     * True only when all three model files are present in modelDir.
     */
    public boolean modelsExist() {
        File file_female = new File(modelDir, FILE_FEMALE_MODEL);
        File file_male = new File(modelDir, FILE_MALE_MODEL);
        File file_text = new File(modelDir, FILE_TEXT_MODEL);
        return  file_female.exists() && file_male.exists() && file_text.exists();
    }

    /**
     * Copies the text, female and male models in that order on a new thread, with downloading set
     * from before it starts until it ends. An IOException skips the remaining files. Existing files
     * are overwritten only with cover, so a later call copies only what is absent.
     */
    private void copyModelsFromAssets(final boolean cover) {
        downloading = true;
        new Thread() {
            @Override
            public void run() {
                AssetManager assets = Application.getInstance().getAssets();
                try {
                    copyAsset(assets, FILE_TEXT_MODEL, modelDir + File.separator + FILE_TEXT_MODEL, cover);
                    copyAsset(assets, FILE_FEMALE_MODEL, modelDir + File.separator + FILE_FEMALE_MODEL, cover);
                    copyAsset(assets, FILE_MALE_MODEL, modelDir + File.separator + FILE_MALE_MODEL, cover);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Also reached after a caught IOException, so isBusy stops reporting the copy.
                downloading = false;
            }

            /**
             *  将assets中的资源文件拷贝到指定路径
             *
             * @param assets         assets管理器
             * @param source  assets中的文件
             * @param dest            目标文件路径
             * @param isCover        若目标文件已存在，是否重新拷贝
             */
            private void copyAsset(AssetManager assets, String source, String dest, boolean isCover) throws IOException {
                File file = new File(dest);
                if (isCover || (!isCover && !file.exists())) {
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        is = assets.open(source);

                        fos = new FileOutputStream(dest);
                        byte[] buffer = new byte[1024];
                        int size;
                        // read returns -1 at the end of the stream, and each pass writes only the
                        // bytes just read; a 2500-byte asset is written as 1024, 1024 and 452.
                        while ((size = is.read(buffer, 0, 1024)) >= 0) {
                            fos.write(buffer, 0, size);
                        }
                    } catch (IOException e) {
                        // A part copy is not kept, so the next call copies the file again.
                        if (fos != null) {
                            file.delete();
                        }
                        throw e;
                    } finally {
                        // The input is closed even if the output was never opened or closing it throws.
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } finally {
                            if (is != null) {
                                is.close();
                            }
                        }
                    }
                }
            }
        }.start();
    }

    private void onModelsReady() {
    }

    /**
     * True while the copy thread runs or loaded is set, and prepareModels returns at once in that
     * case.
     */
    public boolean isBusy() {
        return downloading || loaded;
    }

    /**
     * Loads the four libraries only on the first call, in the order declared above, and returns
     * true every time.
     */
    public boolean loadNativeLibs() {
        if (!initialized) {
            initialized = true;
            System.loadLibrary(LIB_GNUSTL);
            System.loadLibrary(LIB_BD_DECODER);
            System.loadLibrary(LIB_BD_ETTS);
            System.loadLibrary(LIB_BDTTS);
        }
        return true;
    }
}
