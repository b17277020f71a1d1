/*
 * Shows topic names as a short list of "#name#" cells followed by a footer cell.
 * getAdapterItemCount caps the count at six, and getAdapterItemViewType gives the last position
 * the footer type. onCreateViewHolder and onBindViewHolder then choose the holder class by that
 * type. Tapping a topic opens HnTopicActivity with its name and id and colours the text
 * main_color, while tapping the footer opens HnMoreTopicActivity.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnMoreTopicActivity;
import com.selvitec.templatelive.activity.HnTopicActivity;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.HnObtainTopicBean;
import com.selvitec.templatelive.config.Constants;

import java.util.List;

/**
 * 主页热门布局的话题适配器
 */

public class HnHomeNewGridAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes: getAdapterItemViewType returns one of them, and onCreateViewHolder chooses
     * the layout by them.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private LayoutInflater mInflater;
    private List<HnObtainTopicBean> mTopicBeen;
    private Context mContext;


    public HnHomeNewGridAdapter(Context context, List<HnObtainTopicBean> topicBeen) {
        mInflater = LayoutInflater.from(context);
        mTopicBeen = topicBeen;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = null;
        RecyclerView.ViewHolder holder = null;

        // Topic cells use item_home_new and the footer uses item_home_new_foot; both are inflated
        // without attaching, because RecyclerView attaches them.
        if (viewType == TYPE_ITEM) {
            view = mInflater.inflate(R.layout.item_home_new, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            //初始化footview
            view = mInflater.inflate(R.layout.item_home_new_foot, parent, false);
            FootViewHolder footViewHolder = new FootViewHolder(view);
            holder = footViewHolder;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {

        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).itemTv.setText("#" + mTopicBeen.get(position).getName() + "#");
            holder.itemView.setTag(position);
            ((ViewHolder) holder).itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTopicBeen != null) {
                        // Indexes the topic list with the position captured at bind time; the name
                        // goes as the first argument and the id as the second.
                        goTopicActivity(mTopicBeen.get(position).getName(), mTopicBeen.get(position).getId());
                        //点击的时候需要更改字体颜色
                        ((ViewHolder) holder).itemTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    }
                }
            });
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            if (footViewHolder != null) {
                footViewHolder.itemFootRe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The footer only acts when the topic list is non-null.
                        if (mTopicBeen != null) {
                            goMoreTopicActivity();
                        }
                    }
                });
            }
        }
    }

    /**
     * Puts the first argument, the topic name, under TOPIC_INFO and the second, the topic id,
     * under TOPIC_INFO_ID; NEW_TASK lets a non-Activity context start it.
     */
    private void goTopicActivity(String intentTopicId, String intentTopicInfoId) {
        Intent intent = new Intent(mContext, HnTopicActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Constants.Intent.TOPIC_INFO, intentTopicId);
        intent.putExtra(Constants.Intent.TOPIC_INFO_ID, intentTopicInfoId);
        mContext.startActivity(intent);
    }

    private void goMoreTopicActivity() {

        Intent intent = new Intent(mContext, HnMoreTopicActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Only the last position counted by getItemCount() is the footer; with eight topics and a
        // count of six, positions 0–4 are topics and position 5 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }

    }

    @Override
    public int getAdapterItemCount() {
        // Five or more topics give six positions, five topics plus the footer; fewer than five
        // give the list size, and a null list gives zero. For example, 8 topics give 6 positions
        // and 3 topics give 3.
        return mTopicBeen != null ? (mTopicBeen.size() >= 5) ? 6 : mTopicBeen.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView itemTv;

        public ViewHolder(View itemView) {
            super(itemView);
            itemTv = (TextView) itemView.findViewById(R.id.item_home_tv);
        }
    }

    //自定义footview实现点击效果
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        /**
         * The footer's clickable area, which receives the listener that opens the more-topics
         * screen.
         */
        private RelativeLayout itemFootRe;

        public FootViewHolder(View itemView) {
            super(itemView);
            itemFootRe = (RelativeLayout) itemView.findViewById(R.id.item_foot_re);
        }
    }
}
