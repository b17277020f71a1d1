package com.selvitec.templatelive.privateLetter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.holder.PrivateListHolder;
import com.selvitec.templatelive.bean.PrivateLetterList;
import com.selvitec.templatelive.utils.HNUtil;

import java.util.List;

public class PrivateLetterListAdapter extends BaseAdapter {

    private final Context context;

    private String TAG = PrivateLetterListAdapter.class.getSimpleName();
    private final List<PrivateLetterList.ItemsBean> data;
    private final String ownerid;

    public PrivateLetterListAdapter(Context context, List<PrivateLetterList.ItemsBean> data, String ownerid) {
        this.context = context;
        this.data = data;
        this.ownerid = ownerid;
    }

    @Override
    public int getCount() {
        return data!=null && data.size()>0?data.size():0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PrivateListHolder holder;
        PrivateLetterList.ItemsBean bean = data.get(position);

        HNUtil.log(TAG,"传过来的集合数据为："+data.size());
        PrivateLetterList.ItemsBean.MessageDialogBean messageDialog = bean.getMessageDialog();
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_privateletter,null);
            holder = new PrivateListHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (PrivateListHolder) convertView.getTag();
        }
        holder.setBean(bean);

        if (ownerid == null){
            convertView = null;
        } else {
            //数据库id为 0 代表未读状态  1代表已读状态

            //判断是对方发送的还是自己发送的
            if (Integer.parseInt(messageDialog.getSender_uid()) == Integer.parseInt(ownerid)) {
                //自己参与的私信列表
                holder.mUserHeader.setImageURI(Uri.parse("http://media.example/upload/"+bean.getReceiver_avatar()));
                holder.mUserLevel.setText(bean.getReceiver_richlvl());
                if (bean.getReceiver_sex().equals("男")) {
                    holder.mUserSex.setImageResource(R.mipmap.nanhai);
                } else if (bean.getReceiver_sex().equals("女")) {
                    holder.mUserSex.setImageResource(R.mipmap.nvhai);
                }

                holder.mUserNick.setText(bean.getReceiver_name());

                //是否已读
                String isRead = messageDialog.getSender_read();
                //消息条数
                String unread = messageDialog.getUnread();
                if ("0".equals(isRead)){
                    if ("0".equals(unread)){
                        holder.mNewMessageNotify.setVisibility(View.GONE);
                    }else{
                        holder.mNewMessageNotify.setVisibility(View.VISIBLE);
                        holder.mNewMessageNotify.setText(unread);
                    }
                }else if ("1".equals(isRead)){
                    holder.mNewMessageNotify.setVisibility(View.GONE);
                }
            } else {
                //别人参与的私信列表
                holder.mUserHeader.setImageURI(Uri.parse("http://media.example/upload/"+bean.getSender_avatar()));
                holder.mUserLevel.setText(bean.getSender_richlvl());
                if (bean.getSender_sex().equals("男")) {
                    holder.mUserSex.setImageResource(R.mipmap.nanhai);
                } else if (bean.getSender_sex().equals("女")) {
                    holder.mUserSex.setImageResource(R.mipmap.nvhai);
                }
                holder.mUserNick.setText(bean.getSender_name());

                //是否已读
                String isRead = messageDialog.getReceiver_read();
                //消息条数
                String unread = messageDialog.getUnread();
                if ("0".equals(isRead)){
                    if ("0".equals(unread)){
                        holder.mNewMessageNotify.setVisibility(View.GONE);
                    }else{
                        holder.mNewMessageNotify.setVisibility(View.VISIBLE);
                        holder.mNewMessageNotify.setText(unread);
                    }
                }else if ("1".equals(isRead)){
                    holder.mNewMessageNotify.setVisibility(View.GONE);
                }

            }

            //最后一条消息
            holder.mUserLastContent.setText(messageDialog.getLast_content());
            String update_time = messageDialog.getUpdate_time();

            long updateMillis = Long.parseLong(update_time);
            String time = HNUtil.getDateToString(updateMillis);
            holder.mUserTime.setText(time);
        }

        return convertView;
    }
}
