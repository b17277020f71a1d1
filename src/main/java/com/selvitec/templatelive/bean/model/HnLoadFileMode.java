package com.selvitec.templatelive.bean.model;

import com.selvitec.templatelive.http.BaseResponseModel;

/**
 * Answer of the file/video upload (/upload/index.php, /upload/video.php): url is the stored file's path.
 */
public class HnLoadFileMode extends BaseResponseModel {

    /**
     * Stays null when the answer carries none, so check it before building a link from it.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
