/*
 * Displays one gift event and hides itself on a timer. show fills the views and arms the timer,
 * and addCount raises the count and re-arms it. When the timer fires, the row clears and calls its
 * column's onRowHidden so the next waiting gift can take it. isShowing only asks whether a gift is
 * held, and the column uses that to pick free rows.
 */
package com.selvitec.templatelive.gift;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.FrescoImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * One row of the left gift column: the sender, the gift and its count. It stays for SHOW_TIME
 * after its last gift, then hides and tells its column it is free.
 */
public class LeftGiftsItemLayout extends LinearLayout {

    /**
     * In milliseconds: the row hides 3 s after the latest show or addCount.
     */
    static final long SHOW_TIME = 3000;

    /**
     * Bound to the main looper, so the hide runs on the UI thread, where the views may be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FrescoImageView mAvatar;
    private TextView mNick;
    private TextView mName;
    private FrescoImageView mIcon;
    private TextView mNum;
    private GiftModel mGift;
    private LeftGiftControlLayout mControl;

    /**
     * Clears first, so the row reads as free before the column hands it the next gift. With no
     * column set, the row only hides.
     */
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            clear();
            if (mControl != null) {
                mControl.onRowHidden(LeftGiftsItemLayout.this);
            }
        }
    };

    public LeftGiftsItemLayout(Context context) {
        super(context);
        init();
    }

    public LeftGiftsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_left_gift, this, true);
        mAvatar = (FrescoImageView) findViewById(R.id.left_gift_avatar);
        mNick = (TextView) findViewById(R.id.left_gift_nick);
        mName = (TextView) findViewById(R.id.left_gift_name);
        mIcon = (FrescoImageView) findViewById(R.id.left_gift_icon);
        mNum = (TextView) findViewById(R.id.left_gift_num);
        mAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGift != null) {
                    EventBus.getDefault().post(new GiftHeaderClickEvent(mGift));
                }
            }
        });
        // Starts hidden, and only show makes it visible.
        setVisibility(INVISIBLE);
    }

    void setControl(LeftGiftControlLayout control) {
        mControl = control;
    }

    /**
     * The held gift, not the view's visibility, marks the row as busy.
     */
    boolean isShowing() {
        return mGift != null;
    }

    GiftModel getGift() {
        return mGift;
    }

    void show(GiftModel gift) {
        mGift = gift;
        mAvatar.setImageURI(Uri.parse("http://img.example/upload/" + gift.getSendUserPic()));
        mNick.setText(gift.getSendUserName());
        mName.setText(getResources().getString(R.string.biggift_send) + gift.getGiftName());
        mIcon.setImageURI(Uri.parse("http://cdn.example/upload/" + gift.getGiftPic()));
        showCount();
        setVisibility(VISIBLE);
    }

    /**
     * Precondition: a gift is showing, since mGift is read without a check. For example, x3 plus 2
     * shows x5 and restarts the 3 s.
     */
    void addCount(int count) {
        mGift.setGiftCount(mGift.getGiftCount() + count);
        showCount();
    }

    private void showCount() {
        mNum.setText("x" + mGift.getGiftCount());
        // Removing the pending hide before posting keeps one timer per row, so each new count
        // pushes the hide back instead of stacking a second one.
        mHandler.removeCallbacks(mHide);
        mHandler.postDelayed(mHide, SHOW_TIME);
    }

    void clear() {
        // Cancels the pending hide so that a cleared row is not hidden and handed on again later.
        mHandler.removeCallbacks(mHide);
        mGift = null;
        setVisibility(INVISIBLE);
    }
}
