/*
 * A DividerItemDecoration whose drawable is a solid light-grey 1x1 shape. The decoration takes the
 * drawable's intrinsic size as the line thickness, so each divider is 1px thick.
 */
package com.cyrodor.qykd.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 文章列表分割线：1px浅灰色细线
 */
public class MyDividerItemDecoration extends DividerItemDecoration {

    public MyDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(Color.parseColor("#EEEEEE"));
        // Gives the shape an intrinsic width and height of 1; the decoration uses that size both
        // for the space it reserves and for the line it draws.
        divider.setSize(1, 1);
        setDrawable(divider);
    }
}
