// Stand-in for the SpringView library (not served here): only the members this app calls.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull to refresh and pull to load more around one content view (the child from XML). A pull
 * down while the content is at its top moves the content down with the finger and shows the
 * header above it; released after the whole header is shown, it calls onRefresh, otherwise it
 * springs back. A pull up at the bottom does the same with the footer and onLoadmore. The header
 * or footer stays until onFinishFreshAndLoad.
 */
public class SpringView extends FrameLayout {

    /** How the header and footer move: FOLLOW, they move with the content. */
    public enum Type { FOLLOW }

    /** Which pulls are offered: BOTH, refresh at the top and load more at the bottom. */
    public enum Give { BOTH }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private final int mTouchSlop;
    private View mContent;
    private View mHeader;
    private View mFooter;
    private Type mType = Type.FOLLOW;
    private Give mGive = Give.BOTH;
    private OnFreshListener mListener;
    private float mDownX;
    private float mDownY;
    /** Content offset: above 0 pulled down, below 0 pulled up. */
    private float mPull;
    /** A refresh or a load is running. */
    private boolean mBusy;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
    }

    public View getHeader() {
        return mHeader;
    }

    public void setHeader(View header) {
        removeView(mHeader);
        mHeader = header;
        header.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public View getFooter() {
        return mFooter;
    }

    public void setFooter(View footer) {
        removeView(mFooter);
        mFooter = footer;
        footer.setVisibility(INVISIBLE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        mType = type;
    }

    public Give getGive() {
        return mGive;
    }

    public void setGive(Give give) {
        mGive = give;
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    /** Ends a refresh or a load: the content goes back and the header and footer hide. */
    public void onFinishFreshAndLoad() {
        mBusy = false;
        moveTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mBusy) {
            float dy = ev.getY() - mDownY;
            if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                return dy > 0 ? mHeader != null && !mContent.canScrollVertically(-1)
                        : mFooter != null && !mContent.canScrollVertically(1);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return !mBusy;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // One gesture pulls one way: the way it was intercepted.
                if (mPull > 0 || (mPull == 0 && dy > 0)) {
                    if (mHeader != null && !mContent.canScrollVertically(-1)) {
                        moveTo(Math.max(0, dy));
                    }
                } else if (mFooter != null && !mContent.canScrollVertically(1)) {
                    moveTo(Math.min(0, dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull > 0 && mPull >= mHeader.getHeight()) {
                    mBusy = true;
                    moveTo(mHeader.getHeight());
                    mListener.onRefresh();
                } else if (mPull < 0 && -mPull >= mFooter.getHeight()) {
                    mBusy = true;
                    moveTo(-mFooter.getHeight());
                    mListener.onLoadmore();
                } else {
                    moveTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    /** Puts the content at the offset, with the header above it or the footer below it. */
    private void moveTo(float pull) {
        mPull = pull;
        mContent.setTranslationY(pull);
        if (mHeader != null) {
            mHeader.setTranslationY(pull - mHeader.getHeight());
            mHeader.setVisibility(pull > 0 ? VISIBLE : INVISIBLE);
        }
        if (mFooter != null) {
            mFooter.setTranslationY(pull + mFooter.getHeight());
            mFooter.setVisibility(pull < 0 ? VISIBLE : INVISIBLE);
        }
    }
}
