/*
 * Unit tests of ReadingPlayer through SpeechController, with the test itself as the
 * PlaybackListener. The listener records "chapter n", "stop" and "error" in the order they arrive,
 * and the tests compare that list. open builds a one-chapter novel and hands it to the controller.
 * spoken reads what the TextToSpeech shadow was asked to say. resetSpeech clears four singletons
 * by reflection; it runs around every test and is also used by ReaderActivityTest.
 */
package com.prirenix.app000005.speech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.tts.client.SpeechSynthesizer;
import com.prirenix.app000005.TestSupport;
import com.prirenix.app000005.common.utils.ChapterUtils;
import com.prirenix.app000005.model.Chapter;
import com.prirenix.app000005.model.Novel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/** ReadingPlayer's rules: sentences, steps at a chapter's edges, the next chapter cached or failing. */
@RunWith(RobolectricTestRunner.class)
public class ReadingPlayerTest extends TestSupport implements PlaybackListener {
    private final List<String> events = new ArrayList<>();
    private ReadingPlayer player;

    public static void resetSpeech() throws Exception {
        // Each class must declare a static field named instance, or getDeclaredField throws
        // NoSuchFieldException. Setting it to null means no player state carries over between
        // tests.
        for (Class<?> c : new Class<?>[]{SpeechController.class, ReadingPlayer.class, SpeechManager.class, SpeechSynthesizer.class}) {
            Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    public static List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    @Before
    public void setUp() throws Exception {
        resetSpeech();
        player = ReadingPlayer.getInstance();
        // The listener is set on the controller obtained after the reset, so events from earlier
        // tests cannot reach it.
        SpeechController.getInstance().setPlaybackListener(this);
    }

    public void onChapterReady(Novel novel, int chapterOrder) { events.add("chapter " + chapterOrder); }
    public void onSentenceChanged(ReadingPosition sentence) { }
    public void onPlay() { }
    public void onPause() { }
    public void onStop() { events.add("stop"); }
    public void onError() { events.add("error"); }

    @After
    public void tearDown() throws Exception {
        resetSpeech();
    }

    /**
     * open builds novel 1001 with one chapter at order 0, whose nextChapterOrder is next. The
     * tests pass -1 where no next chapter exists.
     */
    private void open(int next, String... paragraphs) {
        Novel novel = new Novel();
        novel.id = "1001";
        novel.chapters.put(0, new Chapter());
        novel.chapters.get(0).nextChapterOrder = next;
        novel.chapters.get(0).paragraphs.addAll(Arrays.asList(paragraphs));
        SpeechController.getInstance().open(novel, 0);
    }

    @Test
    public void paragraphsSplitIntoSentences() {
        // Sentences end after "：", after a closing quote that follows "！", after "……" and "?", and
        // at a paragraph's end. The leading full-width spaces and the trailing newline are
        // dropped.
        open(-1, "他说：“走吧！”她笑了……没有回答", "　　雨停了?天晴了。\n", "完");
        List<String> sentences = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            sentences.add(player.getCurrentSentence());
            player.nextSentence();
        }
        assertEquals(Arrays.asList("他说：", "“走吧！”", "她笑了……", "没有回答", "雨停了?", "天晴了。", "完"), sentences);
    }

    @Test
    public void stepsStopAtTheEdgesAndPlaybackAtTheNovelEnd() {
        open(-1, "一。二。", "三。");
        // The seven steps give five spoken sentences, so two of the steps at the chapter's edges
        // speak nothing. The last nextSentence leaves the position on 三。.
        player.rewind(3);
        player.previousSentence();
        player.nextSentence();
        player.nextSentence();
        player.previousSentence();
        player.nextSentence();
        player.nextSentence();
        assertEquals("三。", player.getCurrentSentence());
        assertEquals(Arrays.asList("一。", "二。", "三。", "二。", "三。"), spoken());
        // Going forward past the last sentence, with no next chapter, stops playback. The events
        // are only the chapter being opened and then "stop".
        player.fastForward(1);
        assertEquals(Arrays.asList("chapter 0", "stop"), events);
    }

    @Test
    public void playbackGoesOnIntoTheNovelsEndChapter() throws Exception {
        open(-1, "一。");
        Chapter end = new Chapter();
        end.paragraphs.add("全书完。");
        end.nextChapterOrder = -1;
        // End chapters are read after the last chapter. This one's -1 ends playback after "全书完。".
        player.novel.endChapters.add(end);
        SpeechController.getInstance().playSentence();
        TestSupport.waitFor(() -> events.contains("stop"));
        assertEquals(Arrays.asList("一。", "全书完。"), spoken());
    }

    @Test
    public void nextChapterComesFromTheCacheAndAFailedLoadEndsPlayback() throws Exception {
        // Chapter 1 of novel 1001 is cached with next order 9. Playback reads it from the cache
        // without a request, then asks the server for order 9. That load fails, giving "stop" and
        // then "error".
        ChapterUtils.saveCachedChapter("1001", "1", "{\"paragraphs\":[\"缓存的一章。\"],\"nextChapterOrder\":9}");
        open(1, "一。");
        SpeechController.getInstance().playSentence();
        TestSupport.waitFor(() -> events.contains("error"));
        assertEquals(Arrays.asList("一。", "缓存的一章。"), spoken());
        assertEquals(Arrays.asList("chapter 0", "chapter 1", "stop", "error"), events);
        assertEquals("9", server.requests("/chapter/content").get(0).get("order_num"));
    }
}
