/*
 * Registry of ad instances of one kind, keyed by uniqId. createAdInstance derives a per-instance
 * channel name from the ad type and uniqId, builds the instance through its no-argument
 * constructor, calls setup on it and stores it. A second create with the same uniqId replaces the
 * stored entry. Activity changes fan out to every stored instance, and removal or disposeAll
 * disposes instances before dropping them.
 */
package com.dream.yx_ads;

import android.app.Activity;
import android.text.TextUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class YxCoreAd<T extends YxBaseAd> {
    public enum AdType { BANNER, NATIVE, REWARD, INTERSTITIAL, SPLASH }

    private final Map<String, T> map = new HashMap<>();

    public YxCoreAd() {}

    /**
     * Example: BANNER with uniqId "a1" gives "com.yuntu/banner.a1".
     */
    private String channelName(AdType type, String uniqId) {
        switch (type) {
            case BANNER:
                return "com.yuntu/banner." + uniqId;
            case NATIVE:
                return "com.yuntu/native." + uniqId;
            case REWARD:
                return "com.yuntu/reward." + uniqId;
            case INTERSTITIAL:
                return "com.yuntu/interstitial." + uniqId;
            case SPLASH:
                return "com.yuntu/splash." + uniqId;
        }
        return "";
    }

    public T createAdInstance(Class<? extends T> adClass, Map<String, Object> params, FlutterPlugin.FlutterPluginBinding binding, AdType type, Activity activity) {
        String uniqId = YxBaseAd.getArgument(params, "uniqId");
        // Without a uniqId nothing is created or stored.
        if (TextUtils.isEmpty(uniqId)) {
            return null;
        }
        String channelName = channelName(type, uniqId);
        if (TextUtils.isEmpty(channelName)) {
            return null;
        }

        // Any exception, such as a missing no-argument constructor or a null binding, returns
        // null, and nothing is added to the map.
        try {
            T instance = adClass.getDeclaredConstructor().newInstance();

            MethodChannel adChannel = new MethodChannel(binding.getBinaryMessenger(), channelName);
            instance.setup(adChannel, params, binding, activity);
            map.put(uniqId, instance);
            return instance;
        } catch (Exception ignored) {
            return null;
        }
    }

    public T getAdInstance(String uniqId) {
        return map.get(uniqId);
    }

    public void updateActivity(Activity activity) {
        for (T instance : map.values()) {
            instance.updateActivity(activity);
        }
    }

    public void removeAdInstance(String uniqId) {
        T instance = map.remove(uniqId);
        if (instance != null) {
            instance.dispose();
        }
    }

    public void disposeAll() {
        // Iterates over a copy of the values, disposes each one, and only then clears the map.
        for (T instance : new ArrayList<>(map.values())) {
            instance.dispose();
        }
        map.clear();
    }
}
