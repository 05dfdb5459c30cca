package com.dream.sunshine;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The Dart side's method calls in the tests: each answers its result, error code or "not implemented". */
public final class DartCalls {
    private DartCalls() {
    }

    /**
     * Only an answer given before dart.call returns is seen. A later reply leaves null, the same
     * as a null success.
     */
    public static Object call(DartExecutor dart, String channel, String method, Object args) {
        Object[] answer = new Object[1];
        dart.call(channel, new MethodCall(method, args), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void error(String code, String message, Object details) {
                // Only the error code is kept. The message and details are dropped.
                answer[0] = code;
            }

            @Override
            public void notImplemented() {
                answer[0] = "not implemented";
            }
        });
        return answer[0];
    }
}
