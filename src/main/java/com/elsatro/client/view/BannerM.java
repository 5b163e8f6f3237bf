/*
 * Pages through banner pictures using a ViewPager, a row of dots and a self-reposting Runnable on
 * the main-thread Handler. show() builds an adapter and the dots from the current list and starts
 * the timer. The page listener keeps the selected dot in step with both swipes and automatic
 * moves. Attaching restarts the timer once show() has run, and detaching removes it.
 */
package com.elsatro.client.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elsatro.client.R;
import com.elsatro.client.bean.BannerBean;
import com.elsatro.client.httpretrofit.Glide.GlideImgManager;
import com.elsatro.client.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: one page per BannerBean showing the picture at its url, a dot per page at the bottom,
 * and the next page every three seconds while attached. Set the list and the click listener, then
 * show(); a tap on a picture gives its position.
 */
public class BannerM extends RelativeLayout {
    /**
     * Milliseconds between automatic page moves.
     */
    private static final long INTERVAL = 3000;
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private List<BannerBean> bannerBeanList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by show(), so attaching to a window starts auto-play only after the pages exist.
     */
    private boolean shown;
    private Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = bannerBeanList.size();
            // With 0 or 1 page the Runnable does not repost itself, so auto-play stops. The modulo
            // wraps the last page back to the first: with 3 pages, page 2 goes to 0.
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerM(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotsLayout = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotsParams.addRule(ALIGN_PARENT_BOTTOM);
        dotsParams.addRule(CENTER_HORIZONTAL);
        // The dots sit centred 8 dp above the bottom edge, over the pictures.
        dotsParams.bottomMargin = UIUtils.dip2px(8);
        addView(dotsLayout, dotsParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public BannerM setBannerBeanList(List<BannerBean> bannerBeanList) {
        // Keeps the list itself; changes show only after the next show().
        this.bannerBeanList = bannerBeanList;
        return this;
    }

    public BannerM setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Builds the pages and dots from the list and starts the automatic paging.
     */
    public void show() {
        // A new adapter on each call rebuilds every page from the current list.
        viewPager.setAdapter(new BannerAdapter());
        dotsLayout.removeAllViews();
        for (int i = 0; i < bannerBeanList.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2px(6), UIUtils.dip2px(6));
            params.leftMargin = UIUtils.dip2px(3);
            params.rightMargin = UIUtils.dip2px(3);
            dotsLayout.addView(dot, params);
        }
        // Marks the dot of whichever page the pager is on after the adapter is set.
        selectDot(viewPager.getCurrentItem());
        shown = true;
        startAutoPlay();
    }

    private void selectDot(int position) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white; the others are white with 0x88 alpha.
            drawable.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            dotsLayout.getChildAt(i).setBackgroundDrawable(drawable);
        }
    }

    private void startAutoPlay() {
        // Removing first keeps a single pending Runnable even when both show() and attaching call
        // this.
        handler.removeCallbacks(autoPlay);
        handler.postDelayed(autoPlay, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shown) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops paging while off screen; onAttachedToWindow restarts it.
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return bannerBeanList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own ImageView, so identity decides.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // R.mipmap.bac_jiazai_tupian is passed for both drawable arguments of
            // GlideImgManager.glideLoader.
            GlideImgManager.glideLoader(getContext(), bannerBeanList.get(position).getUrl(),
                    R.mipmap.bac_jiazai_tupian, R.mipmap.bac_jiazai_tupian, imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured per page, so a tap reports that page's index in
                    // bannerBeanList. With no listener set, taps do nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the pager once it goes out of range; the next visit builds a fresh
            // one.
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
