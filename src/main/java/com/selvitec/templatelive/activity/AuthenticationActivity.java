/*
 * Collects an anchor's real-name application: name, phone, ID number, description, two photos and
 * one video, and posts them to the server. Photos and the video are uploaded as soon as they are
 * picked, and the server paths that come back are kept in fields that the submit button later
 * checks and sends. getInitView reads a failure message from the launching intent and getInitData
 * shows it above the form, so the first must run before the second. A successful submission opens
 * a popup over a dimmed window, and its confirm button closes the activity.
 */
package com.selvitec.templatelive.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.model.AuthenticationMode;
import com.selvitec.templatelive.bean.model.HnLoadFileMode;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.HNUploadHandler;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.selvitec.templatelive.widget.FrescoImageView;
import com.selvitec.templatelive.widget.HnPhotoUtils;
import com.selvitec.templatelive.widget.HnSelectPicDialog;
import com.selvitec.templatelive.widget.HnSelectVideoDialog;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 主播身份认证
 */
public class AuthenticationActivity extends BaseActivity {

    /**
     * The bound fields are filled by the ButterKnife binder through direct assignment, so they
     * must stay non-private and keep the types the binder casts to.
     */
    @Bind(R.id.login_back_img)
    ImageView mLoginBackImg;
    @Bind(R.id.login_back_tv)
    TextView mLoginBackTv;
    @Bind(R.id.login_title_tv)
    TextView mLoginTitleTv;
    @Bind(R.id.login_top_rela)
    RelativeLayout mLoginTopRela;
    @Bind(R.id.apply_name_tv)
    EditText mApplyNameTv;
    @Bind(R.id.apply_phone_tv)
    EditText mApplyPhoneTv;
    @Bind(R.id.apply_idcard_tv)
    EditText mApplyIdcardTv;
    @Bind(R.id.apply_des_tv)
    EditText mApplyDesTv;
    @Bind(R.id.apply_imgone_img)
    FrescoImageView mApplyImgoneImg;
    @Bind(R.id.apply_imgtwo_img)
    FrescoImageView mApplyImgtwoImg;
    @Bind(R.id.load_video_img)
    ImageView mLoadVideoImg;
    @Bind(R.id.load_vide_re)
    RelativeLayout mLoadVideRe;
    @Bind(R.id.apply_ensure_btn)
    TextView mApplyEnsureBtn;
    @Bind(R.id.logint_goregiter_tv)
    TextView mLogintGoregiterTv;
    @Bind(R.id.tv_authfailure)
    TextView mTvAuthFailure;
    /**
     * Gets the file name of each picked photo, one entry per pick, so picking the same slot again
     * adds another entry.
     */
    private List<String> phoneList = new ArrayList<>();
    /**
     * Holds the server path from the most recent successful photo upload of either slot; submit
     * only checks that it is non-empty.
     */
    private String mUrl;
    /**
     * Server path for photo slot one, set only when its upload returns a non-empty URL; joined
     * with twoPath when submitting.
     */
    private String onePath;
    private String twoPath;
    /**
     * Slot codes passed to executeLoadImage to choose which preview view and path field receive
     * the upload result.
     */
    private static final int select_one = 1;
    private static final int select_two = 2;
    /**
     * Kept in a field so the confirm listener can dismiss the popup that showPop created.
     */
    private PopupWindow mPopWindow;
    private String TAG = "AuthenticationActivity";
    /**
     * Server path of the uploaded video, which submit requires before it sends anything.
     */
    private String mVideoUrl;
    private String mFailureMsg;

    @Override
    public int getContextViewId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void getInitView() {
        // The extra may be absent, leaving null; getInitData treats null and empty the same
        // through TextUtils.isEmpty.
        mFailureMsg = getIntent().getStringExtra("failureMsg");
        HNUtil.log("是否是主播", "传过来的数据为：" + mFailureMsg);
        mLoginTitleTv.setText(R.string.real_name_title);
        mLogintGoregiterTv.setVisibility(View.GONE);
    }

    @Override
    public void getInitData() {
        if (mTvAuthFailure != null) {
            if (TextUtils.isEmpty(mFailureMsg)) {
                mTvAuthFailure.setVisibility(View.GONE);
            } else {
                mTvAuthFailure.setVisibility(View.VISIBLE);
                // The localized failure label is prefixed to the server's reason, so an extra of
                // "blurry photo" shows the label followed by that text.
                mTvAuthFailure.setText(HnUiUtils.getString(R.string.real_authenticate_fail) + mFailureMsg);
            }
        }
    }

    @OnClick({R.id.login_back_img, R.id.apply_imgone_img, R.id.apply_imgtwo_img, R.id.load_vide_re, R.id.apply_ensure_btn})
    public void onClick(View view) {
        // All four inputs are read on every tap, including back and the pickers, though only the
        // submit branch uses them.
        String userName = mApplyNameTv.getText().toString().trim();
        String userPhone = mApplyPhoneTv.getText().toString().trim();
        String userIdCard = mApplyIdcardTv.getText().toString().trim();
        String userDes = mApplyDesTv.getText().toString().trim();
        switch (view.getId()) {
            case R.id.login_back_img:
                AppManager.getInstance().finishActivity(this);
                break;
            case R.id.apply_imgone_img:
                final HnSelectPicDialog picDialog = HnSelectPicDialog.newInstance("up");
                picDialog.setOnImageCallBack(new HnSelectPicDialog.OnImageCallBack() {
                    @Override
                    public void onImage(Bitmap bitmap, Uri uri) {
                        if (bitmap != null) {
                            // This file is written only to record its name; executeLoadImage
                            // writes the bitmap to its own new file for the upload, and the two
                            // timestamps can differ.
                            File fileImg = HnPhotoUtils.bitmapToFile(bitmap, "imgpath" + System.currentTimeMillis() + ".jpg");
                            phoneList.add(fileImg.getName());
                            // A picked image is uploaded right away, and its result goes to slot
                            // one.
                            executeLoadImage(bitmap, select_one);
                        }
                    }
                });
                picDialog.show(getFragmentManager(), "phone");
                break;
            case R.id.apply_imgtwo_img:
                final HnSelectPicDialog picDialog2 = HnSelectPicDialog.newInstance("up");
                picDialog2.setOnImageCallBack(new HnSelectPicDialog.OnImageCallBack() {
                    @Override
                    public void onImage(Bitmap bitmap, Uri uri) {
                        if (bitmap != null) {
                            // Same flow as slot one, but the upload result lands in slot two's
                            // preview and path.
                            File fileImg = HnPhotoUtils.bitmapToFile(bitmap, "imgpath" + System.currentTimeMillis() + ".jpg");
                            phoneList.add(fileImg.getName());
                            executeLoadImage(bitmap, select_two);
                        }
                    }
                });
                picDialog2.show(getFragmentManager(), "phone");
                break;
            case R.id.load_vide_re:
                HnSelectVideoDialog videoDialog = HnSelectVideoDialog.newInstance();
                videoDialog.setOnVideoCallBack(new HnSelectVideoDialog.OnVideoCallBack() {
                    @Override
                    public void onVideo(String filePath, Uri uri) {
                        Logger.d("--文件路径--" + filePath);
                        // The upload starts only when HNUtil.isNotEmpty reports true for the returned
                        // path.
                        if (HNUtil.isNotEmpty(filePath)) {
                            // The last two characters of the size string are dropped before
                            // parsing, so a string such as "12.5MB" yields 12.5; the number is
                            // only logged, but a string shorter than two characters or a
                            // non-numeric rest throws here and the upload never starts.
                            String fileSize = HNUtil.getAutoFileOrFilesSize(filePath);
                            double fileSizeInt = Double.parseDouble(fileSize.substring(0, fileSize.length() - 2));
                            Logger.d("---文件大小--" + fileSize + "--文件大小size--" + fileSizeInt);
                            // The video uploads as soon as it is picked, not at submit time.
                            loadvideo(filePath);
                        }
                    }
                });
                videoDialog.show(getFragmentManager(), "video");
                break;
            // Each failed check returns without sending anything, so one tap reports at most one
            // problem.
            case R.id.apply_ensure_btn:
                // Each check shows its own prompt and stops at the first failure. Name, phone, ID
                // card and description are each required to pass HNUtil.isNotEmpty before their
                // format checks.
                if (!HNUtil.isNotEmpty(userName)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.apply_name));
                    return;
                }
                Logger.d("--手机号码--" + userPhone);
                if (!HNUtil.isNotEmpty(userPhone)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.apply_phone));
                    return;
                }
                // Format checks run only after the emptiness checks, so an empty phone gets the
                // missing-phone prompt, not the format error.
                if (!HNUtil.isMobileNo(userPhone)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.apply_phone_error));
                    return;
                }
                if (!HNUtil.isNotEmpty(userIdCard)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.apply_idcard));
                    return;
                }
                if (!HNUtil.isIdCard(userIdCard)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.apply_idcard_error));
                    return;
                }
                if (!HNUtil.isNotEmpty(userDes)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.apply_des));
                    return;
                }
                // The limit counts characters through getCharacterNum: 100 passes and 101 is
                // rejected.
                if (HNUtil.getCharacterNum(userDes) > 100) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.apply_des_error));
                    return;
                }
                // Because mUrl is shared by both slots, this passes once either photo has uploaded
                // successfully.
                if (TextUtils.isEmpty(mUrl)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.real_upload_photo));
                    return;
                }
                if (TextUtils.isEmpty(mVideoUrl)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.real_upload_video));
                    return;
                }
                // The tapped button is passed on so the success popup can attach to this
                // activity's window.
                executeLoadInfo(userName, userPhone, userIdCard, userDes, view);
                break;
        }
    }

    /**
     * Sends the form fields plus the server paths from earlier uploads; imgs joins the two slot
     * paths with a comma, e.g. "a.jpg" and "b.jpg" become "a.jpg,b.jpg".
     */
    private void executeLoadInfo(String userName, String userPhone, String userIdCard, String userDes, final View view) {
        RequestParams param = new RequestParams();
        param.put("realname", userName);
        param.put("phone", userPhone);
        param.put("idnumber", userIdCard);
        param.put("describe", userDes);
        param.put("imgs", onePath + "," + twoPath);
        param.put("video", mVideoUrl);
        // On success the confirmation popup is shown; on error the server's message is shown as a
        // toast and the form stays as it was.
        CommonUtil.requestPost(this, "/app/1/applyAnchor", param, "主播认证", new HNResponseHandler<AuthenticationMode>(this, AuthenticationMode.class) {
            @Override
            public void hnSuccess(String response) {
                showPop(view);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });
    }

    /**
     * Writes the bitmap to a new timestamped jpg file, uploads it by absolute path, and on success
     * routes the returned URL to the slot chosen by select.
     */
    private void executeLoadImage(Bitmap bitmap, final int select) {
        final File fileImg = HnPhotoUtils.bitmapToFile(bitmap, "imgpath" + System.currentTimeMillis() + ".jpg");
        String path = fileImg.getAbsolutePath();
        Logger.d("--图片绝对路径---" + fileImg.getAbsolutePath() + "--文件大小--" + fileImg.getTotalSpace());
        CommonUtil.uploadFile(path, new HNUploadHandler<HnLoadFileMode>(HnLoadFileMode.class) {
            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.upload_fail));
            }

            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.upload_succeed));
                // mUrl is updated before the empty check, so an empty URL from the server still
                // overwrites the path from an earlier successful upload.
                mUrl = model.getUrl();
                switch (select) {
                    case select_one:
                        if (!TextUtils.isEmpty(mUrl)) {
                            // The preview loads the image back from the server by prefixing the
                            // base upload address to the returned relative path.
                            mApplyImgoneImg.setImageURI(Uri.parse("http://media.example/upload/" + mUrl));
                            onePath = mUrl;
                        }
                        break;
                    case select_two:
                        if (!TextUtils.isEmpty(mUrl)) {
                            mApplyImgtwoImg.setImageURI(Uri.parse("http://media.example/upload/" + mUrl));
                            twoPath = mUrl;
                        }
                        break;
                }
                HNUtil.log(TAG, "图片路径为：" + onePath + "  " + twoPath);
            }

            @Override
            public void hnProgress(long bytesWritten, long totalSize) {
                Logger.d("---上传进度-" + bytesWritten);
            }
        });
    }

    /**
     * Uploads the picked video file; showDoing in onStart and done in onFinish bracket the request
     * with a progress indicator.
     */
    private void loadvideo(final String filePath) {
        CommonUtil.uploadVideo(filePath, new HNUploadHandler<HnLoadFileMode>(HnLoadFileMode.class) {
            @Override
            public void onStart() {
                showDoing("", null);
            }

            @Override
            public void onFinish() {
                done();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }

            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.upload_succeed));
                // The thumbnail comes from the local file, and it is set only while the image view
                // is still bound.
                final Bitmap bitmap = HNUtil.getVideoThumbnail(filePath);
                mVideoUrl = model.getUrl();
                if (mLoadVideoImg != null) {
                    mLoadVideoImg.setImageBitmap(bitmap);
                }
                HNUtil.log(TAG, "服务器返回视频地址为：" + mVideoUrl);
            }

            @Override
            public void hnProgress(long bytesWritten, long totalSize) {
                Logger.d("---上传进度-" + bytesWritten);
            }
        });
    }

    /**
     * Shows the success popup centred on screen and dims the activity window to half opacity while
     * it is open; the dismiss listener restores full opacity.
     */
    private void showPop(final View view) {
        View popView = View.inflate(this, R.layout.layout_authentication, null);
        mPopWindow = new PopupWindow(popView);
        mPopWindow = new PopupWindow(popView);
        // Outside touches do not close it, but being focusable lets it take input, and it closes
        // through the confirm button.
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setFocusable(true);
        // The anchor view only supplies the window; the popup is centred with no offset.
        mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popView.findViewById(R.id.ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first triggers the dismiss listener, which restores the window's
                // opacity before finish closes the activity.
                mPopWindow.dismiss();
                finish();
            }
        });
        WindowManager.LayoutParams params = AuthenticationActivity.this.getWindow().getAttributes();
        // The dimming is applied after the popup is shown and lasts until the dismiss listener
        // resets alpha to 1.0.
        params.alpha = 0.5f;
        AuthenticationActivity.this.getWindow().setAttributes(params);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = AuthenticationActivity.this.getWindow().getAttributes();
                params.alpha = 1.0f;
                AuthenticationActivity.this.getWindow().setAttributes(params);
            }
        });
    }
}
