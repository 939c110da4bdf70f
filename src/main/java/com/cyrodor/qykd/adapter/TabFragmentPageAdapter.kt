/*
 * Feeds a ViewPager one HomeFragmentContent per channel, built from that channel's id and name.
 * The page count is the list size, so a page position indexes the channel list directly.
 */
package com.cyrodor.qykd.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.cyrodor.qykd.activity.fragment.content.HomeFragmentContent
import com.cyrodor.qykd.net.response.ChannelResponse

/**
 * 首页栏目适配器：每个栏目一页，顺序与栏目列表相同
 */
class TabFragmentPageAdapter(fm: FragmentManager, private val mChannels: List<ChannelResponse.Channel>, private val mType: Int) : FragmentPagerAdapter(fm) {

    /**
     * Builds a new fragment on each call; FragmentPagerAdapter asks for one only when it has none
     * cached for that position.
     */
    override fun getItem(position: Int): Fragment =
        HomeFragmentContent.newInstance(mChannels[position].channelId, mChannels[position].channelName)

    override fun getCount(): Int = mChannels.size
}
