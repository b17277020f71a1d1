/*
 * Binds the avatars of users online in a live room to a RecyclerView. Binding the last position
 * posts HeaderLoadMoreEvent so a subscriber can load more users into the shared list. Tapping an
 * avatar posts OnlineHeaderEvent with the row position and the tapped view. A guard level above
 * zero shows a badge image on the row.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.bean.OnlineBean;
import com.selvitec.templatelive.eventbus.HeaderLoadMoreEvent;
import com.selvitec.templatelive.eventbus.OnlineHeaderEvent;
import com.selvitec.templatelive.widget.FrescoImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间在线用户Adapter
 *
 */

public class OnlineRecyclerAdapter extends RecyclerView.Adapter<OnlineRecyclerAdapter.MyViewHolder>{

    private final Context context;
    /**
     * Held by reference, so items a subscriber appends to this list show up once the adapter is
     * notified.
     */
    private final ArrayList<OnlineBean> allList;

    public OnlineRecyclerAdapter(Context context, ArrayList<OnlineBean> allList) {
        this.context = context;
        this.allList = allList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the row does not get layout params from the
        // RecyclerView.
        View view = View.inflate(context, R.layout.online_recyclerview, null);

        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        //绑定到最后一项时通知加载更多
        if(position==allList.size()-1){
            EventBus.getDefault().post(new HeaderLoadMoreEvent());
        }

        if(allList!=null){
            OnlineBean onlineBean = allList.get(position);
            String avatarUrl = onlineBean.getAvatar();
            String guardLv = onlineBean.getGuardLvl();
            // The avatar value is a relative name appended to the fixed upload base path.
            Uri uri = Uri.parse("http://img.example/upload/"+avatarUrl);
            if(holder.onlineHeader!=null&&uri!=null){
                holder.onlineHeader.setImageURI(uri);
                holder.onlineHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one captured at bind time.
                        EventBus.getDefault().post(new OnlineHeaderEvent(position, v));


                    }
                });
            }

            try {
                // A level above 0 shows the badge from a local resource URI, and 0 or below hides
                // it. A null or non-numeric value only prints the stack trace and leaves the
                // badge's visibility as the recycled view had it.
                int guardlvl = Integer.parseInt(guardLv);
                if(guardlvl>0){
                    holder.onlineRank.setVisibility(View.VISIBLE);
                    holder.onlineRank.setImageURI(Uri.parse("res:///2130903146"));
                }else {
                    holder.onlineRank.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }



    }

    @Override
    public int getItemCount() {
        // A null or empty list both report zero items.
        return allList!=null&&allList.size()>0?allList.size():0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        FrescoImageView onlineHeader;
        FrescoImageView onlineRank;

        public MyViewHolder(View view ) {
            super(view);
            this.onlineHeader =(FrescoImageView) view.findViewById(R.id.online_header);
            this.onlineRank = (FrescoImageView) view.findViewById(R.id.online_rank);

        }
    }


}
