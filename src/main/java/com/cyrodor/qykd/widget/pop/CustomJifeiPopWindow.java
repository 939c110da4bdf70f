/*
 * Shows a small non-focusable guide bubble with a transparent background, built from a layout
 * holding an arrow image, a text and a clickable container. The constructor picks the arrow and
 * sets the text, and tapping the container dismisses the popup. Each show method places the bubble
 * beside an anchor view using absolute screen coordinates and then plays a short pulse animation
 * on the container. The plain left and right variants also post a dismiss after four seconds,
 * while the NotDismiss variants add a fade style and stay open until tapped.
 */
package com.cyrodor.qykd.widget.pop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrodor.qykd.R;
import com.cyrodor.qykd.utils.UtilsSystem;

import java.lang.ref.WeakReference;

/**
 * 自定义popwindow
 */

public class CustomJifeiPopWindow extends PopupWindow {
    private View root;
    private Context context;
    private RelativeLayout mLayout;//指引

    /**
     * Type 0 loads the left arrow and type 1 the right one, using the same drawable as placeholder
     * and error image. Any other type leaves the image and text as the layout defines them.
     */
    public CustomJifeiPopWindow(final Context context, int type, String text) {
        super(context);
        this.context = context;
        // 初始化自定义布局
        root = LayoutInflater.from(context).inflate(R.layout.pop_jifei_guide, null);

        ImageView iv_guid = root.findViewById(R.id.pop_jifei_guide_img);
        TextView textView = root.findViewById(R.id.pop_jifei_text);
        if (type == 0) {
            Glide.with(context)
                    .load(R.drawable.icon_jifei_left)
                    .placeholder(R.drawable.icon_jifei_left)
                    .error(R.drawable.icon_jifei_left)
                    .into(iv_guid);

            textView.setText(text);
        } else if (type == 1) {
            Glide.with(context)
                    .load(R.drawable.icon_jifei_right)
                    .placeholder(R.drawable.icon_jifei_right)
                    .error(R.drawable.icon_jifei_right)
                    .into(iv_guid);

            textView.setText(text);
        }
        // The container must be found here, before initView and any show call, because both the
        // click listener and the pulse animation act on it.
        mLayout = root.findViewById(R.id.pop_jifei_guide_layout);
        setContentView(root);
        setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 设置透明背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置是否可以获取焦点
        setFocusable(false);
        // 设置是否可以触摸弹出框以外的区域
        setOutsideTouchable(false);

        initView();
    }

    private void initView() {
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    //显示在左边，4秒后自动关闭
    public void showLeft(View anchor) throws Exception {
        final WeakReference<View> weakReference = new WeakReference<>(anchor);
        //获取控件的location
        int[] location = new int[2];
        weakReference.get().getLocationOnScreen(location);
        if (weakReference.get() != null && !isShowing()) {
            // With NO_GRAVITY the x and y are screen offsets from the top-left. For example, an
            // anchor at x=400 with a measured width of 200 gives 400/2 + 200/4 = 250, and y is the
            // anchor's top edge.
            showAtLocation(weakReference.get(), Gravity.NO_GRAVITY, location[0] / 2 + anchor.getMeasuredWidth() / 4, location[1]);
        }
        dragStartAnim();
        // The Handler binds to the calling thread's looper, so these methods need a thread that
        // has one. After 4000 ms it dismisses only if the popup is still showing, which skips one
        // already closed by a tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (weakReference.get() != null && isShowing()) {
                    dismiss();
                }
            }
        }, 4000);
    }

    //显示在左边，不自动关闭
    public void showLeftNotDismiss(View anchor) throws Exception {
        // The style is set before showAtLocation so that it takes effect for this appearance.
        setAnimationStyle(R.style.JifeiAlpha);
        final WeakReference<View> weakReference = new WeakReference<>(anchor);
        //获取控件的location
        int[] location = new int[2];
        weakReference.get().getLocationOnScreen(location);
        if (weakReference.get() != null && !isShowing()) {
            // For an anchor at x=400 with width 200, x is 200 + 100 minus 5 dp converted to
            // pixels.
            showAtLocation(weakReference.get(), Gravity.NO_GRAVITY, location[0] / 2 + anchor.getMeasuredWidth() / 2 - UtilsSystem.dip2px(5.0F), location[1]);
        }
        dragStartAnim();
    }

    //显示在右边，4秒后自动关闭
    public void showRight(View anchor) throws Exception {
        final WeakReference<View> weakReference = new WeakReference<>(anchor);
        //获取控件的location
        int[] location = new int[2];
        weakReference.get().getLocationOnScreen(location);
        if (weakReference.get() != null && !isShowing()) {
            // The x puts the bubble at the anchor's right edge. An anchor at x=400 with width 200
            // gives 600.
            showAtLocation(weakReference.get(), Gravity.NO_GRAVITY, location[0] + anchor.getMeasuredWidth(), location[1]);
        }
        dragStartAnim();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception thrown by dismiss is caught and ignored here.
                if (isShowing()) {
                    try {
                        dismiss();
                    } catch (Exception e) {
                    }
                }
            }
        }, 4000);
    }

    //显示在右边，不自动关闭
    public void showRightNotDismiss(View anchor) throws Exception {
        setAnimationStyle(R.style.JifeiAlpha);
        final WeakReference<View> weakReference = new WeakReference<>(anchor);
        //获取控件的location
        int[] location = new int[2];
        weakReference.get().getLocationOnScreen(location);
        if (weakReference.get() != null && !isShowing()) {
            showAtLocation(weakReference.get(), Gravity.NO_GRAVITY, location[0] + anchor.getMeasuredWidth(), location[1]);
        }
        // The pulse runs even when the popup was already showing, so repeated calls re-animate
        // without showing it again.
        dragStartAnim();
    }

    /**
     * 缩放动画：放大后恢复原大小
     */
    private void dragStartAnim() {
        // X、Y轴缩放动画
        ObjectAnimator a1 = ObjectAnimator.ofFloat(mLayout, "scaleX", 1.0F, 1.3F, 1.0F);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(mLayout, "scaleY", 1.0F, 1.3F, 1.0F);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes run together, scaling from 1.0 up to 1.3 and back. With three evenly spaced
        // values over 400 ms at a linear pace, the peak comes at 200 ms.
        animatorSet.playTogether(a1, a2);
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }
}
