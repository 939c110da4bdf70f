/*
 * Builds a round progress view in code and adds it to a RelativeLayout at the bottom-left or
 * bottom-right corner set by the Builder. All sizing and placement come from the Builder. The
 * instance keeps only the value being drawn, the maximum, the running animator and a lazily added
 * celebration view. setProgress animates from whatever is currently drawn, so a call made
 * mid-animation continues smoothly instead of jumping. showCoinFlowers adds a HandClapFlowers view
 * twice the circle's size, centred on it, the first time it is needed, and reuses it after that.
 */
package com.cyrodor.qykd.widget.circleprogressview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

/**
 * 悬浮圆形进度：放在父布局底部左侧或右侧，按最大值画出进度圆弧，进度变化时在duration内动画过渡；
 * 奖励时在圆上方播放HandClapFlowers
 */
public class FloatCircleProgressContr {

    /**
     * Kept after build, because layoutParams and setProgress read its sizes, margins, parent and
     * duration later.
     */
    private final Builder mBuilder;
    private final View mCircleView;
    /**
     * Created on the first showCoinFlowers call and kept in the parent afterwards.
     */
    private HandClapFlowers mHandClapFlowers;
    /**
     * The animation currently running, if any; each setProgress cancels and replaces it.
     */
    private ValueAnimator mAnimator;
    /**
     * Denominator of the arc sweep; setMaxProgress changes it without animation.
     */
    private int mMaxProgress;
    // 当前画出的进度（动画中的值）
    private float mShownProgress;

    private FloatCircleProgressContr(Builder builder) {
        mBuilder = builder;
        mMaxProgress = builder.maxProgress;
        // Starting at the Builder's initial progress makes the first setProgress animate from that
        // value.
        mShownProgress = builder.initProgress;
        // The view is created from the Builder's weakly held activity, so that activity must still
        // be alive when build runs.
        mCircleView = new View(builder.activity.get()) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            private final RectF rect = new RectF();

            @Override
            protected void onDraw(Canvas canvas) {
                // The ring is a tenth of the width thick: a 100px view gets a 10px stroke.
                float stroke = getWidth() / 10f;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                // A filled white disc forms the background under the ring.
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
                // The arc rectangle is inset by half the stroke so the stroked ring stays inside
                // the view: for 100px and a 10px stroke it spans 5 to 95.
                rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(stroke);
                paint.setColor(Color.parseColor("#EEEEEE"));
                // A full grey circle is the track under the progress arc.
                canvas.drawArc(rect, 0, 360, false, paint);
                paint.setColor(Color.parseColor("#FE6F61"));
                // The arc starts at −90 degrees, the top, and sweeps clockwise: 30 of a maximum of
                // 120 gives 90 degrees.
                canvas.drawArc(rect, -90, 360f * mShownProgress / mMaxProgress, false, paint);
            }
        };
        mCircleView.setOnClickListener(builder.onClickListener);
        // Scale 1 places the view at exactly the Builder's size and margins.
        builder.parent.addView(mCircleView, layoutParams(1));
    }

    /**
     * 尺寸为圆的scale倍、中心与圆重合的布局参数
     */
    private RelativeLayout.LayoutParams layoutParams(int scale) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mBuilder.width * scale, mBuilder.height * scale);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(mBuilder.isLeft ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        // Margins shrink by half the extra size so a larger view keeps the circle's centre. For
        // example, height 100 at scale 2 with bottomMargin 40 gives a 200-high view with
        // bottomMargin 40 − 50 = −10.
        lp.bottomMargin = mBuilder.bottomMargin - mBuilder.height * (scale - 1) / 2;
        lp.leftMargin = mBuilder.leftMargin - mBuilder.width * (scale - 1) / 2;
        lp.rightMargin = mBuilder.rightMargin - mBuilder.width * (scale - 1) / 2;
        return lp;
    }

    public void setProgress(int progress) {
        // Cancelling leaves the last animated value in mShownProgress, which becomes the start of
        // the new animation.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // With 40 shown and progress 70, the arc grows from 40 to 70 over the Builder's duration.
        mAnimator = ValueAnimator.ofFloat(mShownProgress, progress);
        mAnimator.setDuration(mBuilder.duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat yields Float values; each update stores one and invalidates, so onDraw
                // draws the new arc.
                mShownProgress = (float) animation.getAnimatedValue();
                mCircleView.invalidate();
            }
        });
        mAnimator.start();
    }

    public void setMaxProgress(int maxProgress) {
        // Takes effect at the next draw, so the arc jumps to the new proportion instead of
        // animating.
        mMaxProgress = maxProgress;
        mCircleView.invalidate();
    }

    /**
     * 在圆上方播放撒花动画并显示text
     */
    public void showCoinFlowers(String text, boolean isExtra, Animator.AnimatorListener listener) {
        // Built and added on first use only; later calls just restart its animation with the new
        // text.
        if (mHandClapFlowers == null) {
            mHandClapFlowers = new HandClapFlowers(mCircleView.getContext());
            // Scale 2 makes it twice the circle's size, centred on the circle by layoutParams.
            mBuilder.parent.addView(mHandClapFlowers, layoutParams(2));
        }
        mHandClapFlowers.startAnimator(text, isExtra, listener);
    }

    /**
     * Collects settings for one progress view. Unset numbers stay 0, and isLeft defaults to false,
     * which places the view on the right.
     */
    public static class Builder {
        private final WeakReference<Activity> activity;
        /**
         * Both the circle and the flowers view are added to this parent, whose layout rules the
         * placement relies on.
         */
        private final RelativeLayout parent;
        private boolean isLeft;
        private int bottomMargin, leftMargin, rightMargin, height, width, maxProgress, initProgress;
        private long duration;
        private View.OnClickListener onClickListener;

        public Builder(WeakReference<Activity> activity, RelativeLayout parent) {
            this.activity = activity;
            this.parent = parent;
        }

        public Builder isLeft(boolean isLeft) {
            this.isLeft = isLeft;
            return this;
        }

        public Builder setBottomMargin(int bottomMargin) {
            this.bottomMargin = bottomMargin;
            return this;
        }

        public Builder setLeftMargin(int leftMargin) {
            this.leftMargin = leftMargin;
            return this;
        }

        public Builder setRightMargin(int rightMargin) {
            this.rightMargin = rightMargin;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setMaxProgress(int maxProgress) {
            this.maxProgress = maxProgress;
            return this;
        }

        public Builder setInitProgress(int initProgress) {
            this.initProgress = initProgress;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * Each build creates and adds a new view to the parent, so two builds show two circles.
         */
        public FloatCircleProgressContr build() {
            return new FloatCircleProgressContr(this);
        }
    }
}
