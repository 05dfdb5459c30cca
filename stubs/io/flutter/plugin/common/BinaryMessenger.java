// Stand-in for the Flutter embedding's BinaryMessenger: messages travel in-process as MethodCalls.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sets (or, with null, removes) the handler of what Dart sends on the channel. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends a message to Dart; reply may be null. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
