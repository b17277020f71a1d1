/*
 * Win dialog that lets the user pick one of three rewards and reports the choice. setGiftNum shows
 * the win amount and the three reward amounts, and parses those three to ints. Tapping a reward
 * row records its type key and amount and highlights only that row. Tapping mTvExcep passes the
 * current type and amount to the DialogOnClick listener, then closes the dialog. Until another row
 * is tapped, the first row's type "jint" is the one reported.
 */
package com.live.hnpoker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.hnpoker.R;
import com.live.hnpoker.bean.GameGiftMode;
import com.live.hnpoker.utils.HnDimenUtil;
import com.selvitec.templatelive.widget.FrescoImageView;

public class GameWinDialog extends Dialog {

    Context context;
    private ImageView mIvBack;
    private TextView mTvWinNum, mTvGift1, mTvGift2, mTvGift3, mTvExcep;
    private LinearLayout mLLSel1, mLLSel2, mLLSel3;
    private FrescoImageView mIvGift1, mIvGift2, mIvGift3;

    private GameGiftMode bean;
    /**
     * Starts at the first row's key so a confirm with no row tapped still reports a valid type.
     */
    private String mSelType = "jint";
    /**
     * Parsed amounts for the three rows. If any parse in setGiftNum fails, all three are reset to
     * 0.
     */
    private int money1 = 0, money2 = 0, money3 = 0;
    /**
     * Optional; when null, the confirm tap only dismisses the dialog.
     */
    private DialogOnClick mDialogOnClick;
    /**
     * Amount sent with the selected type; set by setGiftNum and by each row click.
     */
    private int selMoney=0;


    public static GameWinDialog newInstance(Context context) {
        return new GameWinDialog(context);
    }

    public GameWinDialog(Context context) {
        super(context, R.style.room_dialog_style);
        this.context = context;
        init();
    }

    /**
     * 初始化控件
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.game_win_dialog, null);
        mIvBack = (ImageView) view.findViewById(R.id.mIvBack);
        mTvExcep = (TextView) view.findViewById(R.id.mTvExcep);
        mTvGift3 = (TextView) view.findViewById(R.id.mTvGift3);
        mTvGift2 = (TextView) view.findViewById(R.id.mTvGift2);
        mTvGift1 = (TextView) view.findViewById(R.id.mTvGift1);
        mTvWinNum = (TextView) view.findViewById(R.id.mTvWinNum);
        mLLSel3 = (LinearLayout) view.findViewById(R.id.mLLSel3);
        mLLSel2 = (LinearLayout) view.findViewById(R.id.mLLSel2);
        mLLSel1 = (LinearLayout) view.findViewById(R.id.mLLSel1);
        mIvGift1 = (FrescoImageView) view.findViewById(R.id.mIvGift1);
        mIvGift2 = (FrescoImageView) view.findViewById(R.id.mIvGift2);
        mIvGift3 = (FrescoImageView) view.findViewById(R.id.mIvGift3);
        setContentView(view);
        // Each row click sets type and amount together and clears the other two backgrounds with
        // resource 0, so exactly one row is highlighted after any tap. For example, tapping the
        // second row sends "meig" with money2.
        mLLSel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelType = "jint";
                selMoney=money1;
                mLLSel1.setBackgroundResource(R.drawable.game_win_sel);
                mLLSel2.setBackgroundResource(0);
                mLLSel3.setBackgroundResource(0);
            }
        });
        mLLSel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelType = "meig";
                selMoney=money2;
                mLLSel1.setBackgroundResource(0);
                mLLSel2.setBackgroundResource(R.drawable.game_win_sel);
                mLLSel3.setBackgroundResource(0);
            }
        });
        mLLSel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelType = "taidx";
                selMoney=money3;
                mLLSel1.setBackgroundResource(0);
                mLLSel2.setBackgroundResource(0);
                mLLSel3.setBackgroundResource(R.drawable.game_win_sel);
            }
        });
        mTvExcep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //"jint"：金币 “meig”：美钻 “taidx”：泰迪熊
                if (mDialogOnClick != null) mDialogOnClick.onClickListener(mSelType,selMoney);
                // The listener runs first, while the dialog is still showing, and the dialog
                // closes whether or not a listener is set.
                if (isShowing()) dismiss();
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) dismiss();
            }
        });
        // Sized to 360 by 400 dp, taller than the anchor dialog to fit the three reward rows.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = HnDimenUtil.dip2px(context, 360); // 设置宽度
        lp.height = HnDimenUtil.dip2px(context, 400); // 设置高度
        dialogWindow.setAttributes(lp);
    }


    /**
     * 设置获胜数量和礼物数量
     *
     * @param winNum
     * @param num1
     * @param num2
     * @param num3
     */
    public GameWinDialog setGiftNum(String winNum, String num1, String num2, String num3) {
        // The labels are set before parsing, so they show the raw strings even when the amounts
        // fall back to 0.
        mTvWinNum.setText(winNum);
        mTvGift1.setText(num1);
        mTvGift2.setText(num2);
        mTvGift3.setText(num3);
        // Integer.valueOf throws on null, empty or non-numeric text. Any failure zeroes all three
        // amounts, e.g. "50", "x", "3" ends as 0, 0, 0 even though "50" parsed first.
        try {
            money1 = Integer.valueOf(num1);
            selMoney=money1;
            money2 = Integer.valueOf(num2);
            money3 = Integer.valueOf(num3);
        } catch (Exception e) {
            e.printStackTrace();
            money1 = 0;
            money2 = 0;
            money3 = 0;
        }
        return this;
    }

    /**
     * 设置点击监听
     *
     * @param dialogOnClick
     * @return
     */
    public GameWinDialog setOnDialogClickListener(DialogOnClick dialogOnClick) {
        // Returns this for chaining; passing null stops the confirm tap from reporting, but it
        // still dismisses.
        this.mDialogOnClick = dialogOnClick;
        return this;
    }

    /**
     * Receives the selected type key and its amount when the confirm text is tapped.
     */
    public interface DialogOnClick {
        void onClickListener(String type,int selMoney);
    }
}
