// Stand-in for media3's SubtitleExtractor: no published build has the member `a` this project
// calls. It parses nothing; it keeps the cues it is handed.
package androidx.media3.extractor.text;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleExtractor {
    // What went to the extractor's output.
    public final List<CuesWithTiming> output = new ArrayList<>();

    public static void a(SubtitleExtractor extractor, CuesWithTiming cues) {
        extractor.output.add(cues);
    }
}
