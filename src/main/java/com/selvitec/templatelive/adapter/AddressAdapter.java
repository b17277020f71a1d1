/*
 * Binds address rows into a list and lets the user pick one of them with per-row radio buttons.
 * setContent fills the name, phone and address text and wires each radio button.
 * AddressChangeListener then keeps a single button checked by unchecking the previous one through
 * the hosting Activity. The selected address id is read back through getSelectID, and
 * setSelectAddress(true) hides the buttons entirely.
 */
package com.selvitec.templatelive.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.HnBaseAdapter;
import com.selvitec.templatelive.base.HnViewHolder;
import com.selvitec.templatelive.bean.model.AddressModel;

import java.util.List;

public class AddressAdapter extends HnBaseAdapter<AddressModel.Address> {
    /**
     * View id of the checked RadioButton, which setContent sets to the row position; -1 means
     * nothing has been checked through the listener yet.
     */
    private int mRbSelectID = -1;  //当前选中的id
    /**
     * id of the address whose button was last checked; null until the user checks one.
     */
    private String mSelectID;
    private Activity mContext;
    /**
     * When true, setContent hides every radio button and wires no listeners.
     */
    private boolean mSelectAddress;

    public AddressAdapter(int mResid, List<AddressModel.Address> data, Activity context) {
        super(mResid, data, context);
        this.mContext = context;
    }

    public String getSelectID() {
        return mSelectID;
    }

    public void setSelectAddress(boolean iSselect) {
        this.mSelectAddress = iSselect;
    }

    @Override
    public void setContent(HnViewHolder mHolder, AddressModel.Address item, int pos) {
        RadioButton rb = (RadioButton) mHolder.getViews(R.id.rb_default);
        TextView tv_name = (TextView) mHolder.getViews(R.id.tv_name);
        TextView tv_phone = (TextView) mHolder.getViews(R.id.tv_phone);
        TextView tv_detail_address = (TextView) mHolder.getViews(R.id.tv_detail_address);

        tv_name.setText(item.name);
        tv_phone.setText(item.phone);
        tv_detail_address.setText(item.address);

        if (mSelectAddress) {
            rb.setVisibility(View.GONE);
        } else {
            if (item.isSelect) {
                rb.setChecked(true);
            } else {
                // The position doubles as the view id so the listener can find this button again
                // with Activity.findViewById.
                rb.setId(pos);
                rb.setOnCheckedChangeListener(new AddressChangeListener(item));
                if (pos == mRbSelectID) {
                    rb.setChecked(true);
                } else {
                    rb.setChecked(false);
                }
            }
        }
    }


    class AddressChangeListener implements CompoundButton.OnCheckedChangeListener {

        private AddressModel.Address item;

        public AddressChangeListener(AddressModel.Address item) {
            this.item = item;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) { //选中时取消上一个选中项
                if (mRbSelectID != -1) {  //第一个的ID当然是-1,第二个的时候就不是-1,但是第二个的时候(position)也不是自己,而是上一个,后面的同理
                    RadioButton tempButton = (RadioButton) mContext.findViewById(mRbSelectID);
                    if (tempButton != null) {
                        tempButton.setChecked(false);
                    }
                }
                mRbSelectID = buttonView.getId();
                mSelectID = item.id;
            }
        }
    }
}
