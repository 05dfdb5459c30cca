// Stand-in for media3's Player: media3 is a stand-in whole (no published build has the members
// this project calls).
package androidx.media3.common;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onRenderedFirstFrame() {
        }

        // The stand-in hands the event flags over as they are, with no Events wrapper.
        default void onEvents(Player player, FlagSet events) {
        }
    }
}
