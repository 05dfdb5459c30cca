package app.pip;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.bindings.PluginBinding;

import java.lang.ref.WeakReference;

import org.obnevia.pip.PipActivity;
import org.obnevia.pip.PipPlugin;

/**
 * Tracks picture-in-picture state for one activity, held weakly so a destroyed activity is not
 * kept alive.
 */
public final class PipController {
    public PictureInPictureParams.Builder paramsBuilder;
    public StatePollTask pollTask;
    public WeakReference<Activity> activityRef;
    public PipParams params;
    public final PluginBinding binding;
    public Handler handler;
    public boolean lastPipState = false;

    public boolean pipSupported = false;
    public boolean autoEnterSupported = false;

    public final void reset() {
        // Cancel the pending poll first so no tick runs after the fields below are cleared.
        if (handler != null && pollTask != null) {
            handler.removeCallbacks(pollTask);
        }

        var activity = this.activityRef.get();
        if (activity != null) {
            // New params are pushed to the activity only on API 31 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activity.setPictureInPictureParams(new PictureInPictureParams.Builder().setAutoEnterEnabled(false).build());
            }
        }

        // After this, enterPip returns false until params and paramsBuilder are set again, and
        // polling cannot restart without a new handler.
        this.params = null;
        this.paramsBuilder = null;
        this.handler = null;
        this.lastPipState = false;
        this.pollTask = null;
    }

    public final boolean isInPipMode() {
        var activity = this.activityRef.get();
        // Reports false when the activity is gone or the feature is unsupported, without asking
        // the system.
        if (activity != null && this.pipSupported) {
            return activity.isInPictureInPictureMode();
        }
        return false;
    }

    public final void notifyState(PipState state) {
        // Without a plugin binding, state changes are dropped silently.
        if (this.binding != null) {
            var args = new MethodArgs();
            args.put("state", state.getValue());
            ((PipPlugin) this.binding.plugin).channel.invokeMethod("stateChanged", args);
        }
    }

    public final void bindActivity(Activity activity) {
        // Rebinding replaces the previous activity reference; a PipActivity also gets this
        // controller so it can report mode changes.
        this.activityRef = new WeakReference<>(activity);
        if (activity instanceof PipActivity) {
            ((PipActivity) activity).pipController = this;
        }

        var pipSupported = false;
        if (activity != null) {
            // Picture-in-picture needs API 26, so below that pipSupported stays false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var packageManager = activity.getApplicationContext().getPackageManager();
                if (packageManager != null) {
                    pipSupported = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
                }
            }
        }

        this.pipSupported = pipSupported;
        // Before API 31, auto-enter depends on PipActivity calling enterPip from onUserLeaveHint.
        this.autoEnterSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || activity instanceof PipActivity;
    }

    public final boolean enterPip() {

        if (pipSupported) {
            // Already being in picture-in-picture counts as success, without entering again.
            if (isInPipMode()) {
                return true;
            } else {
                var activity = activityRef.get();

                // Entry needs a live activity and configured params; otherwise this returns false.
                if (activity != null && params != null && paramsBuilder != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        return activity.enterPictureInPictureMode(paramsBuilder.build());
                    } else {
                        activity.enterPictureInPictureMode();
                        return true;
                    }
                }

                return false;
            }
        }

        return false;

    }

    public PipController(Activity activity, PluginBinding binding) {
        bindActivity(activity);

        this.binding = binding;
        // Polls are posted to the main thread.
        handler = new Handler(Looper.getMainLooper());
    }
}
