/*
 * A WebView that reports scrolling to one optional callback in two ways. The first is every scroll
 * change with the new position and its delta from the previous one. The second is, once per touch
 * gesture, the vertical scroll position at finger down and at finger up. The down position is kept
 * in a field between the two touch events.
 */
package com.cyrodor.qykd.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 公共WebView，带滑动监听
 */
public class BaseWebView extends WebView {

    /**
     * Optional listener; while it is null, neither kind of report is sent.
     */
    private OnScrollChangedCallback mOnScrollChangeCallback;
    // 手指按下时的纵向滑动位置
    private int mDownScrollY;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmOnScrollChangeCallback(OnScrollChangedCallback onScrollChangeCallback) {
        mOnScrollChangeCallback = onScrollChangeCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeCallback != null) {
            // The change values are deltas from the previous position: scrolling from t=300 to
            // t=340 reports dy 340 and dy_change 40.
            mOnScrollChangeCallback.onScroll(l, t, l - oldl, t - oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 一次手势报告一次：按下与抬起时的滑动位置，向下阅读时 up - down > 0
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownScrollY = getScrollY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mOnScrollChangeCallback != null) {
            // If the view was scrolled from 500 to 800 during the gesture, this reports (500,
            // 800), a positive difference for reading down.
            mOnScrollChangeCallback.onScrollPosition(mDownScrollY, getScrollY());
        }
        // The event is always passed on, so reporting never alters the WebView's own touch
        // handling.
        return super.onTouchEvent(event);
    }

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy, int dx_change, int dy_change);

        void onScrollPosition(int down, int up);
    }
}
