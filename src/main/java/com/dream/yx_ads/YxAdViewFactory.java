/*
 * Builds Flutter platform views for banner and native ads from views that BannerAd and NativeAd
 * already hold, keyed by the uniqId in the creation arguments. The factory's viewName decides
 * which ad object is asked; when a view comes back, the SimplePlatformView gets a runnable that
 * reports its disposal to that ad with the same uniqId and view.
 */
package com.dream.yx_ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

class YxAdViewFactory extends PlatformViewFactory {
    private final String viewName;
    private final BannerAd bannerAd;
    private final NativeAd nativeAd;
    /**
     * Set by the delegate and read only for view names other than banner and native.
     */
    private Activity activity;

    public YxAdViewFactory(String viewName, BannerAd bannerAd, NativeAd nativeAd) {
        super(StandardMessageCodec.INSTANCE);
        this.viewName = viewName;
        this.bannerAd = bannerAd;
        this.nativeAd = nativeAd;
    }

    private void disposeBannerView(String uniqId, View view) {
        bannerAd.onPlatformViewDisposed(uniqId, view);
    }

    private void disposeNativeView(String uniqId, View view) {
        nativeAd.onPlatformViewDisposed(uniqId, view);
    }

    // The two dispose callbacks in the form that ViewFactoryRunnable calls.
    static void disposeBannerView(YxAdViewFactory factory, String uniqId, View view) {
        factory.disposeBannerView(uniqId, view);
    }

    static void disposeNativeView(YxAdViewFactory factory, String uniqId, View view) {
        factory.disposeNativeView(uniqId, view);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // args arrives decoded by StandardMessageCodec and is passed through getArguments before
        // uniqId is read.
        final String uniqId = YxBaseAd.getArgument(YxBaseAd.getArguments(args), "uniqId");
        if (YxAdsPlugin.BANNER_VIEW_ID.equals(this.viewName)) {
            final View bannerView = bannerAd == null ? null : bannerAd.getPlatformView(uniqId, context);
            Runnable disposeRunnable = null;
            // Disposal is wired only when the view, the ad and uniqId are all present; otherwise
            // the platform view gets a null runnable.
            if (bannerView != null && bannerAd != null && uniqId != null) {
                disposeRunnable = () -> disposeBannerView(uniqId, bannerView);
            }
            return new SimplePlatformView(context, bannerView, disposeRunnable);
        }
        if (YxAdsPlugin.NATIVE_VIEW_ID.equals(this.viewName)) {
            final View nativeView = nativeAd == null ? null : nativeAd.getPlatformView(uniqId, context);
            Runnable disposeRunnable = null;
            if (nativeView != null && nativeAd != null && uniqId != null) {
                disposeRunnable = () -> disposeNativeView(uniqId, nativeView);
            }
            return new SimplePlatformView(context, nativeView, disposeRunnable);
        }
        // Any other viewName yields an empty view, using the activity as context when one is set.
        final Context contextToUse = activity != null ? activity : context;
        return new SimplePlatformView(contextToUse, null, null);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
