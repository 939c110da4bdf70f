// Stand-in for the BGASwipeBackLayout library (not served here): only the members this app calls.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.support.v7.view.WindowCallbackWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Swipe back: a rightward swipe moves the content with the finger; released past the threshold
 * (a fraction of the window width) it calls onSwipeBackLayoutExecuted, otherwise the content goes
 * back and onSwipeBackLayoutCancel is called. A swipe may start at the left edge of the window,
 * or anywhere when setIsOnlyTrackingLeftEdge(false), except over a view that can itself scroll
 * to the left (a pager past its first page), which keeps the gesture. The helper wraps the
 * window's touch dispatch, so it may be built before onCreate.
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
    private boolean mIsOnlyTrackingLeftEdge = true;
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
                mTracking = mSwipeBackEnable && mDelegate.isSupportSwipeBack() && (mDownX < mEdgeSize
                        || !mIsOnlyTrackingLeftEdge && !canScrollLeft(mActivity.getWindow().getDecorView(), mDownX, mDownY));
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

    /** Whether the view at (x, y), in view's coordinates, or one under it can scroll to the left. */
    private static boolean canScrollLeft(View view, float x, float y) {
        if (view.canScrollHorizontally(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                float cx = x + view.getScrollX() - child.getLeft();
                float cy = y + view.getScrollY() - child.getTop();
                if (child.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth()
                        && cy < child.getHeight() && canScrollLeft(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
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

    /** @param isOnlyTrackingLeftEdge true: swipes start at the left edge only (the default) */
    public void setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        mIsOnlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
    }

    // The look options below are accepted and change nothing here: the previous screen does not
    // move along, and no shadow or navigation-bar overlap is drawn (the app turns the shadow off).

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
