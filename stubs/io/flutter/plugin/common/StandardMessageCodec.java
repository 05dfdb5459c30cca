// Stand-in for the Flutter embedding's StandardMessageCodec: messages travel in-process, so the
// codec only names the argument format of platform views.
package io.flutter.plugin.common;

public final class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    private StandardMessageCodec() {
    }
}
