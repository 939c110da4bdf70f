/*
 * Groups the Channel type, whose id and name TabFragmentPageAdapter passes to each channel's page.
 * The outer class has no fields.
 */
package com.cyrodor.qykd.net.response;

import java.io.Serializable;

public class ChannelResponse implements Serializable {

    /**
     * 栏目：标识id和名称
     */
    public static class Channel implements Serializable {

        private String channelId;
        private String channelName;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }
    }
}
