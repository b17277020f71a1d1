/*
 * Shows exchange options in a RecyclerView, one row per HnCoinListBean, with the coin amount
 * labelled as audience currency and the dot amount labelled as anchor currency. The base adapter
 * calls onCreateViewHolder to inflate a row and onBindViewHolder to fill it from the list passed
 * to the constructor. A tap on a row reports that row's coin and dot values to the
 * OnMoneyClickListener.
 */
package com.selvitec.templatelive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.recycleradapter.BaseRecyclerAdapter;
import com.selvitec.templatelive.bean.HnCoinListBean;
import com.selvitec.templatelive.utils.HnUiUtils;

import java.util.List;

/**
 * 兑换适配器
 */

public class ExchangeAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference as passed in, so the caller's later changes appear after a notify call; a
     * null list gives zero rows.
     */
    private List<HnCoinListBean> mListBeen;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnMoneyClickListener mOnMoneyClickListener;

    public ExchangeAdapter(Context context, List<HnCoinListBean> coinListBeen) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mListBeen = coinListBeen;

    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        View rootView = mInflater.inflate(R.layout.item_vrecharge, parent, false);
        ViewHolder viewHolder = new ViewHolder(rootView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, boolean isItem) {

        // Captured as final so the click handler reports the values of the bean bound to this row.
        final HnCoinListBean listBean = mListBeen.get(position);


        ((ViewHolder) holder).rechaDiamondTv.setText(listBean.getCoin() + HnUiUtils.getString(R.string.audience_money));
        ((ViewHolder) holder).rechaMoneyTv.setText(listBean.getDot() + HnUiUtils.getString(R.string.anchor_money));

        // The click handler is attached only if a listener is already set when the row binds, so
        // setOnMoneyClickListener must be called before rows bind for taps to do anything.
        if (mOnMoneyClickListener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int layoutPosition = holder.getLayoutPosition();

                    // The dot string goes through Integer.parseInt, so it must hold a plain
                    // decimal integer such as "120"; the coin is passed as the first argument and
                    // the parsed dot as the second.
                    mOnMoneyClickListener.onMoneyClick(listBean.getCoin(), Integer.parseInt(listBean.getDot()));

                }
            });

        }

    }

    @Override
    public int getAdapterItemCount() {
        return mListBeen != null ? mListBeen.size() : 0;
    }


    public void setOnMoneyClickListener(OnMoneyClickListener onMoneyClickListener) {
        mOnMoneyClickListener = onMoneyClickListener;
    }

    public interface OnMoneyClickListener {
        void onMoneyClick(int audienceMoney, int diamond);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView rechaDiamondTv;
        public TextView rechaMoneyTv;


        public ViewHolder(View itemView) {
            super(itemView);
            rechaDiamondTv = (TextView) itemView.findViewById(R.id.item_recha_diamond);
            rechaMoneyTv = (TextView) itemView.findViewById(R.id.item_recha_money);
        }
    }

}
