/*
 * Dialog that shows a win amount. The constructor inflates the layout, wires the back text to
 * dismiss, and sizes the window to 360 by 300 dp through HnDimenUtil.dip2px. setGiftNum then fills
 * in the amount and returns the dialog, so creation, filling and show() can be chained.
 */
package com.live.hnpoker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.live.hnpoker.R;
import com.live.hnpoker.utils.HnDimenUtil;

public class GameWinAnchorDialog extends Dialog {

    Context context;
    private TextView mTvBack, mTvWinNum;

    public static GameWinAnchorDialog newInstance(Context context) {
        return new GameWinAnchorDialog(context);
    }

    public GameWinAnchorDialog(Context context) {
        super(context, R.style.room_dialog_style);
        this.context = context;
        // Building the views in the constructor means mTvWinNum already exists when setGiftNum is
        // called before show().
        init();
    }

    /**
     * 初始化控件
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.game_win_dialog_anchor, null);
        mTvWinNum = (TextView) view.findViewById(R.id.mTvWinNum);
        mTvBack = (TextView) view.findViewById(R.id.mTvBack);
        setContentView(view);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing check keeps dismiss from running on a dialog that is not on
                // screen.
                if (isShowing()) dismiss();
            }
        });
        // The size is applied after setContentView, on the dialog's own window attributes.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = HnDimenUtil.dip2px(context, 360); // 设置宽度
        lp.height = HnDimenUtil.dip2px(context, 300); // 设置高度
        dialogWindow.setAttributes(lp);
    }


    /**
     * 设置获胜数量
     *
     * @param winNum
     */
    public GameWinAnchorDialog setGiftNum(String winNum) {
        // Sets only the label text; the string is shown as given, with no parsing.
        mTvWinNum.setText(winNum);
        return this;
    }
}
