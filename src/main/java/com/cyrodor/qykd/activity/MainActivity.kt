/*
 * Hosts three bottom tabs and keeps one fragment at a time visible in main_fl_container. Tab taps
 * and intents that arrive through onNewIntent with a "btnId" extra both set mPressFragmentIndex
 * first and then call switchFragment and changeTabIcons, so that index is the shared state that
 * decides icons, labels and animation. Each fragment is created once by reflection and after that
 * is only hidden and shown, so its state survives tab changes. Tapping the tab that is already
 * selected only replays the icon animation.
 */
package com.cyrodor.qykd.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateInterpolator

import com.cyrodor.qykd.R
import com.cyrodor.qykd.activity.fragment.Home
import com.cyrodor.qykd.activity.fragment.Mine
import com.cyrodor.qykd.activity.fragment.Quest
import com.cyrodor.qykd.base.BaseActivity
import com.cyrodor.qykd.base.BaseFragment

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivity(), View.OnClickListener {

    private var uploadService: Intent? = null
    private val TAG="MainActivity"

    // 点击底部按钮选择的页面
    private var mPressFragmentIndex: Int = 0

    // 显示的fragment
    private var mShowFragment: BaseFragment? = null

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // The extra values map to indices unevenly: "0" gives index 0 (Home), "2" gives index
            // 1 (Quest) and "3" gives index 2 (Mine). Any other value, or a missing extra, leaves
            // the current tab unchanged.
            when (intent.getStringExtra("btnId")) {
                "0" -> {
                    // The index is set before switchFragment because switchFragment reads it when
                    // it re-shows a fragment that already exists.
                    mPressFragmentIndex = 0
                    switchFragment(Home::class.java.name)
                    changeTabIcons(mPressFragmentIndex)
                }
                "2" -> {
                    mPressFragmentIndex = 1
                    switchFragment(Quest::class.java.name)
                    changeTabIcons(mPressFragmentIndex)
                }
                "3" -> {
                    mPressFragmentIndex = 2
                    switchFragment(Mine::class.java.name)
                    changeTabIcons(mPressFragmentIndex)
                }

            }
        }
    }

    override fun onInitView() {

        initStatusBar(R.color.colorTrans)

        mPressFragmentIndex = 0
        // On the first call no Home fragment exists yet, so switchFragment creates it and adds it
        // rather than showing one.
        switchFragment(Home::class.java.name)

        main_ll_tab1?.setOnClickListener(this)
        main_ll_tab2?.setOnClickListener(this)
        main_ll_tab3?.setOnClickListener(this)

        // The isRegistered check keeps a repeated onInitView from registering twice, which
        // EventBus rejects with an exception; any exception from registration is swallowed here.
        try {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this)
        } catch (ex: Exception) {

        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.main_ll_tab1 -> {

                // A repeat tap on Home plays the scale-and-spin animation, while repeat taps on
                // the other two tabs only scale.
                if (mPressFragmentIndex == 0) {
                    changeTabIconsAnimWithRotation(main_image_tab1)
                } else {
                    mPressFragmentIndex = 0
                    switchFragment(Home::class.java.name)
                    changeTabIcons(mPressFragmentIndex)
                }

            }
            R.id.main_ll_tab2 -> {

                if (mPressFragmentIndex == 1) {
                    changeTabIconsAnim(main_image_tab2)
                } else {
                    mPressFragmentIndex = 1
                    switchFragment(Quest::class.java.name)
                    changeTabIcons(mPressFragmentIndex)
                }

            }
            R.id.main_ll_tab3 -> {
                if (mPressFragmentIndex == 2) {
                    changeTabIconsAnim(main_image_tab3)
                } else {
                    mPressFragmentIndex = 2
                    switchFragment(Mine::class.java.name)
                    changeTabIcons(mPressFragmentIndex)
                }

            }
        }

    }

    // 切换底部图标
    private fun changeTabIcons(index: Int) {
        // One icon gets its pressed drawable and the other two get the normal one. With index 0
        // the first label reads 刷新 (refresh) instead of 首页 (home), and indices outside 0 to 2
        // change nothing.
        when (index) {
            0 -> {
                main_text_tab1?.text = "刷新"
                main_text_tab2?.text = "任务"
                main_text_tab3?.text = "我的"

                main_image_tab1?.setImageResource(R.drawable.ico_main_home_press)
                main_image_tab2?.setImageResource(R.drawable.ico_main_quest_normal)
                main_image_tab3?.setImageResource(R.drawable.ico_main_mine_normal)

                changeTabIconsAnimWithRotation(main_image_tab1)
            }
            1 -> {
                main_text_tab1?.text = "首页"
                main_text_tab2?.text = "任务"
                main_text_tab3?.text = "我的"

                main_image_tab1?.setImageResource(R.drawable.ico_main_home_normal)
                main_image_tab2?.setImageResource(R.drawable.ico_main_quest_press)
                main_image_tab3?.setImageResource(R.drawable.ico_main_mine_normal)

                changeTabIconsAnim(main_image_tab2)
            }
            2 -> {
                main_text_tab1?.text = "首页"
                main_text_tab2?.text = "任务"
                main_text_tab3?.text = "我的"

                main_image_tab1?.setImageResource(R.drawable.ico_main_home_normal)
                main_image_tab2?.setImageResource(R.drawable.ico_main_quest_normal)
                main_image_tab3?.setImageResource(R.drawable.ico_main_mine_press)

                changeTabIconsAnim(main_image_tab3)
            }
        }
    }

    /**
     * 切换子fragment的显示
     */
    private fun switchFragment(tag: String) {

        try {
            // Example: going from Home to Quest the first time hides Home, finds no fragment
            // tagged com.cyrodor.qykd.activity.fragment.Quest, creates one from that class name
            // and adds it under the same tag. Later visits find it by tag and only show it, so the
            // tag must be the full name of a BaseFragment subclass with a no-argument constructor.
            val ft = supportFragmentManager.beginTransaction()
            if (mShowFragment != null) {
                ft.hide(mShowFragment!!)
            }
            mShowFragment = supportFragmentManager.findFragmentByTag(tag) as? BaseFragment
            if (mShowFragment != null) {
                ft.show(mShowFragment!!)
                changeTabIcons(mPressFragmentIndex)
            } else {
                mShowFragment = Class.forName(tag).newInstance() as? BaseFragment
                if (mShowFragment != null) {
                    ft.add(R.id.main_fl_container, mShowFragment!!, tag)
                }
            }
            // commitAllowingStateLoss commits even after the activity's state was saved, where
            // commit would throw, so the change may be lost if that state is restored.
            ft.commitAllowingStateLoss()


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 图标点击放大动画效果
     */
    private fun changeTabIconsAnim(imageView: View?) {

        if (imageView != null) {
            // Both scale animators run together for 200 ms with the set's interpolator, so the
            // icon grows to 110 percent and back, speeding up over the run.
            val animatorSet1 = AnimatorSet()
            animatorSet1.duration = 200
            animatorSet1.interpolator = AccelerateInterpolator()

            val oa1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1F, 1.1F, 1F)
            val oa2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1F, 1.1F, 1F)

            animatorSet1.play(oa1).with(oa2)

            animatorSet1.start()
        }

    }

    /**
     * 图标放大旋转动画
     */
    private fun changeTabIconsAnimWithRotation(imageView: View?) {

        if (imageView != null) {
            val animatorSet1 = AnimatorSet()

            animatorSet1.duration = 200
            animatorSet1.interpolator = AccelerateInterpolator()

            val oa1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1F, 1.1F, 1F)
            val oa2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1F, 1.1F, 1F)
            // A full 0 to 360 degree turn in the same 200 ms, so the icon ends at its starting
            // angle.
            val oa3 = ObjectAnimator.ofFloat(imageView, "rotation", 0F, 360F)

            animatorSet1.play(oa1).with(oa2).with(oa3)

            animatorSet1.start()
        }

    }


    override fun onInitData() {

    }

    override fun onInflaterLayout(): Int {
        return R.layout.activity_main
    }
}
