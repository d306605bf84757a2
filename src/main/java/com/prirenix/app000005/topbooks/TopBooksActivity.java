/*
 * Shows the ranking lists as swipeable tabs under a title strip, with a check box that switches
 * the statistics period. onCreate reads the wanted tab name and period from the intent, then
 * loadBooks fetches the rankings from /top/index. On success, setupTabs builds a pager of
 * TopBooksFragment pages and binds a MagicIndicator title strip to it. Each fragment reads
 * getPeriodType when it loads, so toggling the check box rebuilds the pages through setupTabs to
 * make them reload. books, initialName and selectedIndex are shared by the loader, the check box
 * handler and setupTabs.
 */
package com.prirenix.app000005.topbooks;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.prirenix.app000005.R;
import com.prirenix.app000005.common.api.ApiRequest;
import com.prirenix.app000005.common.uibase.BaseActivity;
import com.prirenix.app000005.model.FilterOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import platform.http.listener.ResponseListener;

public class TopBooksActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private MagicIndicator magicIndicator;
    private CommonNavigatorAdapter navigatorAdapter;
    private ViewPager viewPager;
    private CheckBox periodCheckBox;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Holds the rankings from /top/index. It stays null until a non-empty response arrives, and
     * setupTabs does nothing while it is null or empty.
     */
    private List<FilterOption> books;
    /**
     * Holds the tab name from the intent. It is cleared after the first setupTabs, so later
     * rebuilds keep the tab the user was on.
     */
    private String initialName;
    /**
     * Gives the tab to show after setupTabs. It is set from the current pager item when the period
     * changes, or from initialName on the first setup.
     */
    private int selectedIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.top_books_activity);
        findViewById(R.id.common_title_bar_left_button).setOnClickListener(this);
        initialName = getIntent().getStringExtra("name");
        String type = getIntent().getStringExtra("type");
        magicIndicator = (MagicIndicator) findViewById(R.id.top_books_magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        periodCheckBox = (CheckBox) findViewById(R.id.top_books_period_check_box);
        periodCheckBox.setOnCheckedChangeListener(this);
        // Checking the box here fires onCheckedChanged, but setupTabs returns at once because
        // books is still null. The later load then builds the tabs with the period already set.
        if ("2".equals(type)) periodCheckBox.setChecked(true);
        loadBooks();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_bar_left_button:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.top_books_period_check_box) {
            // Rebuild the pages so that they reload with the new period, keeping the current tab
            selectedIndex = viewPager.getCurrentItem();
            setupTabs();
        }
    }

    private void loadBooks() {
        showLoadingDialog();
        final Map<String, String> parameters = new HashMap<>();
        new ApiRequest("/top/index").request(parameters, new ResponseListener<FilterOption>() {
            @Override
            public void onSuccess(@NonNull ArrayList<FilterOption> data) {
                // An empty response keeps any earlier list, and setupTabs then returns without
                // building pages if there was none.
                if (data.size() > 0) {
                    books = data;
                }
                setupTabs();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    private void setupTabs() {
        if (books == null || books.size() == 0) return;

        // A new adapter replaces the pages with fresh fragments. Each fragment starts its own load
        // from onCreateView and reads the current period there.
        pagerAdapter = new TopBooksPagerAdapter(getSupportFragmentManager(), this, books);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return books == null ? 0 : books.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(books.get(index).title);

                int padding = UIUtil.dip2px(context, 10);
                clipPagerTitleView.setPadding(padding, 0, padding, 0);
                // The 14 dp size is converted to pixels first, for example 28 on a density-2
                // screen, and that number is what the title view receives.
                clipPagerTitleView.setTextSize(UIUtil.dip2px(context, 14));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.c_666666));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.c_ff6c3a));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                float lineHeight = UIUtil.dip2px(context, 3);
                linePagerIndicator.setLineHeight(lineHeight);
                // A corner radius of half the line height gives round ends. For example, 3 dp at
                // density 2 is 6 px, with a radius of 3 px.
                linePagerIndicator.setRoundRadius(lineHeight / 2);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 1));
                linePagerIndicator.setXOffset(UIUtil.dip2px(context, 10));
                linePagerIndicator.setColors(getResources().getColor(R.color.c_ff6c3a));
                return linePagerIndicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);

        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator following the pager's swipes and page changes, with one listener.
        viewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // The tab named in the intent is preselected only on the first setup
        if (!TextUtils.isEmpty(initialName)) {
            for (int i = 0; i < books.size(); i++) {
                // Tabs are matched on name, not title. With no match, selectedIndex keeps its
                // earlier value, which is 0 on the first setup.
                if (initialName.equals(books.get(i).name)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        // Clearing this makes later rebuilds skip the lookup and use the index saved in
        // onCheckedChanged.
        initialName = "";
        // Guards against a saved index past the end of the list. For example, index 5 with only 4
        // rankings leaves the pager on its default page.
        if (selectedIndex < books.size()) viewPager.setCurrentItem(selectedIndex);
    }

    /**
     * Each TopBooksFragment reads this when it loads: "2" when the box is checked and "1"
     * otherwise, matching the intent's type extra that checks the box.
     */
    public String getPeriodType() {
        return periodCheckBox.isChecked() ? "2" : "1";
    }
}
