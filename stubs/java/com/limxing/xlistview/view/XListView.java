/* Stand-in for the XListView library: a ListView with pull to refresh. Not the library's code. */
package com.limxing.xlistview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {
    private static final int HEADER_DP = 50;

    private final TextView headerText;
    private final int headerHeight;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loadRequested;
    private float lastY = -1;
    private float pullHeight;
    private IXListViewListener listener;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (HEADER_DP * getResources().getDisplayMetrics().density);
        // The text sits in a wrapper so a zero height hides it.
        LinearLayout header = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        header.addView(headerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /** Starts a refresh: shows the header and asks the listener for data. */
    public void startRefresh() {
        refreshing = true;
        setHeaderHeight(headerHeight);
        // The header is text only, without the real library's arrow, spinner or last-update time.
        headerText.setText("正在刷新...");
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** Ends a refresh: the header hides whatever the result. */
    public void stopRefresh(boolean success) {
        refreshing = false;
        setHeaderHeight(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                    loadRequested = false;
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (dy > 0 || pullHeight > 0)) {
                    pullHeight = Math.max(0, pullHeight + dy / 2);
                    setHeaderHeight((int) pullHeight);
                    headerText.setText(pullHeight > headerHeight ? "松开刷新" : "下拉刷新");
                    return true;
                }
                // No load-more footer is shown; onLoadMore fires once per gesture, on an upward
                // move while the last row is visible.
                if (pullLoadEnable && !loadRequested && dy < 0 && listener != null
                        && getLastVisiblePosition() == getCount() - 1) {
                    loadRequested = true;
                    listener.onLoadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullHeight > 0) {
                    if (pullHeight > headerHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    pullHeight = 0;
                    // The list saw no move, so it gets a cancel rather than an up that would click a row.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerText.getLayoutParams();
        params.height = height;
        headerText.setLayoutParams(params);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
