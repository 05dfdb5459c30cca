// Stand-in for the Flutter embedding's DartExecutor: the engine's messenger. It keeps the handler
// that the plugins set per channel, hands Dart's calls to them, and gives what the plugins send to
// the Dart side (a DartReceiver; here, the start example or a test).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new TreeMap<>();
    private DartReceiver dartReceiver;

    public interface DartReceiver {
        void receive(String channel, MethodCall call, MethodChannel.Result reply);
    }

    public void setDartReceiver(DartReceiver dartReceiver) {
        this.dartReceiver = dartReceiver;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        if (dartReceiver != null) {
            dartReceiver.receive(channel, call, reply);
        } else if (reply != null) {
            reply.notImplemented();
        }
    }

    /** A call from Dart; without a handler on the channel it is not implemented. */
    public void call(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    public Set<String> getChannels() {
        return handlers.keySet();
    }
}
