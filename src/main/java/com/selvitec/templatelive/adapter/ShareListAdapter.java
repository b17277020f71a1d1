/*
 * Shows a contribution ranking in a RecyclerView. The first three positions get medal images and
 * later rows hide the medal view. Nickname, rich level, contribution amount and avatar are then
 * set from the item at that position. The avatar value is appended to a fixed upload base URL
 * before loading, and the follow view is hidden on every bind.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.Share;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.List;

public class ShareListAdapter extends BaseRecyclerAdapter<ShareListAdapter.ViewHolder> {

    private Context mContext;

    private List<Share.ItemsBean> mData;

    private LayoutInflater mInflater;

    public ShareListAdapter(Context context, List<Share.ItemsBean> data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        View view = mInflater.inflate(R.layout.item_contri_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position, boolean isItem) {


        // Every branch settles the medal view's state, so a recycled top-three row moved to
        // position 3 or later loses its medal.
        if (position == 0) {
            holder.position.setVisibility(View.VISIBLE);
            holder.position.setImageResource(R.mipmap.jin);
        } else if (position == 1) {
            holder.position.setVisibility(View.VISIBLE);
            holder.position.setImageResource(R.mipmap.yin);
        } else if (position == 2) {
            holder.position.setVisibility(View.VISIBLE);
            holder.position.setImageResource(R.mipmap.tong);
        } else if (holder.position.getVisibility() == View.VISIBLE) {
            holder.position.setVisibility(View.GONE);
        }

        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The follow view ends up GONE after every bind; the click listener above is attached
        // regardless.
        if (holder.follow.getVisibility() == View.VISIBLE) {
            holder.follow.setVisibility(View.GONE);
        }


        // Empty fields clear the view, so a recycled row does not keep the
        // previous item's name, level, contribution or avatar.
        if (!TextUtils.isEmpty(mData.get(position).getNick())) {
            holder.personName.setText(mData.get(position).getNick());
        } else {
            holder.personName.setText("");
        }

        if (!TextUtils.isEmpty(mData.get(position).getRichlvl())) {
            holder.personRank.setText(mData.get(position).getRichlvl());
        } else {
            holder.personRank.setText("");
        }

        if (!TextUtils.isEmpty(mData.get(position).getNum())) {   //贡献
            // The contribution number is followed by a string resource label, e.g. "120" plus that
            // label.
            holder.coin.setText(mData.get(position).getNum() + HnUiUtils.getString(R.string.second));
        } else {
            holder.coin.setText("");
        }

        String avatar = mData.get(position).getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            // The avatar value is appended to the base URL as is, with no separator added or
            // checked.
            holder.personImg.setImageURI(Uri.parse("http://media.example/upload/" + avatar));
        } else {
            // The cast selects the overload that takes a Uri.
            holder.personImg.setImageURI((Uri) null);
        }
    }


    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty.
        return mData != null ? mData.size() : 0;
    }


    /**
     * The fields are private but reachable from the enclosing adapter because the holder is nested
     * in it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        private FrescoImageView personImg;
        private TextView personName;
        private TextView personRank;
        private TextView coin;
        private TextView follow;
        private ImageView position;

        public ViewHolder(View itemView) {
            super(itemView);
            personImg = (FrescoImageView) itemView.findViewById(R.id.black_title_img);
            personName = (TextView) itemView.findViewById(R.id
                    .black_uesrname_tv);
            personRank = (TextView) itemView.findViewById(R.id
                    .person_rank_tv);
            coin = (TextView) itemView.findViewById(R.id.contri_coin);
            follow = (TextView) itemView.findViewById(R.id.follow);
            position = (ImageView) itemView.findViewById(R.id.position);
        }

    }
}
