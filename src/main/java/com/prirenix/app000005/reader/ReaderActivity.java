/*
 * onCreate wires the buttons, takes the shared SpeechController and sets the playback listener. It
 * then requests chapter 0 of the novel id from the intent. The fetched chapter gets a status from
 * its flags, goes into a new Novel under key 0, and is handed to the controller. The controller
 * answers through the listener: one callback stores and shows the chapter, another redraws the
 * text with one sentence highlighted, and the rest set the play button's label. onDestroy stops
 * speech and removes the listener.
 */
package com.prirenix.app000005.reader;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prirenix.app000005.R;
import com.prirenix.app000005.common.callback.DataCallback;
import com.prirenix.app000005.common.uibase.BaseActivity;
import com.prirenix.app000005.common.utils.ChapterUtils;
import com.prirenix.app000005.common.utils.ToastUtils;
import com.prirenix.app000005.model.Chapter;
import com.prirenix.app000005.model.Novel;
import com.prirenix.app000005.speech.PlaybackListener;
import com.prirenix.app000005.speech.ReadingPosition;
import com.prirenix.app000005.speech.SpeechController;

import java.util.HashMap;
import java.util.Map;

import platform.http.result.FailedResult;

/**
 * Shows a novel's chapter (extra novel_id, first chapter) and reads it aloud sentence by sentence.
 */
public class ReaderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A shared singleton that outlives this screen, so onDestroy must detach the listener set
     * here.
     */
    public SpeechController ttsController;

    private TextView titleView;
    private TextView contentView;
    private Button playButton;
    /**
     * Null until onChapterReady; while it is null, play does nothing and no highlight is drawn.
     */
    private Chapter chapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);
        titleView = (TextView) findViewById(R.id.common_title_bar_title_text_view);
        contentView = (TextView) findViewById(R.id.tv_reader_content);
        playButton = (Button) findViewById(R.id.btn_reader_play);
        findViewById(R.id.common_title_bar_left_button).setOnClickListener(this);
        findViewById(R.id.btn_reader_previous).setOnClickListener(this);
        findViewById(R.id.btn_reader_next).setOnClickListener(this);
        playButton.setOnClickListener(this);

        ttsController = SpeechController.getInstance();
        ttsController.setPlaybackListener(playback);
        loadFirstChapter(getIntent().getStringExtra("novel_id"));
    }

    private void loadFirstChapter(final String novelId) {
        Map<String, String> params = new HashMap<>();
        params.put("novel_id", novelId);
        // order_num 0 is the key the chapter is later stored under; preload is sent as 0.
        params.put("preload", "0");
        params.put("order_num", "0");
        showLoadingDialog();
        ChapterUtils.requestChapter(params, new DataCallback<Chapter>() {
            @Override
            public void onSuccess(@NonNull Chapter data) {
                Novel novel = new Novel();
                novel.id = novelId;
                // 5 locked (lock type 0), 6 locked (another type), 7 limited, as ReadingPlayer.nextChapter sets it.
                data.status = data.lockFlag == 1 ? (data.lockType == 0 ? 5 : 6) : (data.limitFlag == 1 ? 7 : 0);
                // Worked cases for the status line above: lockFlag 1 with lockType 2 gives 6, and
                // lockFlag 0 with limitFlag 1 gives 7. When both flags are 1 the lock wins and the
                // result is 5 or 6. Key 0 matches the order passed to open.
                novel.chapters.put(0, data);
                ttsController.open(novel, 0);
            }

            @Override
            protected void onFailure(FailedResult error) {
                ToastUtils.show(error.message);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_bar_left_button:
                finish();
                break;
            case R.id.btn_reader_play:
                // One button toggles: it stops while speaking, and otherwise calls playSentence,
                // but only once a chapter has been shown.
                if (ttsController.isSpeaking()) {
                    ttsController.stopSpeaking();
                } else if (chapter != null) {
                    ttsController.playSentence();
                }
                break;
            case R.id.btn_reader_previous:
                ttsController.previousSentence();
                break;
            case R.id.btn_reader_next:
                ttsController.nextSentence();
                break;
            default:
                break;
        }
    }

    /**
     * Playback events; an inner object, as the listener's onPause/onStop are not the screen's own.
     */
    private final PlaybackListener playback = new PlaybackListener() {
        @Override
        public void onChapterReady(Novel novel, int chapterOrder) {
            // An order with no loaded chapter leaves chapter null, so play and highlighting stay
            // inactive.
            chapter = novel.chapters.get(chapterOrder);
            if (chapter == null) {
                return;
            }
            titleView.setText(chapter.title);
            // Paragraphs are joined with one newline each, and the offsets in onSentenceChanged
            // rely on this same join.
            contentView.setText(TextUtils.join("\n", chapter.paragraphs));
        }

        /**
         * Highlights the sentence; a locked or limited chapter tells the user.
         */
        @Override
        public void onSentenceChanged(ReadingPosition sentence) {
            if (chapter == null || sentence.span == null) {
                return;
            }
            int offset = 0;
            // Each earlier paragraph adds its length plus one for its newline. Example: paragraphs
            // of 10 and 7 chars put paragraph 2 at 10+1+7+1 = 19, so a span of 3 to 8 highlights
            // 22 to 27.
            for (int i = 0; i < sentence.paragraphIndex; i++) {
                offset += chapter.paragraphs.get(i).length() + 1;
            }
            // The text is rebuilt each time, so only the current sentence carries a highlight.
            SpannableString text = new SpannableString(TextUtils.join("\n", chapter.paragraphs));
            text.setSpan(new BackgroundColorSpan(Color.parseColor("#FFE0B2")), offset + sentence.span.start,
                    offset + sentence.span.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(text);
            // The status travels with each position, so the notice repeats on every sentence
            // change in a locked or limited chapter.
            if (sentence.chapterStatus == 5 || sentence.chapterStatus == 6) {
                ToastUtils.show("本章需要解锁后才能继续收听");
            } else if (sentence.chapterStatus == 7) {
                ToastUtils.show("本章暂未开放");
            }
        }

        @Override
        public void onPlay() {
            playButton.setText("停止");
        }

        @Override
        public void onPause() {
            playButton.setText("加载中");
        }

        @Override
        public void onStop() {
            playButton.setText("朗读");
        }

        @Override
        public void onError() {
            playButton.setText("朗读");
            ToastUtils.show("朗读失败，请稍后重试");
        }
    };

    @Override
    protected void onDestroy() {
        // Speech is stopped and the listener cleared so the shared controller keeps no reference
        // to this screen and touches none of its views.
        ttsController.stopSpeaking();
        ttsController.setPlaybackListener(null);
        super.onDestroy();
    }
}
