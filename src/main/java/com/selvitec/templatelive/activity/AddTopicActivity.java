/*
 * Fetches the live topic classes and lets the user pick one. getInitData starts the request and
 * installs the row click listener. A successful response stores the list in mData and attaches an
 * adapter built on it. Tapping a row posts an AddTopicEvent with that topic's name and id and
 * closes the screen. mData is shared between the response callback and the click handler, which
 * index it by the same positions the adapter shows.
 */
package com.selvitec.templatelive.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.HnObtainTopicBean;
import com.selvitec.templatelive.bean.model.HnObtainTopicMode;
import com.selvitec.templatelive.eventbus.AddTopicEvent;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddTopicActivity extends BaseActivity {


    /**
     * Null until the request succeeds. The click handler reads it by row position.
     */
    private List<HnObtainTopicBean> mData;
    private String TAG="AddTopicActivity";
    /**
     * Built only once, so it keeps the list from the first successful response.
     */
    private AddTopicAdapter mAdapter;

    @Bind(R.id.login_back_img)
    ImageView mLoginBackImg;
    @Bind(R.id.ad_topic_listview)
    ListView mAdTopicListview;

    @Override
    public int getContextViewId() {
        return R.layout.activity_addtopic;
    }

    @Override
    public void getInitView() {

    }
    @Override
    public void getInitData() {
        requestTopic();
        // Rows only appear after a successful response sets the adapter, so a click always finds
        // mData filled.
        mAdTopicListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddTopicAdapter.ViewHolder holder = (AddTopicAdapter.ViewHolder) view.getTag();
                // The position indexes mData directly; it matches the displayed row because the
                // adapter holds that same list.
                EventBus.getDefault().post(new AddTopicEvent(mData.get(position).getName(),mData.get(position).getId()));
                finish();
            }
        });

    }


    private void requestTopic() {
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getLiveclass", null, "获取热门话题", new HNResponseHandler<HnObtainTopicMode>(this, HnObtainTopicMode.class) {

            @Override
            public void hnSuccess(String response) {

                // Reads the topic list from the handler's parsed model.
                mData = model.getD();
                if (mAdapter==null) {
                    mAdapter = new AddTopicAdapter(mData);
                }
                // Skips attaching when the list field is null, for example when the response
                // arrives after the views were unbound.
                if (mAdTopicListview != null) {
                        mAdTopicListview.setAdapter(mAdapter);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Failure is only logged, so the user sees an empty list and no message.
                HNUtil.log(TAG, "获取话题失败："+msg);
            }

        });
    }
    @OnClick(R.id.login_back_img)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.login_back_img:
                finish();
                break;
        }
    }


    class AddTopicAdapter extends BaseAdapter {
        private final List<HnObtainTopicBean> list;

        public AddTopicAdapter(List<HnObtainTopicBean> list) {
            this.list=list;
        }

        @Override
        public int getCount() {
            // Null and empty lists both give 0 rows, so getView is never called without data.
            return list!=null&&list.size()>0?list.size():0;
        }

        @Override
        public Object getItem(int position) {
            return list!=null&&list.size()>0?list.get(position):null;
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0. Selection relies on the position, not on this id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HnObtainTopicBean topicBean = list.get(position);
            ViewHolder holder;
            // A new row is inflated and given a holder only when no recycled view is offered;
            // recycled rows reuse the holder stored in their tag.
            if (convertView==null) {
                convertView=View.inflate(AddTopicActivity.this, R.layout.item_addtopic,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            if (topicBean!=null) {
                // Wraps the name in hash marks, so "Music" shows as "#Music#". A null entry leaves
                // whatever text the recycled row already had.
                holder.mTvAdd.setText("#"+topicBean.getName()+"#");
            }
            return convertView;
        }
        class ViewHolder {
            @Bind(R.id.tv_add)
            TextView mTvAdd;

            /**
             * Fills mTvAdd from the row view through the generated holder binder.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
