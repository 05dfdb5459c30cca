/*
 * Shows a splash ad from the SSP SDK inside a full-screen FrameLayout laid over the activity's
 * decor view, and serves the splash MethodChannel. The instance built with a binding acts as a
 * router: for each call it finds or creates a per-uniqId SplashAd in adStore and hands the call to
 * that instance's excuted. A show attaches the overlay, and requestSplashAd is posted once the
 * container is in a window; SDK callbacks then become Dart events. Each request captures a
 * sequence number and its container, and a callback acts only while both are still current.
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

class SplashAd extends YxBaseAd implements MethodChannel.MethodCallHandler {

    private final FlutterPlugin.FlutterPluginBinding rootBinding;
    private MethodChannel channel;
    /**
     * Per-uniqId instances, looked up and created by onMethodCall on the routing instance and
     * removed on a destroy call.
     */
    private final YxCoreAd<SplashAd> adStore = new YxCoreAd<>();
    /**
     * Created lazily by ensureOverlay and reused across requests; only destroyInternal sets it
     * back to null, and SDK callbacks compare their captured container against it.
     */
    private FrameLayout overlayContainer;
    /**
     * Set when a request is sent and cleared by the load, dismiss and error callbacks or by
     * destroy, so a second posted runnable cannot send a duplicate request.
     */
    private boolean requestInFlight;
    /**
     * The single pending attach listener, or null; cancelPendingAttachRequest removes it before
     * another one is added.
     */
    private View.OnAttachStateChangeListener attachStateChangeListener;

    public SplashAd(FlutterPlugin.FlutterPluginBinding binding) {
        this.rootBinding = binding;
        this.requestInFlight = false;
    }

    /**
     * rootBinding stays null here, so onAttachedToEngine would throw on such an instance at
     * getBinaryMessenger.
     */
    public SplashAd() {
        this.rootBinding = null;
    }

    /**
     * Does nothing without an activity. addView throws if the view still has a parent, so the
     * container is detached first; re-adding also puts it last in the decor view, drawn above the
     * content.
     */
    private void attachOverlay() {
        if (activity == null) {
            return;
        }
        ensureOverlay(activity);
        detachFromParent(overlayContainer);
        final View decorView = activity.getWindow().getDecorView();
        if (decorView instanceof ViewGroup) {
            ((ViewGroup) decorView).addView(overlayContainer,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void cancelPendingAttachRequest() {
        if (overlayContainer != null && attachStateChangeListener != null) {
            overlayContainer.removeOnAttachStateChangeListener(attachStateChangeListener);
        }
        attachStateChangeListener = null;
    }

    /**
     * Removes the pending listener, the SDK's ad views and the container from the window, but
     * keeps the container object for the next request.
     */
    private void cleanupOverlay() {
        cancelPendingAttachRequest();
        if (overlayContainer != null) {
            overlayContainer.removeAllViews();
            detachFromParent(overlayContainer);
        }
    }

    private void ensureOverlay(Context context) {
        if (overlayContainer == null) {
            overlayContainer = new FrameLayout(context);
            overlayContainer.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    // Ignores callbacks from stale requests or from a container that has been replaced.
    private boolean isOverlayRequestActive(int requestSeq, FrameLayout container) {
        return isRequestActive(requestSeq) && container != null && container == overlayContainer;
    }

    /**
     * Only marks the ad not ready and builds the container; nothing is attached or requested, so a
     * later showAd goes through requestSplash.
     */
    private void prepareSplash() {
        ready = false;
        final Activity currentActivity = activity;
        if (currentActivity != null) {
            ensureOverlay(currentActivity);
        }
    }

    /**
     * When canRequest fails, the failure is reported twice: as an onAdFailedToPresent event with
     * code 1001 and as an error with the same code.
     */
    private void requestSplash(boolean immediate) {
        if (!canRequest()) {
            final HashMap<String, Object> args = new HashMap<>();
            args.put("code", 1001);
            args.put("message", "splash activity or adId empty");
            invokeEvent(YxAdsPlugin.EVENT_AD_FAILED_TO_PRESENT, args);
            invokeError(1001, "splash activity or adId empty");
            return;
        }
        ready = false;
        ensureOverlay(activity);
        // Immediate mode attaches the overlay and schedules the request; otherwise only the
        // container is prepared.
        if (immediate) {
            attachOverlay();
            scheduleRequestWhenAttached();
            return;
        }
        prepareSplash();
    }

    private void requestSplashAd() {
        if (isDestroyed() || requestInFlight) {
            return;
        }
        final FrameLayout container = overlayContainer;
        if (container == null) {
            return;
        }
        final Activity currentActivity = activity;
        if (currentActivity == null) {
            return;
        }
        // The container is not in a window yet, so the request waits for attachment instead of
        // going out now.
        if (!container.isAttachedToWindow()) {
            scheduleRequestWhenAttached();
            return;
        }
        // The captured requestSeq and container let each callback below check that it still
        // belongs to the current request.
        final int requestSeq = nextRequestSeq();
        requestInFlight = true;
        // Clears views left by an earlier ad before the SDK fills the container.
        container.removeAllViews();
        recreateClient().requestSplashAd(
                container,
                getPlacementId(),
                new AdLoadAdapter() {
                    @Override
                    public void onAdLoad(SSPAd ad) {
                        if (!isOverlayRequestActive(requestSeq, container)) {
                            return;
                        }
                        // The container may have left the window between request and load; the
                        // flags are reset without a success event, so a later showAd requests
                        // again.
                        if (!container.isAttachedToWindow()) {
                            requestInFlight = false;
                            ready = false;
                            return;
                        }
                        requestInFlight = false;
                        ready = true;
                        invokeEmptyEvent(YxAdsPlugin.EVENT_AD_SUCCEED);
                    }

                    @Override
                    public void onAdClick(SSPAd ad) {
                        if (!isOverlayRequestActive(requestSeq, container)) {
                            return;
                        }
                        invokeEmptyEvent(YxAdsPlugin.EVENT_AD_CLICKED);
                    }

                    @Override
                    public void onAdDismiss(SSPAd ad) {
                        if (!isOverlayRequestActive(requestSeq, container)) {
                            return;
                        }
                        requestInFlight = false;
                        ready = false;
                        invokeEmptyEvent(YxAdsPlugin.EVENT_AD_CLOSE);
                        // The container is emptied and detached but kept, so the next showAd
                        // reuses it.
                        invalidateRequests();
                        cleanupOverlay();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (!isOverlayRequestActive(requestSeq, container)) {
                            return;
                        }
                        requestInFlight = false;
                        ready = false;
                        invokeError(code, msg);
                        invalidateRequests();
                        cleanupOverlay();
                    }

                    @Override
                    public void onAdShow(SSPAd ad) {
                        if (!isOverlayRequestActive(requestSeq, container)) {
                            return;
                        }
                        invokeEmptyEvent(YxAdsPlugin.EVENT_AD_EXPOSURE);
                    }
                });
    }

    /**
     * Dropping any earlier listener first keeps at most one pending. An attached container gets
     * the request posted to its queue at once; otherwise a listener waits for attachment, removes
     * itself and posts it then, and requestSplashAd re-checks its guards when it runs.
     */
    private void scheduleRequestWhenAttached() {
        cancelPendingAttachRequest();
        if (isDestroyed()) {
            return;
        }
        final FrameLayout container = overlayContainer;
        // A missing container is reported as error 1002.
        if (container == null) {
            invokeError(1002, "splash ad container missing");
            cleanupOverlay();
            return;
        }
        if (container.isAttachedToWindow()) {
            container.post(new SplashCallbackRunnable(this));
            return;
        }
        attachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                cancelPendingAttachRequest();
                view.post(new SplashCallbackRunnable(SplashAd.this));
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        };
        container.addOnAttachStateChangeListener(attachStateChangeListener);
    }

    // The minified build's names for the posted request (the top-level SplashCallbackRunnable).
    static void runPostedAction(SplashAd ad) {
        ad.requestSplashAd();
    }

    /**
     * Same effect as runPostedAction.
     */
    static void runPostedFollowUp(SplashAd ad) {
        ad.requestSplashAd();
    }

    /**
     * Drops this instance's activity and disposes every instance kept in adStore.
     */
    public void clearActivity() {
        updateActivity(null);
        adStore.disposeAll();
    }

    @Override
    public void destroyInternal() {
        // Nulling overlayContainer after cleanup makes isOverlayRequestActive false for any
        // callback still arriving, since a captured non-null container can no longer equal it.
        markDestroyed();
        ready = false;
        requestInFlight = false;
        releaseClient();
        cleanupOverlay();
        overlayContainer = null;
    }

    @Override
    public Object load(MethodCall call) {
        // Loading only prepares the container; the SDK request is made on show.
        prepareSplash();
        return null;
    }

    public Object loadAdAndShow(MethodCall call) {
        requestSplash(true);
        return null;
    }

    public void onAttachedToEngine() {
        channel = new MethodChannel(rootBinding.getBinaryMessenger(), YxAdsPlugin.SPLASH_CHANNEL);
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
        // The instance gets this router's activity and the call's arguments before excuted runs;
        // on a destroy call its entry is removed after excuted returns.
        final String uniqId = call.argument("uniqId");
        SplashAd instance = adStore.getAdInstance(uniqId);
        if (instance == null) {
            instance = adStore.createAdInstance(SplashAd.class, YxBaseAd.getArguments(call.arguments), rootBinding, YxCoreAd.AdType.SPLASH, activity);
        }
        if (instance == null) {
            result.error("YX_SPLASH_CREATE_ERROR", "无法创建开屏广告实例", null);
            return;
        }

        instance.updateActivity(activity);
        instance.updateArguments(YxBaseAd.getArguments(call.arguments));
        instance.excuted(call, result);
        if ("destroy".equals(call.method) && uniqId != null) {
            adStore.removeAdInstance(uniqId);
        }
    }

    public void setActivity(Activity activity) {
        updateActivity(activity);
        adStore.updateActivity(activity);
    }

    @Override
    public Object showAd(MethodCall call) {
        // A ready ad already sits in the container, so only the overlay is re-attached; otherwise
        // a new request is made and shown.
        if (ready) {
            attachOverlay();
            return null;
        }
        requestSplash(true);
        return null;
    }

    /**
     * Posted to the container's queue; calls requestSplashAd on the held instance when the queue
     * runs it.
     */
    private static class SplashCallbackRunnable implements Runnable {
        private final SplashAd splashAd;

        SplashCallbackRunnable(SplashAd splashAd) {
            this.splashAd = splashAd;
        }

        @Override
        public void run() {
            splashAd.requestSplashAd();
        }
    }
}
