/* Stand-in for the SwipeBackLayout library: a drag from the left edge moves the content and, past the slope or on a fling, finishes the activity. Not the library's code. */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private static final int FLING_DP_PER_SECOND = 400;
    private static final int SLIDE_DURATION_MS = 200;

    private Activity activity;
    private View content;
    private final int touchSlop;
    private int edgeSize;
    private float slope = 0.3f;
    private float flingVelocity;
    private boolean gestureEnabled = true;
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private float downY;
    private VelocityTracker velocityTracker;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        setSensitivity(context, 1f);
    }

    /** Moves the activity's content view from the decor view into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    /** A higher sensitivity lets a slower fling finish the activity. */
    public void setSensitivity(Context context, float sensitivity) {
        flingVelocity = FLING_DP_PER_SECOND * context.getResources().getDisplayMetrics().density / sensitivity;
    }

    /** The part of the width the content must be dragged past to finish the activity. */
    public void setSlope(float slope) {
        this.slope = slope;
    }

    public void setEnableGesture(boolean enable) {
        gestureEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    /** Follows one gesture; returns whether it may still become an edge drag. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the left edge is tracked.
                tracking = gestureEnabled && content != null && ev.getX() < edgeSize
                        && !canScrollLeft(content, (int) ev.getX(), (int) ev.getY());
                dragging = false;
                downX = ev.getX();
                downY = ev.getY();
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    break;
                }
                velocityTracker.addMovement(ev);
                float dx = ev.getX() - downX;
                float dy = Math.abs(ev.getY() - downY);
                if (!dragging && dx > touchSlop && dx > dy) {
                    dragging = true;
                } else if (!dragging && dy > touchSlop) {
                    tracking = false;
                }
                if (dragging) {
                    // Unlike the real library, no shadow or scrim is drawn beside the moving
                    // content.
                    content.setTranslationX(Math.max(0, dx));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    release(velocityTracker.getXVelocity());
                }
                tracking = false;
                dragging = false;
                break;
        }
        return tracking;
    }

    private void release(float xVelocity) {
        if (content.getTranslationX() > slope * getWidth() || xVelocity > flingVelocity) {
            content.animate().translationX(getWidth()).setDuration(SLIDE_DURATION_MS).withEndAction(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            });
        } else {
            content.animate().translationX(0).setDuration(SLIDE_DURATION_MS);
        }
    }

    /** Whether a view under the point (x, y in view's coordinates) can scroll back itself, like a pager past its first page. */
    private static boolean canScrollLeft(View view, int x, int y) {
        if (view.canScrollHorizontally(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int childX = x + view.getScrollX() - child.getLeft();
                int childY = y + view.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childX < child.getWidth()
                        && childY >= 0 && childY < child.getHeight() && canScrollLeft(child, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
