/*
 * Shows HnHomeCoutrBean users in item_add_fans rows with nick, rich level, intro, sex icon and
 * avatar, and lets the hosting HnHomeCoutrActivity remove admins. For items whose isadmin is "1",
 * the row's action text becomes the cancel-admin string, and a tap posts a call to
 * cancelController on a Handler. cancelController sends the room id from setHnHomeRoomId and the
 * item's id to the cancelAdmin endpoint. On success, remover deletes the item from the shared list
 * and notifies the RecyclerView. setHnHomeRoomId must be called before a tap, or mRid is still
 * null when the request is built.
 */
package com.selvitec.templatelive.adapter;

import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.activity.HnHomeCoutrActivity;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.HnHomeCoutrBean;
import com.selvitec.templatelive.bean.model.HnHomeCoutrMode;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.orhanobut.logger.Logger;

import java.util.List;

public class HnHomeCoutrAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Used as the error callback of the cancelAdmin handler and as the source of mInflater.
     */
    private HnHomeCoutrActivity mActivity;
    private List<HnHomeCoutrBean.ItemsBean> mItemsBeen;
    private LayoutInflater mInflater;
    /**
     * Room id sent with cancelAdmin; null until setHnHomeRoomId is called.
     */
    private String mRid;

    public HnHomeCoutrAdapter(HnHomeCoutrActivity activity, List<HnHomeCoutrBean.ItemsBean> itemsBeen) {
        this.mActivity = activity;
        this.mItemsBeen = itemsBeen;
        this.mInflater = LayoutInflater.from(activity);
    }

    public void setHnHomeRoomId(String rid) {
        mRid = rid;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {
        // attachToRoot is false, so RecyclerView adds the inflated row itself.
        View view = mInflater.inflate(R.layout.item_add_fans, viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position, boolean isItem) {

            // Empty nick and level are cleared, so a recycled row does not keep the old text. An
            // empty intro is cleared too.
            if (!TextUtils.isEmpty(mItemsBeen.get(position).getNick())){
                ((ViewHolder)viewHolder).personName.setText(mItemsBeen.get(position).getNick());
            } else {
                ((ViewHolder)viewHolder).personName.setText("");
            }

            if (!TextUtils.isEmpty(mItemsBeen.get(position).getRichlvl())){
                ((ViewHolder)viewHolder).personRank.setText(mItemsBeen.get(position).getRichlvl());
            } else {
                ((ViewHolder)viewHolder).personRank.setText("");
            }

            if (!TextUtils.isEmpty(mItemsBeen.get(position).getIntro())){
                ((ViewHolder)viewHolder).personDetal.setText(mItemsBeen.get(position).getIntro());

            } else {
                ((ViewHolder)viewHolder).personDetal.setText("");
            }

            // The icon is reset to nanhai first, so a recycled row never keeps the nvhai icon of
            // an earlier item.
            String sex = mItemsBeen.get(position).getSex();
            ((ViewHolder)viewHolder).personSex.setImageResource(R.mipmap.nanhai);
            if (!TextUtils.isEmpty(sex)){
                // Only the exact strings "女" and "男" change the icon. Any other value shows the
                // default nanhai icon set above.
                if ("女".equals(sex)) {
                    Logger.d("--性别--11" + sex);
                    ((ViewHolder)viewHolder).personSex.setImageResource(R.mipmap.nvhai);
                } else if ("男".equals(sex)) {
                    Logger.d("--性别--22"  + sex);
                    ((ViewHolder)viewHolder).personSex.setImageResource(R.mipmap.nanhai);
                }
            }


             String avatar = mItemsBeen.get(position).getAvatar();
            // The avatar path is appended to a fixed upload base URL; an empty one clears the
            // image with a null Uri.
            if (!TextUtils.isEmpty(avatar)){

                Logger.d("---头像--http://media.example/upload/" + avatar);
                ((ViewHolder)viewHolder).personImg.setImageURI(Uri.parse("http://media.example/upload/" + avatar));
            } else {
                ((ViewHolder)viewHolder).personImg.setImageURI((Uri) null);
            }

            String isadmin = mItemsBeen.get(position).getIsadmin();
            Logger.d("--是否是管理员--" + isadmin);
            // Only an isadmin of exactly "1" sets the cancel-admin text and click listener; other
            // values leave the action view untouched by this bind.
            if (HNUtil.isNotEmpty(isadmin)) {
                if ("1".equals(isadmin)) {
                    ((ViewHolder)viewHolder).blackRemover.setText(R.string.str_cancel_manage);
                    ((ViewHolder)viewHolder).blackRemover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the index captured at bind time; the check only excludes
                            // negative values.
                            if (position > -1) {
                                // A new Handler on the current thread's looper runs the call on a
                                // later turn of the message loop, after the click returns.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger.d("--id--" + mItemsBeen.get(position).getId() + "--position--" + position);
                                        // The id is read again by the captured position when the
                                        // runnable runs.
                                        cancelController(mItemsBeen.get(position).getId(), position);
                                    }
                                });
                            }
                        }
                    });
                }
            }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public FrescoImageView personImg;//头像
        public TextView personName;//名字
        public TextView personDetal;//个人签名
        public TextView personRank;//等级
        public ImageView personSex;//性别
        public TextView blackRemover;//移除

        public ViewHolder(View itemView) {
            super(itemView);
            blackRemover = (TextView) itemView.findViewById(R.id.black_remove_tv);
            personImg = (FrescoImageView)itemView.findViewById(R.id.black_title_img);
            personName = (TextView)itemView.findViewById(R.id.black_uesrname_tv);
            personRank = (TextView)itemView.findViewById(R.id.person_rank_tv);
            personSex = (ImageView) itemView.findViewById(R.id.person_sex_img);
            personDetal = (TextView)itemView.findViewById(R.id.black_detil_tv);
        }
    }

    /**
     * 取消管理员
     */
    private void cancelController( String uid, final int position){
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        Logger.d("--rid--" + mRid);
        // mRid comes from setHnHomeRoomId and uid from the tapped item; both go as request
        // parameters.
        param.put("rid",mRid);
        param.put("uid",uid);
        // The item object is captured so the success handler finds it again with indexOf. This
        // avoids trusting the old position, which may have shifted if another row was removed
        // meanwhile.
        final HnHomeCoutrBean.ItemsBean item = mItemsBeen.get(position);

        CommonUtil.request(HnUiUtils.getContext(), "/app/1/cancelAdmin", param, "取消管理员",
                new HNResponseHandler<HnHomeCoutrMode>(mActivity, HnHomeCoutrMode.class) {

            @Override
            public void hnSuccess(String response) {
                // On success the row is removed locally where the item stands now.
                int index = mItemsBeen.indexOf(item);
                // -1 means the item is no longer in the list, so nothing is removed.
                if (index > -1) {
                    remover(index);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On failure the error message is toasted and the list is left unchanged.
                HnToast.showToastShort(msg);

            }
        });

    }

    /**
     * position must be within the list or remove throws IndexOutOfBoundsException. Example: with 5
     * items, remover(1) leaves 4 and reports row 1 removed. It then marks 3 rows (4 - 1) from
     * index 1 as changed, so they rebind with their new positions.
     */
    public void remover(int position) {
        mItemsBeen.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mItemsBeen.size() - position);
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return mItemsBeen != null ? mItemsBeen.size() : 0;
    }
}
