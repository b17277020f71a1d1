/*
 * Receives WeChat callback results by inheriting all behavior from WXCallbackActivity.
 */
package com.selvitec.live.template.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
