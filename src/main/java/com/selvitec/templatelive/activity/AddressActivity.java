/*
 * Shows the user's delivery addresses in one of two modes, chosen by the isSelected extra. In
 * read-only mode it lists one address built from the name, phone and address extras, with refresh
 * off. Otherwise it loads the list from /app/1/getAddresses: a tap opens AddAddressActivity for
 * editing, a confirmed long press deletes an entry, and confirm assigns the adapter's selected
 * address to the winning record from winning_id. getInitView builds the list and adapter that
 * getInitData and the callbacks share. EventBus registration lasts from getContextViewId to
 * onDestroy, and an AddressEvent reloads the list.
 */
package com.selvitec.templatelive.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.adapter.AddressAdapter;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.model.AddressModel;
import com.selvitec.templatelive.eventbus.AddressEvent;
import com.selvitec.templatelive.eventbus.WinRecordEvent;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.HnSwipeRefreshLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.lv_address)
    ListView mLvAddress;
    @Bind(R.id.bt_add_address)
    Button mBtAddAddress;
    @Bind(R.id.swipe_refresh)
    HnSwipeRefreshLayout mSwipeRefresh;

    /**
     * True for read-only single-address mode; set once in getInitView.
     */
    private boolean mIsSelected;
    private List<AddressModel.Address> mReceiveLists;
    private AddressAdapter mAddressAdapter;
    /**
     * Winning record id from the intent; null in read-only mode, where onSelectAddress would
     * reject it.
     */
    private String mWinning_id;

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.bt_add_address})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The adapter's selected id is checked in onSelectAddress, not here.
                onSelectAddress(mAddressAdapter.getSelectID());
                break;
            case R.id.bt_add_address:
                openActivity(AddAddressActivity.class);
                break;
        }
    }

    /**
     * Checks the winning id before the address id, so a missing record is reported first even when
     * no address is chosen. On success it posts WinRecordEvent and closes the screen; on failure
     * it shows the server message and stays open.
     */
    private void onSelectAddress(String addr_id) {
        if (TextUtils.isEmpty(mWinning_id)) {
            HnToast.showToastShort("中奖记录信息错误!");
        } else if (TextUtils.isEmpty(addr_id)) {
            HnToast.showToastShort("地址没有选择!");
        } else {
            RequestParams params = new RequestParams();
            params.put("shop_winning_id", mWinning_id);
            params.put("addr_id", addr_id);
            CommonUtil.requestPost(this, "/app/1/chooseAddress", params, "", new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort("选择默认地址成功!");
                    EventBus.getDefault().post(new WinRecordEvent());
                    AddressActivity.this.finish();
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                }
            });
        }
    }

    @Override
    public int getContextViewId() {
        // Registering here ties the subscription to the layout request; onDestroy undoes it.
        EventBus.getDefault().register(this);
        return R.layout.activity_address;
    }

    @Override
    public void getInitView() {
        // Later loads clear and refill this same list instead of replacing it, because the adapter
        // was built with it.
        mReceiveLists = new ArrayList<>();
        Intent intent = getIntent();
        mIsSelected = intent.getBooleanExtra("isSelected", false);
        if (mIsSelected) {
            String name = intent.getStringExtra("name");
            String phone = intent.getStringExtra("phone");
            String address = intent.getStringExtra("address");
            mReceiveLists.add(new AddressModel.Address(name, phone, address, true));
        } else {
            mWinning_id = intent.getStringExtra("winning_id");
            // Item click, long click and the confirm button are enabled only in edit mode.
            mLvAddress.setOnItemClickListener(this);
            mLvAddress.setOnItemLongClickListener(this);
            mTvConfirm.setVisibility(View.VISIBLE);
        }
        mAddressAdapter = new AddressAdapter(R.layout.item_address, mReceiveLists,this);
        mLvAddress.setAdapter(mAddressAdapter);

    }

    @Override
    public void getInitData() {
        if (mIsSelected) {
            mSwipeRefresh.setEnabled(false);
            mAddressAdapter.setSelectAddress(mIsSelected);
            mAddressAdapter.notifyDataSetChanged();
        } else {
            HnUiUtils.setRefreshing(mSwipeRefresh, true);
            CommonUtil.request(this, "/app/1/getAddresses", null, "", new HNResponseHandler<AddressModel>(this, AddressModel.class) {
                @Override
                public void hnSuccess(String response) {
                    // The null checks cover views cleared by unbind before the response comes
                    // back.
                    if (mSwipeRefresh != null) {
                        mSwipeRefresh.setRefreshing(false);
                        // Refresh stays disabled after the first load, so the user cannot pull to
                        // reload; reloads come only from AddressEvent.
                        mSwipeRefresh.setEnabled(false);
                    }
                    List<AddressModel.Address> addresses = model.getD();
                    // A null list keeps the old entries and leaves the add button as it was; an
                    // empty list clears the view and still shows the button.
                    if (addresses != null) {
                        mReceiveLists.clear();
                        mReceiveLists.addAll(addresses);
                        mAddressAdapter.notifyDataSetChanged();
                        if (mBtAddAddress != null) mBtAddAddress.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    if (mSwipeRefresh != null) {
                        mSwipeRefresh.setRefreshing(false);
                        mSwipeRefresh.setEnabled(false);
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped Address is put in the intent as an extra, so Address must be Serializable or
        // Parcelable.
        AddressModel.Address address = mReceiveLists.get(position);
        Intent intent = new Intent(this, AddAddressActivity.class);
        intent.putExtra("address", address);
        startActivity(intent);
    }

    @Subscribe
    public void onAddressEvent(AddressEvent event) {
        if (event != null) {
            getInitData();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogAlert);
        builder.setMessage("确定删除地址吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onDelete(position);
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Returning true consumes the long press, so onItemClick does not fire as well.
        return true;
    }

    private void onDelete(final int position) {
        // position is the one captured at the long press, and an empty id stops before any
        // request. On success that same position is removed from the local list instead of
        // reloading.
        final String id = mReceiveLists.get(position).id;
        if (TextUtils.isEmpty(id)) {
            HnToast.showToastShort("地址信息不正确!");
        } else {
            RequestParam param = new RequestParam();
            param.put("id", id);
            CommonUtil.request(this, "/app/1/delAddress", param, "", new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    mReceiveLists.remove(position);
                    mAddressAdapter.notifyDataSetChanged();
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort("删除失败！");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in getContextViewId.
        EventBus.getDefault().unregister(this);
    }
}
