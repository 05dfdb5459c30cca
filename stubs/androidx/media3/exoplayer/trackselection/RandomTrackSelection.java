// Stand-in for media3's RandomTrackSelection: no published build has the member `Factory.a` this
// project calls.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.TrackGroup;

import java.util.Random;

// Selects one of its tracks at random when built.
public final class RandomTrackSelection implements ExoTrackSelection {
    private final TrackGroup group;
    private final int[] tracks;
    private final int selectedIndex;

    RandomTrackSelection(TrackGroup group, int[] tracks, Random random) {
        this.group = group;
        this.tracks = tracks.clone();
        this.selectedIndex = random.nextInt(tracks.length);
    }

    @Override
    public TrackGroup getTrackGroup() {
        return group;
    }

    @Override
    public int length() {
        return tracks.length;
    }

    @Override
    public int getIndexInTrackGroup(int index) {
        return tracks[index];
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public static final class Factory {
        private final Random random = new Random();

        public static ExoTrackSelection a(Factory factory, ExoTrackSelection.Definition definition) {
            return new RandomTrackSelection(definition.group, definition.tracks, factory.random);
        }
    }
}
