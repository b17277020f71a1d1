/*
 * Screen for creating or editing a delivery address. getInitView reads an optional serialized
 * "address" extra and, if it is present, switches to edit mode, keeps the id and region names and
 * fills the form. getInitData starts the region picker bound to the region label, and the region
 * row reopens it preselected either from its own last choice or from the stored names. Saving
 * validates the fields in a fixed order, then posts to the add or the update path depending on
 * whether an id was carried in. On success it publishes an AddressEvent and closes the screen.
 */
package com.selvitec.templatelive.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.address.City;
import com.selvitec.templatelive.address.County;
import com.selvitec.templatelive.address.Province;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.model.AddressModel;
import com.selvitec.templatelive.eventbus.AddressEvent;
import com.selvitec.templatelive.http.BaseResponseModel;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.widget.AddressDialog;
import com.selvitec.templatelive.widget.HnEditText;
import com.selvitec.templatelive.widget.HnFilterEditText;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

public class AddAddressActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_save)
    TextView mTvSave;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.et_Receiver)
    HnEditText mEtReceiver;
    @Bind(R.id.et_phone)
    HnEditText mEtPhone;
    @Bind(R.id.rl_select_address)
    RelativeLayout mSelectAddress;
    @Bind(R.id.et_detail_address)
    HnFilterEditText mEtDetailAddress;
    /**
     * Created in getInitData; onClick and onSaveAddress both dereference it, so they rely on
     * getInitData having run first.
     */
    private AddressDialog mAreaTask;
    /**
     * The three region names start out from the edit extra and are replaced by the picker's names
     * when a save finds a full picker selection.
     */
    private String mSelectCounty;
    private String mSelectCity;
    private String mSelectProvince;
    private String mReceiver;
    private String mPhone;
    private String mAddress;
    private String mDetailAddress;
    /**
     * True only when an address extra was supplied; it decides whether the picker opens preset to
     * the stored region or empty.
     */
    private boolean isEditMode;

    @Override
    public int getContextViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void getInitView() {
        Intent intent = getIntent();
        // With no extra this is null, and the screen stays in add mode with its default title and
        // empty fields.
        AddressModel.Address address = (AddressModel.Address) intent.getSerializableExtra("address");
        if (address != null) {
            isEditMode = true;
            mAddressId = address.id;
            mSelectProvince = address.province;
            mSelectCity = address.city;
            mSelectCounty = address.area;
            mTvTitle.setText("编辑地址");
            mEtReceiver.setText(address.name);
            mEtPhone.setText(address.phone);
            // The label shows the three names joined by single spaces, for example "P C A". Save
            // later reads it back as mAddress and rejects it only when it is empty.
            mTvAddress.setText(address.province + " " + address.city + " " + address.area);
            mEtDetailAddress.setText(address.address);
        }
    }
    @Override
    public void getInitData() {
        mAreaTask = new AddressDialog(this, mTvAddress);
        mAreaTask.execute();
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.rl_select_address})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                onSaveAddress();
                break;
            case R.id.rl_select_address:
                // The picker's own selection wins only when all three levels are set; a partial
                // selection falls through to the stored names or to an empty picker.
                Province selectProvince = mAreaTask.getSelectProvince();
                City selectCity = mAreaTask.getSelectCity();
                County selectCounty = mAreaTask.getSelectCounty();
                if (selectProvince != null && selectCity != null && selectCounty != null) {
                    mAreaTask.showAddressDialog(selectProvince, selectCity, selectCounty, true);
                } else {
                    if (isEditMode) {
                        // Wraps the names taken from the edit extra in new region objects so the
                        // picker opens on the address being edited.
                        mAreaTask.showAddressDialog(new Province(mSelectProvince), new City(mSelectCity), new County(mSelectCounty), true);
                    } else {
                        mAreaTask.showAddressDialog(null, null, null, true);
                    }

                }
                break;
        }
    }

    /**
     * Set only from the edit extra. A non-empty value later switches the save request to the
     * update path.
     */
    private String mAddressId;

    private void onSaveAddress() {
        mReceiver = mEtReceiver.getText().toString().trim();
        mPhone = mEtPhone.getText().toString().trim();
        mAddress = mTvAddress.getText().toString().trim();
        mDetailAddress = mEtDetailAddress.getText().toString().trim();

        // A full picker selection overrides any stored names. Without one, edit mode keeps the
        // names from the extra, and a missing name stops the save with a toast before any field is
        // checked.
        if (mAreaTask.getSelectProvince() != null && mAreaTask.getSelectCity() != null && mAreaTask.getSelectCounty() != null) {
            mSelectProvince = mAreaTask.getSelectProvince().getRegion_name();
            mSelectCity = mAreaTask.getSelectCity().getRegion_name();
            mSelectCounty = mAreaTask.getSelectCounty().getRegion_name();
        } else if (TextUtils.isEmpty(mSelectProvince) || TextUtils.isEmpty(mSelectCity) || TextUtils.isEmpty(mSelectCounty)) {
            HnToast.showToastShort("地址为空!");
            return;
        }

        if (TextUtils.isEmpty(mReceiver)) {
            HnToast.showToastShort("收货人不能为空lian!");
        } else if (TextUtils.isEmpty(mPhone)) {
            HnToast.showToastShort("联系方式不能为空!");
        } else if (!mPhone.matches("^1[3-8]\\d{9}$")) {
            HnToast.showToastShort("请输入正确的手机号!");
        } else if (TextUtils.isEmpty(mAddress)) {
            HnToast.showToastShort("所在地区不能为空!");
        } else if (TextUtils.isEmpty(mDetailAddress)) {
            HnToast.showToastShort("详细地址不能为空!");
        } else if (mDetailAddress.length() < 5) {
            HnToast.showToastShort("详细地址不能少于5个字!");
        } else {
            String path = "/app/1/addAddress";
            RequestParams params = new RequestParams();
            // An empty or null id means a new address. Otherwise the id is sent and the path
            // becomes the update endpoint.
            if (!TextUtils.isEmpty(mAddressId)) {
                params.put("id", mAddressId);
                path="/app/1/updAddress";
            }
            params.put("name", mReceiver);
            params.put("phone", mPhone);
            params.put("province", mSelectProvince);
            params.put("city", mSelectCity);
            params.put("area", mSelectCounty);
            params.put("address", mDetailAddress);
            CommonUtil.requestPost(this, path, params, "", new HNResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    // The event carries the values captured at save time, and the activity
                    // finishes only after posting it so listeners receive the new address.
                    AddressEvent address = new AddressEvent(mReceiver, mPhone, mSelectProvince, mSelectCity, mSelectCounty, mDetailAddress);
                    EventBus.getDefault().post(address);
                    AddAddressActivity.this.finish();
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    // The screen stays open with the form intact, so the user can try saving
                    // again.
                    HnToast.showToastShort("添加失败!");
                }
            });
        }
    }

}
