/*
 * Tests of TopBooksActivity's ranking pager: three tabs, and a first page whose rows show ranks 1
 * to 3 as images, then a number, then a footer giving the statistics period. A row click opens
 * ReaderActivity with the novel's id. The period check box switches to another list, and
 * recreating the activity must load the restored page's list again. firstPage waits for the shown
 * page to load, reads its rows, and clicks the first ranked row; the caller then reads the started
 * intent.
 */
package com.prirenix.app000005.topbooks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prirenix.app000005.R;
import com.prirenix.app000005.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;


@RunWith(RobolectricTestRunner.class)
public class TopBooksTest extends TestSupport {
    private TopBooksActivity activity;

    /** The shown page's rows once loaded, each as its rank or the footer's text; then a click on rank 1. */
    private String firstPage() throws Exception {
        // A one-slot array lets the waiting lambda hand back the list it found.
        final ListView[] list = new ListView[1];
        TestSupport.waitFor(() -> {
            View page = ((ViewPager) activity.findViewById(R.id.view_pager)).getChildAt(0);
            list[0] = page == null ? null : (ListView) page.findViewById(R.id.list_view);
            // More than one row is needed because position 0 is skipped below; it is not a ranked
            // row.
            return list[0] != null && list[0].getCount() > 1;
        });
        String rows = "";
        ListAdapter adapter = list[0].getAdapter();
        for (int i = 1; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list[0]);
            View image = row.findViewById(R.id.rank_image_view);
            // A row with a visible rank image reads as "image". A row with a rank view but no
            // visible image gives its rank text. A row without a rank image view is the footer,
            // read from foot.
            rows += "," + (image != null && image.getVisibility() == View.VISIBLE ? "image"
                    : ((TextView) row.findViewById(image != null ? R.id.rank_text_view : R.id.foot)).getText());
        }
        // Position 1 is the first ranked row, so the click opens the top novel.
        list[0].getAdapter().getView(1, null, list[0]).performClick();
        return rows;
    }

    @Test
    public void tabsListsPeriodAndRowScheme() throws Exception {
        ActivityController<TopBooksActivity> controller = Robolectric.buildActivity(TopBooksActivity.class).setup();
        activity = controller.get();
        String rows = firstPage();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        // The period runs from 7 days before now (7 × 86,400,000 = 604,800,000 ms) to today, both
        // formatted as yyyy-MM-dd.
        assertEquals(",image,image,image,4,统计周期：" + day.format(now - 7 * 86400000L) + " 至 " + day.format(now), rows);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(".reader.ReaderActivity 1006", opened.getComponent().getShortClassName()
                + " " + opened.getStringExtra("novel_id"));

        activity.findViewById(R.id.top_books_period_check_box).performClick();
        firstPage();
        // The monthly list (type 2) puts another novel first.
        assertEquals("1003", shadowOf(activity).getNextStartedActivity().getStringExtra("novel_id"));

        // pages the system restores after a configuration change load their lists too
        activity = controller.recreate().get();
        // After recreate the system restores the pages, and firstPage waits until the restored
        // first page has loaded its rows again.
        firstPage();
    }
}
