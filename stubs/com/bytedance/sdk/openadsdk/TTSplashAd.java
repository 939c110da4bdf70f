// Stand-in for the ad SDK (not served here): only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A splash ad: once its view is on screen it counts down 3 seconds and then reports the time over. */
public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
        void onAdShow(View view, int type);
    }

    private static final int COUNTDOWN = 3000;
    /** Opens a page in the browser; not a download ad (4). */
    private static final int INTERACTION_TYPE = 2;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;

    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onAdTimeOver();
        }
    };

    TTSplashAd(final View view) {
        this.view = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(view, INTERACTION_TYPE);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Posted, so a listener set right after addView still hears the show.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onAdShow(view, INTERACTION_TYPE);
                        handler.postDelayed(timeOver, COUNTDOWN);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(timeOver);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    /** Not a download ad: the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
