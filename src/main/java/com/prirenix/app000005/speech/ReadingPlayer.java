/*
 * Keeps a reading cursor of chapter order, paragraph and sentence over a novel and moves it one
 * sentence at a time for speech playback. loadContent places the cursor at the first shown line,
 * and prepareChapter splits each paragraph into sentence spans once per chapter. Navigation,
 * getPosition and getCurrentSentence all read those spans. Moving forward past the last paragraph
 * calls nextChapter, which takes the next chapter from memory, cache or network and then resumes
 * fastForward. After each move SpeechController is asked to play or seek the new sentence, and the
 * loading flag makes navigation return without effect while a network request runs.
 */
package com.prirenix.app000005.speech;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.prirenix.app000005.common.callback.DataCallback;
import com.prirenix.app000005.common.utils.ChapterUtils;
import com.prirenix.app000005.model.Chapter;
import com.prirenix.app000005.model.Novel;
import com.prirenix.app000005.reader.LineContent;
import com.prirenix.app000005.reader.event.TurnChapterEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import platform.http.result.FailedResult;

class ReadingPlayer {
    private static ReadingPlayer instance;

    /**
     * Set while a network chapter request is running, and each navigation method returns at once
     * while it is true. A cache hit clears it without ever setting it.
     */
    private boolean loading;

    public Novel novel;
    public Chapter chapter;
    /**
     * The cursor: chapterOrder is the key into novel.chapters, paragraphIndex indexes
     * chapter.sentenceSpans and chapter.paragraphs, and sentenceIndex indexes that paragraph's
     * span list.
     */
    public int chapterOrder = 0;
    public int paragraphIndex = 0;
    public int sentenceIndex = 0;

    /**
     * Creates the shared instance on first use; the second null check inside the lock keeps two
     * racing threads from each creating one.
     */
    public static ReadingPlayer getInstance() {
        if (instance == null) {
            synchronized (ReadingPlayer.class) {
                if (instance == null) {
                    instance = new ReadingPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the cursor and drops the novel and chapter; the loading flag is left as it is.
     */
    public void reset() {
        chapterOrder = 0;
        paragraphIndex = 0;
        sentenceIndex = 0;

        chapter = null;
        novel = null;
    }

    public void loadContent(Novel novel, int chapterOrder, ArrayList<LineContent> lineContents) {
        this.novel = novel;
        // novel.chapters is keyed by order, so a chapter not yet loaded gives null, and then only
        // novel changes.
        chapter = novel.chapters.get(chapterOrder);

        if (chapter != null)
        {
            this.chapterOrder = chapterOrder;
            // With no lines the cursor keeps its previous paragraph and sentence; otherwise it
            // starts at the sentence holding the first shown line's character.
            if (lineContents != null && lineContents.size() > 0)
            {
                // Spans must exist before findSentenceIndex reads them.
                prepareChapter(chapter);
                paragraphIndex = lineContents.get(0).paragraphIndex;
                sentenceIndex = findSentenceIndex(paragraphIndex, lineContents.get(0).charIndex);
            }
        }
    }

    /**
     * Returns the position of the span in paragraph para whose [start, end) holds index, else 0,
     * also when the lookup throws. Example: with spans [2,5) and [6,10), index 7 gives 1, while
     * index 5 falls in no span and gives 0.
     */
    private int findSentenceIndex(int para, int index) {
        try {
            ArrayList<TextSpan> startEnds = chapter.sentenceSpans.get(para);
            for (int i = 0; i < startEnds.size(); i++) {
                TextSpan startEnd = startEnds.get(i);
                if (index < startEnd.end && index >= startEnd.start) {
                    return i;
                }
            }
        } catch (Exception e) {
            // do nothing
        }
        return 0;
    }

    public void rewind(int num) {
        if (loading) {
            return;
        }

        // Each step moves back one sentence, crossing to the previous paragraph's last sentence.
        // At the chapter's first sentence the cursor stays at 0,0 and still seeks. An exception
        // ends the loop with the cursor where that step left it.
        while (num > 0) {
            try {
                SpeechController.getInstance().getSynthesizer().stop();

                sentenceIndex -= 1;
                if (sentenceIndex < 0) {
                    paragraphIndex -= 1;
                    if (paragraphIndex < 0) {
                        paragraphIndex = 0;
                        sentenceIndex = 0;
                    } else {
                        // prepareChapter gives every paragraph a leading indent and so at least
                        // one span, which keeps size() - 1 from going negative here.
                        sentenceIndex = chapter.sentenceSpans.get(paragraphIndex).size() - 1;
                    }
                }

                SpeechController.getInstance().seekSentence();
                num -= 1;
            } catch (Exception ex) {
                // ignore this
                return;
            }
        }
    }

    /**
     * Makes the same single step back as rewind, but asks the controller to play the sentence
     * instead of seeking it.
     */
    public void previousSentence() {
        if (loading) {
            return;
        }

        try {
            SpeechController.getInstance().getSynthesizer().stop();

            sentenceIndex -= 1;
            if (sentenceIndex < 0) {
                paragraphIndex -= 1;
                if (paragraphIndex < 0) {
                    paragraphIndex = 0;
                    sentenceIndex = 0;
                } else {
                    sentenceIndex = chapter.sentenceSpans.get(paragraphIndex).size() - 1;
                }
            }

            SpeechController.getInstance().playSentence();
        } catch (Exception ex) {
            // do nothing
        }
    }

    /**
     * Moves forward num sentences and seeks each one. Example: at index 2 in a paragraph of 3
     * sentences, one step gives 3, which is past the end, so the cursor goes to sentence 0 of the
     * next paragraph, or to nextChapter when no paragraph is left.
     */
    public void fastForward(int num) {
        if (loading) {
            return;
        }

        while (num > 0) {
            try {

                SpeechController.getInstance().getSynthesizer().stop();

                sentenceIndex += 1;
                if (sentenceIndex >= chapter.sentenceSpans.get(paragraphIndex).size()) {
                    paragraphIndex += 1;
                    sentenceIndex = 0;
                    if (paragraphIndex >= chapter.sentenceSpans.size()) {
                        // nextChapter takes over the remaining count and may call fastForward
                        // itself. onChapterEnd runs after it returns, which comes after that
                        // nested forwarding when the chapter is in memory or cached, and before it
                        // while a network request is pending.
                        nextChapter(num);
                        SpeechController.getInstance().onChapterEnd();
                        return;
                    } else {
                        SpeechController.getInstance().seekSentence();
                        // Stops forwarding inside a chapter whose status is not 0, such as the 5,
                        // 6 or 7 that nextChapter sets on a freshly loaded chapter.
                        if (chapter == null || chapter.status != 0) {
                            return;
                        }
                    }
                } else {
                    SpeechController.getInstance().seekSentence();
                    if (chapter == null || chapter.status != 0) {
                        return;
                    }
                }

                num -= 1;
            } catch (Exception ex) {
                // ignore this...
                return;
            }
        }
    }

    /**
     * Steps one sentence forward and plays it. Past the last sentence of the last paragraph it
     * stays on that sentence and plays nothing, so it never enters the next chapter.
     */
    public void nextSentence() {
        if (loading) {
            return;
        }

        try {
            SpeechController.getInstance().getSynthesizer().stop();

            sentenceIndex += 1;
            if (sentenceIndex >= chapter.sentenceSpans.get(paragraphIndex).size()) {
                paragraphIndex += 1;
                sentenceIndex = 0;
                if (paragraphIndex >= chapter.sentenceSpans.size()) {
                    paragraphIndex = chapter.sentenceSpans.size() - 1;
                    sentenceIndex = chapter.sentenceSpans.get(paragraphIndex).size() - 1;
                } else {
                    SpeechController.getInstance().playSentence();
                }
            } else {
                SpeechController.getInstance().playSentence();
            }
        } catch (Exception ex) {
            // do nothing
        }
    }

    /**
     * Moves past chapterOrder and resumes fastForward with num. The turn event is posted first,
     * even when no next chapter exists; a negative order means none. A chapter already in
     * novel.chapters is used at once; otherwise fastForward runs in the load callback. With no
     * next chapter, fastForward goes on in the novel's last end chapter.
     */
    public void nextChapter(final int num) {
        try {
            int nextChapterOrder = novel.chapters.get(chapterOrder).nextChapterOrder;
            EventBus.getDefault().post(new TurnChapterEvent(TurnChapterEvent.TurnType.TURN_TYPE_NEXT, nextChapterOrder));
            if (nextChapterOrder >= 0) {
                chapterOrder = nextChapterOrder;
                paragraphIndex = 0;
                // Set to -1 so that fastForward's first increment lands on sentence 0 of the new
                // chapter.
                sentenceIndex = -1;
                if (novel.chapters.get(chapterOrder) != null) {
                    chapter = novel.chapters.get(chapterOrder);
                    prepareChapter(chapter);
                    fastForward(num);
                } else {
                    loadChapter(chapterOrder, new DataCallback<Chapter>() {
                        @Override
                        public void onSuccess(@NonNull Chapter data) {
                            // loadChapter puts data into novel.chapters before calling back, so
                            // this is the chapter just loaded.
                            chapter = novel.chapters.get(chapterOrder);
                            // lockFlag 1 with lockType 0 gives 5, lockFlag 1 with any other
                            // lockType gives 6, otherwise limitFlag 1 gives 7, else 0. A nonzero
                            // status stops fastForward after its first seek.
                            int status = 0;
                            if (data.lockFlag == 1) {
                                if (data.lockType == 0) {
                                    status = 5;
                                } else {
                                    status = 6;
                                }
                            } else if (data.limitFlag == 1) {
                                status = 7;
                            }
                            chapter.status = status;
                            fastForward(num);
                        }
                    });
                }
            } else {
                // no next chapter: continue with the last of the novel's end chapters
                chapterOrder = 2147418114;
                // Uses the same reset as above, so fastForward starts at sentence 0 of the end
                // chapter.
                paragraphIndex = 0;
                sentenceIndex = -1;
                chapter = novel.endChapters.get(novel.endChapters.size() - 1);
                prepareChapter(chapter);
                fastForward(num);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Serves the chapter from the local cache when present and calls handler at once; otherwise it
     * requests the chapter with preload "0". On both paths the chapter is prepared and stored
     * under chapterIndex before handler runs, and nothing is stored or called back if novel is
     * null by then.
     */
    private void loadChapter(final int chapterIndex, final DataCallback<Chapter> handler) {
        if (ChapterUtils.hasCachedChapter(novel.id, Integer.toString(chapterIndex))) {
            loading = false;
            String chapterString = ChapterUtils.getCachedChapter(novel.id, Integer.toString(chapterIndex));
            Chapter data = JSON.parseObject(chapterString, Chapter.class);
            if (novel != null) {
                prepareChapter(data);
                novel.chapters.put(chapterIndex, data);
                handler.onSuccess(data);
            }
        } else {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("novel_id", novel.id);
            parameters.put("preload", "0");
            parameters.put("order_num", Integer.toString(chapterIndex));
            ChapterUtils.requestChapter(parameters, new DataCallback<Chapter>() {
                @Override
                public void onStart() {
                    super.onStart();
                    loading = true;
                }

                @Override
                public void onSuccess(@NonNull Chapter data) {
                    loading = false;
                    if (novel != null) {
                        if (data.cacheFlag == 1) {
                            // Saved before prepareChapter adds indents and spans, so the cache
                            // keeps the chapter as received.
                            ChapterUtils.saveCachedChapter(novel.id, Integer.toString(chapterIndex), JSON.toJSONString(data));
                        }
                        prepareChapter(data);
                        novel.chapters.put(chapterIndex, data);
                        handler.onSuccess(data);
                    }
                }

                @Override
                protected void onFailure(FailedResult error) {
                    // handler is not called on failure, so a fastForward waiting on this chapter
                    // does not resume.
                    loading = false;
                    SpeechController.getInstance().onLoadFailed();
                }
            });
        }
    }

    /**
     * Copies the cursor, the chapter's status and the current span into a new position. It returns
     * null when any lookup fails, for example with no chapter or while sentenceIndex is still -1
     * after nextChapter.
     */
    public ReadingPosition getPosition() {
        try {
            ReadingPosition sentence = new ReadingPosition();
            sentence.chapterStatus = chapter.status;
            sentence.chapterOrder = chapterOrder;
            sentence.paragraphIndex = paragraphIndex;
            sentence.sentenceIndex = sentenceIndex;
            sentence.span = chapter.sentenceSpans.get(paragraphIndex).get(sentenceIndex);
            return sentence;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Cuts the current sentence from the indented paragraph using its span; returns null on any
     * failure.
     */
    public String getCurrentSentence() {
        String sentence = null;
        try {
            TextSpan sentenceStartEnd = chapter.sentenceSpans.get(paragraphIndex).get(sentenceIndex);
            sentence = chapter.paragraphs.get(paragraphIndex).substring(sentenceStartEnd.start, sentenceStartEnd.end);
        } catch (Exception ex) {
            // do nothing
        }
        return sentence;
    }

    private void prepareChapter(Chapter chapter) {
        if (chapter.sentenceSpans.size() == 0) {
            for (int i = 0; i < chapter.paragraphs.size(); i++) {
                String paragraph = chapter.paragraphs.get(i);
                if (!paragraph.startsWith("　　")) {
                    paragraph = "　　" + paragraph;
                    chapter.paragraphs.set(i, paragraph);
                }
                chapter.sentenceSpans.add(splitSentences(paragraph));
            }
        }
    }

    private ArrayList<TextSpan> splitSentences(String s) {
        List<String> beginExcluded = Arrays.asList(" ", "　", "\r", "\n");
        List<String> endIncluded = Arrays.asList("。", "？", "！", "；", "”", "…", "?", "!", ";", "\"");
        List<String> endExcluded = Arrays.asList("“", "\r", "\n");

        ArrayList<TextSpan> pairs = new ArrayList<>();
        boolean beginFound = false;
        TextSpan pair = new TextSpan();
        for (int i = 0; i < s.length(); i++) {
            String charString = s.substring(i, i + 1);

            if (!beginFound && !beginExcluded.contains(charString)) {
                pair.start = i;
                beginFound = true;
            }

            // The last char closes the open span, and a paragraph of only spaces still yields
            // [0, length); spaces after the last closed span add none.
            if (i == s.length() - 1) {
                if (beginFound || pairs.isEmpty()) {
                    pair.end = i + 1;
                    pairs.add(pair);
                }
            } else {
                String nextString = s.substring(i + 1, i + 2);

                // The excluded next char is left out of this span: an opening quote then starts
                // the next span, while a line break is skipped as a begin char.
                if (beginFound && endExcluded.contains(nextString)) {
                    pair.end = i + 1;
                    pairs.add(pair);

                    pair = new TextSpan();

                    beginFound = false;
                } else if (beginFound && endIncluded.contains(charString)) {
                    if (!endIncluded.contains(nextString)) {
                        pair.end = i + 1;
                        pairs.add(pair);

                        pair = new TextSpan();

                        beginFound = false;
                    }
                }
            }
        }

        return pairs;
    }
}
