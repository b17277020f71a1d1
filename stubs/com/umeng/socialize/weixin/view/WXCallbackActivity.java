package com.umeng.socialize.weixin.view;

import android.app.Activity;

// Stand-in for the UMeng share SDK's WeChat callback screen: a plain Activity (no WeChat client
// calls back here), so the app's wxapi.WXEntryActivity can extend it.
public class WXCallbackActivity extends Activity {
}
