package app.pip;

import static org.junit.Assert.*;

import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PipParamsTest {
    @Test
    public void contextFormHoldsYuvConverterAndEmptyBuffer() {
        PipParams params = new PipParams(RuntimeEnvironment.getApplication());
        // The context form puts a RenderScript in aspectRatio, a YUV-to-RGB intrinsic in autoEnter
        // and an empty byte array in suppressEvents.
        assertTrue(params.aspectRatio instanceof RenderScript);
        assertTrue(params.autoEnter instanceof ScriptIntrinsicYuvToRGB);
        assertArrayEquals(new byte[0], (byte[]) params.suppressEvents);
    }
}
