/*
 * A list adapter that shows guard purchase options, one per month plan, with at most one item
 * highlighted. getView reuses item views through a tagged ViewHolder. For each item it sets the
 * selected or normal background from mSelectedPostion, loads the icon from a fixed upload base URL
 * plus the item's icon path, and shows the price and the month count with a months label.
 * setSelectedPostion only stores the position, so the highlight changes when the items are next
 * drawn.
 */
package com.selvitec.templatelive.play.guard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.orhanobut.logger.Logger;

import java.util.List;

public class GuardGridAdapter extends BaseAdapter {
    /**
     * A value of -1 matches no position, because positions start at 0, so no item is highlighted.
     */
    private int mSelectedPostion = -1;

    public int getSelectedPostion() {
        return mSelectedPostion;
    }

    public void setSelectedPostion(int selectedPostion) {
        mSelectedPostion = selectedPostion;
    }

    private Context context;
    private List<GuardData.MonthsBean> list;

    public GuardGridAdapter(Context context, List<GuardData.MonthsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a position at or past the end, instead of throwing.
        return list == null || position >= list.size() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view gets a holder stored as its tag; a recycled view returns its holder through
        // getTag, which avoids repeating the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.room_guard_view_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GuardData.MonthsBean guard = list.get(position);
        // Both branches set a background, so a recycled view that was highlighted loses the
        // highlight. For example, with selection 2, only item 2 gets the selected shape.
        if (mSelectedPostion == position) {
            holder.mLlGf.setBackground(context.getResources().getDrawable(R.drawable.gift_select_bg_shape));
        } else {
            holder.mLlGf.setBackground(context.getResources().getDrawable(R.drawable.gift_bg_shape));
        }
        Logger.d("--\u5b88\u62a4\u4fe1\u606f--" + guard.toString());
        // The icon value is appended to a fixed upload base URL and parsed into a Uri for the
        // image view.
        String uri ="http://media.example/upload/"+ guard.getIcon();
        holder.mGuardItemIcon.setImageURI(Uri.parse(uri));
        // Concatenating with an empty string turns the price into text before it is shown.
        holder.mGuardItemCoin.setText(guard.getPrice()+"");
        holder.mGuardItemMonth.setText(guard.getMonth() + HnUiUtils.getString(R.string.live_months));
        return convertView;

    }

    static class ViewHolder {
        @Bind(R.id.guard_item_icon)
        FrescoImageView mGuardItemIcon;
        @Bind(R.id.guard_item_coin)
        TextView mGuardItemCoin;
        @Bind(R.id.guard_item_month)
        TextView mGuardItemMonth;
        @Bind(R.id.ll_gf)
        LinearLayout mLlGf;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
