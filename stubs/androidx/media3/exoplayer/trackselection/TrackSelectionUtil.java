// Stand-in for media3's TrackSelectionUtil: media3 is a stand-in whole (no published build has the
// members this project calls); the project uses only its factory interface.
package androidx.media3.exoplayer.trackselection;

public final class TrackSelectionUtil {
    public interface AdaptiveTrackSelectionFactory {
        ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition trackSelectionDefinition);
    }
}
