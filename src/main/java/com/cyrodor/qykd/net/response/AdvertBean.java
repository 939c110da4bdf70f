/*
 * Carries one already rendered ad view, so a list can place the view itself as a row instead of
 * building one from data.
 */
package com.cyrodor.qykd.net.response;

import android.view.View;

/**
 * 列表中的广告条目：渲染好的广告视图
 */
public class AdvertBean {

    private View view;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
