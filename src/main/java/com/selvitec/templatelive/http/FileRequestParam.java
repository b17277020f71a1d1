/*
 * Empty subclass of the async client's RequestParams, used for file uploads.
 */
package com.selvitec.templatelive.http;

import com.loopj.android.http.RequestParams;

public class FileRequestParam extends RequestParams{

}
