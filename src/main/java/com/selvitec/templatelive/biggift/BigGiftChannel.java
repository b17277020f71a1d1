/*
 * Plays one big gift animation at a time and reports back when it ends, so the next gift can be
 * taken. mStartAnimation marks the channel running and stores the entry. It then inflates
 * layout_big_gift, fills in the sender text, picks a frame set by gift name, starts the
 * FrameAnimation and adds the layout as a child. When the animation stops, its listener sends
 * POLL_GIFT to the handler. The handler clears isRunning, hides and removes the views, and calls
 * pollDanmu on the BigGiftActionInter supplied through setDanAction. setDanAction must be called
 * before a gift finishes for the next poll to happen.
 */
package com.selvitec.templatelive.biggift;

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
import com.selvitec.templatelive.bean.ReceivedSockedBean;
import com.selvitec.templatelive.config.ImageUrl;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrameAnimation;

public class BigGiftChannel extends RelativeLayout {
    /**
     * Set to true on entry to mStartAnimation and back to false only by the POLL_GIFT handler, so
     * it reads true for the whole time a gift plays; setIsRunning can override it from outside.
     */
    public boolean isRunning = false;
    private String TAG = "BigGiftChannel";
    private FrameAnimation mBigGiftView;
    private BigGiftActionInter danAction;
    /**
     * The message code that the finish listener sends and the handler checks; a message with any
     * other what value skips the reset.
     */
    private int POLL_GIFT = 1;
    /**
     * The last entry passed to mStartAnimation; the handler never clears it, so it still holds the
     * previous gift while the channel is idle.
     */
    public ReceivedSockedBean.DataBean mEntity;
    private TextView mSendInfo;

    public BigGiftChannel(Context context) {
        super(context);
        init();
    }

    public BigGiftChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BigGiftChannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BigGiftChannel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setIsRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }

    public boolean getIsRunning() {
        return isRunning;
    }

    public BigGiftActionInter getDanAction() {
        return danAction;
    }


    public void setDanAction(BigGiftActionInter danAction) {
        this.danAction = danAction;
    }

    private void init() {

    }

    public void setDanmakuEntity(ReceivedSockedBean.DataBean mEntity) {
        this.mEntity = mEntity;
    }


    /**
     * With a null entry this only sets isRunning to true and shows nothing, so no finish message
     * follows and the channel stays marked busy until setIsRunning(false) is called.
     */
    public void mStartAnimation(ReceivedSockedBean.DataBean entity) {
        isRunning = true;
        setDanmakuEntity(entity);
        if (mEntity != null) {
            // A fresh layout is inflated on every call and added to this view; the handler removes
            // it once the gift has played.
            View view = View.inflate(getContext(), R.layout.layout_big_gift, null);
            mBigGiftView = (FrameAnimation) view.findViewById(R.id.fra_view);
            mSendInfo = (TextView) view.findViewById(R.id.send_info);
            String userNick = entity.getFuser().getNick();
            String giftName=entity.getGift().getName();
            // The text is filled in only when the freshly inflated TextView starts out GONE, which
            // depends on the visibility declared in layout_big_gift.
            if (mSendInfo.getVisibility() == GONE) {
                mSendInfo.setVisibility(View.VISIBLE);
                mSendInfo.setText(userNick + HnUiUtils.getString(R.string.biggift_send) + giftName);
            }
            if (mBigGiftView.getVisibility() == GONE) {
                mBigGiftView.setVisibility(View.VISIBLE);
                // The gift name is compared with localized string resources to choose a frame set;
                // a name that matches none of them reaches start() without setBitmapResoursID
                // being called.
                if (giftName.equals(HnUiUtils.getString(R.string.biggift_fll))) {
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImagefll);
                }else if(giftName.equals(HnUiUtils.getString(R.string.biggift_hj))){
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImagehj);
                }else if(giftName.equals(HnUiUtils.getString(R.string.biggift_zd))){
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImagezd);
                }else if(giftName.equals(HnUiUtils.getString(R.string.biggift_sjyt))){
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImageyl);
                }else if(giftName.equals(HnUiUtils.getString(R.string.biggift_fj))){
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImagePlane);
                }else if(giftName.equals(HnUiUtils.getString(R.string.biggift_jty))){
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImagelegs);
                }else if(giftName.equals(HnUiUtils.getString(R.string.biggift_lbjj))){
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImagelbjn);
                }else if(giftName.equals(HnUiUtils.getString(R.string.biggift_yjcx))){
                    mBigGiftView.setBitmapResoursID(ImageUrl.sImageyjcx);
                }
                mBigGiftView.start();

            }

            // This listener is what hands control back: onStop posts POLL_GIFT rather than
            // resetting state itself, so the cleanup runs on the handler's looper.
            mBigGiftView.setOnFrameFinisedListener(new FrameAnimation.OnFrameFinishedListener() {
                @Override
                public void onStart() {

                }

                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onStop() {
                    // The cast requires the view's context to be an Activity; if that Activity is
                    // destroyed, no message is sent, so isRunning stays true and pollDanmu is not
                    // called.
                    if (!((Activity) getContext()).isDestroyed()) {
                        Handler mainHandler = handler;
                        Message receive = mainHandler.obtainMessage();
                        receive.what = POLL_GIFT;
                        handler.sendMessage(receive);
                    }
                    HNUtil.log(TAG, "大动画播放完成");

                }
            });
            // The layout is attached only after the listener is set, and it stays a child until
            // the handler's removeAllViews.
            addView(view);
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs this
     * view, so handleMessage and the view changes inside it run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == POLL_GIFT) {
                // isRunning is cleared and the views reset before the next gift is polled, so a
                // listener that checks isRunning during polling sees this channel free.
                isRunning = false;
                if (mSendInfo.getVisibility() == VISIBLE){
                    mSendInfo.setVisibility(GONE);
                }
                if (mBigGiftView != null && mBigGiftView.getVisibility() == VISIBLE) {
                    mBigGiftView.setVisibility(GONE);
                }
                // Dropping the reference lets the next start inflate a new animation view; the old
                // one is removed from the layout.
                if (mBigGiftView != null) {
                    mBigGiftView = null;
                    removeAllViews();
                }
                // Without a danAction the channel goes idle here, and nothing in this class starts
                // the next gift.
                if (danAction != null) {
                    danAction.pollDanmu();
                    HNUtil.log(TAG, "走到poll方法中");

                }
            }
            super.handleMessage(msg);
        }
    };
}
