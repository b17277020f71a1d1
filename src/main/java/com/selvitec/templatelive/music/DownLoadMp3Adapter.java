/*
 * Shows downloadable songs in a ListView and runs their downloads through the shared
 * DownloadManager. Each row shows a download button, a circular progress view or a play button,
 * chosen by the model entry's downloadState. A download click marks the row as downloading and
 * hands the manager a DownloadFile keyed by row position. The manager's worker threads send
 * progress messages to mHandler, which copies the state into the model and redraws only that
 * visible row. A play click posts a MusicStartEvent with the downloaded file's path and then
 * dismisses the hosting dialog. setListView must be called before the first progress message
 * arrives.
 */
package com.selvitec.templatelive.music;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvitec.templatelive.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownLoadMp3Adapter extends BaseAdapter {


    private android.content.Context mContext;
    private List<HnMusicModel.DBean> dataList = null;
    private LayoutInflater inflater = null;
    private DownloadManager downloadManager;
    /**
     * Row states kept in each entry's downloadState; the values 2 and 3 equal DownloadManager's
     * downloading and finish codes, so a state copied from a DownloadFile selects the matching
     * case.
     */
    private final int BEFORDOWNLOAD = 1;
    private final int DOWNLOADING = 2;
    private final int DOWNLOADFINISH = 3;
    private ListView listView;
    /**
     * Dialog that holds this list; it is dismissed after a song is started, but only if it is
     * still showing.
     */
    private Dialog dialog;

    public List<HnMusicModel.DBean> getList() {
        return dataList;
    }

    public DownLoadMp3Adapter(android.content.Context context, List<HnMusicModel.DBean> dataList, Dialog dia) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dataList = dataList;
        mContext = context;
        // The manager is one shared instance, so registering here makes this adapter's handler
        // receive progress for every download. It replaces any handler set by an earlier adapter.
        downloadManager = DownloadManager.getInstance();
        downloadManager.setHandler(mHandler);
        this.dialog = dia;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Bound to the looper of the thread that constructs the adapter, so progress posted from
     * download threads is handled on that thread. Each message carries the DownloadFile whose
     * position is the row index used when the download was started.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                DownloadFile df = (DownloadFile) msg.obj;
                HnMusicModel.DBean mp3 = dataList.get(df.position);
                // The state is stored in the model before redrawing, so a row that is off screen
                // now still shows the right widgets when getView draws it later.
                mp3.downloadState = df.downloadState;
                updateView(df.position, df.currentSize);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A new view has its child views looked up once and kept in a
        // ViewHolder tag; a reused view takes them from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.download_mp3_item, null);
            holder.layout = (RelativeLayout) convertView
                    .findViewById(R.id.gamelist_item_layout);
            holder.mp3Name = (TextView) convertView.findViewById(R.id.tv_mp3_name);
            holder.tv_mp3_siger = (TextView) convertView.findViewById(R.id.tv_mp3_siger);
            holder.my_circle_progress = (MyCircleProgressView) convertView.findViewById(R.id.my_circle_progress);
            holder.iv_start_music = (ImageView) convertView.findViewById(R.id.iv_start_music);
            holder.iv_start_down = (ImageView) convertView.findViewById(R.id.iv_start_down);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HnMusicModel.DBean mp3 = dataList.get(position);
        holder.tv_mp3_siger.setText(mp3.getSongerName());
        holder.mp3Name.setText(mp3.getName());
        switch (mp3.getDownloadState()) {
            case BEFORDOWNLOAD:
                holder.my_circle_progress.setVisibility(View.GONE);
                holder.iv_start_down.setVisibility(View.VISIBLE);
                holder.iv_start_music.setVisibility(View.GONE);
                break;
            case DOWNLOADING:
                holder.my_circle_progress.setVisibility(View.VISIBLE);
                holder.iv_start_down.setVisibility(View.GONE);
                holder.iv_start_music.setVisibility(View.GONE);
                break;
            case DOWNLOADFINISH:
                holder.my_circle_progress.setVisibility(View.GONE);
                holder.iv_start_down.setVisibility(View.GONE);
                holder.iv_start_music.setVisibility(View.VISIBLE);
                break;
        }
        final ViewHolder itemHolder = holder;
        holder.iv_start_down.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                DownloadFile downloadFile = new DownloadFile();
                downloadFile.downloadID = mp3.getId();
                downloadFile.downloadState = DownloadManager.DOWNLOAD_STATE_WAITING;
                downloadFile.downLoadUrl = mp3.getMp3Url();
                // The row position is the key the manager stores the file under, and the index
                // updateView uses to find this row when progress comes back.
                downloadFile.position = position;
                downloadFile.size = mp3.getSize();
                downloadFile.name = mp3.getName();
                downloadFile.songer = mp3.getSongerName();
                // The model and the row switch to downloading before the task is queued, so the
                // row shows progress even while the task waits for one of the manager's threads.
                mp3.setDownloadState(DOWNLOADING);
                itemHolder.my_circle_progress.setVisibility(View.VISIBLE);
                itemHolder.iv_start_down.setVisibility(View.GONE);
                itemHolder.iv_start_music.setVisibility(View.GONE);
                downloadManager.startDownload(downloadFile);
            }
        });
        holder.iv_start_music.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String path = "HnMp3Dir";
                String SDCard = Environment.getExternalStorageDirectory() + "";
                // Same directory and name pattern the download task writes to; for example, name
                // Song and singer Ann give HnMp3Dir/Song&Ann.mp3 under external storage.
                String fileName2 = mp3.getName() + "&" + mp3.getSongerName() + ".mp3";
                String pathName = SDCard + "/" + path + "/" + fileName2;
                // Playback is left to whatever subscribes to MusicStartEvent on the default
                // EventBus.
                EventBus.getDefault().post(new MusicStartEvent(pathName));
                Toast.makeText(mContext, "开始播放", Toast.LENGTH_SHORT).show();
                // Dismisses the dialog half a second later on the main thread, so the toast shows
                // first and the local list it refreshes is touched from the thread that owns it.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }, 500);
            }
        });
        return convertView;
    }


    /**
     * Redraws one row in place instead of refreshing the whole list. The position becomes a child
     * index by subtracting the first visible position: position 7 with first visible 5 updates
     * child 2. A row above the screen gives a negative offset and is skipped; getView draws its
     * stored state when it scrolls back into view.
     */
    private void updateView(int position, int currentSize) {
        int index = listView.getFirstVisiblePosition();
        int offset = position - index;
        if (offset > -1) {
            View view = listView.getChildAt(offset);
            HnMusicModel.DBean mp3 = dataList.get(position);
            ViewHolder holder = (ViewHolder) view.getTag();
            // currentSize is a percentage from 0 to 100 computed by the download task.
            holder.my_circle_progress.setProgress(currentSize);
            switch (mp3.getDownloadState()) {
                case BEFORDOWNLOAD:
                    holder.my_circle_progress.setVisibility(View.GONE);
                    holder.iv_start_down.setVisibility(View.VISIBLE);
                    holder.iv_start_music.setVisibility(View.GONE);
                    break;
                case DOWNLOADING:
                    holder.my_circle_progress.setVisibility(View.VISIBLE);
                    holder.iv_start_down.setVisibility(View.GONE);
                    holder.iv_start_music.setVisibility(View.GONE);
                    break;
                case DOWNLOADFINISH:
                    holder.my_circle_progress.setVisibility(View.GONE);
                    holder.iv_start_down.setVisibility(View.GONE);
                    holder.iv_start_music.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Child views of one row, cached in the row's tag so that getView and updateView can reach
     * them without further lookups.
     */
    static class ViewHolder {
        TextView mp3Name;
        TextView tv_mp3_siger;
        ImageView iv_start_down;
        ImageView iv_start_music;
        RelativeLayout layout;
        MyCircleProgressView my_circle_progress;
    }

}
