/*
 * Base class of the guide popups. onCreate sets the shared layout and lets the subclass fill the
 * title, text and button through bind. It then wires the close icon to finish and the button to
 * onAction.
 */
package com.prirenix.app000005.active;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prirenix.app000005.R;
import com.prirenix.app000005.common.uibase.BaseActivity;

/**
 * A popup guide: a title, a text, an action button and a close button.
 */
public abstract class PopupActivity extends BaseActivity {

    /**
     * Fills the popup from its config.
     */
    protected abstract void bind(TextView title, TextView content, Button action);

    /**
     * By default the button just closes the popup. Subclasses override this to do something first.
     */
    protected void onAction() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);
        // bind runs after setContentView because the views exist only once the layout is set. It
        // runs before the listeners are attached, so any click handler bind puts on the button is
        // replaced below.
        bind((TextView) findViewById(R.id.tv_popup_title), (TextView) findViewById(R.id.tv_popup_content),
                (Button) findViewById(R.id.btn_popup_action));
        findViewById(R.id.iv_popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_popup_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction();
            }
        });
    }
}
