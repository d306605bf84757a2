/*
 * Feeds a list view with one ranked row per novel, followed by a single footer row that shows the
 * statistics period. setData stores the response and notifies the registered observers, and the
 * list then redraws through getCount, getItemViewType and getView. Novel rows are filled by
 * NovelViewHolder and open the novel through SchemeRouter when tapped. The class implements
 * ListAdapter directly, so it keeps its own DataSetObservable for the observers.
 */
package com.prirenix.app000005.topbooks;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.prirenix.app000005.R;
import com.prirenix.app000005.common.push.SchemeRouter;
import com.prirenix.app000005.essence.model.Novel;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.List;

public class TopBooksAdapter implements ListAdapter {

    private final Context context;
    /**
     * Kept for the period bounds shown in the footer, and set together with novels in setData.
     */
    private TopBooksListResponse listData;
    /**
     * Null until setData runs. getCount reports 0 until then, while getItem and getItemViewType
     * assume the list is set.
     */
    private List<Novel> novels;
    private final DataSetObservable observers = new DataSetObservable();

    public TopBooksAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        this.observers.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.observers.unregisterObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * No row is selectable as a list item. Taps are handled by the click listener that getView
     * sets on each novel row.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    // One extra row for the footer showing the statistics period
    @Override
    public int getCount() {
        // For example, 10 novels give 11 rows, and an empty list gives the footer row alone.
        return this.novels == null ? 0 : this.novels.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < novels.size() ? this.novels.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.essence_book_list_item, parent, false);
                    NovelViewHolder holder = new NovelViewHolder(convertView);
                    convertView.setTag(holder);
                }
                NovelViewHolder holder = (NovelViewHolder) convertView.getTag();

                final Novel novel = (Novel) getItem(position);
                // Ranks start at 1, so position 0 is shown as rank 1 with the first rank image.
                holder.bind(novel, position + 1);
                // A new listener is set on every bind, so a recycled row opens the novel it now
                // shows rather than its earlier one.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeRouter.open(context, novel.scheme);
                        MobclickAgent.onEvent(context, "LIST_JUMP_TO_DETAIL");
                    }
                });
                return convertView;
            case 1:
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.view_sell_update_foot, parent, false);
                }
                // The dates are formatted in the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                TextView textView = (TextView) convertView.findViewById(R.id.foot);
                // The period bounds are given in seconds
                textView.setText("统计周期：" + sdf.format(listData.startTime * 1000L) + " 至 " + sdf.format(listData.endTime * 1000L));
                return convertView;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions from novels.size() onward are the footer. With 10 novels, positions 0 to 9 are
        // novel rows and 10 is the footer, for which getItem returns null.
        return position < novels.size() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * data.list must be non-null for getCount and getItemViewType. Observers are notified only
     * after both fields are set, so a redraw sees a matching pair.
     */
    public void setData(TopBooksListResponse data) {
        this.listData = data;
        this.novels = data.list;
        this.observers.notifyChanged();
    }
}
