package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the UMeng share SDK's sign-in entry point: answers as a user who cancels, unless a
// test has handed it an identity for the platform (setIdentityForTest), which it then reports.
public class UMShareAPI {

    // Action codes passed to the listener (the app does not read them).
    private static final int ACTION_VERIFY = 0;
    private static final int ACTION_INFO = 1;

    private static final Map<SHARE_MEDIA, Map<String, String>> IDENTITIES = new HashMap<>();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_VERIFY, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_INFO, listener);
    }

    /**
     * Does nothing here, since the answer is posted as soon as sign-in starts, whereas the SDK
     * delivers the sign-in result through this call.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> identity;
        synchronized (IDENTITIES) {
            Map<String, String> given = IDENTITIES.get(platform);
            identity = given == null ? null : new HashMap<>(given);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (identity != null) {
                    listener.onComplete(platform, action, identity);
                } else {
                    listener.onCancel(platform, action);
                }
            }
        });
    }

    /**
     * For tests: the identity the platform reports on sign-in (the keys the app reads, e.g. QQ:
     * openid, screen_name, profile_image_url; WEIXIN: unionid, nickname, headimgurl; SINA: result,
     * a JSON string). It stays until replaced; null removes it, so sign-in is cancelled again.
     */
    public static void setIdentityForTest(SHARE_MEDIA platform, Map<String, String> identity) {
        synchronized (IDENTITIES) {
            if (identity == null) {
                IDENTITIES.remove(platform);
            } else {
                IDENTITIES.put(platform, new HashMap<>(identity));
            }
        }
    }
}
