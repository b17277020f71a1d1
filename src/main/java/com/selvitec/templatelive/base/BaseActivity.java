/*
 * Base for the app's screens, running a fixed start-up order and supplying reusable dialogs.
 * onCreate sets the layout from getContextViewId, binds views with ButterKnife, registers the
 * activity with AppManager, and then calls getInitView, getInitData, and finally creates the
 * handler. The loading, alert and confirm helpers each keep one dialog per activity; later calls
 * refill the same instance instead of creating another. Request errors arrive through
 * OnRequestErrCallBack: a login error opens the login screen and a cost error shows an alert.
 * Messages on the shared handler are passed to handleMsg, which subclasses override.
 */
package com.selvitec.templatelive.base;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;

import com.selvitec.templatelive.activity.HnLoginActivity;
import com.selvitec.templatelive.config.AppManager;
import com.selvitec.templatelive.config.Constants;
import com.selvitec.templatelive.http.OnRequestErrCallBack;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.widget.HNAlert;
import com.selvitec.templatelive.widget.HNDialog;
import com.selvitec.templatelive.widget.HNLoadingDialog;
import com.selvitec.templatelive.widget.HnSecretShareDialog;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends BaseFrameActivity implements OnRequestErrCallBack {

    protected HNLoadingDialog loading;
    protected HNAlert alert;
    protected HNDialog dialog;
    /**
     * Created at the end of onCreate, so it is still null while getInitView and getInitData run.
     */
    protected Handler handler;
    private HnSecretShareDialog mDialong;

    private String TAG = "BaseActivity";
    private boolean isDestroy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view has to exist before ButterKnife.bind, or the bound views would not be
        // found; the subclass init hooks then run with views already bound.
        setContentView(getContextViewId());
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);

        getInitView();
        getInitData();
        handler = new IHandler(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (handler != null) {
            // A null token removes every pending message and runnable, so handleMsg is not called
            // after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (alert != null) {
            alert.dismiss();
            alert = null;
        }
    }


    /**
     * The first call creates the loading dialog; later calls reuse it. If it is showing, cancel()
     * runs first, which triggers the previous OnCancelListener before the new text and listener
     * are set.
     */
    protected void showDoing(String err, DialogInterface.OnCancelListener listener) {
        // Nothing is shown once the activity is finishing, so no dialog window is opened for a
        // closing screen.
        if (!isFinishing()) {
            if (loading == null) {
                loading = HNUtil.showDoing(this, err, listener);
            } else {
                if (loading.isShowing()) {
                    loading.cancel();
                }
                loading.setTag(err);
                loading.setOnCancelListener(listener);
            }
            loading.show();
        }
    }

    protected void done() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }


    /**
     * Keeps one alert per activity: an alert already on screen is dismissed, given the new
     * message, and shown again.
     */
    public void alert(String err) {
        if (!isFinishing()) {
            if (alert == null) {
                alert = HNUtil.alert(this, err);
            } else {
                if (alert.isShowing()) {
                    alert.dismiss();
                }
                alert.setMsg(err);
            }
            alert.show();
        }
    }


    /**
     * A single HNDialog serves both overloads; when reused, the title, description and listener
     * are passed to the existing instance through its setters.
     */
    protected void dialog(String title, String description, View.OnClickListener listener) {
        if (!isFinishing()) {
            if (dialog == null) {
                dialog = HNUtil.dialog(this, title, description, listener);
            } else {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog.setTitle(title);
                dialog.setDescription(description);
                dialog.addListener(listener);
            }
            dialog.show();
        }

    }

    /**
     * Button colours reach the dialog only when it is first created, because the reuse branch sets
     * texts, title, description and listener but no colours.
     */
    protected void dialog(String oktext, String cancel, int okTextColor, int cancelTextColor, String title, String description, View.OnClickListener listener) {
        if (!isFinishing()) {
            if (dialog == null) {
                dialog = HNUtil.dialog(this, oktext, cancel, okTextColor, cancelTextColor, title, description, listener);
            } else {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog.setOKText(oktext);
                dialog.setCancelText(cancel);
                dialog.setTitle(title);
                dialog.setDescription(description);
                dialog.addListener(listener);
            }
            dialog.show();
        }

    }

    @Override
    public void loginErr(int code, String err) {
        // Each login error starts the login screen and leaves this activity on the back stack; the
        // code and message are not used.
        Intent login = new Intent(this, HnLoginActivity.class);
        startActivity(login);
    }

    @Override
    public void costErr(int code, String err) {
        alert(err);
    }

    /********
     * activity跳转指定activity
     */
    public void openActivity(Class<?> pClass) {
        Intent itent = new Intent();
        itent.setClass(this, pClass);

        startActivity(itent);

    }

    /**
     * Static and holding only a WeakReference, so messages still queued do not keep the activity
     * reachable.
     */
    static class IHandler extends Handler {

        private WeakReference<BaseActivity> act;

        IHandler(BaseActivity act) {

            this.act = new WeakReference<BaseActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message goes to handleMsg on the referenced activity.
            act.get().handleMsg(msg);
        }
    }

    /**
     * No-op by default; subclasses override it to handle messages posted to handler.
     */
    public void handleMsg(Message message) {


    }

    /**
     * Empty state hooks for subclasses to override.
     */
    public void loadView() {

    }

    public void succeedView() {

    }

    public void errorView() {

    }

    public void emptyDataView() {

    }

    /**
     * When the clipboard holds share text, the part starting at the invite marker is
     * Base64-decoded and split at the first colon into a room title and a room id; for example, a
     * decoded "Room:123" gives title "Room" and id "123". The dialog is then shown with the
     * decoded text.
     */
    private void onClipboardText() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = cm.getText();
        String textStr = text.toString();
        Logger.d("--获取粘贴板内容1-->" + text);
        if (HNUtil.isShareText(textStr)) {
            Logger.d("--获取粘贴板内容2--> " + text + " ,--->"
                    + textStr.substring(textStr.indexOf("#") + 1, textStr.length()));
            // The substring starts at the marker's own index, so the marker is part of the text
            // passed to the decoder.
            String baseText = textStr.substring(textStr.indexOf(Constants.DESCRIBE_TEXT.SECRET_INVITE_TEXT2), textStr.length());
            String copyText = HNUtil.decryptBASE64(baseText);
            String encoderText = HNUtil.decryptBASE64("5bCP5rKz6KqsOuKYuuKYuuKYug==");
            Logger.d("--解密1-->" + encoderText);
            String shareRoomTitle = copyText.substring(0, copyText.indexOf(":"));
            String shareRoomId = copyText.substring(copyText.indexOf(":") + 1, copyText.length());
            Logger.d("--解密-->" + copyText + " ,--分享房间号-->" + shareRoomId + " ,--标题-->" + shareRoomTitle);
            // The dialog is built once with the first decoded text; later matches reuse that
            // instance and only show it again.
            if (mDialong == null) {
                mDialong = HnSecretShareDialog.newInstance(copyText);
            }
            mDialong.show(getSupportFragmentManager(), "invite_share");
        }
        // Runs whether or not the text matched, so the clipboard is emptied after every check.
        cm.setText("");
    }

    public void onDimissShareDialog() {

    }


    /**
     * Layout resource used by setContentView in onCreate.
     */
    public abstract int getContextViewId();

    public abstract void getInitView();

    public abstract void getInitData();
}
