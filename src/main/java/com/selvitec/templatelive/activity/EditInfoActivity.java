/*
 * Shows a user profile screen and sends edits of it to the server. getInitData shows the loading
 * layout, restores the share-location toggle from preferences and requests getProfile; the
 * response is cached in mUserNick, mUserSex, mUserAge and mUserAddr and shown in the text views.
 * Avatar, birth date and address are edited here in dialogs and saved with saveUserInfo, and their
 * views change only after the server accepts. Nick, sex and intro arrive instead through EventBus
 * subscriptions. The address picker's province list is parsed from a bundled asset by InitAreaTask
 * on first use and kept in provinces.
 */
package com.selvitec.templatelive.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvitec.templatelive.R;
import com.selvitec.templatelive.address.City;
import com.selvitec.templatelive.address.CityPickerDialog;
import com.selvitec.templatelive.address.County;
import com.selvitec.templatelive.address.Province;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.HnProfileBean;
import com.selvitec.templatelive.bean.model.EditAddressMode;
import com.selvitec.templatelive.bean.model.EditAgeMode;
import com.selvitec.templatelive.bean.model.HnLoadFileMode;
import com.selvitec.templatelive.bean.model.HnProfileMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.eventbus.HnUserIntroEvent;
import com.selvitec.templatelive.eventbus.HnUserNickEvent;
import com.selvitec.templatelive.eventbus.HnUserSexEvent;
import com.selvitec.templatelive.eventbus.ShareLocationEvent;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.HNUploadHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.utils.PreferenceUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.selvitec.templatelive.widget.HnPhotoUtils;
import com.selvitec.templatelive.widget.HnSelectPicDialog;
import com.selvitec.templatelive.widget.WheelView.views.dialog.ChangeBirthDialog;
import com.orhanobut.logger.Logger;

import cz.msebera.android.httpclient.util.EncodingUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class EditInfoActivity extends BaseActivity {

    @Bind(R.id.login_back_img)
    ImageView mLoginBackImg;
    @Bind(R.id.login_back_tv)
    TextView mLoginBackTv;
    @Bind(R.id.login_title_tv)
    TextView mLoginTitleTv;
    @Bind(R.id.logint_goregiter_tv)
    TextView mLogintGoregiterTv;
    @Bind(R.id.login_top_rela)
    RelativeLayout mLoginTopRela;
    /**
     * Shows the avatar: both the profile load and a successful upload set its image URI.
     */
    @Bind(R.id.next_img)
    FrescoImageView mNextImg;
    @Bind(R.id.nick)
    TextView mNick;
    @Bind(R.id.next_1)
    ImageView mNext1;
    @Bind(R.id.nick_container)
    RelativeLayout mNickContainer;
    @Bind(R.id.next_2)
    ImageView mNext2;
    @Bind(R.id.sex_container)
    RelativeLayout mSexContainer;
    @Bind(R.id.next_3)
    ImageView mNext3;
    @Bind(R.id.signature)
    RelativeLayout mSignature;
    @Bind(R.id.user_name_tv)
    TextView mUserNameTv;
    @Bind(R.id.user_number_tv)
    TextView mUserNumberTv;
    @Bind(R.id.user_sex_tv)
    TextView mUserSexTv;
    @Bind(R.id.user_age_tv)
    TextView mUserAgeTv;
    @Bind(R.id.user_address_tv)
    TextView mUserAddressTv;
    @Bind(R.id.next_4)
    ImageView mNext4;
    @Bind(R.id.edit_position_rela)
    RelativeLayout mEditPositionRela;
    @Bind(R.id.user_header_rela)
    RelativeLayout mUserHeaderRela;
    @Bind(R.id.edit_age_rela)
    RelativeLayout mEditAgeRela;
    /**
     * Mirrors the SHARE_LOCATION preference; user changes are written back and posted as
     * ShareLocationEvent.
     */
    @Bind(R.id.tb_share_location)
    ToggleButton mTbShareLocation;
    /**
     * Exactly one of mLoadLr, mErrorLr and mInfoLl is made visible at a time by loadView,
     * errorView and succeedView.
     */
    @Bind(R.id.load_lr)
    LinearLayout mLoadLr;
    @Bind(R.id.error_lr)
    LinearLayout mErrorLr;
    @Bind(R.id.ll_info)
    LinearLayout mInfoLl;
    /**
     * Reused for whichever edit screen onClick starts; it is rebuilt on each click, so no extras
     * carry over between screens.
     */
    private Intent mIntent;
    private HnProfileBean mInfoBean;
    /**
     * Last known values, used to prefill the edit screens and the birth dialog. The setters below
     * update them, so after a successful save the next edit starts from the new value.
     */
    private String mUserNick;
    private String mUserSex;
    private String mUserAge;
    private String mUserAddr;
    /**
     * Taken from the launching intent and from HnUserIntroEvent, not from the profile response; no
     * view on this screen displays it.
     */
    private String mUserIntro;
    /**
     * Empty until InitAreaTask has parsed the asset; onClick uses its size to choose between
     * loading it and opening the picker directly.
     */
    private ArrayList<Province> provinces = new ArrayList<>();
    /**
     * Charset used to decode the bytes of city_list.json.
     */
    private String ENCODING = "UTF-8";

    @Override
    public int getContextViewId() {
        // Registers here so that the three @Subscribe methods receive HnUserNickEvent,
        // HnUserSexEvent and HnUserIntroEvent posts.
        EventBus.getDefault().register(this);
        return R.layout.activity_edit_info;
    }

    @Override
    public void getInitView() {
        mLoginTitleTv.setText(HnUiUtils.getString(R.string.edit_title));
        // Hides the login_top_rela bar's logint_goregiter_tv view. The intro extra below may be
        // absent, which leaves mUserIntro null.
        mLogintGoregiterTv.setVisibility(View.GONE);
        Intent intent = getIntent();
        mUserIntro = intent.getStringExtra(Constants.Intent.USER_INTRO);
        Logger.d("---简介-->" + mUserIntro);
    }

    @Override
    public void getInitData() {
        loadView();
        // Defaults to true when the preference has never been written.
        boolean isShareLoc = PreferenceUtils.getBoolean(Constants.SHARE_LOCATION, true);
        // The toggle is set before its listener is attached, so restoring the saved state neither
        // rewrites the preference nor posts an event.
        if (mTbShareLocation != null) {
            if (isShareLoc) {
                mTbShareLocation.setChecked(true);
            } else {
                mTbShareLocation.setChecked(false);
            }
        }
        executeNet();
        // From here on, every user toggle stores the new state and broadcasts it as a
        // ShareLocationEvent.
        mTbShareLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceUtils.setBoolean(Constants.SHARE_LOCATION, true);
                    EventBus.getDefault().post(new ShareLocationEvent(true));
                } else {
                    PreferenceUtils.setBoolean(Constants.SHARE_LOCATION, false);
                    EventBus.getDefault().post(new ShareLocationEvent(false));
                }
            }
        });
    }

    /**
     * Fetches the profile. On success it switches to the content view and fills each field that
     * passes its HNUtil.isNotEmpty guard. On error it shows the server message and the error view.
     */
    private void executeNet() {
        // Sends no parameters; the handler parses the reply into HnProfileMode, which the
        // callbacks read as model.
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getProfile", null, "获取用户详情页面", new HNResponseHandler<HnProfileMode>(this, HnProfileMode.class) {

            @Override
            public void hnSuccess(String data) {
                // The content layout is shown before the fields are filled, so it appears even
                // when some fields come back empty.
                succeedView();
                Logger.d("--用户信息--" + model.getD());
                mInfoBean = model.getD();
                String userImg = mInfoBean.getAvatar();
                // The avatar value is a relative path appended to a fixed media prefix; an empty
                // value leaves the image view unchanged.
                if (HNUtil.isNotEmpty(userImg)) {
                    Logger.d("--头像url--http://media.example/upload/"+userImg);
                    if (mNextImg != null) {
                        mNextImg.setImageURI(Uri.parse("http://media.example/upload/"+userImg));
                    }
                }
                String mUserId = mInfoBean.getId();
                if (mUserNumberTv != null && HNUtil.isNotEmpty(mUserId)) {
                    mUserNumberTv.setText(mUserId);
                }
                // Each value is cached first and then shown through its setter, which stores it
                // again. An empty value leaves the cache as it was, null on the first load.
                mUserNick = mInfoBean.getNick();
                if (HNUtil.isNotEmpty(mUserNick)) {
                    setUserNick(mUserNick);
                }
                mUserSex = mInfoBean.getSex();
                if (HNUtil.isNotEmpty(mUserSex)) {
                    setUserSex(mUserSex);
                }

                // Kept as the server's string; the age click later splits it on "-" as
                // year-month-day.
                mUserAge = mInfoBean.getBirth();
                if (HNUtil.isNotEmpty(mUserAge)) {
                    setUseAge(mUserAge);
                }

                mUserAddr = mInfoBean.getAddr();
                if (HNUtil.isNotEmpty(mUserAddr)) {
                    setUserAddress(mUserAddr);
                }

            }

            @Override
            public void hnErr(int eCode, String msg) {
                HnToast.showToastShort(msg);
                errorView();
            }

        });
    }

    @OnClick({R.id.login_back_img, R.id.nick_container, R.id.user_header_rela, R.id.sex_container, R.id.edit_age_rela, R.id.signature, R.id.edit_position_rela})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back_img:
                // Closes this screen through AppManager instead of calling finish directly.
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.user_header_rela:
                // The "up" argument is passed through as given. Only a non-null bitmap is
                // uploaded, and the uri is ignored.
                HnSelectPicDialog picDialog = HnSelectPicDialog.newInstance("up");
                picDialog.setOnImageCallBack(new HnSelectPicDialog.OnImageCallBack() {
                    @Override
                    public void onImage(Bitmap bitmap, Uri uri) {
                        if (bitmap != null) {
                            executeLoadImage(bitmap);
                        }
                    }
                });
                picDialog.show(getFragmentManager(), "phone");
                break;
            case R.id.nick_container:
                // The current nick is passed only when known; otherwise the edit screen starts
                // without the extra.
                mIntent = new Intent(this, EditNickActivity.class);
                if (HNUtil.isNotEmpty(mUserNick)) {
                    mIntent.putExtra(Constants.Intent.USER_NAME, mUserNick);
                }
                startActivity(mIntent);
                break;
            case R.id.sex_container:
                mIntent = new Intent(this, EditSexActivity.class);
                if (HNUtil.isNotEmpty(mUserSex)) {
                    mIntent.putExtra(Constants.Intent.USER_SEX, mUserSex);
                }
                startActivity(mIntent);
                break;
            case R.id.edit_age_rela:
                if (HNUtil.isNotEmpty(mUserAge)) {
                    // Expects year-month-day with a 1-based month: "1995-07-14" gives year 1995,
                    // month 7 and day 14 for the dialog.
                    String[] split = mUserAge.split("-");
                    int year = Integer.parseInt(split[0]);
                    int month = Integer.parseInt(split[1]);
                    int data = Integer.parseInt(split[2]);
                    showAgeDialog(year, month, data);
                } else {
                    // With no saved birth date the dialog opens on today. Calendar.MONTH is
                    // 0-based, so March reads 2 and +1 makes it 3, matching the 1-based month of
                    // the other branch.
                    Calendar calendar = Calendar.getInstance();
                    showAgeDialog(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                }
                break;
            case R.id.signature:
                mIntent = new Intent(this, EditSignatureActivity.class);
                if (HNUtil.isNotEmpty(mUserIntro)) {
                    mIntent.putExtra(Constants.Intent.USER_INTRO, mUserIntro);
                }
                startActivity(mIntent);
                break;
            case R.id.edit_position_rela:
                // The first tap parses the asset in the background and InitAreaTask opens the
                // picker when it finishes; later taps open it directly.
                if (provinces.size() > 0) {
                    showAddressDialog();
                } else {
                    new InitAreaTask(this).execute(0);
                }
                break;
        }
    }

    /**
     * 将bitmap上传
     *
     * @param bitmap
     */
    private void executeLoadImage(Bitmap bitmap) {
        // Writes the bitmap to a jpg file whose name includes the current time in milliseconds, so
        // successive uploads use different names.
        File fileImg = HnPhotoUtils.bitmapToFile(bitmap, "imgpath" + System.currentTimeMillis() + ".jpg");
        String path = fileImg.getAbsolutePath();
        CommonUtil.uploadFile(path, new HNUploadHandler<HnLoadFileMode>(HnLoadFileMode.class){

            @Override
            public void hnErr(int eCode, String message) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.upload_fail));
            }

            @Override
            public void hnSuccess(String data) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.upload_succeed));
                // Shows the new image from the returned url, then saves that url as the profile
                // avatar; the upload alone does not change the profile.
                mNextImg.setImageURI(Uri.parse("http://media.example/upload/" + model.getUrl()));
                saveUserImg(model.getUrl());
            }

            @Override
            public void hnProgress(long currentBytes, long totalBytes) {
                Logger.d("---上传进度-" + currentBytes);
            }
        });
    }

    /**
     * 保存用户的图像
     *
     * @param url
     */
    private void saveUserImg(String url) {
        // Sends only the avatar field; success needs no UI update because the image was already
        // shown after the upload.
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("avatar", url);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/saveUserInfo", param, "更新图像", new HNResponseHandler<EditAgeMode>(this, EditAgeMode.class) {

            @Override
            public void hnSuccess(String data) {

            }

            @Override
            public void hnErr(int eCode, String msg) {
                HnToast.showToastShort(msg);
            }

        });

    }

    /**
     * 年龄
     *
     * @param year
     * @param month
     * @param data
     */
    private void showAgeDialog(int year, int month, int data) {
        ChangeBirthDialog mChangeBirthDialog = new ChangeBirthDialog(this);
        // Opens on the given date. The listener joins the picked parts as year-month-day, the same
        // form the age click splits, and executeAge shows the value only after the server accepts
        // it.
        mChangeBirthDialog.setDate(year, month, data);
        mChangeBirthDialog.show();
        mChangeBirthDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {

            @Override
            public void onClick(String year, String month, String day) {
                String data = year + "-" + month + "-" + day;
                Logger.d("---data--" + data);
                executeAge(data);
            }
        });
    }

    /**
     * 地址
     */
    private void showAddressDialog() {
        // No initial province, city or county is preselected. A pick is saved only when both
        // province and city are set; the county is optional and becomes null when absent.
        new CityPickerDialog(this, provinces, null, null, null,
                new CityPickerDialog.onCityPickedListener() {

                    @Override
                    public void onPicked(Province selectProvince,
                                         City selectCity, County selectCounty) {
                        if (selectProvince != null && selectCity != null) {
                            executeAddress(selectProvince.getRegion_name(), selectCity.getRegion_name(), selectCounty == null ? null : selectCounty.getRegion_name());
                        }
                    }
                }).show();
    }

    /**
     * EventBus 获取昵称
     *
     * @param user
     */
    @Subscribe
    public void getUserNick(HnUserNickEvent user) {
        // Events carrying an empty nick are ignored, so the current value stays.
        if (HNUtil.isNotEmpty(user.getUserNick())) {
            setUserNick(user.getUserNick());
        }
    }

    /**
     * EventBus 获取性别
     *
     * @param user
     */
    @Subscribe
    public void getUserSex(HnUserSexEvent user) {
        if (HNUtil.isNotEmpty(user.getUserSex())) {
            setUserSex(user.getUserSex());
        }
    }

    /**
     * EventBus 获取简介
     *
     * @param user
     */
    @Subscribe
    public void getUserIntro(HnUserIntroEvent user) {
        // Only the cache is updated, for prefilling the next signature edit; nothing on this
        // screen displays it.
        if (HNUtil.isNotEmpty(user.getUserIntro())) {
            mUserIntro = user.getUserIntro();
        }
    }

    /**
     * 请求网络保存年龄
     */
    public void executeAge(final String age) {
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("birth", age);
        // The new birth date is shown only in hnSuccess, so a failed save keeps the old value on
        // screen and in mUserAge.
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/saveUserInfo", param, "编辑年龄", new HNResponseHandler<EditAgeMode>(this, EditAgeMode.class) {

            @Override
            public void hnSuccess(String data) {
                setUseAge(age);
            }

            @Override
            public void hnErr(int eCode, String msg) {
                HnToast.showToastShort(msg);
            }

        });
    }


    /**
     * 保存地区信息
     *
     * @param province
     * @param city
     * @param country
     */
    private void executeAddress(final String province, final String city, final String country) {
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        String str;
        // Parts are joined with "-": province A and city B give "A-B", and with county C they give
        // "A-B-C". The same string is sent and, on success, displayed.
        if (TextUtils.isEmpty(country)) {
            str = province + "-" + city;
            param.put("addr", province + "-" + city);
        } else {
            str = province + "-" + city + "-" + country;
            param.put("addr", province + "-" + city + "-" + country);
        }
        // Copied into a final local so the anonymous handler can read it.
        final String finalAddress = str;
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/saveUserInfo", param, "编辑地区", new HNResponseHandler<EditAddressMode>(this, EditAddressMode.class) {

            @Override
            public void hnSuccess(String data) {
                setUserAddress(finalAddress);
            }

            @Override
            public void hnErr(int eCode, String msg) {
                HnToast.showToastShort(msg);
            }

        });
    }

    /**
     * 设置用户昵称
     *
     * @param name
     */
    public void setUserNick(String name) {
        // Each setter updates the cache even when the view is not bound; the null check lets it
        // run after unbind without failing.
        mUserNick = name;
        if (mUserNameTv != null) {
            mUserNameTv.setText(name);
        }
    }

    /**
     * 设置用户用户性别
     *
     * @param sex
     */
    public void setUserSex(String sex) {
        Logger.d("--sett--sex-->" + sex);
        mUserSex = sex;
        if (mUserSexTv != null) {
            mUserSexTv.setText(sex);
        }
    }

    /**
     * 设置用户的年龄
     *
     * @param age
     */
    public void setUseAge(String age) {
        try {
            // Stores the string as given, whether it came from the profile or from the dialog.
            mUserAge = age;
            if (mUserAgeTv != null) {
                mUserAgeTv.setText(mUserAge);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置用户地址
     *
     * @param Position
     */
    public void setUserAddress(String Position) {
        mUserAddr = Position;
        if (mUserAddressTv != null) {
            mUserAddressTv.setText(Position);
        }
    }

    /**
     * Inner class, so it fills the activity's provinces list and reads ENCODING directly. The
     * Integer argument is not used.
     */
    private class InitAreaTask extends AsyncTask<Integer, Integer, Boolean> {

        Context mContext;

        public InitAreaTask(Context context) {
            mContext = context;

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Decides by the list size, not by the returned flag, and opens the picker when at
            // least one province was parsed.
            if (provinces.size() > 0) {
                showAddressDialog();

            } else {
                HnToast.showToastShort(HnUiUtils.getString(R.string.edit_init_data_fail));
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            InputStream in = null;
            try {
                in = mContext.getResources().getAssets().open("city_list.json");
                // 获取文件的字节数
                int lenght = in.available();
                // 创建byte数组
                byte[] buffer = new byte[lenght];
                // 将文件中的数据读到byte数组中
                in.read(buffer);
                String result = EncodingUtils.getString(buffer, ENCODING);
                JSONArray jsonList = new JSONArray(result);
                Gson gson = new Gson();
                for (int i = 0; i < jsonList.length(); i++) {
                    try {
                        provinces.add(gson
                                .fromJson(jsonList.getString(i), Province.class));
                    } catch (Exception e) {
                    }
                }
                return true;

            } catch (Exception e) {

            } finally {
                // The stream is closed whatever happened, and an error while closing is ignored.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }

            return false;
        }
    }

    @Override
    public void loadView() {
        // The NullPointerException catch covers calls made while the bound layouts are null, such
        // as a late network callback after unbind.
        try {
            mLoadLr.setVisibility(View.VISIBLE);
            mInfoLl.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void succeedView() {
        try {
            mLoadLr.setVisibility(View.GONE);
            mInfoLl.setVisibility(View.VISIBLE);
            mErrorLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorView() {
        try {
            mInfoLl.setVisibility(View.GONE);
            mErrorLr.setVisibility(View.VISIBLE);
            mLoadLr.setVisibility(View.GONE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
}
