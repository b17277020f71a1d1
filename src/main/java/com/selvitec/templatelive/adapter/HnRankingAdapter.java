/*
 * Renders a contribution ranking list in a RecyclerView with three row layouts. The first entry's
 * layout also shows a value, the second's leaves it out, and every later entry uses a common
 * layout that also prints its rank number. getAdapterItemViewType picks the type from the
 * position, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills
 * that holder from the Contribu at the same position. Tapping an avatar opens HnAnchorInfoActivity
 * for that entry's uid, but only when a uid can be read from the stored cookies.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnAnchorInfoActivity;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.Contribu;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.loopj.android.http.PersistentCookieStore;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;

public class HnRankingAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Held by reference, not copied, so changes the caller makes to this list are seen on the next
     * count or bind; a null list is treated as empty by getAdapterItemCount.
     */
    private List<Contribu> mContribuBean;

    /**
     * Returns the common row holder; the two top-rank holders are only created in
     * onCreateViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Holder for the common layout, used from position 2 onward; it is the only holder with a
     * position label.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView conPositionTv;
        public FrescoImageView conHeadImg;
        public TextView conNameTv;
        public TextView conRankTv;
        public ViewHolder(View itemView) {
            super(itemView);
            conPositionTv = (TextView) itemView.findViewById(R.id.con_position_tv);
            conHeadImg = (FrescoImageView) itemView.findViewById(R.id.con_head_img);
            conNameTv = (TextView) itemView.findViewById(R.id.con_name_tv);
            conRankTv = (TextView) itemView.findViewById(R.id.con_rank_tv);
        }
    }

    /*
   * 定义枚举变量
   */
    enum ITEM_TYPE {
        /**
         * Only the ordinals are used, as the view type ints: ONE is 0, TWO is 1 and COMMON is 2.
         * Reordering the constants changes which layout each position gets.
         */
        ITEM_TYPE_ONE, ITEM_TYPE_TWO, ITEM_TYPE_COMMON
    }

    public HnRankingAdapter(Context context, List<Contribu> contribuBean) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mContribuBean = contribuBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // viewType comes from getAdapterItemViewType, so it is one of the three ordinals; a value
        // outside them leaves holder null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE.ITEM_TYPE_ONE.ordinal()) {
            View oneView = mInflater.inflate(R.layout.item_contribute_one, parent, false);
            holder = new OneViewHolder(oneView);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TWO.ordinal()) {
            View twoView = mInflater.inflate(R.layout.item_contribute_two, parent, false);
            holder = new TwoViewHolder(twoView);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_COMMON.ordinal()) {
            View common = mInflater.inflate(R.layout.item_contribute_common, parent, false);
            holder = new ViewHolder(common);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // Throws if the list has shrunk since the last notify. Fields that fail the check are
        // cleared, so they do not keep the holder's previous text and image.
        Contribu bean = mContribuBean.get(position);
        // The three holder classes each extend RecyclerView.ViewHolder directly, so at most one
        // instanceof branch can match and the order of the checks does not matter.
        if (holder instanceof OneViewHolder) {
            // The value field exists only in the first-place layout.
            if (HNUtil.isNotEmpty(bean.getValue())) {
                ((OneViewHolder) holder).conMoneyTv.setText(bean.getValue());
            } else {
                ((OneViewHolder) holder).conMoneyTv.setText("");
            }
            if (HNUtil.isNotEmpty(bean.getAvatar())) {
                ((OneViewHolder) holder).conHeadImg.setImageURI(Uri.parse("http://media.example/upload/" + bean.getAvatar()));
            } else {
                ((OneViewHolder) holder).conHeadImg.setImageURI((Uri) null);
            }
            // Re-registered on every bind so a recycled holder's avatar opens the uid of the entry
            // it now shows, not the one it showed before.
            setListner(((OneViewHolder) holder).conHeadImg, bean.getUid());
            if (HNUtil.isNotEmpty(bean.getNick())) {
                ((OneViewHolder) holder).conNameTv.setText(bean.getNick());
            } else {
                ((OneViewHolder) holder).conNameTv.setText("");
            }
            if (HNUtil.isNotEmpty(bean.getRichlvl())) {
                ((OneViewHolder) holder).conRankTv.setText(bean.getRichlvl());
            } else {
                ((OneViewHolder) holder).conRankTv.setText("");
            }
        } else if (holder instanceof TwoViewHolder) {
            if (HNUtil.isNotEmpty(bean.getAvatar())) {
                // Logs the full avatar address, for the second-place row only.
                Logger.d("--头像路径--http://media.example/upload/" + bean.getAvatar());
                ((TwoViewHolder) holder).conHeadImg.setImageURI(Uri.parse("http://media.example/upload/" + bean.getAvatar()));
            } else {
                ((TwoViewHolder) holder).conHeadImg.setImageURI((Uri) null);
            }
            setListner(((TwoViewHolder) holder).conHeadImg, bean.getUid());
            if (HNUtil.isNotEmpty(bean.getNick())) {
                ((TwoViewHolder) holder).conNameTv.setText(bean.getNick());
            } else {
                ((TwoViewHolder) holder).conNameTv.setText("");
            }
            if (HNUtil.isNotEmpty(bean.getRichlvl())) {
                ((TwoViewHolder) holder).conRankTv.setText(bean.getRichlvl());
            } else {
                ((TwoViewHolder) holder).conRankTv.setText("");
            }
        } else if (holder instanceof ViewHolder) {
            // Besides the shared avatar, name and level fields, the common row prints a one-based
            // rank: position 2 shows NO.3 and position 9 shows NO.10.
            if (HNUtil.isNotEmpty(bean.getAvatar())) {
                ((ViewHolder) holder).conHeadImg.setImageURI(Uri.parse("http://media.example/upload/" + bean.getAvatar()));
            } else {
                ((ViewHolder) holder).conHeadImg.setImageURI((Uri) null);
            }
            setListner(((ViewHolder) holder).conHeadImg, bean.getUid());
            if (HNUtil.isNotEmpty(bean.getNick())) {
                ((ViewHolder) holder).conNameTv.setText(bean.getNick());
            } else {
                ((ViewHolder) holder).conNameTv.setText("");
            }
            if (HNUtil.isNotEmpty(bean.getRichlvl())) {
                ((ViewHolder) holder).conRankTv.setText(bean.getRichlvl());
            } else {
                ((ViewHolder) holder).conRankTv.setText("");
            }
            ((ViewHolder) holder).conPositionTv.setText("NO." + (position + 1));
        }
    }

    /**
     * Replaces any earlier click listener on the view, and id is fixed when the listener is made.
     * The cookie store is read at click time, not at bind time, so a login or logout after binding
     * is honored. With no uid in the cookies the tap does nothing.
     */
    public void setListner(View view, final String id) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersistentCookieStore cookieStore = new PersistentCookieStore(HnUiUtils.getContext());
                List<Cookie> cookies = cookieStore.getCookies();
                String uid = CommonUtil.getCookieUid(cookies);
                if (!TextUtils.isEmpty(uid)){
                    Intent intent = new Intent(mContext, HnAnchorInfoActivity.class);
                    // mContext may not be an Activity, and starting an activity from a
                    // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Constants.Intent.ANCHOR_ID, id);
                    // The viewer's own uid goes under ownerId, next to the uid of the tapped
                    // entry.
                    intent.putExtra("ownerId", uid);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return mContribuBean != null ? mContribuBean.size() : 0;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Only the first two positions get their own layouts: position 0 maps to ordinal 0,
        // position 1 to 1, and position 7, like every later one, to COMMON's ordinal 2.
        return position == 0 ? ITEM_TYPE.ITEM_TYPE_ONE.ordinal() :
                position == 1 ? ITEM_TYPE.ITEM_TYPE_TWO.ordinal() :
                        ITEM_TYPE.ITEM_TYPE_COMMON.ordinal();
    }

    /**
     * Holder for position 0; it adds the value field to the fields shared with the other holders
     * and has no position label.
     */
    public static class OneViewHolder extends RecyclerView.ViewHolder {
        public TextView conMoneyTv;
        public FrescoImageView conHeadImg;
        public TextView conNameTv;
        public TextView conRankTv;
        public OneViewHolder(View itemView) {
            super(itemView);
            conMoneyTv = (TextView) itemView.findViewById(R.id.con_money_tv);
            conHeadImg = (FrescoImageView) itemView.findViewById(R.id.con_head_img);
            conNameTv = (TextView) itemView.findViewById(R.id.con_name_tv);
            conRankTv = (TextView) itemView.findViewById(R.id.con_rank_tv);
        }
    }

    /**
     * Holder for position 1; it has neither a value field nor a position label.
     */
    public static class TwoViewHolder extends RecyclerView.ViewHolder {
        public FrescoImageView conHeadImg;
        public TextView conNameTv;
        public TextView conRankTv;
        public TwoViewHolder(View itemView) {
            super(itemView);
            conHeadImg = (FrescoImageView) itemView.findViewById(R.id.con_head_img);
            conNameTv = (TextView) itemView.findViewById(R.id.con_name_tv);
            conRankTv = (TextView) itemView.findViewById(R.id.con_rank_tv);
        }
    }
}
