package org.obnevia.pip;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Rational;

import androidx.annotation.NonNull;

import app.bindings.PluginBinding;
import app.pip.PipActionReceiver;
import app.pip.PipController;
import app.pip.PipParams;
import app.pip.StatePollTask;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;
import java.util.List;

/**
 * Picture-in-picture plugin: Dart sets up the params and enters PiP through the controller; the
 * controller's poll and the PiP window's buttons come back on the same channel.
 */
public class PipPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    /**
     * Action names are appended to this prefix, giving for example
     * "org.obnevia.pip.action.REWIND". The filter and the PendingIntents must build the same
     * strings.
     */
    static final String ACTION = "org.obnevia.pip.action.";

    public MethodChannel channel;
    public int seekSeconds;
    public boolean isPlaying;
    PipController controller;
    private Activity activity;
    private PipActionReceiver receiver;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        // The channel name must match the one the Dart side uses.
        channel = new MethodChannel(binding.getBinaryMessenger(), "org.obnevia.pip");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // The handler is cleared first so no later call reaches a detached plugin.
        channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        activity = binding.getActivity();
        // The controller and receiver belong to one activity; each attach builds new ones.
        controller = new PipController(activity, new PluginBinding(this));
        receiver = new PipActionReceiver(this, 0);
        IntentFilter filter = new IntentFilter();
        for (String name : new String[] {"REWIND", "FORWARD", "PLAY_PAUSE"}) {
            filter.addAction(ACTION + name);
        }
        // From API 33 a runtime receiver must state whether it is exported. Not exported limits it
        // to this app's own broadcasts, which the PendingIntents are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        // Detaching for the config change has already unregistered the old receiver, so a full
        // attach is repeated.
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        // A null controller means already detached; unregistering a receiver twice would throw
        // IllegalArgumentException.
        if (controller != null) {
            activity.unregisterReceiver(receiver);
            controller.reset();
            controller = null;
            receiver = null;
            activity = null;
        }
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // With no activity there is no controller, so every method answers NO_ACTIVITY.
        PipController c = controller;
        if (c == null) {
            result.error("NO_ACTIVITY", "No activity is attached", null);
            return;
        }
        switch (call.method) {
            case "setup":
                setup(c, call);
                result.success(null);
                break;
            case "enter":
                result.success(c.enterPip());
                break;
            case "isSupported":
                result.success(c.pipSupported);
                break;
            case "isAutoEnterSupported":
                result.success(c.autoEnterSupported);
                break;
            case "isActive":
                result.success(c.isInPipMode());
                break;
            case "setPlaying":
                // A missing, null or non-Boolean value counts as not playing.
                isPlaying = Boolean.TRUE.equals(call.argument("isPlaying"));
                // Before setup there is no builder; the flag is kept and used by the next push.
                if (c.paramsBuilder != null) {
                    push(c);
                }
                result.success(null);
                break;
            case "dispose":
                c.reset();
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }

    private void setup(PipController c, MethodCall call) {
        // aspectRatio is [width, height], so [16, 9] becomes 16/9. sourceRectHint is [left, top,
        // right, bottom]. Shorter lists throw, and extra items are ignored.
        List<Number> ratio = call.argument("aspectRatio");
        List<Number> rect = call.argument("sourceRectHint");
        Number poll = call.argument("pollInterval");
        Number seek = call.argument("seekSeconds");
        // A missing seekSeconds keeps the previous value.
        if (seek != null) {
            seekSeconds = seek.intValue();
        }
        PipParams params = new PipParams(
                ratio == null ? null : new Rational(ratio.get(0).intValue(), ratio.get(1).intValue()),
                call.argument("autoEnter"),
                rect == null ? null : new Rect(rect.get(0).intValue(), rect.get(1).intValue(),
                        rect.get(2).intValue(), rect.get(3).intValue()),
                call.argument("seamlessResize"),
                call.argument("suppressEvents"),
                poll == null ? null : poll.intValue());
        // The params are stored on every version; the builder exists only from API 26.
        c.params = params;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A missing ratio or rect reaches the builder as null.
            PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder()
                    .setAspectRatio((Rational) params.aspectRatio)
                    .setSourceRectHint((Rect) params.sourceRectHint);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Auto-enter and seamless resize need API 31. A missing autoEnter means off; a
                // missing seamlessResize leaves the builder's default.
                builder.setAutoEnterEnabled(Boolean.TRUE.equals(params.autoEnter));
                if (params.seamlessResize != null) {
                    builder.setSeamlessResizeEnabled((Boolean) params.seamlessResize);
                }
            }
            c.paramsBuilder = builder;
            push(c);
        }
        // After a reset the controller has no handler; a new setup polls again.
        if (c.handler == null) {
            c.handler = new Handler(Looper.getMainLooper());
        } else if (c.pollTask != null) {
            c.handler.removeCallbacks(c.pollTask);
        }
        c.pollTask = new StatePollTask(c);
        // The first poll runs on the main looper after this call returns.
        c.handler.post(c.pollTask);
    }

    // Sets the window's buttons (the middle one following isPlaying) and hands the params to the activity.
    private void push(PipController c) {
        // Button order is rewind, play/pause, forward.
        c.paramsBuilder.setActions(Arrays.asList(
                action("REWIND", android.R.drawable.ic_media_rew, "Rewind"),
                isPlaying ? action("PLAY_PAUSE", android.R.drawable.ic_media_pause, "Pause")
                        : action("PLAY_PAUSE", android.R.drawable.ic_media_play, "Play"),
                action("FORWARD", android.R.drawable.ic_media_ff, "Forward")));
        // The activity is set whenever a controller exists, and callers reach this only with a
        // controller.
        activity.setPictureInPictureParams(c.paramsBuilder.build());
    }

    private RemoteAction action(String name, int icon, String title) {
        // The package is set so the not-exported receiver accepts the broadcast.
        Intent intent = new Intent(ACTION + name).setPackage(activity.getPackageName());
        return new RemoteAction(Icon.createWithResource(activity, icon), title, title,
                PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE));
    }
}
