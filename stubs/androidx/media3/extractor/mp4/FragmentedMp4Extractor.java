// Stand-in for media3's FragmentedMp4Extractor: no published build has the member `c` this
// project calls. It decodes nothing; it keeps the samples it is handed.
package androidx.media3.extractor.mp4;

import androidx.media3.common.util.ParsableByteArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FragmentedMp4Extractor {
    // What went to the extractor's output: each sample with its presentation time.
    public final List<Map.Entry<Long, ParsableByteArray>> output = new ArrayList<>();

    // Writes a sample that the reordering queue hands back in presentation order.
    public static void c(FragmentedMp4Extractor extractor, long presentationTimeUs, ParsableByteArray sample) {
        extractor.output.add(Map.entry(presentationTimeUs, sample));
    }
}
