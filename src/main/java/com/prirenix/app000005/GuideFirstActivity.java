/*
 * Shows a first-launch onboarding as a swipeable row of four full-screen images. A touch-down
 * while the last page is showing ends the guide: it records that first launch is done along with
 * the current version code, opens `HomeActivity` if a sex choice is already stored or
 * `ChooseSexActivity` if not, and finishes itself 300 ms later.
 */
package com.prirenix.app000005;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.prirenix.app000005.common.guide.GuideManager;
import com.prirenix.app000005.common.guide.GuideStep;
import com.prirenix.app000005.common.uibase.BaseActivity;
import com.prirenix.app000005.common.utils.ActivityUtils;
import com.prirenix.app000005.common.utils.AppVersionUtils;
import com.prirenix.app000005.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动引导页
 * 
 */
public class GuideFirstActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager viewPager;
	private GuidePagerAdapter adapter;
	// Set on the first touch that leaves, so a second one starts no second screen.
	private boolean leaving;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(false);
		setContentView(R.layout.activity_first_guide);
		
		viewPager = findViewById(R.id.guide_viewpager);
		
		adapter = new GuidePagerAdapter();
		viewPager.setAdapter(adapter);

		ArrayList<ImageView> imgList = new ArrayList<>();
		int[] imagesRes = new int[]{
				R.drawable.onboard_1, R.drawable.onboard_2,R.drawable.onboard_3,R.drawable.onboard_4
		};

		// With an empty image array there would be no pages, so the guide would be skipped and
		// left at once.
		if (imagesRes.length > 0) {
			for (int i = 0; i < imagesRes.length; i++) {
				ImageView imageView = new ImageView(this);
				imageView.setImageResource(imagesRes[i]);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imgList.add(imageView);
			}
		} else {
			enterNextPage();
		}
		// The list is handed over after the adapter is attached, so `notifyDataSetChanged` is
		// needed for the pager to pick up the four pages.
		adapter.setViews(imgList);
		adapter.notifyDataSetChanged();

		GuideManager.show(this, new GuideStep[]{});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		// 当手触摸屏幕,并且在最后一页时,关闭引导
		if(ev.getAction()==MotionEvent.ACTION_DOWN&&viewPager.getCurrentItem()==adapter.getCount()-1){
			// With 4 pages this fires on the index-3 page. With no pages the check is against -1
			// and never matches.
			enterNextPage();
		}
		// The touch still goes through normal dispatch, so the pager sees it as well.
		return super.dispatchTouchEvent(ev);
	}
	
	private void enterNextPage(){
		if (leaving) {
			return;
		}
		leaving = true;
		// Saving these flags before starting the next screen keeps the guide from appearing on the
		// next launch.
		PreferenceUtils.putBoolean("is_first_login", false);
		PreferenceUtils.putInt("version_code", AppVersionUtils.getVersionCode());
		if (PreferenceUtils.getBoolean("is_choose_sex", false)) {
			ActivityUtils.start(this, HomeActivity.class);
		} else {
			ActivityUtils.start(this, ChooseSexActivity.class);
		}

		// Finishing is delayed 300 ms, so the guide stays behind the newly started screen for that
		// time before it closes.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				finish();
			}
		}, 300);
			
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();

	}
	
	/**
	 * Serves one fixed `ImageView` per position; the view itself is the key object for each page.
	 */
	private class GuidePagerAdapter extends PagerAdapter{
		private List<ImageView> views;
		
		public GuidePagerAdapter() {
			views = new ArrayList<ImageView>();
		}
		
		/**
		 * 给Adapter设置页视图
		 * @param views
		 */
		public void setViews(List<ImageView> views) {
			this.views = views;
		}
		
		@Override
		public int getCount() {
			return views.size();
		}
		
		@Override
		public void startUpdate(View container){
		}

		@Override
		public Object instantiateItem(View collection, int position) {
			ViewPager viewPager = (ViewPager)collection;
			// Adds the page view at child index 0 and returns that same view, which
			// `isViewFromObject` matches by identity.
			viewPager.addView(views.get(position),0);
			return views.get(position);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			ViewPager viewPager =  (ViewPager) container;
			// Removes the stored view for the position rather than the passed object; for this
			// adapter the two are the same view.
			viewPager.removeView(views.get(position));
		}
		
		@Override
		public void finishUpdate(View container){
		}
		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
		
		@Override
		public Parcelable saveState() {
			// Returns no saved state, so the pager keeps nothing for this adapter across
			// recreation.
			return null;
		}
	}
}
