// Stand-in for the BGASwipeBackLayout library (not served here): only the members this app calls.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.support.v7.view.WindowCallbackWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

/**
 * Swipe back: a swipe that starts at the left edge of the window moves the content with the
 * finger; released past the threshold (a fraction of the window width) it calls
 * onSwipeBackLayoutExecuted, otherwise the content goes back and onSwipeBackLayoutCancel is
 * called. The helper wraps the window's touch dispatch, so it may be built before onCreate.
 */
public class BGASwipeBackHelper {

    public interface Delegate {
        boolean isSupportSwipeBack();

        /** @param slideOffset how far the content has moved, 0 to 1 of the window width */
        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private final Activity mActivity;
    private final Delegate mDelegate;
    private final int mTouchSlop;
    private final int mEdgeSize;

    private boolean mSwipeBackEnable = true;
    private float mSwipeBackThreshold = 0.3f;

    private boolean mTracking;
    private boolean mSliding;
    private float mDownX;
    private float mDownY;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        mEdgeSize = (int) (20 * activity.getResources().getDisplayMetrics().density);
        Window window = activity.getWindow();
        window.setCallback(new WindowCallbackWrapper(window.getCallback()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                return onTouch(event) || super.dispatchTouchEvent(event);
            }
        });
    }

    /** Returns true when the event belongs to a swipe back and must not reach the views. */
    private boolean onTouch(MotionEvent event) {
        float dx = event.getX() - mDownX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mTracking = mSwipeBackEnable && mDelegate.isSupportSwipeBack() && mDownX < mEdgeSize;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mTracking && !mSliding) {
                    float dy = Math.abs(event.getY() - mDownY);
                    if (dx > mTouchSlop && dx > dy) {
                        mSliding = true;
                        // The views under the finger lose the gesture.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        mActivity.getWindow().superDispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (dy > mTouchSlop) {
                        mTracking = false;
                    }
                }
                if (mSliding) {
                    float offset = Math.max(0, dx);
                    content().setTranslationX(offset);
                    mDelegate.onSwipeBackLayoutSlide(offset / width());
                }
                return mSliding;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                if (!mSliding) {
                    return false;
                }
                mSliding = false;
                if (dx / width() >= mSwipeBackThreshold) {
                    mDelegate.onSwipeBackLayoutExecuted();
                } else {
                    content().setTranslationX(0);
                    mDelegate.onSwipeBackLayoutCancel();
                }
                return true;
            default:
                return mSliding;
        }
    }

    private View content() {
        return mActivity.findViewById(android.R.id.content);
    }

    private float width() {
        return mActivity.getWindow().getDecorView().getWidth();
    }

    public void setSwipeBackEnable(boolean swipeBackEnable) {
        mSwipeBackEnable = swipeBackEnable;
    }

    // The look options below are taken as the app sets them and change nothing here: swipes are
    // tracked from the left edge only, the previous screen does not move along, and no shadow or
    // navigation-bar overlap is drawn (the app turns the shadow off).
    public void setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
    }

    public void setIsWeChatStyle(boolean isWeChatStyle) {
    }

    public void setShadowResId(int shadowResId) {
    }

    public void setIsNeedShowShadow(boolean isNeedShowShadow) {
    }

    public void setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
    }

    public void setIsNavigationBarOverlap(boolean overlap) {
    }

    /** @param threshold the fraction of the window width a swipe must pass to close the screen */
    public void setSwipeBackThreshold(float threshold) {
        mSwipeBackThreshold = threshold;
    }

    public boolean isSliding() {
        return mSliding;
    }

    /** Closes the screen (Back). */
    public void backward() {
        mActivity.finish();
    }

    /** Closes the screen after a swipe; the content has already slid away, so no animation. */
    public void swipeBackward() {
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }
}
