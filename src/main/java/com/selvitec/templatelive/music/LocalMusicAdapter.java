/*
 * RecyclerView adapter that shows local song files by title and singer and reports taps through
 * OnMusicStartListener. It keeps the caller's list without copying, so the caller changes rows by
 * editing that list and notifying the adapter.
 */
package com.selvitec.templatelive.music;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvitec.templatelive.R;

import java.util.List;

/**
 * 本类描述：本地的音乐列表
 */

public class LocalMusicAdapter extends RecyclerView.Adapter<LocalMusicAdapter.ViewHolder> {
    List<String> list;
    Context context;

    public List<String> getList() {
        return list;
    }

    public LocalMusicAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    OnMusicStartListener mOnMusicStartListener;

    /**
     * Must be set before any row is tapped, since the click calls it without a null check.
     */
    public void setmOnMusicStartListener(OnMusicStartListener mOnMusicStartListener) {
        this.mOnMusicStartListener = mOnMusicStartListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.local_mp3_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            String mp3Names = list.get(position);
            // File names follow the title&singer.mp3 pattern the downloader writes, so
            // Song&Ann.mp3 shows Song and Ann. A name without "&" makes index 1 throw after the
            // title is set; the catch prints it, leaving the singer text and click listener as the
            // recycled holder had them.
            holder.tv_mp3_name.setText(mp3Names.split("&")[0]);
            holder.tv_mp3_siger.setText(mp3Names.split("&")[1].replace(".mp3", ""));
            holder.gamelist_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position bound at that time; the listener uses it to look the
                    // name up in the shared list.
                    mOnMusicStartListener.startMusic(position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_mp3_name;
        TextView tv_mp3_siger;
        ImageView iv_start_music;
        RelativeLayout gamelist_item_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_mp3_name = (TextView) itemView.findViewById(R.id.tv_mp3_name);
            tv_mp3_siger = (TextView) itemView.findViewById(R.id.tv_mp3_siger);
            iv_start_music = (ImageView) itemView.findViewById(R.id.iv_start_music);
            gamelist_item_layout = (RelativeLayout) itemView.findViewById(R.id.gamelist_item_layout);
        }
    }

    public interface OnMusicStartListener {
        void startMusic(int position);
    }

}
