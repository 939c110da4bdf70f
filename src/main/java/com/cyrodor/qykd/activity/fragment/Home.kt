/*
 * Builds the home screen's channel tabs: one fixed list of channels drives both the pages of a
 * ViewPager and the titles of a MagicIndicator bar above it. After filling the status bar space,
 * onViewCreated runs initTitleView. That method fills mChannels, hands the list to
 * TabFragmentPageAdapter and builds a CommonNavigator whose count and titles come from the same
 * list. It then binds indicator and pager so that swiping and tapping stay in step. Because both
 * sides read the list by index, a channel's position in mChannels is both its page number and its
 * tab number.
 */
package com.cyrodor.qykd.activity.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyrodor.qykd.R
import com.cyrodor.qykd.adapter.TabFragmentPageAdapter
import com.cyrodor.qykd.base.BaseFragment
import com.cyrodor.qykd.net.response.ChannelResponse
import com.cyrodor.qykd.widget.ScaleTransitionPagerTitleView

import java.util.ArrayList

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class Home : BaseFragment() {


    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBar(requireView().findViewById(R.id.home_fill_statue_bar_view))

        initTitle()
    }

    fun initTitle(){
        initTitleView()
    }


    /**
     * Channels in tab order, shared by reference with the pager adapter and the title navigator;
     * each entry's index is its page and its tab position.
     */
    private var mChannels: MutableList<ChannelResponse.Channel> = ArrayList()

    private fun initTitleView() {
        // All setup runs inside one try block, so an exception at any step is printed and every
        // later step is skipped.
        try {
            // Twenty-one channels are added in display order, each with the id shown and its name
            // as the tab title. For example, index 0 is 推荐 with id "3" and index 1 is 生活 with id
            // "20", so ids do not follow list positions.
            var channel = ChannelResponse.Channel()
            channel.channelId = "3"
            channel.channelName = "推荐"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "20"
            channel.channelName = "生活"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "26"
            channel.channelName = "情感"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "21"
            channel.channelName = "社会"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "4"
            channel.channelName = "健康"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "7"
            channel.channelName = "搞笑"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "13"
            channel.channelName = "美食"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "19"
            channel.channelName = "娱乐"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "9"
            channel.channelName = "科技"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "5"
            channel.channelName = "文化"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "30"
            channel.channelName = "历史"
            mChannels.add(channel)



            channel = ChannelResponse.Channel()
            channel.channelId = "12"
            channel.channelName = "育儿"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "14"
            channel.channelName = "旅游"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "23"
            channel.channelName = "时尚"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "24"
            channel.channelName = "教育"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "11"
            channel.channelName = "体育"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "15"
            channel.channelName = "汽车"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "25"
            channel.channelName = "房产"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "27"
            channel.channelName = "数码"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "28"
            channel.channelName = "互联网"
            mChannels.add(channel)

            channel = ChannelResponse.Channel()
            channel.channelId = "29"
            channel.channelName = "游戏"
            mChannels.add(channel)

            // The pages use childFragmentManager, so their fragments are managed by this fragment
            // rather than by the activity.
            val adapterHome = TabFragmentPageAdapter(childFragmentManager, mChannels, 0)

            requireView().findViewById<ViewPager>(R.id.home_vp_art_content)?.adapter =
                adapterHome

            val commonNavigatorHome = CommonNavigator(context)
            commonNavigatorHome.adapter = object : CommonNavigatorAdapter() {
                // The title count follows the list size, 21 here.
                override fun getCount(): Int {
                    return mChannels.count()
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    // Each title is built with the fragment's context rather than the context
                    // argument. Its normal color is grey #999999 and its selected color is black,
                    // with 25 px side padding and text size 18 in sp.
                    val simplePagerTitleView = ScaleTransitionPagerTitleView(this@Home.context)
                    simplePagerTitleView.normalColor = Color.parseColor("#999999")
                    simplePagerTitleView.selectedColor = Color.parseColor("#000000")
                    simplePagerTitleView.text = mChannels[index].channelName.toString()
                    simplePagerTitleView.setPadding(25, 0, 25, 0)
                    simplePagerTitleView.textSize = 18F

                    // Tapping a title moves the pager to that title's index. The view is looked up
                    // at click time, so requireView throws if the fragment's view is already gone.
                    simplePagerTitleView.setOnClickListener {
                        requireView().findViewById<ViewPager>(R.id.home_vp_art_content)?.currentItem = index
                    }
                    return simplePagerTitleView
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    // One line indicator in #FE6F61, with line height 10 and corner radius 6 in
                    // pixels.
                    val indicator = LinePagerIndicator(context)
                    indicator.setColors(Color.parseColor("#FE6F61"))
                    indicator.lineHeight = 10F
                    indicator.roundRadius = 6F
                    indicator.mode = 2
                    return indicator
                }
            }

            requireView().findViewById<MagicIndicator>(R.id.home_mi_art_type)?.navigator =
                commonNavigatorHome
            // Binding forwards the pager's scroll and selection events to the indicator, so the
            // highlighted title follows swipes.
            ViewPagerHelper.bind(
                requireView().findViewById<MagicIndicator>(R.id.home_mi_art_type),
                requireView().findViewById<ViewPager>(R.id.home_vp_art_content)
            )
            // The indicator is told about page 0 directly as well, so the first title is marked
            // selected even if the pager reports no change for a page it is already on.
            requireView().findViewById<ViewPager>(R.id.home_vp_art_content)
                ?.setCurrentItem(0, true)
            requireView().findViewById<MagicIndicator>(R.id.home_mi_art_type)?.onPageSelected(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
