/*
 * Serves banner ads from the ad SDK to Flutter through the com.yuntu/banner method channel and
 * through platform views. A root instance owns the channel and a store of BannerAd instances keyed
 * by uniqId. Channel calls and view requests look up or create an instance in that store and then
 * delegate to it. Each instance keeps a FrameLayout container and requests an ad only once that
 * container is attached to a window, waiting through an attach listener until then. Every SDK
 * callback is checked against its request sequence and the current container, so callbacks for a
 * disposed view or an older request are dropped.
 */
package com.dream.yx_ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.AdLoadAdapter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

class BannerAd extends YxBaseAd implements MethodChannel.MethodCallHandler {
    /**
     * Maps uniqId values to BannerAd instances; it is used by the instance that owns the channel.
     */
    private final YxCoreAd<BannerAd> adStore = new YxCoreAd<>();
    private final FlutterPlugin.FlutterPluginBinding rootBinding;
    private MethodChannel channel;
    /**
     * True from issuing an SDK request until that request loads, is dismissed or fails; while it
     * is set, further requests are dropped.
     */
    private boolean requestInFlight = false;
    /**
     * The pending listener that waits for the container to attach; it is null when no request is
     * waiting.
     */
    private View.OnAttachStateChangeListener attachStateChangeListener;
    private FrameLayout adContainer;

    public BannerAd(FlutterPlugin.FlutterPluginBinding binding) {
        this.rootBinding = binding;
    }

    public BannerAd() {
        this.rootBinding = null;
    }

    /**
     * Removes the waiting listener so a queued request cannot fire after the view is disposed or
     * the request is rescheduled.
     */
    private void cancelPendingAttachRequest() {
        if (adContainer != null && attachStateChangeListener != null) {
            adContainer.removeOnAttachStateChangeListener(attachStateChangeListener);
        }
        attachStateChangeListener = null;
    }

    /**
     * Ignores disposal of any view other than this instance's current container, so a stale view
     * cannot tear down a newer container. Requests are invalidated first, so that callbacks still
     * in flight fail isContainerRequestActive.
     */
    private void disposePlatformView(View view) {
        if (adContainer == null || adContainer != view) return;
        invalidateRequests();
        ready = false;
        requestInFlight = false;
        cancelPendingAttachRequest();
        releaseClient();
        adContainer.removeAllViews();
        detachFromParent(adContainer);
        adContainer = null;
    }

    private void ensureContainer(Context context) {
        // Safe to call repeatedly: the existing container is reused, so repeated platform-view
        // requests return the same view.
        if (adContainer != null) return;
        adContainer = new FrameLayout(context);
        adContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
    }

    private void requestBannerAd(int creativeWidth, int creativeHeight) {
        // Returns without doing anything when the instance is destroyed, a request is already
        // running, or there is no container or activity; the request is dropped, not queued.
        if (isDestroyed() || requestInFlight || adContainer == null || activity == null) return;
        // The SDK is given the container only when it is attached; otherwise the request is
        // deferred until the container attaches.
        if (!adContainer.isAttachedToWindow()) {
            scheduleRequestWhenAttached(creativeWidth, creativeHeight);
            return;
        }
        // Captures the container and the sequence number so each callback can check that it still
        // belongs to the current request and view.
        final FrameLayout container = adContainer;
        final int requestSeq = nextRequestSeq();
        requestInFlight = true;
        // Clears any earlier banner views from the container before the container is passed to the
        // SDK.
        container.removeAllViews();
        recreateClient().requestBannerAd(container, getPlacementId(), new AdLoadAdapter() {
            @Override
            public void onAdClick(SSPAd ad) {
                if (!isContainerRequestActive(requestSeq, container)) return;
                invokeEmptyEvent("onAdClicked");
            }

            @Override
            public void onAdShow(SSPAd result) {
                if (!isContainerRequestActive(requestSeq, container)) return;
                invokeEvent("onAdExposure", createSizeArgs(creativeWidth, creativeHeight));
            }

            @Override
            public void onAdLoad(SSPAd ad) {
                if (!isContainerRequestActive(requestSeq, container)) return;
                // If the view detached while the ad was loading, the ad is dropped without
                // reporting success, and ready stays false so a later load can request again.
                if (!container.isAttachedToWindow()) {
                    requestInFlight = false;
                    ready = false;
                    return;
                }
                requestInFlight = false;
                ready = true;
                invokeEvent("onAdSucceed", createSizeArgs(creativeWidth, creativeHeight));
            }

            @Override
            public void onAdDismiss(SSPAd ad) {
                if (!isContainerRequestActive(requestSeq, container)) return;
                requestInFlight = false;
                ready = false;
                invokeEmptyEvent("onAdClose");
                invalidateRequests();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (!isContainerRequestActive(requestSeq, container)) return;
                requestInFlight = false;
                ready = false;
                invokeError(errorCode, errorMessage);
                invalidateRequests();
            }
        });
    }

    /**
     * True only while the sequence is still current and the container captured at request time is
     * still this instance's container; a replaced or disposed container fails the identity check.
     */
    private boolean isContainerRequestActive(int requestSeq, FrameLayout container) {
        return isRequestActive(requestSeq) && container != null && container == adContainer;
    }

    private void requestBannerAdNow(int creativeWidth, int creativeHeight) {
        requestBannerAd(creativeWidth, creativeHeight);
    }

    // The minified build's name for the posted request (AdCallbackRunnable).
    static void dispatchCallback(BannerAd ad, int creativeWidth, int creativeHeight) {
        ad.requestBannerAdNow(creativeWidth, creativeHeight);
    }

    /**
     * Any earlier waiting listener is replaced first, so only the latest width and height get
     * requested. A container that is already attached still goes through post, so the request runs
     * on a later message-queue turn rather than inline.
     */
    private void scheduleRequestWhenAttached(int creativeWidth, int creativeHeight) {
        cancelPendingAttachRequest();
        if (isDestroyed()) return;
        if (adContainer == null) {
            // Error 1002 is reported when no container exists to request into.
            invokeError(1002, "banner ad container missing");
            return;
        }
        if (adContainer.isAttachedToWindow()) {
            adContainer.post(() -> requestBannerAdNow(creativeWidth, creativeHeight));
            return;
        }
        attachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // The listener removes itself on the first attach, so later re-attaches do not
                // issue repeat requests.
                cancelPendingAttachRequest();
                view.post(() -> requestBannerAdNow(creativeWidth, creativeHeight));
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        };
        adContainer.addOnAttachStateChangeListener(attachStateChangeListener);
    }

    @Override
    public Object load(MethodCall call) {
        if (!canRequest()) {
            invokeError(1001, "banner activity or adId empty");
            return null;
        }

        // Sizes arrive as doubles and are rounded, so 320.6 becomes 321; 360 and 55 are the
        // defaults given to getDoubleArg.
        int creativeWidth = (int) Math.round(getDoubleArg("width", 360d));
        int creativeHeight = (int) Math.round(getDoubleArg("height", 55d));
        // ready is cleared before each load, so it reports true only after this load reaches
        // onAdLoad.
        ready = false;
        ensureContainer(activity);
        scheduleRequestWhenAttached(creativeWidth, creativeHeight);
        return null;
    }

    /**
     * Clears this instance's activity and disposes every instance in the store.
     */
    public void clearActivity() {
        updateActivity(null);
        adStore.disposeAll();
    }

    @Override
    public void destroyInternal() {
        // Marked destroyed first, so any request triggered during teardown returns early.
        markDestroyed();
        ready = false;
        requestInFlight = false;
        cancelPendingAttachRequest();
        releaseClient();
        if (adContainer != null) {
            adContainer.removeAllViews();
            detachFromParent(adContainer);
            adContainer = null;
        }
    }

    /**
     * Looks up or creates the instance for the platform view id, passing only uniqId as arguments.
     * It returns that instance's container after detaching it from any previous parent, so the
     * platform view can take it.
     */
    public View getPlatformView(String uniqueId, Context context) {
        BannerAd ad = adStore.getAdInstance(uniqueId);
        if (ad == null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("uniqId", uniqueId);
            ad = adStore.createAdInstance(BannerAd.class, map, rootBinding, YxCoreAd.AdType.BANNER, activity);
            // Null is returned when the store cannot create an instance.
            if (ad == null) return null;
        }
        ad.ensureContainer(context);
        detachFromParent(ad.adContainer);
        return ad.adContainer;
    }

    public void onAttachedToEngine() {
        // Needs the binding constructor; on an instance built with the no-argument constructor,
        // rootBinding is null and this call throws.
        channel = new MethodChannel(rootBinding.getBinaryMessenger(), "com.yuntu/banner");
        channel.setMethodCallHandler(this);
    }

    public void onDetachedFromEngine() {
        if (channel != null) {
            channel.setMethodCallHandler(null);
            channel = null;
        }
        adStore.disposeAll();
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Every call is routed by its uniqId to a per-banner instance, which is created on first
        // use.
        String uniqueId = call.argument("uniqId");
        BannerAd ad = adStore.getAdInstance(uniqueId);

        if (ad == null) {
            ad = adStore.createAdInstance(BannerAd.class, getArguments(call.arguments), rootBinding, YxCoreAd.AdType.BANNER, activity);
        }
        if (ad == null) {
            result.error("YX_BANNER_CREATE_ERROR", "无法创建 Banner 广告实例", null);
            return;
        }
        // The current activity and call arguments are pushed into the instance before each call,
        // so it always works with the latest values.
        ad.updateActivity(activity);
        ad.updateArguments(getArguments(call.arguments));
        ad.excuted(call, result);
        // After destroy, the instance is dropped from the store, so the next call with that id
        // creates a new instance.
        if ("destroy".equals(call.method) && uniqueId != null) adStore.removeAdInstance(uniqueId);
    }

    /**
     * Passes the disposed view along; the instance ignores it unless it is that instance's current
     * container.
     */
    public void onPlatformViewDisposed(String uniqueId, View view) {
        BannerAd ad = adStore.getAdInstance(uniqueId);
        if (ad != null) ad.disposePlatformView(view);
    }

    public void setActivity(Activity activity) {
        updateActivity(activity);
        adStore.updateActivity(activity);
    }

    /**
     * Holds the BannerAd whose deferred request it dispatches through BannerAd.dispatchCallback.
     */
    static final class AttachListener {

        final BannerAd owner;

        // The attach listener's posted request, in the minified build's form (AdCallbackRunnable).
        static void dispatchCallback(AttachListener listener, int width, int height) {
            BannerAd.dispatchCallback(listener.owner, width, height);
        }

        public AttachListener(BannerAd ad) {
            super();
            owner = ad;
        }
    }
}
