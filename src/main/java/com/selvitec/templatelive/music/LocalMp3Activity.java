/*
 * A dialog that lists the songs saved in HnMp3Dir and starts one when its row is tapped. onCreate
 * first loads the names into listMusic, then builds a LocalMusicAdapter on that same list object,
 * so the dialog and the adapter share one list. Tapping a row posts a MusicStartEvent with the
 * song's full path and closes the dialog half a second later. The search text and the search row
 * both open a SearchMP3Activity dialog that is given this one. updataMp3List reloads the names
 * from disk and also refreshes HnApplication.allMp3.
 */
package com.selvitec.templatelive.music;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.application.HnApplication;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocalMp3Activity extends Dialog {
    RecyclerView mRvLocalMusic;

    private static final int LOCAL_MUSIC = 1;
    DownLoadMp3Adapter adapter;
    LocalMusicAdapter musicAdapter;
    /**
     * The list handed to musicAdapter; the adapter's getList returns this same object.
     */
    List<String> listMusic = new ArrayList<>();
    RelativeLayout mRlProgress;
    RelativeLayout mRlNoMusic;
    RelativeLayout mRlSearch;
    TextView mTvSearch;
    Context context;

    public LocalMp3Activity(Context context) {
        super(context, R.style.Transparent);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loacl_mp3);
        mRlProgress = (RelativeLayout) findViewById(R.id.rl_progress);
        mRvLocalMusic = (RecyclerView) findViewById(R.id.rv_local_music);
        mTvSearch = (TextView) findViewById(R.id.tv_search);
        mRlNoMusic = (RelativeLayout) findViewById(R.id.rl_no_music);
        mRlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        // Runs before initView, while musicAdapter is still null, so it only fills listMusic and
        // shows the empty-state layout when nothing is found.
        getLocalMP3();
        initView();
    }


    public void initView() {
        // 初始化本地音乐数据
        mRlProgress.setVisibility(View.GONE);
        musicAdapter = new LocalMusicAdapter(listMusic, context);
        mRvLocalMusic.setLayoutManager(new LinearLayoutManager(context));
        musicAdapter.setmOnMusicStartListener(new LocalMusicAdapter.OnMusicStartListener() {
            @Override
            public void startMusic(int position) {
                String mp3Name = listMusic.get(position);
                String SDCard = Environment.getExternalStorageDirectory() + "";
                String path = "HnMp3Dir";
                // Names from HnMusicUtils are bare file names, so the directory is added back to
                // form the full path.
                String pathName = SDCard + "/" + path + "/" + mp3Name;
                EventBus.getDefault().post(new MusicStartEvent(pathName));
                Toast.makeText(context, "开始播放", Toast.LENGTH_SHORT).show();
                // Sleeping on a new thread keeps the click handler from blocking the main thread
                // during the 500 ms delay.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                            if (LocalMp3Activity.this != null) {
                                LocalMp3Activity.this.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        mRvLocalMusic.setAdapter(musicAdapter);
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goSearchActivity();
            }
        });
        mRlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goSearchActivity();
            }
        });
    }


    private void getLocalMP3() {
        listMusic.clear();
        listMusic.addAll(HnMusicUtils.getMINIMP3());
        if (listMusic.size() == 0 && mRlNoMusic != null) {
            mRlNoMusic.setVisibility(View.VISIBLE);
        } else if (mRvLocalMusic != null) {
            if (musicAdapter != null) {
                musicAdapter.getList().addAll(listMusic);
                musicAdapter.notifyDataSetChanged();
                if (mRlNoMusic != null) {
                    mRlNoMusic.setVisibility(View.GONE);
                }
            }
        }
        // allMp3 is cleared first so it mirrors the folder exactly instead of growing with each
        // load.
        HnApplication.allMp3.clear();
        HnApplication.allMp3.addAll(listMusic);
    }


    /**
     * Must run after initView, because musicAdapter is used before its null check. listMusic and
     * the adapter's list are one object, so both clears empty it and the fresh names fill both.
     */
    public void updataMp3List() {
        listMusic.clear();
        musicAdapter.getList().clear();
        listMusic.addAll(HnMusicUtils.getMINIMP3());
        // With no songs found, the adapter is still notified so rows already drawn are removed.
        if (listMusic.size() == 0 && mRlNoMusic != null) {
            musicAdapter.notifyDataSetChanged();
            mRlNoMusic.setVisibility(View.VISIBLE);
        } else if (mRvLocalMusic != null) {
            if (musicAdapter != null) {
                musicAdapter.notifyDataSetChanged();
                if (mRlNoMusic != null) {
                    mRlNoMusic.setVisibility(View.GONE);
                }
            }
        }
        HnApplication.allMp3.clear();
        HnApplication.allMp3.addAll(listMusic);
    }

    private void goSearchActivity() {
        Dialog dialog = new SearchMP3Activity(context, LocalMp3Activity.this);
        dialog.show();
    }

}
