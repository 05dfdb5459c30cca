package org.obnevia.pip;

import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.RequiresApi;

import io.flutter.embedding.android.FlutterActivity;

import app.pip.PipController;
import app.pip.PipState;

@RequiresApi(Build.VERSION_CODES.O)
public class PipActivity extends FlutterActivity {
    public PipController pipController;

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (pipController != null) {
            // Events are sent unless suppressEvents is exactly TRUE; params must be non-null
            // whenever a controller is attached.
            if (!Boolean.TRUE.equals(pipController.params.suppressEvents)) {
                if (isInPictureInPictureMode) {
                    pipController.notifyState(PipState.Started);
                } else {
                    pipController.notifyState(PipState.Stopped);
                }
            }
        }
    }

    @Override
    public final boolean onPictureInPictureRequested() {
        // While a controller is attached, system requests to enter are declined and entry goes
        // through the controller instead.
        if (pipController != null) {
            return false;
        } else {
            return super.onPictureInPictureRequested();
        }
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (pipController != null) {
            // From API 31 auto-enter is left to the system, so this manual entry only covers older
            // versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                if (Boolean.TRUE.equals(pipController.params.autoEnter)) {
                    pipController.enterPip();
                }
            }

        }
    }
}
