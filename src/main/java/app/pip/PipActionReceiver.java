package app.pip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.flutter.plugins.urllauncher.WebViewActivity;

import org.obnevia.pip.PipPlugin;

// Kind 0 forwards picture-in-picture control actions to the plugin; any other kind closes a WebViewActivity.
public final class PipActionReceiver extends BroadcastReceiver {
    /**
     * Selects the onReceive branch; target must be a PipPlugin for kind 0 and a WebViewActivity
     * otherwise, or the cast fails.
     */
    public final int kind;
    public final Object target;

    public PipActionReceiver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                PipPlugin plugin = (PipPlugin) this.target;
                // Without a channel there is nothing to forward to, so the broadcast is ignored.
                if (plugin.channel != null && intent != null) {
                    String action = intent.getAction();
                    // Actions other than the three below are ignored.
                    if (action != null) {
                        if ("org.obnevia.pip.action.REWIND".equals(action)) {
                            MethodArgs args = new MethodArgs();
                            args.put("action", "rewind");
                            // Rewind and forward both pass the same seekSeconds; only "action"
                            // tells them apart.
                            args.put("seekSeconds", plugin.seekSeconds);
                            plugin.channel.invokeMethod("pipAction", args);
                        } else if ("org.obnevia.pip.action.FORWARD".equals(action)) {
                            MethodArgs args = new MethodArgs();
                            args.put("action", "forward");
                            args.put("seekSeconds", plugin.seekSeconds);
                            plugin.channel.invokeMethod("pipAction", args);
                        } else if ("org.obnevia.pip.action.PLAY_PAUSE".equals(action)) {
                            // Sends the opposite of the isPlaying flag, so the plugin must keep
                            // that flag in step with playback.
                            String playPauseAction = plugin.isPlaying ? "pause" : "play";
                            MethodArgs args = new MethodArgs();
                            args.put("action", playPauseAction);
                            plugin.channel.invokeMethod("pipAction", args);
                        }
                    }
                }
                return;
            default:
                // Only the "close action" broadcast finishes the activity.
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity) target).finish();
                }
                return;
        }
    }
}
