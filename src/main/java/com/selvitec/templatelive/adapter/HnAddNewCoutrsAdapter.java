/*
 * Lists users found by a search for a room, with each row showing nick, level, intro, sex icon and
 * avatar, plus a button whose label and action depend on the user's admin flag. For a user whose
 * flag is 0, tapping the button sends an addAdmin request with the room id from setHnHomeRoomId
 * and the user's id. On success the user is removed from the list and from the RecyclerView.
 * setHnHomeRoomId has to be called before any tap, because the request reads mRid at the moment it
 * is sent.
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
import com.selvitec.templatelive.activity.HnAddNewCoutrsActivity;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.HnSearchUserBean;
import com.selvitec.templatelive.bean.model.HnHomeCoutrMode;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.orhanobut.logger.Logger;

import java.util.List;

public class HnAddNewCoutrsAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private List<HnSearchUserBean.ItemsBean> mItemsBeen;
    private HnAddNewCoutrsActivity mActivity;
    /**
     * Room id sent as "rid" with the admin requests; it stays null until setHnHomeRoomId is
     * called.
     */
    private String mRid;
    private LayoutInflater mInflater;

    public HnAddNewCoutrsAdapter(HnAddNewCoutrsActivity context, List<HnSearchUserBean.ItemsBean> items) {
        mActivity = context;
        mItemsBeen = items;
        mInflater = LayoutInflater.from(mActivity);
    }


    public void setHnHomeRoomId(String hnHomeRoomId) {
        mRid = hnHomeRoomId;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new HnHomeCoutrAdapter.ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Rows use the item_add_fans layout, and the ViewHolder below looks up its view ids.
        View view = mInflater.inflate(R.layout.item_add_fans, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, boolean isItem) {


        // Empty fields are cleared, so a recycled row does not keep the old text.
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
        if (!TextUtils.isEmpty(mItemsBeen.get(position).getIntro())) {
            ((ViewHolder) holder).personDetal.setText(mItemsBeen.get(position).getIntro());
        } else {

            ((ViewHolder) holder).personDetal.setText("");
        }

        // The icon is reset on every bind because the row may have been recycled from another
        // user.
        String sex = mItemsBeen.get(position).getSex();
        ((ViewHolder) holder).personSex.setImageResource(R.mipmap.nanhai);
        if (!TextUtils.isEmpty(sex)) {
            // Sex values other than these two strings show the default nanhai icon set above.
            if ("女".equals(sex)) {
                Logger.d("--性别--11" + sex);
                ((ViewHolder) holder).personSex.setImageResource(R.mipmap.nvhai);
            } else if ("男".equals(sex)) {
                Logger.d("--性别--22" + sex);
                ((ViewHolder) holder).personSex.setImageResource(R.mipmap.nanhai);
            }
        }

        String avatar = mItemsBeen.get(position).getAvatar();
        // A non-empty avatar is a file name appended to a fixed upload base URL; an empty one
        // clears the image with a null Uri so a recycled row drops the old picture.
        if (!TextUtils.isEmpty(avatar)) {
            Logger.d("---头像--http://media.example/upload/" + avatar);
            ((ViewHolder) holder).personImg.setImageURI(Uri.parse("http://media.example/upload/" + avatar));
        } else {
            ((ViewHolder) holder).personImg.setImageURI((Uri) null);
        }

        int isadmin = mItemsBeen.get(position).getIsadmin();
        Logger.d("--sttring---000-->"+isadmin);
        // Flag 1 marks an existing admin, and the button then only shows a toast with the
        // already-managing text. Flag 0 offers to grant admin. Any other value sets neither the
        // label nor the listener, so the button keeps whatever a recycled row had.
        if (1 == isadmin) {
            ((ViewHolder) holder).blackRemover.setText(HnUiUtils.getString(R.string.control_on_manage));
            ((ViewHolder) holder).blackRemover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position > -1) {
                        Logger.d("--id--" + mItemsBeen.get(position).getId() + "--position--" + position);
                        HnToast.showToastShort(HnUiUtils.getString(R.string.control_on_manage));
                    }
                }
            });
        } else if (isadmin == 0) {
            ((ViewHolder) holder).blackRemover.setText(HnUiUtils.getString(R.string.str_grant_manage));
            ((ViewHolder) holder).blackRemover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != -1) {
                        settController(mItemsBeen.get(position).getId(), position);
                    }
                }
            });
        }
    }


    /**
     * Sends a cancelAdmin request for the given user in room mRid. Success leaves the list
     * untouched, and an error shows the server message as a toast.
     */
    private void cancelController(String uid, final int position) {
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        Logger.d("--rid--" + mRid);
        param.put("rid", mRid);
        param.put("uid", uid);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/cancelAdmin", param, "取消管理员", new HNResponseHandler<HnHomeCoutrMode>(mActivity, HnHomeCoutrMode.class) {

            @Override
            public void hnSuccess(String json) {
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });

    }

    private void settController(String uid, final int position) {
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        Logger.d("--rid--" + mRid);
        param.put("rid", mRid);
        param.put("uid", uid);
        // The bean is captured before the request so the success handler can find it again by
        // identity, since the list may shift while the request is in flight.
        final HnSearchUserBean.ItemsBean item = mItemsBeen.get(position);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/addAdmin", param, "添加管理员", new HNResponseHandler<HnHomeCoutrMode>(mActivity, HnHomeCoutrMode.class) {

            @Override
            public void hnSuccess(String json) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.live_set_manger_succeed));
                // indexOf finds the current index of the same bean; -1 means it is no longer in
                // the list, so nothing is removed.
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

    /**
     * Removes the row at the given index from the shared list and tells the RecyclerView. The
     * range change rebinds every row after it, so their click handlers pick up the new positions.
     * For example, with five users and index 1 removed, four remain and rows 1 to 3 are rebound.
     */
    public void remover(int position) {

        mItemsBeen.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mItemsBeen.size() - position);

    }


    @Override
    public int getAdapterItemCount() {
        return mItemsBeen != null ? mItemsBeen.size() : 0;
    }

    /**
     * Holds the row's views, looked up once per inflated row, so binding does not search the view
     * tree each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView blackRemover;
        public FrescoImageView personImg;
        public TextView personName;
        public TextView personRank;
        public ImageView personSex;
        public TextView personDetal;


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

}
