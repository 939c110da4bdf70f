package com.cyrodor.qykd.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewArticleEntity implements Serializable {

    private String title;
    @SerializedName("sub_title")
    private String copyright;

    private String artTag;

    /**
     * A JSON value that is not a number makes Gson fail the whole parse here, and an absent key
     * leaves 0; advClickProfit beside it is a string, so arithmetic on it needs parsing first.
     */
    private int advClick;
    private String advClickProfit;

    /**
     * Returns null when the JSON has no miniBaiduParams object, so callers must check before
     * reading its three fields.
     */
    public MiniBaiduParams getMiniBaiduParams() {
        return miniBaiduParams;
    }

    public void setMiniBaiduParams(MiniBaiduParams miniBaiduParams) {
        this.miniBaiduParams = miniBaiduParams;
    }

    /**
     * Declared after its accessors, which Java allows; Gson still binds it by name.
     */
    private MiniBaiduParams miniBaiduParams;

    /**
     * Its three public string fields can be read directly or through the accessors below; Gson
     * fills them from same-named keys inside the nested object.
     */
    public class MiniBaiduParams implements Serializable{
        public String bd_appkey;
        public String bd_query;
        public String bd_appname;

        public String getBd_appkey() {
            return bd_appkey;
        }

        public void setBd_appkey(String bd_appkey) {
            this.bd_appkey = bd_appkey;
        }

        public String getBd_query() {
            return bd_query;
        }

        public void setBd_query(String bd_query) {
            this.bd_query = bd_query;
        }

        public String getBd_appname() {
            return bd_appname;
        }

        public void setBd_appname(String bd_appname) {
            this.bd_appname = bd_appname;
        }
    }


    public int getAdvClick() {
        return advClick;
    }

    public void setAdvClick(int advClick) {
        this.advClick = advClick;
    }

    public String getAdvClickProfit() {
        return advClickProfit;
    }

    public void setAdvClickProfit(String advClickProfit) {
        this.advClickProfit = advClickProfit;
    }




    public String getArtTag() {
        return artTag;
    }

    public void setArtTag(String artTag) {
        this.artTag = artTag;
    }

    public String getTop_type() {
        return top_type;
    }

    public void setTop_type(String top_type) {
        this.top_type = top_type;
    }

    private String top_type;

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    private String link_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail_title() {
        return detail_title;
    }

    public void setDetail_title(String detail_title) {
        this.detail_title = detail_title;
    }

    /**
     * Held apart from title and art_title, so the three can carry different text for one item.
     */
    private String detail_title;/// 详情页标题
    private String backvalue;
    private String self_typeid;
    /**
     * readcount, comments, ups and views are all strings, so they reach the UI as received and
     * need parsing before any comparison or arithmetic.
     */
    private String readcount;
    private String ad_time;

    public String getBackvalue() {
        return backvalue;
    }

    public void setBackvalue(String backvalue) {
        this.backvalue = backvalue;
    }

    public String getSelf_typeid() {
        return self_typeid;
    }

    public void setSelf_typeid(String self_typeid) {
        this.self_typeid = self_typeid;
    }

    public String getReadcount() {
        return readcount;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public String getAd_time() {
        return ad_time;
    }

    public void setAd_time(String ad_time) {
        this.ad_time = ad_time;
    }
    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    /**
     * is_hot, art_spread, isexternal, art_stick and the other int flags hold 0 when their keys are
     * absent, so a missing value cannot be told apart from an explicit 0.
     */
    private int is_hot;
    private int art_spread;

    public int getArt_spread() {
        return art_spread;
    }

    public void setArt_spread(int art_spread) {
        this.art_spread = art_spread;
    }

    public String getArt_classify() {
        return art_classify;
    }

    public void setArt_classify(String art_classify) {
        this.art_classify = art_classify;
    }

    private String art_classify;

    public String getDurtion() {
        return durtion;
    }

    public void setDurtion(String durtion) {
        this.durtion = durtion;
    }

    /**
     * Under Gson's default naming this field gets a value only if the JSON key is spelled exactly
     * durtion; the same holds for platfrom_name, platfrom_id and ad_bundleld.
     */
    private String durtion;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    private String video_url;
    /**
     * Being a String, item_type is null when its key is absent, and any check of item kind against
     * it is a text comparison.
     */
    private String item_type;

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getArt_id() {
        return art_id;
    }

    public void setArt_id(String art_id) {
        this.art_id = art_id;
    }

    private String art_id;
    private String art_title;

    public String getArt_title() {
        return art_title;
    }

    public void setArt_title(String art_title) {
        this.art_title = art_title;
    }

    public String getArt_title_pic() {
        return art_title_pic;
    }

    public void setArt_title_pic(String art_title_pic) {
        this.art_title_pic = art_title_pic;
    }

    public String getImage_model() {
        return image_model;
    }

    public void setImage_model(String image_model) {
        this.image_model = image_model;
    }

    private String art_title_pic;
    private String image_model;

    public String getPlatfrom_name() {
        return platfrom_name;
    }

    public void setPlatfrom_name(String platfrom_name) {
        this.platfrom_name = platfrom_name;
    }

    private String platfrom_name;
    private String art_typeid;
    private String art_typename;

    public String getArt_typeid() {
        return art_typeid;
    }

    public void setArt_typeid(String art_typeid) {
        this.art_typeid = art_typeid;
    }

    public String getArt_typename() {
        return art_typename;
    }

    public void setArt_typename(String art_typename) {
        this.art_typename = art_typename;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }
    private String open_url;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getUps() {
        return ups;
    }

    public void setUps(String ups) {
        this.ups = ups;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    private String click_url;
    private String comments;
    private String ups;
    private String views;


    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getShorttime() {
        return shorttime;
    }

    public void setShorttime(String shorttime) {
        this.shorttime = shorttime;
    }

    /**
     * createtime and shorttime are plain strings, not parsed dates, so their format and time zone
     * are whatever the JSON carries.
     */
    private String request_id;
    private String createtime;
    private String shorttime;

    public String getAd_appid() {
        return ad_appid;
    }

    public void setAd_appid(String ad_appid) {
        this.ad_appid = ad_appid;
    }

    public String getAd_pic_mode() {
        return ad_pic_mode;
    }

    public void setAd_pic_mode(String ad_pic_mode) {
        this.ad_pic_mode = ad_pic_mode;
    }

    public String getAd_posid() {
        return ad_posid;
    }

    public void setAd_posid(String ad_posid) {
        this.ad_posid = ad_posid;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    /**
     * All ad_ fields are strings, including ad_pic_mode and ad_type, so any mode or type check
     * against them compares text.
     */
    private String ad_appid;
    private String ad_pic_mode;
    private String ad_posid;
    private String ad_type;


    public String getProvider_code() {
        return provider_code;
    }

    public void setProvider_code(String provider_code) {
        this.provider_code = provider_code;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    private String provider_code;
    private String provider_name;


    /**
     * Starts false on each new instance; Gson keeps that value when the key is absent because it
     * builds the object through the implicit no-argument constructor, which runs this initializer.
     */
    private boolean readArtical = false;
    public boolean isReadArtical() {
        return readArtical;
    }

    public void setReadArtical(boolean readArtical) {
        this.readArtical = readArtical;
    }

    public String getAd_bundleld() {
        return ad_bundleld;
    }

    public void setAd_bundleld(String ad_bundleld) {
        this.ad_bundleld = ad_bundleld;
    }

    private String ad_bundleld;



    public String getScene_type() {
        return scene_type;
    }

    public void setScene_type(String scene_type) {
        this.scene_type = scene_type;
    }

    private String scene_type;

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public int getIsexternal() {
        return isexternal;
    }

    public void setIsexternal(int isexternal) {
        this.isexternal = isexternal;
    }


    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getPlatfrom_id() {
        return platfrom_id;
    }

    public void setPlatfrom_id(String platfrom_id) {
        this.platfrom_id = platfrom_id;
    }

    /**
     * profit and advClickProfit are separate string keys; neither is computed here from advClick
     * or from the other.
     */
    private String profit;
    private int isexternal;
    private String source_url;
    private String platfrom_id;

    public int getArt_stick() {
        return art_stick;
    }

    public void setArt_stick(int art_stick) {
        this.art_stick = art_stick;
    }

    private int art_stick;



    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }


    ///过渡页字段
    private String screen_name;
    private String screen_img;
    private String main_title;
    /**
     * The explicit =0 equals Java's int default; any nonzero value must come from the JSON or a
     * setter.
     */
    private int is_click=0;
    private int is_js=0;

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getScreen_img() {
        return screen_img;
    }

    public void setScreen_img(String screen_img) {
        this.screen_img = screen_img;
    }

    public String getMain_title() {
        return main_title;
    }

    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }

    public int getIs_click() {
        return is_click;
    }

    public void setIs_click(int is_click) {
        this.is_click = is_click;
    }

    public int getIs_js() {
        return is_js;
    }

    public void setIs_js(int is_js) {
        this.is_js = is_js;
    }

    /// 福利dialog弹窗
    private int art_weal=0;
    /**
     * weal_msg and popups_msg are independent of art_weal; nothing in this class ties their
     * presence to art_weal's value.
     */
    private String weal_msg;
    private String popups_msg;

    public int getArt_weal() {
        return art_weal;
    }

    public void setArt_weal(int art_weal) {
        this.art_weal = art_weal;
    }

    public String getWeal_msg() {
        return weal_msg;
    }

    public void setWeal_msg(String weal_msg) {
        this.weal_msg = weal_msg;
    }

    public String getPopups_msg() {
        return popups_msg;
    }

    public void setPopups_msg(String popups_msg) {
        this.popups_msg = popups_msg;
    }


    ///采集过滤过渡页
    private String pic_url;
    private String adv_msg;
    private String button;
    /**
     * Filled only from a key named index, so it is 0 when the item has none; nothing here sets it
     * from the item's place in artlist or stricklist.
     */
    private int index;//位置
    /**
     * is_ext and isexternal are two fields under two keys; setting one leaves the other unchanged.
     */
    private int is_ext   ;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getAdv_msg() {
        return adv_msg;
    }

    public void setAdv_msg(String adv_msg) {
        this.adv_msg = adv_msg;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIs_ext() {
        return is_ext;
    }

    public void setIs_ext(int is_ext) {
        this.is_ext = is_ext;
    }


    private String ext_desc;

    public String getExt_desc() {
        return ext_desc;
    }

    public void setExt_desc(String ext_desc) {
        this.ext_desc = ext_desc;
    }



    /**
     * Held as a String, so numeric use needs a null check and parsing.
     */
    private String colImageCount;

    public String getColImageCount() {
        return colImageCount;
    }

    public void setColImageCount(String colImageCount) {
        this.colImageCount = colImageCount;
    }



    public String getList_share_msg() {
        return list_share_msg;
    }

    public void setList_share_msg(String list_share_msg) {
        this.list_share_msg = list_share_msg;
    }

    /**
     * list_share_msg and share_msg come from separate keys, so filling one leaves the other null.
     */
    private String list_share_msg;

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    private String content_type;

    public String getShow_url() {
        return show_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    /**
     * show_url sits beside link_url, open_url, click_url, video_url and source_url; each comes
     * from its own key and none is derived from another here.
     */
    private String show_url;

    public String getShare_msg() {
        return share_msg;
    }

    public void setShare_msg(String share_msg) {
        this.share_msg = share_msg;
    }

    /**
     * The class defines no custom serialization methods, so Java serialization writes this and
     * every other non-transient field, including the nested parameter object, by default.
     */
    private String share_msg;

}
