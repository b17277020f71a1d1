/*
 * Shows one big-gift animation at a time for a BackSynch event, together with a line naming the
 * sender and the gift. mStartAnimation inflates a fresh layout, picks frame images by matching the
 * gift name, and starts the frames. When the frames end, the listener posts POLL_GIFT to the
 * handler, which hides and removes the layout and clears isRunning. It then calls the
 * SynchActionInter set through setDanAction so the next event can be pulled. Callers read the
 * shared isRunning flag to decide whether this channel is free, so setDanAction must be called
 * before the first animation ends for the queue to keep moving.
 */
package com.selvitec.templatelive.back;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.bean.BackSynch;
import com.selvitec.templatelive.config.ImageUrl;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrameAnimation;

public class SynchChannel extends RelativeLayout {
    /**
     * Set true at the start of mStartAnimation and cleared by the POLL_GIFT handler or by
     * setIsRunning(false); callers use it to tell whether the channel is busy.
     */
    public boolean isRunning = false;
    private FrameAnimation mBigGiftView;
    public BackSynch mEntity;
    private String TAG = "BigGiftChannel";
    /**
     * The only message code the handler acts on; any other message goes straight to
     * Handler.handleMessage.
     */
    private int POLL_GIFT = 1;
    private TextView mSendInfo;
    private SynchActionInter danAction;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view, so the
     * view changes below run on that thread even though the frame listener posts the message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == POLL_GIFT) {
                // Cleared before pollDanmu, so the caller sees this channel free while the poll
                // runs, and the reset cannot undo a gift the poll starts.
                isRunning = false;
                // mSendInfo is assigned only in mStartAnimation, and this message is sent only by
                // the listener registered there, so it is set by the time this runs.
                if (mSendInfo.getVisibility() == View.VISIBLE) {
                    mSendInfo.setVisibility(View.GONE);
                }
                if (mBigGiftView != null && mBigGiftView.getVisibility() == View.VISIBLE) {
                    mBigGiftView.setVisibility(View.GONE);
                }
                if (mBigGiftView != null) {
                    // Dropping the reference and the finished layout means the next
                    // mStartAnimation must inflate a fresh layout rather than reuse this one.
                    mBigGiftView = null;
                    removeAllViews();
                }
                if (danAction != null) {
                    danAction.pollDanmu();
                    HNUtil.log(TAG, "走到poll方法中");
                }
            }

            super.handleMessage(msg);
        }
    };

    public SynchChannel(Context context) {
        super(context);
        init();
    }

    public SynchChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SynchChannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SynchChannel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Lets a caller mark the channel busy or free without starting or finishing an animation.
     */
    public void setIsRunning(boolean flag) {
        isRunning = flag;
    }

    public boolean getIsRunning() {
        return isRunning;
    }

    public SynchActionInter getDanAction() {
        return danAction;
    }

    public void setDanAction(SynchActionInter danAction) {
        this.danAction = danAction;
    }

    private void init() {
    }


    /**
     * Only stores the entity; mStartAnimation calls it, so the stored entity is always the one
     * last passed there.
     */
    public void setDanmakuEntity(BackSynch entity) {
        this.mEntity = entity;
    }

    /**
     * Each call inflates a new layout_big_gift and adds it as the only child; the finished one is
     * removed when it ends.
     */
    public void mStartAnimation(BackSynch entity) {
        // The flag is raised before the null check, so with a null entity nothing is inflated, no
        // finish listener exists, and isRunning stays true until setIsRunning(false) is called.
        isRunning = true;
        setDanmakuEntity(entity);
        if (mEntity != null) {
            View view = View.inflate(getContext(), R.layout.layout_big_gift, null);
            mBigGiftView = (FrameAnimation) view.findViewById(R.id.fra_view);
            mSendInfo = (TextView) view.findViewById(R.id.send_info);

            // The entity must carry gift info with a non-null name, because giftName is
            // dereferenced by the equals chain below.
            String userNick = entity.getNick();
            String giftName = entity.getGift_info().getName();

            // Both views come from the freshly inflated layout, so these GONE checks depend on the
            // visibility the layout declares; a view that starts visible keeps its layout defaults
            // and gets no text or frames.
            if (mSendInfo.getVisibility() == View.GONE) {
                mSendInfo.setVisibility(View.VISIBLE);
                mSendInfo.setText(userNick + HnUiUtils.getString(R.string.biggift_send) + giftName);
            }

            if (mBigGiftView.getVisibility() == View.GONE) {
                mBigGiftView.setVisibility(View.VISIBLE);

                // 按礼物名称选择对应的帧动画资源
                if (giftName.equals(HnUiUtils.getString(R.string.biggift_fll))) {
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImagefll);
                } else if (giftName.equals(HnUiUtils.getString(R.string.biggift_hj))) {
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImagehj);
                } else if (giftName.equals(HnUiUtils.getString(R.string.biggift_zd))) {
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImagezd);
                } else if (giftName.equals(HnUiUtils.getString(R.string.biggift_sjyt))) {
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImageyl);
                } else if (giftName.equals(HnUiUtils.getString(R.string.biggift_fj))) {
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImagePlane);
                } else if (giftName.equals(HnUiUtils.getString(R.string.biggift_jty))) {
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImagelegs);
                } else if (giftName.equals(HnUiUtils.getString(R.string.biggift_lbjj))) {
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImagelbjn);
                } else if (giftName.equals(HnUiUtils.getString(R.string.biggift_yjcx))) {
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImageyjcx);
                }
                mBigGiftView.start();
            }


            // onStop is the only route back to the handler, so an animation that never reports a
            // stop leaves isRunning true and never polls for the next gift.
            mBigGiftView.setOnFrameFinisedListener(new FrameAnimation.OnFrameFinishedListener() {

                @Override
                public void onStart() {

                }

                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onStop() {
                    // getContext() must be an Activity or this cast throws; once that Activity is
                    // destroyed no message is sent, so the layout stays in place and no poll
                    // happens.
                    if (!((Activity) getContext()).isDestroyed()) {
                        Message receive = handler.obtainMessage();
                        receive.what = POLL_GIFT;
                        handler.sendMessage(receive);
                    }
                    HNUtil.log(TAG, "大动画播放完成");
                }
            });

            addView(view);
        }
    }
}
