/*
 * Wraps a view for a Flutter platform view, using an empty full-size FrameLayout when given none,
 * and runs the optional dispose callback when Flutter disposes the view.
 */
package com.dream.yx_ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import io.flutter.plugin.platform.PlatformView;

class SimplePlatformView implements PlatformView {
    private final View contentView;
    private final Runnable disposeCallback;

    public SimplePlatformView(Context ctx, View contentView, Runnable disposeCallback) {
        this.disposeCallback = disposeCallback;
        // A null view, as NativeAd.getPlatformView returns when creation fails, becomes an empty
        // layout so getView never returns null.
        if (contentView == null) {
            FrameLayout empty = new FrameLayout(ctx);
            empty.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
            this.contentView = empty;
        } else {
            this.contentView = contentView;
        }
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public void dispose() {
        if (disposeCallback != null) {
            disposeCallback.run();
        }
    }
}
