/*
 * Holds the shared state of one ad instance that is driven from Flutter. setup stores the channel,
 * binding and activity and then parses the arguments. The getters read the nested "request" map
 * for the placement id, user id and options. A request sequence counter together with the
 * destroyed flag lets late SDK callbacks detect that they are stale. excuted turns each incoming
 * method call into a reflective call on a same-named method that takes a MethodCall, and events
 * flow back to Dart through invokeEvent on the per-instance channel.
 */
package com.dream.yx_ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.core.AdClient;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class YxBaseAd {
    protected Map<String, Object> params = Collections.emptyMap();
    protected MethodChannel adChannel;
    protected Activity activity;
    protected FlutterPlugin.FlutterPluginBinding binding;

    /**
     * Starts empty and is replaced only when incoming arguments carry a "uniqId", so later updates
     * without that key keep the earlier id.
     */
    protected String uniqId = "";
    protected boolean ready = false;

    protected AdClient adClient;
    /**
     * Each new request gets the next value of requestSeq; a callback that captured an older value,
     * or that arrives while destroyed is true, is treated as stale by isRequestActive.
     */
    protected int requestSeq = 0;
    protected boolean destroyed = false;

    public YxBaseAd() {}

    public void setup(
            MethodChannel adChannel,
            Map<String, Object> params,
            FlutterPlugin.FlutterPluginBinding binding,
            Activity activity
    ) {
        this.adChannel = adChannel;
        this.binding = binding;
        this.activity = activity;
        // Cleared so that an instance set up again can accept requests after an earlier destroy.
        destroyed = false;
        updateArguments(params);
    }

    public void updateActivity(Activity activity) {
        this.activity = activity;
    }

    public void updateArguments(Map<String, Object> params) {
        // Null arguments become an empty map, so every later lookup returns null or its default
        // instead of throwing.
        if (params == null) {
            params = Collections.emptyMap();
        }
        this.params = params;

        String newUniqId = getArgument(params, "uniqId");
        if (newUniqId != null) {
            uniqId = newUniqId;
        }
    }

    /**
     * The cast is unchecked, so a value of the wrong type surfaces as a ClassCastException where
     * the caller assigns it; input that is not a Map yields null.
     */
    public static <T> T getArgument(Object params, String key) {
        if (params instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> functionParams = (Map<String, Object>) params;
            @SuppressWarnings("unchecked")
            T value = (T) functionParams.get(key);
            return value;
        }
        return null;
    }

    public static Map<String, Object> getArguments(Object params) {
        if (params instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) params;
            return map;
        }
        return Collections.emptyMap();
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getRequestMap() {
        // A missing "request" entry gives an empty map, so getOptions, getPlacementId and
        // getUserId fall back to their defaults.
        Map<String, Object> request = getArgument(params, "request");
        return request == null ? Collections.emptyMap() : request;
    }

    @SuppressWarnings("unchecked")
    public Map<String, String> getOptions() {
        Map<String, String> options = getArgument(getRequestMap(), "options");
        return options == null ? Collections.emptyMap() : options;
    }

    public String getPlacementId() {
        String pid = getArgument(getRequestMap(), "pid");
        return pid == null ? "" : pid;
    }

    public String getUserId() {
        String userId = getArgument(getRequestMap(), "userId");
        return userId == null ? "" : userId;
    }

    public double getDoubleArg(String key, double defaultValue) {
        // Accepts any Number, for example an Integer 320 returns 320.0; a non-numeric value under
        // the key throws ClassCastException.
        Number value = getArgument(params, key);
        return value == null ? defaultValue : value.doubleValue();
    }

    public boolean canRequest() {
        // A request needs both a live activity and a non-empty "pid" inside "request".
        return activity != null && !TextUtils.isEmpty(getPlacementId());
    }

    /**
     * Example: with requestSeq at 3, this returns 4, and a callback still holding 3 then fails
     * isRequestActive.
     */
    public int nextRequestSeq() {
        destroyed = false;
        requestSeq++;
        return requestSeq;
    }

    /**
     * Makes pending callbacks stale without marking the instance destroyed.
     */
    public void invalidateRequests() {
        requestSeq++;
    }

    public boolean isRequestActive(int seq) {
        return !destroyed && seq == requestSeq;
    }

    public void markDestroyed() {
        destroyed = true;
        // The increment keeps old callbacks stale even after a later nextRequestSeq clears
        // destroyed again.
        requestSeq++;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void releaseClient() {
        if (adClient != null) {
            adClient.release();
            adClient = null;
        }
    }

    public AdClient recreateClient() {
        // The previous client is released first, so at most one AdClient is held per instance.
        releaseClient();
        adClient = new AdClient(activity);
        return adClient;
    }

    public void dispose() {
        // Unlike destroy called from Dart, dispose also clears ready.
        destroyInternal();
        ready = false;
    }

    public void destroyInternal() {
        markDestroyed();
        releaseClient();
    }

    public String safeString(String value) {
        return value == null ? "" : value;
    }

    public Map<String, Object> createSizeArgs(int width, int height) {
        Map<String, Object> args = new HashMap<>();
        args.put("width", width);
        args.put("height", height);
        return args;
    }

    public Map<String, Object> createAdInfoArgs(SSPAd ad) {
        Map<String, Object> args = new HashMap<>();
        if (ad == null) {
            return args;
        }
        args.put("adId", safeString(ad.getAdId()));
        args.put("title", safeString(ad.getTitle()));
        args.put("desc", safeString(ad.getDesc()));
        return args;
    }

    public void invokeEvent(String event, Map<String, Object> arguments) {
        // A null channel skips the event, and a RuntimeException thrown while sending is swallowed
        // so callbacks never propagate it.
        try {
            if (adChannel != null) {
                adChannel.invokeMethod(event, arguments);
            }
        } catch (RuntimeException ignored) {
        }
    }

    public void invokeEmptyEvent(String event) {
        invokeEvent(event, null);
    }

    public void invokeError(int code, String message) {
        Map<String, Object> args = new HashMap<>();
        args.put("code", code);
        args.put("message", message == null ? "" : message);
        invokeEvent("onAdFailed", args);
    }

    public Object isReady(MethodCall methodCall) {
        return ready;
    }

    // Dispatches the call to a method of this class named like the call, taking a MethodCall
    public void excuted(MethodCall methodCall, MethodChannel.Result result) {
        // For example, a call named "isReady" resolves to isReady(MethodCall) and its returned
        // Boolean becomes the success value.
        Method method = findMethod(methodCall.method);
        if (method == null) {
            result.notImplemented();
            return;
        }

        try {
            // Lets protected or private handlers declared in subclasses be invoked.
            method.setAccessible(true);
            Object returnVal = method.invoke(this, methodCall);
            result.success(returnVal);
        } catch (IllegalAccessException | InvocationTargetException e) {
            result.error("YX_AD_ERROR", e.getMessage(), null);
        }
    }

    private Method findMethod(String methodName) {
        // Searches from the runtime class upward, so a subclass method overrides a base method
        // with the same name; only methods taking exactly one MethodCall match.
        Class<?> current = getClass();
        while (current != null) {
            try {
                return current.getDeclaredMethod(methodName, MethodCall.class);
            } catch (NoSuchMethodException e) {
                current = current.getSuperclass();
            }
        }
        return null;
    }

    public static void detachFromParent(View container) {
        // Does nothing when the view is null or its parent is not a ViewGroup.
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    /**
     * Default handlers return null to Dart; subclasses declare their own versions to do the work.
     */
    public Object load(MethodCall methodCall) {
        return null;
    }

    public Object showAd(MethodCall methodCall) {
        return null;
    }

    public Object destroy(MethodCall methodCall) {
        destroyInternal();
        return null;
    }
}
