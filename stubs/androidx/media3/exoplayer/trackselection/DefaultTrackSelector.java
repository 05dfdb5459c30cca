// Stand-in for media3's DefaultTrackSelector: no published build has the members `b` and `f` this
// project calls. It builds the per-track entries and selects nothing itself.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class DefaultTrackSelector {
    // The selector's settings; the project only passes them along.
    public static final class Parameters {
    }

    // One track of a group, as a renderer sees it.
    public static final class TrackInfo {
        public final Parameters parameters;
        public final int rendererIndex;
        public final TrackGroup trackGroup;
        public final int trackIndex;
        public final Format format;
        public final int formatSupport;
        // The languages the entry is judged against; none for entries built by `b`.
        public final List<String> languages;

        TrackInfo(Parameters parameters, int rendererIndex, TrackGroup trackGroup, int trackIndex, int formatSupport, List<String> languages) {
            this.parameters = parameters;
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
            this.format = trackGroup.getFormat(trackIndex);
            this.formatSupport = formatSupport;
            this.languages = languages;
        }

        public interface Factory<T extends TrackInfo> {
            List<T> create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
        }
    }

    public static List<TrackInfo> b(Parameters parameters, int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        return entries(parameters, rendererIndex, trackGroup, formatSupport, ImmutableList.of());
    }

    public static List<TrackInfo> f(Parameters parameters, String language1, String language2, int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        return entries(parameters, rendererIndex, trackGroup, formatSupport, ImmutableList.of(language1, language2));
    }

    // formatSupport holds one value per track of the group.
    private static List<TrackInfo> entries(Parameters parameters, int rendererIndex, TrackGroup trackGroup, int[] formatSupport, List<String> languages) {
        ImmutableList.Builder<TrackInfo> list = ImmutableList.builder();
        for (int i = 0; i < trackGroup.length; i++) {
            list.add(new TrackInfo(parameters, rendererIndex, trackGroup, i, formatSupport[i], languages));
        }
        return list.build();
    }
}
