/*
 * Lists topic search results, one row per item showing its name and live count, and opens
 * HnTopicActivity for a tapped row. All rows share one layout and one holder type, and each bind
 * installs a fresh click listener on the row.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnTopicActivity;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.HnSearchTopicfgBean;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;

import java.util.List;

/**
 * 话题的适配器
 */

public class HnSearchTopicAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Held by reference; a null list counts as empty.
     */
    private List<HnSearchTopicfgBean.ItemsBean> mItemsBeen;

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView recyTopicTv;
        public TextView recyLiveCountTv;
        public ViewHolder(View itemView) {
            super(itemView);
            recyTopicTv = (TextView) itemView.findViewById(R.id.recy_topic_tv);
            recyLiveCountTv = (TextView) itemView.findViewById(R.id.recy_live_count_tv);
        }
    }

    public HnSearchTopicAdapter(Context context, List<HnSearchTopicfgBean.ItemsBean> itemsBeen) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mItemsBeen = itemsBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.item_recy_topic_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * The count label is the total followed by the search_lives string, so a total of 12 reads as
     * 12 plus that suffix, and a total of 0 takes the else branch with the same 0 prefix. The
     * click listener captures position at bind time and reads the list again when tapped.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {
        //话题
        if (HNUtil.isNotEmpty(mItemsBeen.get(position).getName())) {
            ( (ViewHolder)holder).recyTopicTv.setText(mItemsBeen.get(position).getName());
        }
        //直播数量
        if (mItemsBeen.get(position).getTotal() != 0) {
            ((ViewHolder)holder).recyLiveCountTv.setText(mItemsBeen.get(position).getTotal() + HnUiUtils.getString(R.string.search_lives));
        }else {
            ((ViewHolder)holder).recyLiveCountTv.setText("0" + HnUiUtils.getString(R.string.search_lives));
        }
        //单击条目进入跳到话题界面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both name and id must be non-empty; otherwise the tap is ignored.
                if (HNUtil.isNotEmpty(mItemsBeen.get(position).getName()) && HNUtil.isNotEmpty(mItemsBeen.get(position).getId())){
                    goTopicActivity(mItemsBeen.get(position).getName(), mItemsBeen.get(position).getId());
                }
            }
        });
    }
    //跳转到话题的界面
    private void goTopicActivity(String name, String id) {
        Intent intent = new Intent(mContext, HnTopicActivity.class);
        // Needed because mContext may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Constants.Intent.TOPIC_INFO, name);
        intent.putExtra(Constants.Intent.TOPIC_INFO_ID, id);
        mContext.startActivity(intent);
    }

    @Override
    public int getAdapterItemCount() {
        // A null list yields zero rows.
        return mItemsBeen != null ? mItemsBeen.size() : 0;
    }
}
