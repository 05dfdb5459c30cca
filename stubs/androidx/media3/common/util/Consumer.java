// Stand-in for media3's Consumer: media3 is a stand-in whole (no published build has the members
// this project calls).
package androidx.media3.common.util;

public interface Consumer<T> {
    void accept(T t);
}
