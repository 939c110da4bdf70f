/*
 * Holds the article-list query sent to the server as JSON. The JSON keys are the field names,
 * including fields that only have setters, as the test server reads page, pagesize, cateid,
 * connectionType and operatorType.
 */
package com.cyrodor.qykd.net.request;

import java.io.Serializable;

/**
 * 文章列表请求参数，转成json后发给服务器
 */
public class NewArtListRequestEntity implements Serializable {

    /**
     * Page index as a string; the first load sends "0".
     */
    private String page;
    /**
     * Page size as a string; the list sends "12".
     */
    private String pagesize;
    /**
     * Channel id whose articles are requested.
     */
    private String cateid;
    private String optaction;
    private String androidId;
    private String imei;
    /**
     * Network code: the tests expect 100 for Wi‑Fi, 2, 3 and 4 for EDGE, UMTS and LTE mobile
     * networks, and 999 with no active network.
     */
    private int connectionType;
    /**
     * Operator code: the tests expect 1, 3 or 2 for three named operators and 0 for any other
     * name.
     */
    private int operatorType;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getOptaction() {
        return optaction;
    }

    public void setOptaction(String optaction) {
        this.optaction = optaction;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }
}
