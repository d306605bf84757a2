/*
 * Tests of read-aloud in ReaderActivity. The reader is opened by the reader scheme; it speaks
 * sentence after sentence, moves into chapters fetched from the test server, stops at a locked
 * chapter, and stops when another screen opens. The speech singletons are reset before and after
 * each test through ReadingPlayerTest.resetSpeech, so one test's player cannot leak into the next.
 * Spoken text is read from Robolectric's TextToSpeech shadow.
 */
package com.prirenix.app000005.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prirenix.app000005.HomeActivity;
import com.prirenix.app000005.R;
import com.prirenix.app000005.TestSupport;
import com.prirenix.app000005.common.push.SchemeRouter;
import com.prirenix.app000005.personalcenter.SettingActivity;
import com.prirenix.app000005.speech.ReadingPlayerTest;
import com.prirenix.app000005.speech.SpeechManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;


/** Read aloud, opened by the reader scheme from Home (which copies the speech models). */
@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest extends TestSupport {

    @Before
    public void setUp() throws Exception {
        ReadingPlayerTest.resetSpeech();
    }

    @After
    public void tearDown() throws Exception {
        ReadingPlayerTest.resetSpeech();
    }

    private ReaderActivity openReader(String novelId, String opening) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Routing waits until the speech models exist. Home is what copies them.
        TestSupport.waitFor(() -> SpeechManager.getInstance().modelsExist());
        // Intents started by Home are discarded, so the next intent taken is the one the scheme
        // routed.
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        SchemeRouter.open(home, "wandu://reader?novel_id=" + novelId);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        // The full-width spaces are the paragraph indent. Waiting for this opening means the
        // chapter text has loaded.
        TestSupport.waitFor(() -> text(reader, R.id.tv_reader_content).startsWith(opening));
        return reader;
    }

    private static String text(ReaderActivity reader, int id) {
        return ((TextView) reader.findViewById(id)).getText().toString();
    }

    @Test
    public void readsSentenceAfterSentenceIntoTheNextChapterUntilALockedOne() throws Exception {
        ReaderActivity reader = openReader("1001", "　　江上起了薄雾。");
        reader.findViewById(R.id.btn_reader_play).performClick();
        assertEquals(Arrays.asList("江上起了薄雾。"), ReadingPlayerTest.spoken());
        assertEquals("停止", text(reader, R.id.btn_reader_play));

        // one task at a time, up to the first sentence of the fetched second chapter: playing again, not "加载中"
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop has a 10 s deadline. It runs one main-looper task at a time and sleeps 5 ms
        // when the looper is idle, so results posted from background loading get a chance to
        // arrive. It stops once five sentences have been spoken; index 4 is the first sentence of
        // the second chapter.
        long end = System.currentTimeMillis() + 10000;
        while (ReadingPlayerTest.spoken().size() < 5 && System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        assertEquals("船夫摇着橹唱起了旧曲。", ReadingPlayerTest.spoken().get(4));
        assertEquals("停止", text(reader, R.id.btn_reader_play));

        // Playback runs on until it reaches the locked third chapter, where speaking ends.
        TestSupport.waitFor(() -> !reader.ttsController.isSpeaking());
        assertEquals(Arrays.asList("江上起了薄雾。", "渡船迟迟没有靠岸。", "她提着竹篮站在石阶上，望向对岸的灯火。",
                "谁也不知道她在等谁。", "船夫摇着橹唱起了旧曲。", "曲子她小时候听过！", "一个披蓑衣的人跳上岸来。",
                "他摘下斗笠，笑得和当年一样。"), ReadingPlayerTest.spoken());
        // The title has moved to the locked chapter, which was not read.
        assertEquals("第三章 旧约", text(reader, R.id.common_title_bar_title_text_view));
        assertEquals("本章需要解锁后才能继续收听", ShadowToast.getTextOfLatestToast());
        assertEquals("朗读", text(reader, R.id.btn_reader_play));
    }

    @Test
    public void aLockedOpeningChapterTellsTheUserAndIsNotRead() throws Exception {
        ReaderActivity reader = openReader("1007", "　　铜锁挂在门上。");
        // A locked opening chapter shows the unlock toast as soon as it opens. Pressing play then
        // speaks nothing.
        assertEquals("本章需要解锁后才能继续收听", ShadowToast.getTextOfLatestToast());
        reader.findViewById(R.id.btn_reader_play).performClick();
        TestSupport.waitFor(() -> !reader.ttsController.isSpeaking());
        assertTrue(ReadingPlayerTest.spoken().isEmpty());
        assertEquals("朗读", text(reader, R.id.btn_reader_play));
    }

    @Test
    public void openingAnotherScreenStopsSpeechOnlyWhileSpeaking() throws Exception {
        ReaderActivity reader = openReader("1001", "　　江上起了薄雾。");
        // Toasts are counted before the first screen opens. Opening a screen while nothing is
        // spoken must add none.
        int toasts = ShadowToast.shownToastCount();
        Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals(toasts, ShadowToast.shownToastCount());

        reader.findViewById(R.id.btn_reader_play).performClick();
        assertTrue(reader.ttsController.isSpeaking());
        Robolectric.buildActivity(SettingActivity.class).setup();
        // While speaking, opening another screen stops speech, shows this toast, and sets the
        // button back to "朗读".
        assertEquals("已退出语音朗读", ShadowToast.getTextOfLatestToast());
        assertFalse(reader.ttsController.isSpeaking());
        assertEquals("朗读", text(reader, R.id.btn_reader_play));
    }
}
