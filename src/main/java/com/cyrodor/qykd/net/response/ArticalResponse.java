/*
 * Serializable list-item model; the outer class only groups the Info and Thumbnail types. Info's
 * type separates articles from ad placeholders, and imgType picks the article layout. Its
 * thumbnails hold the image URLs a row displays.
 */
package com.cyrodor.qykd.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Holds only the nested types and has no fields of its own.
 */
public class ArticalResponse implements Serializable {

    /**
     * 列表条目：type 0 文章，1 广告占位（adType 区分广告样式）；imgType 决定文章布局
     */
    public static class Info implements Serializable {

        /**
         * 0 for an article, 1 for an ad placeholder, per the doc above.
         */
        private int type;
        /**
         * Read only for ad placeholders, to choose the ad style.
         */
        private int adType;
        private int imgType;
        private String title;
        private String source;
        /**
         * Address of the article's web page, opened when the row is tapped.
         */
        private String h5DetailLink;
        private String publishTime;
        /**
         * Image URLs for the row, in display order.
         */
        private List<Thumbnail> thumbnails;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getImgType() {
            return imgType;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getH5DetailLink() {
            return h5DetailLink;
        }

        public void setH5DetailLink(String h5DetailLink) {
            this.h5DetailLink = h5DetailLink;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public List<Thumbnail> getThumbnails() {
            return thumbnails;
        }

        public void setThumbnails(List<Thumbnail> thumbnails) {
            this.thumbnails = thumbnails;
        }
    }

    /**
     * 缩略图
     */
    public static class Thumbnail implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
