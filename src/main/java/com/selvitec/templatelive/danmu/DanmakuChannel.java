/*
 * Works with a DanmakuActionInter. The manager calls mStartAnimation only while isRunning is
 * false; the lane builds a row view, adds it and animates it across. When the animation ends it
 * removes the view, clears isRunning and calls pollDanmu so the manager can start the next item.
 * isRunning is the only state the lane shares with the manager.
 */
package com.selvitec.templatelive.danmu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.bean.DanmuMessageInfo;
import com.selvitec.templatelive.eventbus.DanmuClickEvent;
import com.selvitec.templatelive.widget.FrescoImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * One lane that slides a paid barrage (sender avatar, nick, text) from the right edge of the
 * screen to fully off the left edge; when it is gone the lane is free and asks for the next one.
 */
public class DanmakuChannel extends RelativeLayout {

    /**
     * True from the start of a barrage until it has left the lane.
     */
    public boolean isRunning = false;

    /**
     * The item currently or last shown; it is not cleared when the animation ends.
     */
    public DanmuMessageInfo.DataBean mEntity;

    /**
     * Optional; without it the lane still frees itself, but nothing is asked to start the next
     * item.
     */
    private DanmakuActionInter danAction;

    public DanmakuChannel(Context context) {
        super(context);
    }

    public DanmakuChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuChannel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDanAction(DanmakuActionInter danAction) {
        this.danAction = danAction;
    }

    public void mStartAnimation(final DanmuMessageInfo.DataBean entity) {
        // Set first so that a dispatch running during this call already sees the lane as busy.
        isRunning = true;
        mEntity = entity;

        final View view = View.inflate(getContext(), R.layout.item_live_danmu, null);
        FrescoImageView avatar = (FrescoImageView) view.findViewById(R.id.danmu_avatar);
        TextView nick = (TextView) view.findViewById(R.id.danmu_nick);
        TextView content = (TextView) view.findViewById(R.id.danmu_content);
        // Avatar and nick stay empty when fuser is null; msg is set either way.
        if (entity.getFuser() != null) {
            avatar.setImageURI(Uri.parse("http://img.example/upload/" + entity.getFuser().getAvatar()));
            nick.setText(entity.getFuser().getNick());
        }
        content.setText(entity.getMsg());
        // A tap posts a DanmuClickEvent with the tapped view and the item, for an EventBus
        // subscriber to handle.
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DanmuClickEvent(v, entity));
            }
        });

        // Measured with UNSPECIFIED before it is added, so getMeasuredWidth gives the row's
        // natural width. That width is the end offset: a 300 px row on a 1080 px screen moves from
        // x 1080 to -300, fully off the left edge.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        addView(view);
        ObjectAnimator anim = AnimationHelper.createTranslateAnim(view,
                ScreenUtils.getScreenW(getContext()), -width);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is removed before the flag is cleared and pollDanmu is called, so the
                // next item starts on an empty lane.
                removeView(view);
                isRunning = false;
                if (danAction != null) {
                    danAction.pollDanmu();
                }
            }
        });
        anim.start();
    }
}
