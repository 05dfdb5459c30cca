// Stand-in for media3's SimpleBasePlayer: no published build has the member `s` this project calls.
package androidx.media3.common;

public abstract class SimpleBasePlayer implements Player {
    // Tells the listener which events the player went through in one iteration.
    public static void s(SimpleBasePlayer player, Player.Listener listener, FlagSet flags) {
        listener.onEvents(player, flags);
    }
}
