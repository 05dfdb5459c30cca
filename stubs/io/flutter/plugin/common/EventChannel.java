// Stand-in for the Flutter embedding's EventChannel: Dart's "listen" and "cancel" calls reach the
// stream handler; events go to Dart as "success", "error" and "endOfStream" messages.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (call, result) -> {
            if ("listen".equals(call.method)) {
                // A repeated listen does not cancel the earlier stream, and a sink keeps sending
                // after cancel or endOfStream, unlike Flutter's.
                handler.onListen(call.arguments, new EventSink() {
                    @Override
                    public void success(Object event) {
                        messenger.send(name, new MethodCall("success", event), null);
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        Map<String, Object> error = new HashMap<>();
                        error.put("code", code);
                        error.put("message", message);
                        error.put("details", details);
                        messenger.send(name, new MethodCall("error", error), null);
                    }

                    @Override
                    public void endOfStream() {
                        messenger.send(name, new MethodCall("endOfStream", null), null);
                    }
                });
                result.success(null);
            } else if ("cancel".equals(call.method)) {
                handler.onCancel(call.arguments);
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }
}
