// Stand-in for media3's ExoTrackSelection: media3 is a stand-in whole (no published build has the
// members this project calls).
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;

public interface ExoTrackSelection {
    TrackGroup getTrackGroup();

    int length();

    int getIndexInTrackGroup(int index);

    int getSelectedIndex();

    // The tracks of a group that a selection may choose from.
    final class Definition {
        public final TrackGroup group;
        public final int[] tracks;

        public Definition(TrackGroup group, int... tracks) {
            this.group = group;
            this.tracks = tracks;
        }
    }
}
