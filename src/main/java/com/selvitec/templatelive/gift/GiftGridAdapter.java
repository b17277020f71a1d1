/*
 * Supplies the cells of a gift grid, each with a label, an icon and a caption, and draws one cell
 * as selected. The selected index is kept here; setting it does not redraw the grid by itself.
 * Red-bag gifts show a fixed local icon and a fixed caption and skip the selection background.
 * Other gifts load their icon from a remote path built from the gift's icon value and show the
 * coin price with a currency suffix. Cells are recycled through a ViewHolder stored in the view's
 * tag.
 */
package com.selvitec.templatelive.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.selvitec.templatelive.widget.SquareLayout;

import java.util.List;

public class GiftGridAdapter extends BaseAdapter {

    private Context context;
    private List<Gift> list;
    /**
     * -1 means no cell is selected; getView compares this value with each position.
     */
    private int mSelectedPostion = -1;
    private String TAG="GiftGridAdapter";

    public GiftGridAdapter(Context context, List<Gift> list) {

        this.context = context;
        this.list = list;
    }

    public int getSelectedPostion() {
        return mSelectedPostion;
    }

    public void setSelectedPostion(int selectedPostion) {
        mSelectedPostion = selectedPostion;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an index past the end instead of throwing.
        if (list != null && position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id follows the slot, not the gift.
        return position;
    }


    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its holder is cached in the tag. A recycled cell reuses that
        // holder and keeps whatever was set for its previous gift unless it is set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.room_gift_view_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Gift gift = list.get(position);
        // Is_join "1" shows the label; any other value, null included, hides it.
        if ("1".equals(gift.getIs_join())) {
            holder.mIvLabel.setVisibility(View.VISIBLE);
        } else {
            holder.mIvLabel.setVisibility(View.GONE);
        }
        //是否是红包礼物
        if (gift.isRedBag()){
            //如果是发红包
            Uri uri = Uri.parse("res:///2130838998");
            // The red-bag cell loads a fixed local resource through a res URI instead of a remote
            // icon.
            holder.mGiftItemIcon.setImageURI(uri);
            //修改标题
            holder.mGiftItemWorth.setText("发红包");
        }else {
            // Only the cell whose position equals mSelectedPostion gets the selected background;
            // every other cell gets the plain one.
            if (mSelectedPostion == position) {
                holder.llGift.setBackground(context.getResources()
                        .getDrawable(R.drawable.gift_select_bg_shape));
            } else {
                holder.llGift.setBackground(context.getResources()
                        .getDrawable(R.drawable.gift_bg_shape));
            }

            // The remote icon URI is a fixed prefix followed by the gift's icon value, and it is
            // logged before loading.
            String uri = "http://cdn.example/upload/"+gift.getIcon();
            HNUtil.log("uri",uri);

            holder.mGiftItemIcon.setImageURI(Uri.parse(uri));

            // Example: a coin value of 10 shows "10" followed by the audience_money string.
            holder.mGiftItemWorth.setText(gift.getCoin()
                    + HnUiUtils.getString(R.string.audience_money));
        }



        return convertView;
    }



    /**
     * Holds the view lookups done once for each inflated cell, so recycled cells skip
     * findViewById.
     */
    static class ViewHolder {
        public RelativeLayout llGift;
        public SquareLayout giftItem;
        public final FrescoImageView mGiftItemIcon;
        public final TextView mGiftItemWorth;
        public ImageView mIvLabel;

        public ViewHolder(View view) {
            mIvLabel = (ImageView) view.findViewById(R.id.mIvLabel);
            mGiftItemIcon = (FrescoImageView) view
                    .findViewById(R.id.gift_item_icon);
            mGiftItemWorth = (TextView) view.findViewById(R.id.gift_item_worth);
            llGift = (RelativeLayout) view.findViewById(R.id.ll_gf);
            giftItem = (SquareLayout) view.findViewById(R.id.gift_item);
        }

    }


}
