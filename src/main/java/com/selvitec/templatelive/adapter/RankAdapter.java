/*
 * Binds one ranking entry per row. The row index picks a medal background for the first three rows
 * and a printed rank number for the rest. The gender icon, avatar, level, live badge and nickname
 * are then filled from the item. The constructor's mPosition decides whether the level text comes
 * from the anchor level (0) or the rich level (anything else). After each bind, a one-shot layout
 * listener caps the nickname width so it fits beside the measured icons on the same line, using
 * the two static helpers for screen width and dp conversion.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.HnBaseAdapter;
import com.selvitec.templatelive.base.HnViewHolder;
import com.selvitec.templatelive.bean.RankInfo;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.List;

public class RankAdapter extends HnBaseAdapter<RankInfo.Anchor> {
    private Context mContext;
    private List<RankInfo.Anchor> mAnchorList;
    /**
     * Ranking type passed in by the caller; 0 shows the anchor level, any other value shows the
     * rich level.
     */
    private int mPosition;

    public RankAdapter(int item_layout_res_id, List<RankInfo.Anchor> mAnchorList, Context context, int mPosition) {
        super(item_layout_res_id, mAnchorList, context);
        this.mPosition = mPosition;
        this.mContext = context;
    }


    @Override
    public void setContent(final HnViewHolder vh, final RankInfo.Anchor item, final int position) {
        final TextView tv_rank_level = (TextView) vh.getViews(R.id.tv_rank_level);
        final FrescoImageView fiv = (FrescoImageView) vh.getViews(R.id.fi_rank_img);
        TextView tv_anchor_nick = (TextView) vh.getViews(R.id.tv_anchor_nick);
        final TextView tv_level = (TextView) vh.getViews(R.id.tv_level);
        final ImageView iv_sex = (ImageView) vh.getViews(R.id.iv_sex);
        final TextView tv_live_status = (TextView) vh.getViews(R.id.tv_live_status);

        // Clearing the text for the top three removes a number left behind by a recycled row that
        // showed a lower rank.
        if (position == 0) {
            tv_rank_level.setText("");
            tv_rank_level.setBackgroundResource(R.drawable.rank_first);
        } else if (position == 1) {
            tv_rank_level.setText("");
            tv_rank_level.setBackgroundResource(R.drawable.rank_second);
        } else if (position == 2) {
            tv_rank_level.setText("");
            tv_rank_level.setBackgroundResource(R.drawable.rank_third);
        } else if (position > 2) {
            tv_rank_level.setBackgroundResource(R.drawable.rank_level_bg);
            // position + 1 is added before the string join, so index 3 prints "4", not "31".
            tv_rank_level.setText(position + 1 + "");
        }

        String sex = item.getSex();
        // A null or empty sex leaves the icon as it was; any non-empty value other than the
        // literal 女 gets the male icon.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("女")) {
                iv_sex.setImageResource(R.mipmap.nvhai);
            } else {
                iv_sex.setImageResource(R.mipmap.nanhai);
            }
        }

        fiv.setImageURI(item.getAvatar());

        if (mPosition == 0) {
            tv_level.setText(item.getAnchorlvl());
            Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.huatong);
            tv_level.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
        } else {
            tv_level.setText(item.getRichlvl());
            Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.huatong);
            // Both branches set the same leading icon; only the text source differs.
            tv_level.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
        }

        String livestatus = item.getLivestatus();
        if ("1".equals(livestatus)) {
            tv_live_status.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so its measured width still
            // counts in the nickname cap below.
            tv_live_status.setVisibility(View.INVISIBLE);
        }
        tv_anchor_nick.setText(item.getNick());

        // Measured widths are zero until layout runs, so the cap is computed in a global layout
        // callback that removes itself after its first run.
        tv_anchor_nick.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
//屏幕宽度-昵称布局左边距离屏幕边距-排名图标宽度-头像宽度以及距离-性别图标宽度-房间类型标签宽度-直播状态标签宽度
                int maxLength = getWidthInPx(mContext) - dip2px(mContext, 155) - iv_sex.getMeasuredWidth()
                        - tv_level.getMeasuredWidth() - tv_live_status.getMeasuredWidth();
                // Example: a 1080 px screen at density 3 gives 1080 − 465; with icons of 48, 150
                // and 120 px the cap is 297 px.
                tv_anchor_nick.setMaxWidth(maxLength);
                tv_anchor_nick.setText(item.getNick());
                tv_anchor_nick.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 获取屏幕宽度（像素）
     */
    public static final int getWidthInPx(Context context) {
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        return width;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 155 dp at density 1.5 gives 232.5 + 0.5
        // = 233 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
