/*
 * Hosts the main screen: a bottom bar swaps home and mine fragments in one container, and a live
 * tab gates going on air. At start it registers a push alias with retries, hooks the poker game's
 * recharge callback, turns an invitation found on the clipboard into the invite page, and fetches
 * a chat URL to start InviteService, which onDestroy stops. The live tab runs permission then
 * server checks and leads to a certification popup, the pre-live screen or a wait notice, with
 * isClickable blocking a second run until an outcome arrives. currentFragment and isHomeFragment
 * hold the tab state that the icon updates read.
 */
package com.selvitec.templatelive;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.selvitec.templatelive.activity.AuthenticationActivity;
import com.selvitec.templatelive.activity.BeforeLiveActivity;
import com.selvitec.templatelive.activity.InvitedActivity;
import com.selvitec.templatelive.activity.RechargeOrMyAccountActivity;
import com.selvitec.templatelive.base.BaseActivity;
import com.selvitec.templatelive.bean.CanLive;
import com.selvitec.templatelive.bean.HnAnchorInfoBean;
import com.selvitec.templatelive.bean.model.CanLiveModel;
import com.selvitec.templatelive.bean.model.HnAnchorInfoMode;
import com.selvitec.templatelive.bean.model.PublicChatModel;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.fragment.HnHomeFragment;
import com.selvitec.templatelive.fragment.HnMineFragment_copy;
import com.selvitec.templatelive.http.HNResponseHandler;
import com.selvitec.templatelive.http.RequestParam;
import com.selvitec.templatelive.http.util.CommonUtil;
import com.selvitec.templatelive.service.InviteService;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.utils.HnToast;
import com.selvitec.templatelive.utils.HnUiUtils;
import com.live.hnpoker.ui.PokerConfigFragment;
import com.live.hnpoker.utils.IGameStartActivity;
import com.orhanobut.logger.Logger;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {

    /**
     * Message code for setting the push alias; the first attempt and the retry path both use it.
     */
    private static final int MSG_SET_ALIAS = 1001;
    @Bind(R.id.content_layout)
    LinearLayout mContentLayout;
    @Bind(R.id.main_home_fram)
    FrameLayout mMainHomeFram;
    @Bind(R.id.main_me_fram)
    FrameLayout mMainMeFram;
    @Bind(R.id.main_live_fram)
    FrameLayout mMainLiveFram;
    @Bind(R.id.mian_bottom_fram)
    FrameLayout mMianBottomFram;
    @Bind(R.id.main_home_img)
    ImageView mMainHomeImg;
    @Bind(R.id.main_me_img)
    ImageView mMainMeImg;
    @Bind(R.id.main_live_img)
    ImageView mMainLiveImg;

    private Fragment mHomeFragment, mMineFragment, mLiveFragment;
    /**
     * True while the home tab is the visible one; the live tab and the popup buttons use it to
     * decide whether home or mine stays highlighted.
     */
    private boolean isHomeFragment = true;
    /**
     * Fragment now shown in content_layout; addOrShowFragment hides it before showing another, so
     * it must be set (initTab does this) before any tab switch.
     */
    private Fragment currentFragment;
    /**
     * Intent that started InviteService; it stays null unless the chat URL request succeeded, and
     * onDestroy only stops the service when it is set.
     */
    private Intent mIntent;
    private PopupWindow mPopupWindow;
    /**
     * Title decoded from a clipboard invitation, kept so the user info response can pass it to the
     * invite page.
     */
    private String mShareRoomTitle;
    private String mUid;
    private String mChatUrl;
    private String mAndroidId;
    private String TAG = "MainActivity";
    private boolean isClickable = true;//防止用户过快点击，出现一个tab界面被切换了两次的问题
    /**
     * Both camera and microphone must be granted on API 23 and above before the live check goes to
     * the server.
     */
    private final static String[] permissionManifest = {
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"};
    /**
     * Static flag for the double-back exit, so it is shared by every instance and is reset from a
     * timer thread after two seconds.
     */
    private static Boolean isExit = false;

    /**
     * 极光推送设置别名的回调, 超时后延迟60秒重试
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        // Code 0 only logs success. For 6002, logged as a timeout, the same alias is posted to the
        // handler again, giving a retry loop that lasts while timeouts keep coming. Any other code
        // is logged and never retried.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    HNUtil.log(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    HNUtil.log(TAG, logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 60000L);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    HNUtil.log(TAG, logs);
                    break;
            }
        }
    };

    private final Handler mHandler = new Handler() {
        // Runs on the main thread's looper; MSG_SET_ALIAS carries the alias in obj and passes
        // mAliasCallback, so each result feeds back into the retry logic above; no tags are set.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    HNUtil.log(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    HNUtil.log(TAG, "Unhandled msg - " + msg.what);
                    break;
            }
        }
    };


    @Override
    public int getContextViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void getInitView() {
        // The id from HNUtil.getUniqueid is the push alias, so it is read before setAlias posts
        // it; initTab then puts the home fragment in place so later tab switches have a current
        // fragment to hide.
        HnUiUtils.setFullScreen(this);
        mAndroidId = HNUtil.getUniqueid(this);
        Logger.d(TAG, mAndroidId);
        setAlias();
        initTab();

        // Registers a callback that the poker module calls to open the recharge page with the
        // user's coins and an avatar URL formed by prefixing img with a fixed upload base.
        PokerConfigFragment.onGameStart(new IGameStartActivity() {
            @Override
            public void openActivity(String coin, String img) {
                Intent intent = new Intent(MainActivity.this, RechargeOrMyAccountActivity.class);
                //充值页面
                intent.putExtra(Constants.Intent.USER_HEADIMG, "http://media.example/upload/" + img);
                intent.putExtra(Constants.Intent.USER_MONEY, coin);
                startActivity(intent);
            }
        });

    }


    private void setAlias() {
        // Posting through the handler rather than calling the push library directly lets the first
        // attempt and the timed retries share one path.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, mAndroidId));
    }

    @Override
    public void getInitData() {
        // The clipboard check and the chat URL request are independent; each one starts an
        // activity or the service only when its own request succeeds.
        onClipboardText();
        requestPubChat();
    }

    /**
     * 获取剪切板内容, 邀请加密包含了:id和标题
     */
    private void onClipboardText() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = cm.getText();
        if (text != null && !TextUtils.isEmpty(text)) {
            String textStr = text.toString();
            HNUtil.log("剪切板内容：", textStr);
            // Only text that HNUtil.isShareText accepts is parsed; the encoded part starts at the
            // invitation marker and runs to the end, and it decodes to roomId:title split at the
            // first colon, so 123:My:Room gives id 123 and title My:Room.
            if (HNUtil.isShareText(textStr)) {
                Logger.d("--获取粘贴板内容2--> " + text + " ,--->" + textStr.substring(textStr.indexOf("#") + 1, textStr.length()));
                String baseText = textStr.substring(textStr.indexOf(Constants.DESCRIBE_TEXT.SECRET_INVITE_TEXT2), textStr.length());
                String copyText = HNUtil.decryptBASE64(baseText);
                String shareRoomId = copyText.substring(0, copyText.indexOf(":"));//房间号
                mShareRoomTitle = copyText.substring(copyText.indexOf(":") + 1, copyText.length());
                Logger.d("--解密-->" + copyText + " ,--分享房间号-->" + shareRoomId + " ,--标题-->" + mShareRoomTitle);
                // The id before the colon is sent as uid to the user info request.
                obtainUserInfo(shareRoomId);
                // Clearing the clipboard keeps the same invitation from opening the invite page
                // again the next time this check runs.
                cm.setText("");
            }
        }
    }

    /**
     * 根据房间号获取用户信息
     */
    private void obtainUserInfo(String id) {
        // Uses the application context from HnUiUtils; hnErr has an empty body, so a failed lookup
        // shows nothing.
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("uid", id);
        CommonUtil.request(HnUiUtils.getContext(), "/app/1/getUserInfo", param, TAG, new HNResponseHandler<HnAnchorInfoMode>(HnAnchorInfoMode.class) {

            @Override
            public void hnSuccess(String response) {
                // The page opens only when the response carries user data; the live title comes
                // from the field set by the clipboard parse, not from this response.
                HnAnchorInfoBean anchorInfoBean = model.getD();
                if (anchorInfoBean != null) {
                    String nick = anchorInfoBean.getNick();//昵称
                    String avatar = anchorInfoBean.getAvatar();//头像
                    String userid = anchorInfoBean.getId();//用户id
                    String richlvl = anchorInfoBean.getRichlvl();//富豪等级
                    String sex = anchorInfoBean.getSex();//性别
                    Intent in = new Intent(MainActivity.this, InvitedActivity.class);
                    //邀请页面, 由剪切板触发
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.putExtra("nick", nick);
                    in.putExtra("avatar", avatar);
                    in.putExtra("livetitle", mShareRoomTitle);
                    in.putExtra("richlvl", richlvl);
                    in.putExtra("id", userid);
                    in.putExtra("sex", sex);
                    startActivity(in);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
    }


    /**
     * 获取公用聊天室地址
     */
    private void requestPubChat() {
        RequestParam param = RequestParam.builder(this);
        // On success the returned URL goes to InviteService as the chaturl extra, and mIntent is
        // kept so onDestroy can stop the same service; a failure is only logged and leaves mIntent
        // null.
        CommonUtil.request(this, "/app/1/getPubNotifyUrl", param, TAG, new HNResponseHandler<PublicChatModel>(this, PublicChatModel.class) {

            @Override
            public void hnErr(int errCode, String msg) {
                HNUtil.log(TAG, "获取公用聊天室地址失败");
            }

            @Override
            public void hnSuccess(String response) {
                HNUtil.log(TAG, "获取公用聊天室地址成功");
                String chatUrl = model.getD();
                //开启服务
                mIntent = new Intent(MainActivity.this, InviteService.class);
                mIntent.putExtra("chaturl", chatUrl);
                startService(mIntent);
            }
        });
    }

    /**
     * Adds the home fragment once and records it as current; a second call finds it already added
     * and only resets currentFragment.
     */
    private void initTab() {
        if (mHomeFragment == null) {
            mHomeFragment = new HnHomeFragment();
        }
        if (!mHomeFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, mHomeFragment).commit();
            currentFragment = mHomeFragment;
        }
        currentFragment = mHomeFragment;
    }

    private void initData() {

    }

    private void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where the chat URL request failed or never returned, when no service was
        // started.
        if (mIntent != null) {
            HNUtil.log(TAG, "服务销毁");
            stopService(mIntent);
        }
    }

    @OnClick({R.id.main_home_fram, R.id.main_me_fram, R.id.main_live_fram})
    public void onClick(View view) {
        // Home and mine switch at once; live goes through isClickable, which stays false from the
        // start of a live check until a failure or a server response resets it.
        switch (view.getId()) {
            case R.id.main_home_fram:
                clickTabHomeLayout();
                break;
            case R.id.main_me_fram:
                clickTabMineLayout();
                break;
            case R.id.main_live_fram:
                if (isClickable) {
                    clickTabLiveLayout(view);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The live icon is highlighted while a check runs and stays so while another screen opens
        // on top; coming back here turns it off, with a null check in case the view is not bound.
        if (mMainLiveImg != null)
            mMainLiveImg.setBackgroundResource(R.mipmap.zhibo_noselect);
    }

    /*
     * 首页
     */
    private void clickTabHomeLayout() {
        // Lazily creates the home fragment, shows it through addOrShowFragment and marks home as
        // the highlighted tab.
        if (mHomeFragment == null) {
            mHomeFragment = new HnHomeFragment();
        }
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), mHomeFragment);
        mMainHomeImg.setBackgroundResource(R.mipmap.shouye_select);
        mMainMeImg.setBackgroundResource(R.mipmap.wode_noselect);
        mMainLiveImg.setBackgroundResource(R.mipmap.zhibo_noselect);
        isHomeFragment = true;
    }

    /*
     *  直播
     */
    private void clickTabLiveLayout(View view) {
        // Locks the live tab first; every branch below either resets isClickable or hands off to
        // requestCanLive, which resets it. The home or mine icon stays highlighted according to
        // isHomeFragment while the live icon turns on.
        isClickable = false;
        if (isHomeFragment) {
            mMainHomeImg.setBackgroundResource(R.mipmap.shouye_select);
            mMainMeImg.setBackgroundResource(R.mipmap.wode_noselect);
            mMainLiveImg.setBackgroundResource(R.mipmap.zhibo_select);
        } else {
            mMainHomeImg.setBackgroundResource(R.mipmap.shouye_noselect);
            mMainMeImg.setBackgroundResource(R.mipmap.wode_select);
            mMainLiveImg.setBackgroundResource(R.mipmap.zhibo_select);
        }
        // API 23 and above reads the granted-permission state; older versions probe the camera and
        // then the microphone through CommonUtil, stopping at the first that fails with its own
        // message.
        if (Build.VERSION.SDK_INT >= 23) {
            permissionCheck(view);//版本大于6.0 6.0的运行时权限管理
        } else {
            // 6.0以下分别检测相机和录音权限
            boolean cameraCanUse = CommonUtil.isCameraCanUse();
            if (cameraCanUse) {
                boolean hasPermission = CommonUtil.isAudioPermission();
                HNUtil.log(TAG, "是否有录音权限：" + hasPermission);
                if (hasPermission) {
                    requestCanLive(view);
                } else {
                    isClickable = true;
                    CommonUtil.ToastShow(HnUiUtils.getString(R.string.main_audio_unable_to_live));
                }
            } else {
                isClickable = true;
                CommonUtil.ToastShow(HnUiUtils.getString(R.string.main_camera_unable_to_live));
            }
        }
    }

    /**
     * 动态权限检测
     */
    private void permissionCheck(View view) {
        // Any one missing permission fails the check; the loop only reads state and does not ask
        // the user, so a denial ends with a toast and an unlocked tab.
        boolean permissionIsAuthorization = true;
        // 获取权限列表
        for (String permission : permissionManifest) {
            if (PermissionChecker.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                //未授权
                permissionIsAuthorization = false;
            }
        }
        if (!permissionIsAuthorization) {
            isClickable = true;
            CommonUtil.ToastShow(HnUiUtils.getString(R.string.main_camera_or_audio_unable_to_live));
        } else {
            requestCanLive(view);
        }
    }

    /**
     * 校验主播是否可以直播
     */
    private void requestCanLive(final View view) {
        // A missing connection is caught before any request; otherwise the couldStartLive response
        // picks the route by isanchor: 0 shows the certification popup with the server message, 1
        // opens the pre-live screen, 2 shows a wait notice, and any other value does nothing
        // beyond unlocking the tab.
        if (!CommonUtil.checkConnectionOk(this)) {
            CommonUtil.ToastShow("网络连接失败！");
            isClickable = true;
        } else {
            RequestParam param = RequestParam.builder(this);
            CommonUtil.request(this, "/app/1/couldStartLive", param, TAG, new HNResponseHandler<CanLiveModel>(this, CanLiveModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    HNUtil.log(TAG, "检测是否可以直播失败");
                    isClickable = true;
                }

                @Override
                public void hnSuccess(String response) {
                    CanLive couleLive = model.getD();
                    // isClickable is reset whether or not the result is null.
                    isClickable = true;
                    if (couleLive != null) {
                        HNUtil.log(TAG, "检测是否可以直播成功 " + couleLive.isCouldStartLive());
                        int isanchor = couleLive.getIsanchor();//是否是主播
                        String msg = couleLive.getMsg();
                        if (isanchor == 0) {
                            //弹出pop框, 跳转到认证界面
                            showPopupWindows(view, msg);
                        } else if (isanchor == 1) {
                            //认证成功直接跳转到开播界面
                            Intent intent = new Intent(MainActivity.this, BeforeLiveActivity.class);
                            startActivity(intent);
                        } else if (isanchor == 2) {
                            HnToast.showToastShort(HnUiUtils.getString(R.string.main_certification_audit_wait));
                        }
                    }
                }
            });
        }
    }

    /*
     * 我的
     */
    private void clickTabMineLayout() {
        // Same steps as the home tab but with the mine fragment; isHomeFragment turns false so the
        // live tab and the popup keep mine highlighted.
        if (mMineFragment == null) {
            mMineFragment = new HnMineFragment_copy();
        }
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), mMineFragment);
        mMainMeImg.setBackgroundResource(R.mipmap.wode_select);
        mMainHomeImg.setBackgroundResource(R.mipmap.shouye_noselect);
        mMainLiveImg.setBackgroundResource(R.mipmap.zhibo_noselect);
        isHomeFragment = false;
    }


    /**
     * Returns early when the fragment is already current, so a repeat tap commits nothing;
     * otherwise it hides the current one and adds the target the first time or shows it
     * afterwards, keeping both alive instead of replacing one. The caller's transaction is
     * committed only on the non-early path.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        if (currentFragment == fragment) {
            return;
        }
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment).add(R.id.content_layout, fragment).commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        currentFragment = fragment;
    }

    /**
     * 直播首次认证--pop框
     */
    private void showPopupWindows(View view, final String msg) {
        //1.加载pop的布局
        View popView = View.inflate(HnUiUtils.getContext(), R.layout.layout_go_live, null);
        // The popup layout supplies three controls, confirm, cancel and a close image; cancel and
        // close run the same restore steps.
        TextView enSureTv = (TextView) popView.findViewById(R.id.popu_select_ensure);
        TextView cancelTv = (TextView) popView.findViewById(R.id.popu_select_cancel);
        ImageView dismessImg = (ImageView) popView.findViewById(R.id.pop_dismess_img);
        //2.new PopupWindow
        mPopupWindow = new PopupWindow(popView);
        //获取点击外围是否取消popuWindow
        mPopupWindow.setOutsideTouchable(true);
        //3.设置宽
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //4.设置高
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置pop透明效果
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //5.show
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        //Attributes类下有控制背景灰度大小的参数
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        //取0-1的值   0：完全透明，1：完全不透明
        params.alpha = 0.5f;
        // Half opacity dims the screen behind the popup; because the dismiss listener sets it back
        // to 1.0, every way of closing, including a tap outside, undoes it.
        getWindow().setAttributes(params);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹窗恢复为不透明
                WindowManager.LayoutParams p = getWindow().getAttributes();
                p.alpha = 1.0f;
                getWindow().setAttributes(p);
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel puts the icons back to the tab that was showing before the live tap,
                // since the live screen was not opened.
                mMainLiveImg.setBackgroundResource(R.mipmap.zhibo_noselect);
                if (isHomeFragment) {
                    mMainHomeImg.setBackgroundResource(R.mipmap.shouye_select);
                    mMainMeImg.setBackgroundResource(R.mipmap.wode_noselect);
                } else {
                    mMainHomeImg.setBackgroundResource(R.mipmap.shouye_noselect);
                    mMainMeImg.setBackgroundResource(R.mipmap.wode_select);
                }
                mPopupWindow.dismiss();
            }
        });

        dismessImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainLiveImg.setBackgroundResource(R.mipmap.zhibo_noselect);
                if (isHomeFragment) {
                    mMainHomeImg.setBackgroundResource(R.mipmap.shouye_select);
                    mMainMeImg.setBackgroundResource(R.mipmap.wode_noselect);
                } else {
                    mMainHomeImg.setBackgroundResource(R.mipmap.shouye_noselect);
                    mMainMeImg.setBackgroundResource(R.mipmap.wode_select);
                }
                mPopupWindow.dismiss();
            }
        });

        // Confirm passes the server's message to the certification screen as failureMsg, then
        // closes the popup, which also restores opacity.
        enSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AuthenticationActivity.class);
                intent.putExtra("failureMsg", msg);
                startActivity(intent);
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is routed to the double-press exit.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    private void exitBy2Click() {
        Timer tExit = null;
        // The first press shows a hint and sets the flag, which a timer clears after 2000 ms; a
        // second press inside that window exits the app through AppManager.
        if (isExit == false) {
            isExit = true;
            HnToast.showToastShort(HnUiUtils.getString(R.string.main_exit_program));
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            AppManager.getInstance().exit();
        }
    }
}
