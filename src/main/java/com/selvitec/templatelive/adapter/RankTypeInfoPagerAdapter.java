/*
 * Builds one page per inner list of ranking entries. Each page is a freshly inflated ListView
 * backed by its own RankAdapter. The single mPosition given at construction is handed to every
 * page's adapter, so all pages show the same level type. The returned ListView is both the page
 * view and the key object, which is why isViewFromObject compares by identity and destroyItem
 * removes the object itself.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.bean.RankInfo;

import java.util.ArrayList;
import java.util.List;

public class RankTypeInfoPagerAdapter extends PagerAdapter {
    private static final String TAG = "RankTypeInfoPagerAdapter";
    private Context context;
    private List<List<RankInfo.Anchor>> mRankLists = new ArrayList<>();

    /**
     * Refers only to the most recently instantiated page's list; each instantiateItem call
     * overwrites it, as it does mRankAdapter.
     */
    private ListView mLv;

    private LayoutInflater mInflater;
    private int mPosition;
    private RankAdapter mRankAdapter;

    public RankTypeInfoPagerAdapter(Context context, List<List<RankInfo.Anchor>> mRankLists, int mPosition) {
        this.context = context;
        this.mRankLists = mRankLists;
        mInflater = LayoutInflater.from(context);
        this.mPosition = mPosition;
    }

    @Override
    public int getCount() {
        return mRankLists.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated with no parent so it can be added to the pager by hand just below.
        mLv = (ListView) mInflater.inflate(R.layout.rank_listview, null);
        // position must be below mRankLists.size(), the count getCount reports.
        List<RankInfo.Anchor> anchors = mRankLists.get(position);
        mRankAdapter = new RankAdapter(R.layout.item_rank_info, anchors, context, mPosition);
        mLv.setAdapter(mRankAdapter);
        ((ViewPager) container).addView(mLv);
        return mLv;
    }

    /**
     * 当前页卡销毁时，将此页卡移除
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ListView) object);
    }

    /**
     * 是否来自页面对象
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    class OnRankItemClickListener implements AdapterView.OnItemClickListener {
        List<RankInfo.Anchor> anchors;

        OnRankItemClickListener(List<RankInfo.Anchor> anchors) {
            this.anchors = anchors;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }

    }
}
