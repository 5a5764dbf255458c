/*
 * Runs an onboarding tour as swipeable pages, with one dot indicator per page and the current dot
 * tinted. Reaching the last page records through AuthTokenUtils that the tour was shown. A boolean
 * intent extra can start the tour on its last page. While finishActivity is true, the activity
 * finishes whenever it pauses.
 */
package com.zoho.writer.activity;

import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zoho.writer.R;
import com.zoho.writer.adapter.TourPagerAdapter;
import com.zoho.writer.utils.AuthTokenUtils;
import com.zoho.writer.zeditor.WriterBaseActivity;

public class TourActivity extends WriterBaseActivity {

	public boolean finishActivity;
	int selected,unselected;
	/**
	 * Intent extra key; a true value opens the tour on its last page.
	 */
	public static String showLastPage = "showLast";
	protected void onCreate(Bundle savedInstanceState) {
		// Phones are locked to portrait; tablets keep any orientation.
		if (!DashboardActivity.Companion.isTablet(this)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (Build.VERSION.SDK_INT >= 21) {
			// Status bar colouring needs API 21 or later.
			getWindow().setStatusBarColor(getResources().getColor(R.color.black_alpha));
		}
		super.onCreate(savedInstanceState);
		// This local shadows the static key of the same name.
		boolean showLastPage = getIntent().getBooleanExtra(TourActivity.showLastPage,false);
		selected = android.graphics.Color.BLACK;
		unselected = getResources().getColor(R.color.tour_indicator_unselected);
		setTheme(R.style.tourTheme);
		setContentView(R.layout.tour_layout);
		final ViewPager introPager = (ViewPager) findViewById(R.id.tour_pager);
		introPager.setAdapter(new TourPagerAdapter(getSupportFragmentManager()));
		LinearLayout indicatorLayout  = (LinearLayout) findViewById(R.id.tour_indicator_layout);
		// One dot is inflated per adapter page, so dot i matches page i.
		int indicatorCount = introPager.getAdapter().getCount();
		for(int i=0;i< indicatorCount;i++) {
			View indicator = getLayoutInflater().inflate(R.layout.tour_indicator, null);
			indicatorLayout.addView(indicator);
		}
		introPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				setIndicator(i);
				// The last page is count minus one; with 4 pages, selecting page 3 marks the tour
				// as shown.
				if (i == (introPager.getAdapter().getCount() - 1)) {
					AuthTokenUtils.INSTANCE.setTourShown(TourActivity.this, true);
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		if(!showLastPage) {
			introPager.setCurrentItem(0);
			// Page 0 is already current, so selecting it raises no page-selected callback and the
			// dot is tinted by hand.
			setIndicator(0);
		} else {
			// Moving to the last page goes through onPageSelected, which tints its dot and marks
			// the tour as shown.
			introPager.setCurrentItem(indicatorCount-1);
		}


	}

	/**
	 * Finds the indicator layout again on each call and tints every dot, multiplying the selected
	 * colour into the current dot and the unselected colour into the rest.
	 */
	private void setIndicator(int current){
		LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.tour_indicator_layout);
		for (int i=0;i<indicatorLayout.getChildCount();i++) {
			View indicatorView = indicatorLayout.getChildAt(i);
			if (indicatorView != null) {
				View indicator = indicatorView.findViewById(R.id.tour_indicator);
				Drawable indicatorDrawable = indicator.getBackground();
				if (current == i) {
					indicatorDrawable.setColorFilter(new PorterDuffColorFilter(selected, PorterDuff.Mode.MULTIPLY));
				} else {
					indicatorDrawable.setColorFilter(new PorterDuffColorFilter(unselected, PorterDuff.Mode.MULTIPLY));
				}
				// Sets the filtered drawable back as the dot's background.
				indicator.setBackground(indicatorDrawable);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause(){
		super.onPause();
		// While the flag is true, any pause ends the activity.
		if(finishActivity){
			finish();
		}
	}
}
