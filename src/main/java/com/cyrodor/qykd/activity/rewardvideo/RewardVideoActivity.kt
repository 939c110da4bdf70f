/*
 * Builds an AdSlot from the fixed code id and asks the ad manager from TTAdManagerHolder for a
 * loader bound to this activity. The load result comes back through an anonymous listener. On
 * success it first hooks the ad's close event to finish(), then shows the ad. On error it logs the
 * message and finishes. There is no retry and no reward handling here, so each visit to this
 * screen is exactly one load attempt.
 */
package com.cyrodor.qykd.activity.rewardvideo

import android.util.Log

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.cyrodor.qykd.R
import com.cyrodor.qykd.base.BaseActivity
import com.cyrodor.qykd.config.TTAdManagerHolder

/**
 * Loads one reward video ad and shows it; the screen closes when the ad closes or fails to load.
 */
class RewardVideoActivity : BaseActivity() {

    /**
     * Ad slot code passed to AdSlot.Builder.setCodeId for every load from this screen.
     */
    private val mCodeId = "945562370"

    override fun onInflaterLayout(): Int {
        return R.layout.activity_reward_video
    }

    override fun onInitView() {

    }

    /**
     * Loading starts as soon as data initialisation runs, because the screen has nothing else to
     * show.
     */
    override fun onInitData() {
        loadRewardVideoAd()
    }

    /**
     * 加载激励视频广告
     */
    private fun loadRewardVideoAd() {
        val adSlot = AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .build()
        // The loader is created for this activity and takes the slot plus a listener that handles
        // both outcomes.
        TTAdManagerHolder.get().createAdNative(this@RewardVideoActivity).loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {

            // A load failure leaves nothing to show, so the screen closes instead of staying
            // blank.
            override fun onError(code: Int, message: String) {
                Log.e("TT", message)
                finish()
            }

            // The close listener is attached before showRewardVideoAd, so closing the ad is
            // already wired to finish() when it appears.
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {

                    }

                    override fun onAdClose() {
                        finish()
                    }
                })
                // The ad plays over this activity, which stays open underneath until onAdClose.
                ad.showRewardVideoAd(this@RewardVideoActivity)
            }
        })
    }
}
