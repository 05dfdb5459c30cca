/*
 * Bridges a Flutter method channel and Flutter platform views to native express ads from the SSP
 * SDK. The NativeAd registered on the engine owns the channel and an adStore keyed by "uniqId".
 * onMethodCall and getPlatformView look up or create a per-ad NativeAd in that store. onMethodCall
 * also refreshes the instance's activity and arguments and hands the call to excuted. Each per-ad
 * instance owns a FrameLayout that the platform view shows; load waits until it is attached to a
 * window, then posts the SDK request and puts the returned view inside it. Every SDK callback is
 * checked against the request's sequence number and the container captured when the request
 * started, so results for a stale request or a disposed view are dropped.
 */
package com.dream.yx_ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.AdLoadAdapter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

class NativeAd extends YxBaseAd implements MethodChannel.MethodCallHandler {

    /**
     * Per-ad instances keyed by uniqId; disposeAll on it runs from clearActivity and
     * onDetachedFromEngine.
     */
    private final YxCoreAd<NativeAd> adStore = new YxCoreAd<>();
    /**
     * Null when built with the no-arg constructor; onAttachedToEngine reads its messenger, so only
     * an instance built with a binding can attach.
     */
    private final FlutterPlugin.FlutterPluginBinding rootBinding;
    private MethodChannel channel;
    private FrameLayout adContainer;
    /**
     * Set when the SDK request starts and cleared on load, dismiss, error or teardown; while set,
     * requestExpressAd returns at once, so two posted requests for one container give one SDK
     * call.
     */
    private boolean requestInFlight = false;
    /**
     * Kept so the listener can be unregistered before another is added, or when the container goes
     * away.
     */
    private View.OnAttachStateChangeListener attachStateChangeListener;

    public NativeAd() {
        this.rootBinding = null;
    }

    public NativeAd(FlutterPlugin.FlutterPluginBinding rootBinding) {
        this.rootBinding = rootBinding;
    }

    public void clearActivity() {
        updateActivity(null);
        adStore.disposeAll();
    }

    @Override
    public void destroyInternal() {
        // markDestroyed comes first so the isDestroyed checks in scheduleRequestWhenAttached and
        // requestExpressAd can stop a request already posted to the container.
        markDestroyed();
        ready = false;
        requestInFlight = false;
        // Must run while adContainer is still set, because cancelPendingAttachRequest can only
        // unregister the listener from a non-null container.
        cancelPendingAttachRequest();
        releaseClient();
        if (adContainer != null) {
            adContainer.removeAllViews();
            detachFromParent(adContainer);
            adContainer = null;
        }
    }

    public Object getAppInfo(MethodCall call) {
        return null;
    }

    // 返回 PlatformView 使用的广告容器，必要时创建实例
    public View getPlatformView(String instanceId, Context ctx) {
        // The view id is the same key as the channel's uniqId, so a view created before any
        // channel call gets an instance whose arguments hold only that id, and later calls with
        // that id reuse it.
        NativeAd ad = adStore.getAdInstance(instanceId);
        if (ad == null) {
            HashMap<String, Object> args = new HashMap<>();
            args.put("uniqId", instanceId);
            ad = adStore.createAdInstance(
                    NativeAd.class,
                    args,
                    rootBinding,
                    YxCoreAd.AdType.NATIVE,
                    activity
            );
            if (ad == null) {
                // 创建失败直接返回空，避免空指针
                return null;
            }
        }
        // The container is created lazily with the view's context and detached from any old
        // parent, so the same container can be returned again when Flutter rebuilds the view for
        // this id.
        ad.ensureContainer(ctx);
        detachFromParent(ad.adContainer);
        return ad.adContainer;
    }

    @Override
    public Object load(MethodCall call) {
        if (!canRequest()) {
            invokeError(1001, "native activity or adId empty");
            return null;
        }
        // Sizes arrive as doubles and are rounded, with defaults 360 and 0: for example 320.6
        // becomes 321. They go to the request and later serve as fallback size in
        // onAdRenderSuccess.
        int width = (int) Math.round(getDoubleArg("width", 360));
        int height = (int) Math.round(getDoubleArg("height", 0));
        ready = false;
        // Reuses a container already made by getPlatformView; otherwise one is built on the
        // activity and the request waits until something attaches it to a window.
        ensureContainer(activity);
        scheduleRequestWhenAttached(width, height);
        return null;
    }

    public void onAttachedToEngine() {
        // Only the engine-level instance registers here; per-ad instances are reached through
        // adStore.
        channel = new MethodChannel(rootBinding.getBinaryMessenger(), "com.yuntu/native");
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
        String uniqId = call.argument("uniqId");
        NativeAd adInstance = adStore.getAdInstance(uniqId);
        if (adInstance == null) {
            // Unlike getPlatformView, an instance created here receives the call's full arguments.
            adInstance = adStore.createAdInstance(
                    NativeAd.class,
                    YxBaseAd.getArguments(call.arguments),
                    rootBinding,
                    YxCoreAd.AdType.NATIVE,
                    activity
            );
        }
        if (adInstance == null) {
            result.error("YX_NATIVE_CREATE_ERROR", "无法创建信息流广告实例", null);
            return;
        }
        // Runs on every call, so an instance created earlier always works with the current
        // Activity and the latest arguments.
        adInstance.updateActivity(activity);
        adInstance.updateArguments(YxBaseAd.getArguments(call.arguments));
        adInstance.excuted(call, result);
        // The store entry is removed only after excuted has handled "destroy", and only when the
        // call carried an id.
        if ("destroy".equals(call.method) && uniqId != null) {
            adStore.removeAdInstance(uniqId);
        }
    }

    public void onPlatformViewDisposed(String instanceId, View view) {
        NativeAd ad = adStore.getAdInstance(instanceId);
        if (ad != null) {
            ad.disposePlatformView(view);
        }
    }

    public void setActivity(Activity activity) {
        updateActivity(activity);
        adStore.updateActivity(activity);
    }

    private void disposePlatformView(View view) {
        // Acts only when the disposed view is this instance's current container, so disposing an
        // old view after a new container was made leaves the new one untouched.
        if (adContainer != null && adContainer == view) {
            // Unlike destroyInternal this does not call markDestroyed, so a later load can build a
            // new container and request again.
            invalidateRequests();
            ready = false;
            requestInFlight = false;
            cancelPendingAttachRequest();
            releaseClient();
            adContainer.removeAllViews();
            detachFromParent(adContainer);
            adContainer = null;
        }
    }

    private void ensureContainer(Context ctx) {
        if (adContainer == null) {
            adContainer = new FrameLayout(ctx);
            adContainer.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
        }
    }

    private void cancelPendingAttachRequest() {
        // Clears the field even when no container is held, so a stale listener reference is never
        // reused.
        if (adContainer != null && attachStateChangeListener != null) {
            adContainer.removeOnAttachStateChangeListener(attachStateChangeListener);
        }
        attachStateChangeListener = null;
    }

    /**
     * Both tests matter: seq rejects requests that were superseded or invalidated, and the
     * identity test rejects a callback whose container was disposed or replaced while the SDK call
     * was pending.
     */
    private boolean isContainerRequestActive(int seq, FrameLayout container) {
        return isRequestActive(seq) && container != null && container == adContainer;
    }

    private void dispatchRenderSuccess(int seq, FrameLayout container, int fallbackWidthPx, int fallbackHeightPx) {
        if (!isContainerRequestActive(seq, container)) {
            return;
        }
        // Posting defers reading the size until pending layout on the UI thread has run; nothing
        // is sent while the container is detached.
        if (container.isAttachedToWindow()) {
            container.post(() -> emitRenderSuccess(seq, container, fallbackWidthPx, fallbackHeightPx));
        }
    }

    private void emitRenderSuccess(int seq, FrameLayout container, int fallbackWidthPx, int fallbackHeightPx) {
        // Checked again because the view may be disposed or detached between the post and its run.
        if (!isContainerRequestActive(seq, container) || !container.isAttachedToWindow()) {
            return;
        }
        // For example, a container still 0 by 0 with a request of 360 by 0 reports 360 and 0; once
        // laid out at 1080 by 600 it reports 1080 and 600.
        int widthPx = container.getWidth() > 0 ? container.getWidth() : fallbackWidthPx;
        int heightPx = container.getHeight() > 0 ? container.getHeight() : fallbackHeightPx;
        // 优先使用容器实际尺寸回传，尺寸未就绪时使用请求尺寸
        invokeEvent("onAdRenderSuccess", createSizeArgs(widthPx, heightPx));
    }

    private void scheduleRequestWhenAttached(int widthDp, int heightDp) {
        // Removes any earlier listener first, so at most one attach listener waits per container.
        cancelPendingAttachRequest();
        if (isDestroyed()) {
            return;
        }
        if (adContainer == null) {
            invokeError(1002, "native ad container missing");
            return;
        }
        // Even when already attached, the request is posted, so it runs on the UI thread after the
        // current call returns, just as in the attach-later path.
        if (adContainer.isAttachedToWindow()) {
            adContainer.post(() -> requestAdOnAttach(widthDp, heightDp));
            return;
        }
        attachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View view) {
                // The listener removes itself on first attach, so a later detach and reattach does
                // not start a second request.
                cancelPendingAttachRequest();
                view.post(() -> requestAdOnAttach(widthDp, heightDp));
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View view) {
                // no-op
            }
        };
        adContainer.addOnAttachStateChangeListener(attachStateChangeListener);
    }

    private void requestAdOnAttach(int widthDp, int heightDp) {
        requestExpressAd(widthDp, heightDp);
    }

    // The minified build's name for the posted request (AdCallbackRunnable).
    static void dispatchCallback(NativeAd ad, int widthDp, int heightDp) {
        ad.requestAdOnAttach(widthDp, heightDp);
    }

    private void requestExpressAd(int widthDp, int heightDp) {
        if (isDestroyed() || requestInFlight) {
            return;
        }
        // Without a container or activity the request is dropped with no error event.
        if (adContainer == null || activity == null) {
            return;
        }
        // If the container was detached between the post and this run, the request waits for the
        // next attach.
        if (!adContainer.isAttachedToWindow()) {
            scheduleRequestWhenAttached(widthDp, heightDp);
            return;
        }
        // The container and seq are captured here; every callback below compares against them and
        // never reads adContainer directly.
        FrameLayout container = adContainer;
        int seq = nextRequestSeq();
        requestInFlight = true;
        // Clears the previous ad view before the new request fills the container.
        container.removeAllViews();
        recreateClient().requestExpressAd(container, getPlacementId(), new AdLoadAdapter() {
            @Override
            public void onAdLoad(SSPAd ad) {
                if (!isContainerRequestActive(seq, container)) {
                    return;
                }
                // Loaded while detached: the flags are reset but no view is added and no event is
                // sent, so Flutter must call load again.
                if (!container.isAttachedToWindow()) {
                    requestInFlight = false;
                    ready = false;
                    return;
                }
                requestInFlight = false;
                ready = true;
                View view = ad == null ? null : ad.getView();
                if (view != null) {
                    // Adds the SDK view only into an empty container, detaching it from any parent
                    // first, since addView rejects a view that already has a parent.
                    if (container.getChildCount() == 0) {
                        detachFromParent(view);
                        container.addView(view, new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                        ));
                    }
                }
                // onAdSucceed is sent even when the SDK gave no view; the render-success event
                // follows only if the container is still attached.
                invokeEmptyEvent("onAdSucceed");
                dispatchRenderSuccess(seq, container, widthDp, heightDp);
            }

            @Override
            public void onAdShow(SSPAd ad) {
                if (!isContainerRequestActive(seq, container)) {
                    return;
                }
                invokeEmptyEvent("onAdExposure");
                // Exposure sends the render-success size again, which by now may come from the
                // laid-out container rather than the request size.
                dispatchRenderSuccess(seq, container, widthDp, heightDp);
            }

            @Override
            public void onAdClick(SSPAd ad) {
                if (!isContainerRequestActive(seq, container)) {
                    return;
                }
                invokeEmptyEvent("onAdClicked");
            }

            @Override
            public void onAdDismiss(SSPAd ad) {
                if (!isContainerRequestActive(seq, container)) {
                    return;
                }
                requestInFlight = false;
                ready = false;
                HashMap<String, Object> payload = new HashMap<>();
                // The dislike event always carries an empty reason.
                payload.put("reason", "");
                invokeEvent("onAdDidDislike", payload);
                invalidateRequests();
            }

            @Override
            public void onError(int code, String msg) {
                if (!isContainerRequestActive(seq, container)) {
                    return;
                }
                requestInFlight = false;
                ready = false;
                // A failure is reported twice: through invokeError with the SDK code, and as
                // onAdRenderFail with the code and the message, where a null message becomes "".
                invokeError(code, msg);
                HashMap<String, Object> payload = new HashMap<>();
                payload.put("code", code);
                payload.put("message", msg == null ? "" : msg);
                invokeEvent("onAdRenderFail", payload);
                invalidateRequests();
            }
        });
    }

    /**
     * Holds a NativeAd and forwards a width and height to that owner's request path through
     * dispatchCallback.
     */
    static final class AttachListener {

        final NativeAd owner;

        // The attach listener's posted request, in the minified build's form (AdCallbackRunnable).
        static void dispatchCallback(AttachListener listener, int width, int height) {
            NativeAd.dispatchCallback(listener.owner, width, height);
        }

        public AttachListener(NativeAd ad) {
            super();
            owner = ad;
        }
    }
}
