// Stand-in for the SSP ad SDK's AdClient: the SDK is not served by any registry here, and this is an
// ad service, not a rebuild of it. Each request answers on the main looper: before SSPSdk.init it
// fails; after it, it shows a placeholder view whose content description is the ad id ("ad_" + the
// placement id) and reports load and show. A tap reports a click and, where closes is set, closes.
package com.youxiao.ssp.ad.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.AdLoadAdapter;
import com.youxiao.ssp.ad.listener.RewardVideoAdAdapter;
import com.youxiao.ssp.core.SSPSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class AdClient {
    private static final String NOT_INITIALISED = "SSPSdk not initialised";
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> shown = new ArrayList<>();

    public AdClient(Activity activity) {
        this.activity = activity;
    }

    public void requestBannerAd(ViewGroup container, String placementId, AdLoadAdapter listener) {
        request("banner", container, placementId, false, listener);
    }

    // An express ad is handed over through SSPAd.getView(); the client places it nowhere.
    public void requestExpressAd(ViewGroup container, String placementId, AdLoadAdapter listener) {
        request("express", null, placementId, false, listener);
    }

    public void requestSplashAd(ViewGroup container, String placementId, AdLoadAdapter listener) {
        request("splash", container, placementId, true, listener);
    }

    public void requestInteractionAd(String placementId, AdLoadAdapter listener) {
        request("interaction", decor(), placementId, true, listener);
    }

    public void requestRewardAd(String placementId, RewardVideoAdAdapter listener) {
        handler.post(() -> {
            if (!SSPSdk.isInitialised(activity)) {
                listener.loadRewardAdFail(NOT_INITIALISED);
                return;
            }
            SSPAd ad = show("reward", decor(), placementId, a -> listener.rewardVideoClick(), a -> listener.rewardVideoClosed());
            listener.loadRewardAdSuc(ad);
            listener.startPlayRewardVideo();
            Map<String, Object> extra = new HashMap<>();
            extra.put("userId", listener.getUserId(ad));
            extra.put("extraData", listener.getExtraData(ad));
            listener.onReward(ad, true, extra);
            listener.playRewardVideoCompleted(ad);
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        for (View view : shown) {
            remove(view);
        }
        shown.clear();
    }

    private void request(String kind, ViewGroup parent, String placementId, boolean closes, AdLoadAdapter listener) {
        handler.post(() -> {
            if (!SSPSdk.isInitialised(activity)) {
                listener.onError(-1, NOT_INITIALISED);
                return;
            }
            SSPAd ad = show(kind, parent, placementId, listener::onAdClick, closes ? listener::onAdDismiss : null);
            listener.onAdLoad(ad);
            listener.onAdShow(ad);
        });
    }

    private SSPAd show(String kind, ViewGroup parent, String placementId, Consumer<SSPAd> click, Consumer<SSPAd> close) {
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setContentDescription("ad_" + placementId);
        SSPAd ad = new SSPAd("ad_" + placementId, "AD", kind, view);
        view.setOnClickListener(v -> {
            click.accept(ad);
            if (close != null) {
                remove(view);
                close.accept(ad);
            }
        });
        shown.add(view);
        if (parent != null) {
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return ad;
    }

    private ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
