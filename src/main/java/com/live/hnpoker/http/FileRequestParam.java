/*
 * Empty subclass of loopj RequestParams; it adds no behaviour.
 */
package com.live.hnpoker.http;

import com.loopj.android.http.RequestParams;

public class FileRequestParam  extends RequestParams {

}
