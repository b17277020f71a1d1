/*
 * A dialog that searches music by keyword and shows the results in a download list. A tap on the
 * search label sends the trimmed keyword to the searchMusic endpoint. Each result whose
 * "name&singer.mp3" file name appears in HnApplication.allMp3 is marked as downloaded before the
 * results replace the list contents. Dismissing the dialog tells the LocalMp3Activity passed to
 * the constructor to refresh its own list.
 */
package com.selvitec.templatelive.music;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.application.HnApplication;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchMP3Activity extends Dialog{

    RelativeLayout mRlProgress;
    ListView mListview;

    EditText mEdSearch;
    View view_requesting;
    TextView tv_search;
    /**
     * Backing list handed to the adapter when it is created; it starts empty.
     */
    private List<HnMusicModel.DBean> appList = new ArrayList<>();
    DownLoadMp3Adapter adapter;
    private static final int LOCAL_MUSIC = 1;
    /**
     * Local-music dialog that is told to refresh when this dialog closes; it may be null.
     */
    LocalMp3Activity dialog;
    Context context;
    public SearchMP3Activity(Context context, LocalMp3Activity dialog) {
        super(context, R.style.Transparent);
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_mp3);
        mRlProgress = (RelativeLayout) findViewById(R.id.rl_progress);
        mEdSearch = (EditText) findViewById(R.id.ed_search);
        view_requesting = findViewById(R.id.view_requesting);
        tv_search = (TextView) findViewById(R.id.tv_search);
        // This has to run after setContentView and after mRlProgress is looked up, because it
        // hides that view and finds the list in the inflated layout.
        getInitView();
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming strips surrounding spaces, so a keyword of only spaces is sent as an
                // empty skey rather than being rejected.
                String searchKey = mEdSearch.getText().toString().trim();
                SearchMP3(searchKey);
            }
        });
    }

    public void getInitView() {

        mRlProgress.setVisibility(View.GONE);
        mListview = (ListView) findViewById(R.id.listview);
        // The adapter also receives this dialog, and the same adapter instance is reused for every
        // search.
        adapter = new DownLoadMp3Adapter(context,appList,SearchMP3Activity.this);
        adapter.setListView(mListview);
        mListview.setAdapter(adapter);
    }
    //搜索音乐列表，已下载的歌曲标记为已下载
    private void SearchMP3(String searchKey) {
        // The requesting indicator stays visible until hnErr hides it, or until a successful
        // response reaches the display step below.
        view_requesting.setVisibility(View.VISIBLE);
        RequestParam  param = RequestParam.builder(context);
        param.put("skey",searchKey);
        // The handler parses the reply into an HnMusicModel, which the callbacks then read as
        // model.
        CommonUtil.request(context, "/app/1/searchMusic", param, "mp3search", new HNResponseHandler<HnMusicModel>(null, HnMusicModel.class) {

            @Override
            public void hnSuccess(String response) {
                // If anything in this block throws, for example because getD returns null, the old
                // results and the requesting indicator stay as they were.
                try{
                    Log.i("mp3search",response);
                    List<HnMusicModel.DBean> list = model.getD();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        HnMusicModel.DBean mp3 = list.get(i);
                        String name = mp3.getName();
                        String songer = mp3.getSongerName();
                        // For example, name "Song" and singer "Singer" give "Song&Singer.mp3".
                        // This must equal an entry in allMp3 exactly; any match sets state 3, and
                        // a repeated match only sets it again.
                        String locaName = name + "&" +songer +".mp3";
                        int length = HnApplication.allMp3.size();
                        for (int j = 0;j<length;j++){
                            if (HnApplication.allMp3.get(j).equals(locaName)){
                                list.get(i).setDownloadState(3);
                            }
                        }
                    }
                    // mListview is assigned in getInitView during onCreate, so this check only
                    // skips the update if the response arrives before that.
                    if (mListview!=null){
                        view_requesting.setVisibility(View.GONE);
                        // Clearing first makes a new search replace the previous results instead
                        // of appending to them.
                        adapter.getList().clear();
                        adapter.getList().addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                view_requesting.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public void dismiss() {
        // The local dialog is refreshed before the window closes, so its list reflects any changes
        // made while searching.
        if (dialog != null){
            dialog.updataMp3List();
        }
        super.dismiss();
    }
}
