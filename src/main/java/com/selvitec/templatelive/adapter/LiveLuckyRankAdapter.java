/*
 * Binds rows of the live room's lucky-gift ranking. The first three positions get medal
 * backgrounds and their own text colors. Later positions show their 1-based rank number on a plain
 * background. Every row also shows the winner's avatar, nick, level, and a line naming how many of
 * which gift they won.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.HnBaseAdapter;
import com.selvitec.templatelive.base.HnViewHolder;
import com.selvitec.templatelive.bean.model.LuckyRank;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.List;

/**
 * 直播间幸运礼物排行适配器
 */
public class LiveLuckyRankAdapter extends HnBaseAdapter<LuckyRank> {


    public LiveLuckyRankAdapter(int resId, List<LuckyRank> list, Context context) {
        super(resId, list, context);
    }

    @Override
    public void setContent(HnViewHolder vh, LuckyRank item, int position) {


        TextView rank = vh.getViews(R.id.iv_rank);
        TextView info = vh.getViews(R.id.tv_info);
        // Builds text such as "获得3个" followed by the gift name, from num and shop_name.
        info.setText("获得" + item.getNum() + "个" + item.getShop_name());

        // The three top positions clear the rank text so only the medal drawable shows.
        if (position == 0) {

            rank.setText("");
            rank.setBackgroundResource(R.drawable.rank_first);
            info.setTextColor(Color.parseColor("#FFEE432C"));
        } else if (position == 1) {

            rank.setText("");
            rank.setBackgroundResource(R.drawable.rank_second);
            info.setTextColor(Color.parseColor("#FFFD8801"));
        } else if (position == 2) {
            rank.setText("");

            rank.setBackgroundResource(R.drawable.rank_third);
            info.setTextColor(Color.parseColor("#FFFDBE01"));
        } else {
            // Evaluated left to right, so the integer addition happens before the string
            // concatenation: position 3 gives "4", not "31".
            rank.setText(position + 1 + "");
            rank.setBackgroundResource(R.drawable.rank_level_bg);
            // Only this branch sets the rank text color, since the medal branches show no text.
            rank.setTextColor(Color.parseColor("#000000"));
            info.setTextColor(Color.parseColor("#FFBBBBBB"));

        }

        FrescoImageView fiv = vh.getViews(R.id.fi_rank_img);
        fiv.setImageURI("http://img.example/upload/" + item.getAvatar());

        TextView gifiNick = vh.getViews(R.id.tv_nick);
        gifiNick.setText(item.getNick());

        TextView level = vh.getViews(R.id.tv_level);
        level.setText(item.getRichlvl());

    }
}
