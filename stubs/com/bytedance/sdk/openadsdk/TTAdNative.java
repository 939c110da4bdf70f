// Stand-in for the ad SDK (not served here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Loads ads for one context. Every ad is a plain placeholder box; loads answer later on the main looper. */
public class TTAdNative {

    /**
     * No load in this stub ever fails, so onError of these listeners is never called, and neither
     * is onTimeout, whereas the SDK reports a failed load through onError.
     */
    public interface SplashAdListener {
        void onError(int code, String message);
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /** The ad is there at once, so the timeout never passes. */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        final TTSplashAd ad = new TTSplashAd(placeholder(context, slot));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoad(ad);
            }
        });
    }

    public void loadNativeExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        final List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.getAdCount(); i++) {
            ads.add(new TTNativeExpressAd(placeholder(context, slot),
                    slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight()));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        final TTRewardVideoAd ad = new TTRewardVideoAd(placeholder(context, slot));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(ad);
            }
        });
    }

    /** A grey box reading 广告: express sizes are dp, image sizes pixels; with neither it fills its parent. */
    static TextView placeholder(Context context, AdSlot slot) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.GRAY);
        float density = context.getResources().getDisplayMetrics().density;
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (slot.getExpressViewAcceptedWidth() > 0) {
            width = Math.round(slot.getExpressViewAcceptedWidth() * density);
            height = Math.round(slot.getExpressViewAcceptedHeight() * density);
        } else if (slot.getImgAcceptedWidth() > 0) {
            width = slot.getImgAcceptedWidth();
            height = slot.getImgAcceptedHeight();
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }
}
