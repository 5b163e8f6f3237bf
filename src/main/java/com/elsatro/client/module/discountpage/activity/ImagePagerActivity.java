/*
 * Full-screen picture browser that reads a URL list and a start index from the intent. It builds
 * one ImageDetailFragment per URL in a ViewPager. Every page change rewrites a "current/total"
 * indicator, and the first page is set directly after positioning.
 */
package com.elsatro.client.module.discountpage.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.elsatro.client.R;
import com.elsatro.client.module.discountpage.ImageDetailFragment;

import java.util.ArrayList;

/**
 * 图片浏览: pages the pictures handed over in "image_urls" with ImageDetailFragment, starting at
 * "image_index". The indicator shows the current page over the count, e.g. "2/5".
 */
public class ImagePagerActivity extends FragmentActivity {
    private ViewPager mPager;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);

        // The start index defaults to 0 when the caller passes none.
        int pagerPosition = getIntent().getIntExtra("image_index", 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");

        mPager = (ViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);
        mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urls));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }
        });
        // The pager must be moved before the indicator is set, since the indicator reads the
        // current item back from the pager.
        mPager.setCurrentItem(pagerPosition);
        // The indicator is written directly here and does not rely on the page listener. Staying
        // on the current page fires no selection event, so the starting page still gets its label.
        setIndicator(mPager.getCurrentItem());
    }

    private void setIndicator(int position) {
        // The position is zero-based, so one is added; position 1 of a five-item list shows "2/5".
        indicator.setText((position + 1) + "/" + mPager.getAdapter().getCount());
    }

    /**
     * The page count and page contents come straight from the URL list given at construction.
     */
    private static class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<String> fileList;

        ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a new fragment built from its URL. FragmentStatePagerAdapter may
            // destroy distant pages and recreate them here when they return.
            return ImageDetailFragment.newInstance(fileList.get(position));
        }
    }
}
