/*
 * Holds one Gson-decoded article-list response: three status strings, a main article list, a
 * second list of the same entity type, and a text field, each bound to its JSON key by
 * @SerializedName.
 */
package com.cyrodor.qykd.net.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewArtListResponse implements Serializable {

    @Expose
    @SerializedName("ret")
    private String ret;
    @Expose
    @SerializedName("rtn_code")
    private String rtn_code;
    @Expose
    @SerializedName("rtn_msg")
    private String rtn_msg;
    @Expose
    @SerializedName("artlist")
    private List<NewArticleEntity> artlist;

    @Expose
    @SerializedName("stricklist")
    public List<NewArticleEntity> stricklist;
    @Expose
    @SerializedName("freshtext")
    public String freshtext;


    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getRtn_code() {
        return rtn_code;
    }

    public void setRtn_code(String rtn_code) {
        this.rtn_code = rtn_code;
    }

    public String getRtn_msg() {
        return rtn_msg;
    }

    public void setRtn_msg(String rtn_msg) {
        this.rtn_msg = rtn_msg;
    }

    public List<NewArticleEntity> getArtlist() {
        return artlist;
    }

    public void setArtlist(List<NewArticleEntity> artlist) {
        this.artlist = artlist;
    }

    public List<NewArticleEntity> getStricklist() {
        return stricklist;
    }

    public void setStricklist(List<NewArticleEntity> stricklist) {
        this.stricklist = stricklist;
    }

    public String getFreshtext() {
        return freshtext;
    }

    public void setFreshtext(String freshtext) {
        this.freshtext = freshtext;
    }


}
