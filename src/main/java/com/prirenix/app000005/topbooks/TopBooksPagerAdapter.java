/*
 * Supplies one TopBooksFragment page per ranking option, creating each page through newInstance so
 * the option travels in the fragment's arguments. The page count follows the list size and is 0
 * for a null list.
 */
package com.prirenix.app000005.topbooks;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.prirenix.app000005.model.FilterOption;

import java.util.List;

public class TopBooksPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private final List<FilterOption> items;

    public TopBooksPagerAdapter(FragmentManager fm, Context context, List<FilterOption> names) {
        super(fm);
        this.context = context;
        this.items = names;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // This builds a new fragment on each call. The state adapter calls it only for a position
        // that has no fragment in place.
        return TopBooksFragment.newInstance(items.get(position));
    }
}
