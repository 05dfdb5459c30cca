// Stand-in for the SSP ad SDK's SSPSdk: the SDK is not served by any registry here. It keeps the
// state its calls set; the SDK counts as initialised for the application that init was given.
package com.youxiao.ssp.core;

import android.content.Context;

public class SSPSdk {
    private static Context app;
    private static String appId;
    private static String channelId;
    private static String userId;
    private static boolean reqPermission;

    public static void setReqPermission(boolean reqPermission) {
        SSPSdk.reqPermission = reqPermission;
    }

    public static void init(Context context, String appId, boolean debug) {
        init(context, appId, null, debug);
    }

    public static void init(Context context, String appId, String channelId, boolean debug) {
        app = context.getApplicationContext();
        SSPSdk.appId = appId;
        SSPSdk.channelId = channelId;
    }

    public static void login(String userId) {
        SSPSdk.userId = userId;
    }

    public static boolean isInitialised(Context context) {
        return app != null && app == context.getApplicationContext();
    }

    public static String getAppId() {
        return appId;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getUserId() {
        return userId;
    }
}
