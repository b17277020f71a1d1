/*
 * Shows winning notices as rows that slide across the screen inside this layout. A notice's row
 * starts just past the right edge of the screen and moves until it is fully past the left edge
 * over ten seconds. A tap on a row is passed on through the default EventBus. When a slide ends,
 * the row is removed and the danAction callback is asked for the next notice. The public isRunning
 * and mEntity fields expose the channel's current state to the code that feeds it.
 */
package com.selvitec.templatelive.danmu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.eventbus.WinningClickEvent;

import org.greenrobot.eventbus.EventBus;

public class WinningChannel extends RelativeLayout {

    /**
     * Set to true at the start of mStartAnimation and back to false in the animation end callback.
     */
    public boolean isRunning = false;

    /**
     * Holds the notice passed to the latest mStartAnimation call; each call replaces it.
     */
    public WinningSocket mEntity;

    /**
     * Receives pollDanmu after each finished slide; when it is null, no next notice is requested.
     */
    private WinningActionInter danAction;
    private String TAG = "DanmakuChannel";

    public WinningChannel(Context context) {
        super(context);
        init();
    }

    public WinningChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WinningChannel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WinningChannel(Context context, AttributeSet attrs, int defStyle,
                          int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    public WinningActionInter getDanAction() {
        return danAction;
    }

    public void setDanAction(WinningActionInter danAction) {
        this.danAction = danAction;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.danmaku_channel_layout, null);
        // setClipToOutline exists only from API 21, so the call is guarded by a version check.
        if (Build.VERSION.SDK_INT >= 21) {
            setClipToOutline(false);
        }
    }

    public void setDanmakuEntity(WinningSocket entity) {
        this.mEntity = entity;
    }


    /**
     * The method does not check isRunning, so a second call while a slide is running adds a second
     * row that animates alongside the first.
     */
    public void mStartAnimation(final WinningSocket entity) {
        isRunning = true;
        setDanmakuEntity(entity);

        if (mEntity != null) {
            final View view = View.inflate(getContext(), R.layout.item_live_winning, null);
            TextView contentView = (TextView) view.findViewById(R.id.content);
            RelativeLayout winningCon = (RelativeLayout) view.findViewById(R.id.winning_con);
            String userNick = entity.getData().getUser_nick();
            String shopQishu = entity.getData().getShop_qishu();
            String shopName = entity.getData().getShop_name();
            // With nick A, issue 12 and item B, the text reads "恭喜  A 获得12期BX1".
            contentView.setText("恭喜  " + userNick + " 获得" + shopQishu + "期" + shopName + "X1");

            winningCon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are not handled here; they are posted with the tapped view and this
                    // notice for any subscriber to act on.
                    EventBus.getDefault().post(new WinningClickEvent(v, entity));
                }
            });

            // The row is measured before it is attached, so its width is known when the end
            // position is computed.
            view.measure(-1, -1);
            final int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            int leftMargin = ScreenUtils.getScreenW(getContext());
            // The slide runs from the screen width to minus the row width, measured from the row's
            // left position in this layout; with a 1080-pixel screen and a 400-pixel row it goes
            // from 1080 to -400.
            ObjectAnimator anim = AnimationHelper.createTranslateAnim(view, leftMargin, -width);
            anim.start();
            // The end callback arrives on a later frame, so a listener added after start still
            // receives it.
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onAnimationEnd(Animator animation) {
                    // getContext() is cast to Activity, so this view must be built with an
                    // Activity context. Once the activity is destroyed, the row is not removed and
                    // no next notice is requested.
                    if (!((Activity) getContext()).isDestroyed()) {
                        // The removal and the next poll are posted to the current thread's looper,
                        // so they run after this callback returns.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                view.clearAnimation();
                                removeView(view);
                                if (danAction != null) {
                                    danAction.pollDanmu();
                                }
                            }
                        });
                    }
                    // This flag is cleared right away, before the posted removal runs, so
                    // isRunning can be false while the old row is still attached.
                    isRunning = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // The row is added after the animator has started, and the animator places it at the
            // screen-width offset from its first frame.
            addView(view);
        }
    }

}
