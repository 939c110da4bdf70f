/*
 * Plays a one-shot clap animation: a coin bitmap with a text label rises from below into the
 * center while fading in, then three bursts of five triangles and five dots fly outward from the
 * center, and finally the coin rises off the top while fading out. startAnimator stores the label,
 * picks two colors and a random tilt, and builds one AnimatorSet. The set's update listeners write
 * fractions into shared fields (picValue, picTraValue, pointValue, triangleValue) and call
 * invalidate. onDraw reads only those fields. Before the first run every fraction is 0, so nothing
 * is visible, and after the last stage all alphas are 0 again.
 */
package com.cyrodor.qykd.widget.circleprogressview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.cyrodor.qykd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HandClapFlowers extends View {

    private Paint paintPoint;
    private Paint paintTriangle;
    private Paint paintPic;
    /**
     * Filled in init from the handClapColors array resource, with yellow used for any entry that
     * has no color value.
     */
    private List<Integer> colors;

    // 圆心边距与点位置
    private float pointMarginCenter;
    private float pointR;// 圆点半径
    private float pointValue;// 点上下移动比例
    private float pointEndMarginCenter;// 圆点结束处距离中点理论距离

    // 三角形宽高
    private float triangleWidth, triangleHeight;
    /**
     * Distance from the center to the triangle tips when triangleValue is 1; each triangle's base
     * sits triangleHeight farther out.
     */
    private float triangleMarginCenter;
    private float triangleValue;// 三角形上下移动的比例

    private float picWidth, picHeight;
    /**
     * A value of 2 puts the coin box just below the view's bottom edge, 1 centers it, and 0 puts
     * it just above the top edge.
     */
    private float picValue;// 图片上下移动的比例
    private float picTraValue;// 图片透明度比例

    // 中间显示文字
    private float coinTextSize;
    private Paint paintTextCoin;
    private float coinDesTextSize;
    private Paint paintTextCoinDes;
    private String centerStr = "";
    private boolean isExtra = false;

    // 倾斜角度
    private float degrees;
    /**
     * The last set built by startAnimator, kept so that a later non-extra call can cancel it.
     */
    private AnimatorSet animatorSet;
    private Random random;


    public HandClapFlowers(Context context) {
        super(context);
        init(context);
    }

    public HandClapFlowers(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HandClapFlowers(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        random = new Random();
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.handClapColors);
        colors = new ArrayList<>(typedArray.length());
        for (int i = 0; i < typedArray.length(); i++) {
            colors.add(typedArray.getColor(i, Color.YELLOW));
        }
        typedArray.recycle();

        paintPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPoint.setStyle(Paint.Style.FILL);

        paintTriangle = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintTriangle.setStyle(Paint.Style.FILL);

        paintPic = new Paint();
        paintPic.setColor(Color.parseColor("#DA4A29"));
        paintPic.setAntiAlias(true);


        // Sizes are converted from dp once here; if dp2px cannot read the display density, it
        // returns 0 and every size collapses to 0.
        triangleMarginCenter = dp2px(24f, context);
        pointMarginCenter = dp2px(24f, context);
        pointR = dp2px(1.5f, context);
        triangleWidth = dp2px(3f, context);
        triangleHeight = dp2px(10f, context);

        pointEndMarginCenter = dp2px(36f, context);
        picWidth = dp2px(50f, context);
        picHeight = dp2px(50f, context);

        coinTextSize = dp2px(18f, context);
        coinDesTextSize = dp2px(9f, context);

        paintTextCoin = new Paint();
        paintTextCoin.setColor(Color.WHITE);
        paintTextCoin.setTextSize(coinTextSize);
        paintTextCoin.setTypeface(Typeface.DEFAULT_BOLD);
        paintTextCoin.setAntiAlias(true);

        paintTextCoinDes = new Paint();
        paintTextCoinDes.setColor(Color.WHITE);
        paintTextCoinDes.setTextSize(coinDesTextSize);
        paintTextCoinDes.setTypeface(Typeface.DEFAULT_BOLD);
        paintTextCoinDes.setAntiAlias(true);


    }

    /**
     * Timeline: the coin rises from 0 to 600 ms, bursts run from 600 to 1050, 1050 to 1550 and
     * 1550 to 2000 ms, and the coin exits from 2000 to 2600 ms. The listener gets the whole set's
     * start and end callbacks.
     */
    public void startAnimator(String str, boolean isExtraCoin, Animator.AnimatorListener animatorListener) {
        centerStr = str;
        isExtra = isExtraCoin;
        // Cancelling stops the old set's listeners from writing the same shared fields. For an
        // extra coin, a running set is left going.
        if (!isExtraCoin && animatorSet != null && animatorSet.isStarted() && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        // Needs at least two entries in the color array: with one entry, get(1) throws, and with
        // none, getColorsList returns null.
        List<Integer> colorsList = getColorsList(2, colors);
        paintPoint.setColor(colorsList.get(1));
        paintTriangle.setColor(colorsList.get(0));
        // nextInt(45) gives 0 to 44, so the tilt ranges from -22.5 to 21.5 degrees in whole-degree
        // steps.
        degrees = random.nextInt(45) - 22.5F;

        ValueAnimator valueAnimatorPoint1 = ValueAnimator.ofFloat(1f, 0f);
        valueAnimatorPoint1.setDuration(450L);
        valueAnimatorPoint1.addUpdateListener(flowerAnimatorListener);

        ValueAnimator valueAnimatorPoint2 = ValueAnimator.ofFloat(1f, 0f);
        valueAnimatorPoint2.setDuration(500L);
        valueAnimatorPoint2.addUpdateListener(flowerAnimatorListener);

        ValueAnimator valueAnimatorPoint3 = ValueAnimator.ofFloat(1f, 0f);
        valueAnimatorPoint3.setDuration(450L);
        valueAnimatorPoint3.addUpdateListener(flowerAnimatorListener);

        ValueAnimator valueAnimatorPicStart = ValueAnimator.ofFloat(2f, 1f);
        valueAnimatorPicStart.setDuration(600L);
        valueAnimatorPicStart.addUpdateListener(picStartAnimatorListener);

        ValueAnimator valueAnimatorPicEnd = ValueAnimator.ofFloat(1f, 0f);
        valueAnimatorPicEnd.setDuration(600L);
        valueAnimatorPicEnd.addUpdateListener(picEndAnimatorListener);

        animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimatorPicStart).before(valueAnimatorPoint1);
        animatorSet.play(valueAnimatorPoint1).before(valueAnimatorPoint2);
        // after(1000L) only requires that 1000 ms have passed since the set started; point1
        // already ends at 1050 ms, so neither delay moves the timing.
        animatorSet.play(valueAnimatorPoint2).before(valueAnimatorPoint3).after(1000L);
        animatorSet.play(valueAnimatorPoint3).before(valueAnimatorPicEnd).after(1000L);

        if (animatorListener != null) {
            animatorSet.addListener(animatorListener);
        }
        animatorSet.start();
    }

    private ValueAnimator.AnimatorUpdateListener flowerAnimatorListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            // Triangles and dots share one fraction, which runs from 1 to 0 on each burst, so each
            // burst restarts them at the center.
            pointValue = triangleValue = value;
            invalidate();
        }
    };

    private ValueAnimator.AnimatorUpdateListener picStartAnimatorListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            picValue = value;
            // As picValue runs from 2 to 1, opacity runs from 0 to 1.
            picTraValue = 2f - value;
            invalidate();
        }
    };

    private ValueAnimator.AnimatorUpdateListener picEndAnimatorListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            picValue = value;
            // Opacity is 2v-1, so the coin is fully faded by the time v reaches 0.5, halfway up
            // its exit.
            picTraValue = Math.max(value * 2 - 1, 0f);
            invalidate();
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Every position is derived from the measured size, so the animation is centered in
        // whatever bounds the view gets.
        float widthPx = getMeasuredWidth();
        float heightPx = getMeasuredHeight();
        float centerX = widthPx / 2;
        float centerY = heightPx / 2;
        float minSizePx = Math.min(centerX, centerY);

        canvas.save();
        // 画钱币图片
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.coin_icon);
        Rect bitmapSrcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // With picValue 1, the top is centerY-picHeight/2 and the bottom is centerY+picHeight/2,
        // which centers the coin; with picValue 2, the top equals the view height. The right edge
        // mirrors the left edge around centerX.
        RectF targetRect = new RectF(centerX - picWidth / 2,
                (centerY + picHeight / 2) * picValue - picHeight,
                widthPx - (centerX - picWidth / 2),
                (centerY + picHeight / 2) * picValue);
        paintPic.setAlpha((int) (picTraValue * 255));
        canvas.drawBitmap(bitmap, bitmapSrcRect, targetRect, paintPic);



        // 画钱币图片上的文字
        if (isExtra) {
            if (centerStr != null && !"".equals(centerStr)) {
                float textX = (widthPx - paintTextCoin.measureText(centerStr)) / 2;
                // The amount's baseline sits at the coin's vertical center.
                float textY = (centerY + picHeight / 2) * picValue - (picHeight / 2);
                paintTextCoin.setAlpha((int) (picTraValue * 255));
                canvas.drawText(centerStr, textX, textY, paintTextCoin);

                String coinDes = "(额外)";
                float textDesX = (widthPx - paintTextCoinDes.measureText(coinDes)) / 2;
                Paint.FontMetrics fontMetrics = paintTextCoinDes.getFontMetrics();
                float desFontHeight = fontMetrics.bottom - fontMetrics.top;
                // The description's baseline is one full description font height below the
                // amount's baseline.
                float textDesY = (centerY + picHeight / 2) * picValue
                        - (picHeight / 2) + desFontHeight;
                paintTextCoinDes.setAlpha((int) (picTraValue * 255));
                canvas.drawText(coinDes, textDesX, textDesY, paintTextCoinDes);
            }
        }else{
            if (centerStr != null && !"".equals(centerStr)) {
                float textX = (widthPx - paintTextCoin.measureText(centerStr)) / 2;
                Paint.FontMetrics fontMetrics = paintTextCoin.getFontMetrics();
                float fontHeight = fontMetrics.bottom - fontMetrics.top;
                // This baseline centers the text's top-to-bottom box inside the coin: the coin's
                // bottom, minus half the leftover height, minus the descent below the baseline.
                float textY = (centerY + picHeight / 2) * picValue
                        - ((picHeight - fontHeight) / 2) - fontMetrics.bottom;
                paintTextCoin.setAlpha((int) (picTraValue * 255));
                canvas.drawText(centerStr, textX, textY, paintTextCoin);
            }
        }
        // 倾斜整个掌声
        canvas.rotate(degrees, centerX, centerY);
        // 画一圈三角形
        float startY = (centerY - triangleMarginCenter - triangleHeight) * triangleValue;
        Path path = new Path();
        // The base is on the outer side and the tip points toward the center.
        path.moveTo(centerX - triangleWidth / 2, startY);
        path.lineTo(centerX + triangleWidth / 2, startY);
        path.lineTo(centerX, startY + triangleHeight);
        paintTriangle.setAlpha((int) (triangleValue * 255));
        canvas.save();
        int tempTimes = 5;
        while (tempTimes > 0) {
            canvas.drawPath(path, paintTriangle);
            // Five 72-degree turns make a full 360, so the triangles are evenly spaced and the
            // canvas ends where it started.
            canvas.rotate(72f, centerX, centerY);
            --tempTimes;
        }
        // Restoring returns the canvas to the tilt alone, so the dots are not affected by the
        // triangle loop's rotations.
        canvas.restore();

        // 画一圈圆点
        canvas.save();
        // Places each dot 15 degrees away from a triangle.
        canvas.rotate(15f, centerX, centerY);
        // At pointValue 1 the dots sit 24dp above the center, at 0 they sit 36dp above, moving
        // out by the 12dp difference.
        float startY2 = (centerY - pointEndMarginCenter + (pointEndMarginCenter - pointMarginCenter) * pointValue);
        // The dots stay fully opaque until pointValue falls to 0.5, then fade linearly to 0.
        paintPoint.setAlpha((int) (Math.min(pointValue * 2, 1f) * 255));
        tempTimes = 5;
        while (tempTimes > 0) {
            canvas.drawCircle(centerX, startY2, pointR, paintPoint);
            canvas.rotate(72f, centerX, centerY);
            --tempTimes;
        }
        canvas.restore();

    }

    /**
     * 长度单位转换
     */
    private static float dp2px(float dp, Context context) {
        // The result is the density times dp; for example, 24dp at density 3 gives 72 px.
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return 0f;
        }
        return density * dp;
    }


    /**
     * Returns up to realDataSize items picked at random without reusing an index, by removing each
     * pick from a copy of the list. remove(Object) drops only one equal element, so a color listed
     * twice in the source can be picked twice.
     */
    private static <T> List<T> getColorsList(int realDataSize, List<T> sourceList) {
        if (realDataSize <= 0
                || sourceList == null
                || sourceList.size() == 0) {
            return null;
        }
        // Caps the count at the list size so the loop never draws from an empty copy.
        realDataSize = Math.min(realDataSize, sourceList.size());
        List<T> colors = new ArrayList<>(realDataSize);
        List<T> tempList = new ArrayList<>(sourceList);
        while (realDataSize > 0) {
            T temp = getListItem(tempList);
            colors.add(temp);
            tempList.remove(temp);
            --realDataSize;
        }
        tempList.clear();
        return colors;
    }

    /**
     * Returns a uniformly random element, or null for a null or empty list; a new Random is
     * created on each call.
     */
    public static <T> T getListItem(List<T> list) {
        if (list != null) {
            int listSize = list.size();
            if (listSize > 0) {
                Random random = new Random();
                int index = random.nextInt(listSize);
                return list.get(index);
            }
        }
        return null;
    }


}
