/*
 * Shows recharge options in a RecyclerView. Each row gives the coin amount with its currency
 * label, the price with ".00" appended and, when the bonus is non-zero, a bonus line. Tapping a
 * row hands the price as an int to the listener registered through setOnMoneyListener. The
 * listener is read at click time, so registering it after rows are bound still works.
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

public class RechargeOrMyAccountAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {


    private List<HnCoinListBean> mListBeen;

    private LayoutInflater mInflater;

    public RechargeOrMyAccountAdapter(Context context, List<HnCoinListBean> listBeen) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mListBeen = listBeen;
    }

    private Context mContext;

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View rootView = mInflater.inflate(R.layout.item_recharge, parent, false);
        ViewHolder viewHolder = new ViewHolder(rootView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, boolean isItem) {
        // A NullPointerException while binding, for example from a null list, is printed and the
        // row keeps what it showed before.
        try {
            final HnCoinListBean listBean = mListBeen.get(position);
            ((ViewHolder) holder).rechaDiamondTv.setText(listBean.getCoin() + HnUiUtils.getString(R.string.audience_money));
            ((ViewHolder) holder).rechaMoneyTv.setText(listBean.getMoney() + ".00");
            // A zero bonus sets the line GONE, so the row collapses instead of keeping a blank gap
            // or a recycled row's bonus.
            if (listBean.getGive() != 0) {
                ((ViewHolder) holder).sendNum.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).sendNum.setText(HnUiUtils.getString(R.string.refill_give) + listBean.getGive());
            } else {
                ((ViewHolder) holder).sendNum.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMoneyListener != null) {
                        // The price string must be a plain integer: "30" passes 30, while "30.00"
                        // would make parseInt throw when tapped.
                        mOnMoneyListener.setMoney(Integer.parseInt(listBean.getMoney()));
                    }
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty.
        return mListBeen != null ? mListBeen.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView rechaDiamondTv;
        public TextView rechaMoneyTv;
        public TextView sendNum;

        public ViewHolder(View itemView) {
            super(itemView);
            rechaDiamondTv = (TextView) itemView.findViewById(R.id.item_recha_diamond);
            rechaMoneyTv = (TextView) itemView.findViewById(R.id.item_recha_money);
            sendNum = (TextView) itemView.findViewById(R.id.sned_num);
        }

    }

    /**
     * Null until setOnMoneyListener is called; clicks before that do nothing.
     */
    private onMoneyListener mOnMoneyListener;

    public void setOnMoneyListener(onMoneyListener onMoneyListener) {
        mOnMoneyListener = onMoneyListener;
    }

    public interface onMoneyListener {
        void setMoney(int money);

    }

}
