/*
 * Lists blacklisted users, with each row showing nick, level, intro, sex icon and avatar plus a
 * remove button. Tapping remove sends a delBlacklist request for that user's id. On success a
 * toast appears, the size listener is told the list size before removal, and the row is dropped
 * from both the list and the RecyclerView. setOnBlackSizeListener must be called before any
 * removal, because remover calls the listener directly.
 */
package com.selvitec.templatelive.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnBlackListActivity;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.HnBlackListBean;
import com.selvitec.templatelive.bean.model.HnDelBlackMode;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.orhanobut.logger.Logger;

import java.util.List;

public class HnBlackListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private List<HnBlackListBean.ItemsBean> mItemsBeen;
    private HnBlackListActivity mActivity;

    private LayoutInflater mInflater;
    /**
     * Told the list size on each successful removal; it must be set before the first removal.
     */
    private onBlackListSizeListener mListener;

    public HnBlackListAdapter(HnBlackListActivity context, List<HnBlackListBean.ItemsBean> items) {
        mInflater = LayoutInflater.from(context);
        mActivity = context;
        mItemsBeen = items;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = mInflater.inflate(R.layout.item_blacklist, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, boolean isItem) {

        Logger.d("--position--" + position);
        if (!TextUtils.isEmpty(mItemsBeen.get(position).getNick())) {
            ((ViewHolder) holder).personName.setText(mItemsBeen.get(position).getNick());
        } else {
            ((ViewHolder) holder).personName.setText("");
        }
        if (!TextUtils.isEmpty(mItemsBeen.get(position).getRichlvl())) {
            ((ViewHolder) holder).personRank.setText(mItemsBeen.get(position).getRichlvl());
        } else {
            ((ViewHolder) holder).personRank.setText("");
        }
        // As with the nick and level above, an empty intro here is cleared, so a recycled row
        // does not keep the old text.
        if (!TextUtils.isEmpty(mItemsBeen.get(position).getIntro())) {
            ((ViewHolder) holder).personDetal.setText(mItemsBeen.get(position).getIntro());
        } else {
            ((ViewHolder) holder).personDetal.setText("");
        }
        String sex = mItemsBeen.get(position).getSex();
        ((ViewHolder) holder).personSex.setImageResource(R.mipmap.nanhai);
        if (!TextUtils.isEmpty(sex)) {
            if ("女".equals(sex)) {
                Logger.d("--性别--11" + sex);
                ((ViewHolder) holder).personSex.setImageResource(R.mipmap.nvhai);
            } else if ("男".equals(sex)) {
                Logger.d("--性别--22" + sex);
                ((ViewHolder) holder).personSex.setImageResource(R.mipmap.nanhai);
            }
        }
        String avatar = mItemsBeen.get(position).getAvatar();
        // A non-empty avatar name is appended to a fixed upload base URL; an empty one clears the
        // image with a null Uri.
        if (!TextUtils.isEmpty(avatar)) {
            Logger.d("---头像--http://media.example/upload/" + avatar);
            ((ViewHolder) holder).personImg.setImageURI(Uri.parse("http://media.example/upload/" + avatar));
        } else {
            ((ViewHolder) holder).personImg.setImageURI((Uri) null);
        }
        ((ViewHolder) holder).blackRemover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read from the list at tap time, using the position captured when
                // the row was bound.
                delBlackList(mItemsBeen.get(position).getId(), position);
            }
        });
    }

    public void remover(int position) {

        Logger.d("--移除黑名单-->" + mItemsBeen.size());
        // Reports the size before the item is removed, so with three users listed the listener
        // receives 3 and two remain.
        mListener.onBlackListSize(mItemsBeen.size());
        mItemsBeen.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one so their captured positions match the shorter
        // list; with four items and index 0 removed, rows 0 to 2 are rebound.
        notifyItemRangeChanged(position, mItemsBeen.size() - position);

    }

    @Override
    public int getAdapterItemCount() {
        return mItemsBeen != null ? mItemsBeen.size() : 0;
    }


    /**
     * Caches the row's views once per inflated row. The fields are private, but the enclosing
     * adapter reads them directly, as Java allows for nested classes.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView blackRemover;
        private FrescoImageView personImg;
        private TextView personName;
        private TextView personRank;
        private ImageView personSex;
        private TextView personDetal;


        public ViewHolder(View itemView) {
            super(itemView);
            blackRemover = (TextView) itemView.findViewById(R.id.black_remove_tv);
            personImg = (FrescoImageView) itemView.findViewById(R.id.black_title_img);
            personName = (TextView) itemView.findViewById(R.id.black_uesrname_tv);
            personRank = (TextView) itemView.findViewById(R.id.person_rank_tv);
            personSex = (ImageView) itemView.findViewById(R.id.person_sex_img);
            personDetal = (TextView) itemView.findViewById(R.id.black_detil_tv);
        }
    }

    /**
     * Sends a delBlacklist request for the given user id. The bean at position is captured first
     * and found again by identity on success, so the right row is removed even if the list changed
     * while the request ran. An index of -1 means the bean is gone and nothing is removed, and
     * errors show the server message as a toast.
     */
    public void delBlackList(String uid, final int position) {

        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("uid", uid);
        final HnBlackListBean.ItemsBean item = mItemsBeen.get(position);

        CommonUtil.request(HnUiUtils.getContext(), "/app/1/delBlacklist", param, "移除黑名单", new HNResponseHandler<HnDelBlackMode>(mActivity, HnDelBlackMode.class) {

            @Override
            public void hnSuccess(String json) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.str_move_black_list));
                int index = mItemsBeen.indexOf(item);
                if (index > -1) {
                    remover(index);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {

                HnToast.showToastShort(msg);

            }
        });
    }

    public void setOnBlackSizeListener(onBlackListSizeListener listener) {
        mListener = listener;
    }

    public interface onBlackListSizeListener {
        void onBlackListSize(int size);
    }
}
