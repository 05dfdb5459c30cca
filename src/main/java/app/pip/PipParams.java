package app.pip;

import android.content.Context;
import android.graphics.Rect;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.util.Rational;

import java.io.Serializable;

public final class PipParams {
    public final Object aspectRatio;
    public final Object autoEnter;
    public Object sourceRectHint;
    public Serializable suppressEvents;
    public Comparable seamlessResize;
    public Object pollInterval;

    /**
     * Any argument may be null; a null pollInterval falls back to the poller's 100 ms, and
     * suppressEvents and autoEnter only count when exactly TRUE.
     */
    public PipParams(Rational aspectRatio,
              Boolean autoEnter,
              Rect sourceRect,
              Boolean seamlessResize,
              Boolean suppressEvents,
              Integer pollInterval) {
        this.aspectRatio = aspectRatio;
        this.autoEnter = autoEnter;
        this.sourceRectHint = sourceRect;
        this.seamlessResize = seamlessResize;
        this.suppressEvents = suppressEvents;
        this.pollInterval = pollInterval;
    }

    // This form holds a RenderScript YUV-to-RGB converter and an empty byte buffer.
    public PipParams(Context context) {
        // In this form aspectRatio and autoEnter hold the RenderScript context and converter, not
        // picture-in-picture settings; the other fields stay null.
        this.aspectRatio = RenderScript.create(context);
        this.autoEnter = ScriptIntrinsicYuvToRGB.create((RenderScript) this.aspectRatio, Element.U8_4((RenderScript) this.aspectRatio));
        this.suppressEvents = new byte[0];
    }
}
