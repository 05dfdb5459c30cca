package com.dream.yx_ads;

import android.app.Activity;

import com.youxiao.ssp.ad.bean.SSPAd;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import garvara.DtcLoader;
import garvara.hidden.Hidden0;

class RewardVideoAd extends YxBaseAd implements MethodChannel.MethodCallHandler {

    private final YxCoreAd<RewardVideoAd> adStore = new YxCoreAd<>();
    private final FlutterPlugin.FlutterPluginBinding rootBinding;
    private MethodChannel channel;
    /**
     * Together with rewardEventSent, state used by the native methods for one show cycle.
     */
    private boolean requestStarted = false;
    private boolean rewardEventSent = false;

    // 方法实现由本地库注册
    static {
        DtcLoader.registerNativesForClass(0, RewardVideoAd.class);
        Hidden0.special_clinit_0_120(RewardVideoAd.class);
    }

    public RewardVideoAd() {
        this.rootBinding = null;
    }

    public RewardVideoAd(FlutterPlugin.FlutterPluginBinding rootBinding) {
        this.rootBinding = rootBinding;
    }

    public native void clearActivity();

    @Override
    public native void destroyInternal();

    @Override
    public native Object load(MethodCall call);

    public native void onAttachedToEngine();

    public native void onDetachedFromEngine();

    @Override
    public native void onMethodCall(MethodCall call, MethodChannel.Result result);

    public native void setActivity(Activity activity);

    @Override
    public native Object showAd(MethodCall call);

    /**
     * Static entry point used by the listener for every onReward variant.
     */
    public static native void a(RewardVideoAd self, SSPAd ad, boolean isComplete);

    private native void dispatchReward(SSPAd ad, boolean isComplete, String userId, String extraData);
}
