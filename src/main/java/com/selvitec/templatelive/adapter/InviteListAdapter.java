/*
 * Shows a list of fan entries as invite rows, each with a checkbox, and sends the ids of the
 * checked rows to the invitation endpoint. Tapping a checkbox flips that entry's checked flag and
 * adds its id to userIdList or removes it. The bean flag and userIdList are the shared selection
 * state. The adapter registers itself on the default EventBus when it is built, so an
 * InviteFriendEvent from elsewhere triggers the send. The ids are joined with commas, and the list
 * is cleared only after a successful reply. The Context passed in must also implement
 * OnRequestErrCallBack, because the request handler casts it to that type.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.model.HnMyFansBean;
import com.selvitec.templatelive.eventbus.InviteFriendEvent;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.OnRequestErrCallBack;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InviteListAdapter extends BaseRecyclerAdapter<InviteListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Holds the caller's list by reference, so the rows follow whatever the caller puts in that
     * list.
     */
    private List<HnMyFansBean.ItemsBean> mData;
    private Context mContext;
    private String TAG = InviteListAdapter.class.getSimpleName();
    /**
     * Ids of checked entries, kept in the order they were checked. It is emptied only by a
     * successful invite request.
     */
    private ArrayList<String> userIdList = new ArrayList<>();

    public InviteListAdapter(Context context, List<HnMyFansBean.ItemsBean> data) {
        // Registering here lets inviteEnsure receive InviteFriendEvent posts for as long as this
        // adapter is registered.
        EventBus.getDefault().register(this);
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public InviteListAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public InviteListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the view to RecyclerView.
        View view = mInflater.inflate(R.layout.item_invite_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, boolean isItem) {

        // Empty nick, level or sex is cleared, so the recycled view does not show what the
        // previous row bound there.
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

        String sex = mData.get(position).getSex();
        holder.personSex.setBackgroundResource(0);
        if (!TextUtils.isEmpty(sex)) {
            // Only the exact values "女" and "男" pick an icon. Any other value shows no icon, as
            // the background was reset above.
            if ("女".equals(sex)){
                Logger.d("--性别--11" + sex);
                holder.personSex.setBackgroundResource(R.mipmap.nvhai);
            }else if ("男".equals(sex)){
                Logger.d("--性别--22" + sex);
                holder.personSex.setBackgroundResource(R.mipmap.nanhai);
            }
        }

        String avatar = mData.get(position).getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            holder.personImg.setImageURI(Uri.parse("http://img.example/upload/" + avatar));
        } else {
            holder.personImg.setImageURI((Uri) null);
        }

        // Captured as final so the click listener toggles the bean for this binding's row, not a
        // later position.
        final HnMyFansBean.ItemsBean itemsBean = mData.get(position);

        holder.cbInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean's checked flag decides the direction of the toggle, and userIdList
                // follows it: unchecking removes the id, checking appends it.
                if(itemsBean.isChecked()){
                    itemsBean.setChecked(false);
                    HNUtil.log(TAG, "邀请取消：" + itemsBean.getId() + "  " +itemsBean.getNick());
                    if(userIdList != null && userIdList.size() > 0){
                        if(userIdList.contains(itemsBean.getId())){
                            // remove(Object) drops only the first matching id.
                            userIdList.remove(itemsBean.getId());
                        }
                    }
                }else{
                    itemsBean.setChecked(true);
                    HNUtil.log(TAG, "邀请选中：" + itemsBean.getId() + "  " +itemsBean.getNick());
                    if(userIdList != null){
                        userIdList.add(itemsBean.getId());
                    }
                }

                // Rebinds every row so each checkbox is set again from its bean's flag.
                notifyDataSetChanged();
            }
        });
        // Set after the listener is attached. setChecked does not fire an OnClickListener, so
        // binding never toggles the selection.
        holder.cbInvite.setChecked(itemsBean.isChecked());
    }

    @Override
    public int getAdapterItemCount() {

        // A null list is shown as zero rows.
        return mData != null ? mData.size() : 0;
    }

    // ViewHolder主要起到缓存的作用，如果不是新创建的View，就从已有的缓存的View中直接读取，避免了层层的查找，减轻系统压力，提升系统反应速度。
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView personName;
        private TextView personRank;
        private ImageView personSex;
        private FrescoImageView personImg;
        private CheckBox cbInvite;

        public ViewHolder(View itemView) {
            super(itemView);
            // 初始化布局
            personImg = (FrescoImageView) itemView.findViewById(R.id.black_title_img);
            personName = (TextView) itemView.findViewById(R.id.black_uesrname_tv);
            personRank = (TextView) itemView.findViewById(R.id.person_rank_tv);
            personSex = (ImageView) itemView.findViewById(R.id.person_sex_img);
            cbInvite = (CheckBox) itemView.findViewById(R.id.cb_invite);
        }
    }

    /**
     * Runs when an InviteFriendEvent is posted, on the posting thread under EventBus's default
     * thread mode.
     */
    @Subscribe
    public void inviteEnsure(InviteFriendEvent event) {

        StringBuilder in = new StringBuilder();
        // Joins the ids with commas and no trailing comma, e.g. ids "7", "9", "12" give "7,9,12".
        // An empty selection produces an empty uids value, and the request is still sent.
        for (int i= 0; i<userIdList.size(); i++) {
            HNUtil.log(TAG, "被选中邀请的用户的id为：" + userIdList.get(i));
            if (i != (userIdList.size()-1))
                in.append(userIdList.get(i)+",");
            else
                in.append(userIdList.get(i));
        }

        RequestParam param = RequestParam.builder(mContext);
        param.put("uids", in.toString());

        // The cast throws ClassCastException if the adapter was built with a Context that does not
        // implement OnRequestErrCallBack.
        CommonUtil.request(mContext, "/app/1/invitation", param, TAG, new HNResponseHandler<BaseResponseModel>((OnRequestErrCallBack) mContext, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                CommonUtil.ToastShow(HnUiUtils.getString(R.string.invited_succeed));
                // Clearing only on success means a failed request keeps the ids, so the next event
                // sends them again.
                if(userIdList != null)
                    userIdList.clear();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "邀请失败：" + msg);
            }
        });
    }
}
