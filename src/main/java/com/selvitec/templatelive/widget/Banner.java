/*
 * The constructor puts a pager over the whole frame and a row of dots at its bottom. setImages
 * copies the URL list, sets a new adapter, adds one dot per image, colours the first dot and
 * schedules turning. Page changes, whether by swipe or by the timer, recolour the dots through the
 * page listener. Turning runs on a main-looper handler: each run moves one page forward, wrapping
 * at the end, and posts itself again. Attach, detach and setDelayTime restart or stop it, and it
 * never runs with fewer than two images.
 */
package com.selvitec.templatelive.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvitec.templatelive.config.BannerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a pager of pictures loaded from their URLs that turns by itself every
 * delayTime ms, with a row of dots for the current page. Click positions start at 1.
 */
public class Banner extends FrameLayout {

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    /**
     * The main looper makes mTurn change the pager on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mImages = new ArrayList<>();
    /**
     * Used until setDelayTime changes it.
     */
    private int mDelayTime = BannerConfig.TIME;
    private OnBannerClickListener mListener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        // The padding around the dots is PADDING_SIZE dp, converted by dp(), which truncates.
        int pad = dp(BannerConfig.PADDING_SIZE);
        mIndicator.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(mIndicator, lp);
        // Fires for swipes and for the setCurrentItem calls made by mTurn, so the dots follow
        // both.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /** The dots show for the circle-indicator styles; no titles are set, so none are drawn. */
    public void setBannerStyle(int bannerStyle) {
        // Any other style hides the dot row; the pager is unaffected.
        mIndicator.setVisibility(bannerStyle == BannerConfig.CIRCLE_INDICATOR
                || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE ? VISIBLE : GONE);
    }

    public void setIndicatorGravity(int type) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        // LEFT and RIGHT map to those sides; any other value centres the dots.
        int horizontal = type == BannerConfig.LEFT ? Gravity.LEFT
                : type == BannerConfig.RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        mIndicator.setLayoutParams(lp);
    }

    /**
     * Drops any pending turn and counts the new delay from now.
     */
    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        startAutoPlay();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the pager.
     */
    public void setImages(List<String> images) {
        mImages.clear();
        mImages.addAll(images);
        mPager.setAdapter(new ImageAdapter());
        mIndicator.removeAllViews();
        // Each dot is a third of INDICATOR_SIZE in pixels, with half a dot of margin on each side.
        // At density 2 a size of 30 dp gives 60 / 3 = 20 px dots with 10 px margins.
        int size = dp(BannerConfig.INDICATOR_SIZE) / 3;
        for (int i = 0; i < mImages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            mIndicator.addView(dot, lp);
        }
        // New dots have no background, so this gives them their first colours.
        selectDot(0);
        startAutoPlay();
    }

    /**
     * Builds a fresh oval for each dot: white for the selected one, half-transparent white for the
     * rest. A position out of range leaves every dot dimmed.
     */
    private void selectDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            mIndicator.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private void startAutoPlay() {
        // Removing first keeps at most one turn pending, so repeated calls do not stack timers and
        // speed up the carousel.
        mHandler.removeCallbacks(mTurn);
        if (mImages.size() > 1) {
            mHandler.postDelayed(mTurn, mDelayTime);
        }
    }

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // Checked again because the images may have changed since the post; with fewer than
            // two, turning stops without posting again.
            if (mImages.size() > 1) {
                // The modulo wraps from the last page to the first: with 3 images the pages go 0,
                // 1, 2, 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // No turns run while off screen; onAttachedToWindow starts them again.
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count follows mImages, which setImages changes only together with a fresh
            // adapter.
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new view for each page; destroyItem removes it. isViewFromObject relies on this
            // method returning the view itself.
            FrescoImageView image = new FrescoImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageURI(mImages.get(position));
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Positions passed to the listener start at 1: the first image reports 1.
                        mListener.OnBannerClick(v, position + 1);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }
}
