/*
 * ListView adapter over the list given at construction, kept by reference, so changes to that list
 * appear after notifyDataSetChanged. Each row's views are found once and kept in a ViewHolder
 * stored in the row's tag.
 */
package com.selvitec.templatelive.hongbao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.bean.LuckyMoneyDetail;

import java.util.List;

/**
 * Who grabbed a red packet and how much: one row per grab (user id, amount).
 */
public class LuckyMoneyAdapter extends BaseAdapter {

    private final Context context;
    private final List<LuckyMoneyDetail> list;

    public LuckyMoneyAdapter(Context context, List<LuckyMoneyDetail> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its two text views are looked up once. A recycled row gets
        // them back from its tag, which skips the lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_lucky_money, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LuckyMoneyDetail detail = list.get(position);
        holder.mUid.setText(detail.getUid());
        holder.mCoin.setText(detail.getRob_money());
        return convertView;
    }

    static class ViewHolder {
        TextView mUid;
        TextView mCoin;

        ViewHolder(View view) {
            mUid = (TextView) view.findViewById(R.id.lucky_money_uid);
            mCoin = (TextView) view.findViewById(R.id.lucky_money_coin);
        }
    }
}
