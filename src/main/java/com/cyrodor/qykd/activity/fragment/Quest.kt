/*
 * A fragment that inflates fragment_quest and, once its view exists, makes the rewaed_video_layout
 * row open RewardVideoActivity when clicked; onClick matches the clicked view's id, so any other
 * view given this listener does nothing.
 */
package com.cyrodor.qykd.activity.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.cyrodor.qykd.R
import com.cyrodor.qykd.activity.rewardvideo.RewardVideoActivity
import com.cyrodor.qykd.base.BaseFragment

class Quest : BaseFragment(), View.OnClickListener {
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_quest, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view property is set at this point because onViewCreated only runs after
        // onCreateView has returned the inflated layout.
        this.view!!.findViewById<RelativeLayout>(R.id.rewaed_video_layout).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rewaed_video_layout -> {
                val intent = Intent(context, RewardVideoActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
