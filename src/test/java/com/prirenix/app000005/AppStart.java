/*
 * Follows the app's own navigation: each started intent names the next Activity. That Activity is
 * built to resumed state, given simulated time on the main looper, printed and nudged onward, and
 * then the next started intent is taken.
 */
package com.prirenix.app000005;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app in its host (README: mvn test -Dtest=AppStart): the stub server on a free port, the manifest's
 * launcher activity, then each screen it opens, printed with its visible texts. On onboarding it touches the last
 * page and on the sex choice it picks boy, as a user would. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.reset();
        StubServer server = TestSupport.startServer();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop ends when no explicit intent was started, and the cap of twelve bounds the run
        // even if screens keep starting one another.
        for (int screens = 0; intent != null && screens < 12; screens++) {
            // The component's class name is loaded reflectively; asSubclass throws if it is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            TestSupport.waitFor(() -> true);
            // Advancing the main looper by two seconds runs posts delayed up to that long before
            // the texts are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("SCREEN " + type.getSimpleName() + ":" + texts);
            if (activity instanceof GuideFirstActivity) {
                ((ViewPager) activity.findViewById(R.id.guide_viewpager)).setCurrentItem(3);
                activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            } else if (activity instanceof ChooseSexActivity) {
                activity.findViewById(R.id.btn_choose_boy).performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Started intents without a component are skipped; a null ends the loop.
            do {
                intent = shadowOf(app).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
        }
        server.stop();
    }

    /**
     * Depth-first over shown views only, so a hidden parent hides its whole subtree; each
     * non-empty TextView, buttons included, adds " [text]".
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
