/*
 * Extends the library's colour-fading pager title so the same enter and leave fractions also drive
 * the text scale. The scale runs from 0.75 for an unselected title to 1.0 for the fully selected
 * one.
 */
package com.cyrodor.qykd.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 栏目标题：颜色渐变之外，选中页的文字放大，离开的页缩小
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Scale of a title that is fully off the current page.
     */
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // enterPercent 0.4 gives 0.75 + 0.25 × 0.4 = 0.85, reaching 1.0 at a full enter.
        setScale(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // leavePercent 0.4 gives 1.0 − 0.25 × 0.4 = 0.9. Both formulas meet at 1.0 and 0.75 at
        // their ends, so a swipe scales the two titles symmetrically.
        setScale(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
