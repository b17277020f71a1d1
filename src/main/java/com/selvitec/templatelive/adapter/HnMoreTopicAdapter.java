/*
 * Lists topics by name and opens HnTopicActivity with the topic's name and id when a row is
 * tapped. Rows are read straight from the list passed to the constructor, indexed by bind
 * position, and the list is never changed here.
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
import com.selvitec.templatelive.bean.HnObtainTopicBean;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.utils.HNUtil;

import java.util.List;

public class HnMoreTopicAdapter extends BaseRecyclerAdapter<HnMoreTopicAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<HnObtainTopicBean> mTopicBean;//话题的列表数据



    public HnMoreTopicAdapter(Context context, List<HnObtainTopicBean> topicBean) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mTopicBean = topicBean;
    }

    @Override

    public HnMoreTopicAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public HnMoreTopicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.item_addtopic, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HnMoreTopicAdapter.ViewHolder holder, int position, boolean isItem) {
        // A null entry leaves the row's text untouched, so a recycled row can still show an
        // earlier topic's name.
        final HnObtainTopicBean topicBean = mTopicBean.get(position);
        if (topicBean != null) {
            holder.mTvAdd.setText(topicBean.getName());// 话题的名称
        }
        //=============话题列表页点击的跳转到话题详情页实现===============
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail page opens only when HNUtil.isNotEmpty returns true for both the name
                // and the id. If topicBean is null, this line throws.
                if (HNUtil.isNotEmpty(topicBean.getName()) && HNUtil.isNotEmpty(topicBean.getId())) {
                    goTopicActivity(topicBean.getName(), topicBean.getId());
                }
            }
        });
    }


    /**
     * NEW_TASK lets the start work from a non-activity context. The name and id travel as the
     * TOPIC_INFO and TOPIC_INFO_ID extras.
     */
    private void goTopicActivity(String topicName, String topicId) {
        Intent intent = new Intent(mContext, HnTopicActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Constants.Intent.TOPIC_INFO,topicName);
        intent.putExtra(Constants.Intent.TOPIC_INFO_ID,topicId);
        mContext.startActivity(intent);
    }

    @Override
    public int getAdapterItemCount() {
        // A null list gives zero rows.
        return mTopicBean!=null?mTopicBean.size():0;
    }

    /**
     * Caches the single text view of item_addtopic.
     */
    public static  class ViewHolder extends RecyclerView.ViewHolder{
        public TextView mTvAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvAdd = (TextView)itemView.findViewById(R.id.tv_add);

        }
    }

}
