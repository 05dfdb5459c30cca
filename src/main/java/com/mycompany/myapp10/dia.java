/*
 * Dialog helpers whose methods are native, so their behavior lies outside the Java shown here. The
 * static block registers natives for dia under index 5 and then calls Hidden0. The lambda classes
 * in this package carry captured Context, Dialog, SharedPreferences and Runnable values whose
 * order matches the _lambda methods declared here. GifDrawable draws a Movie on a main-thread
 * Handler, and its own static block registers natives under index 4.
 */
package com.mycompany.myapp10;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import huantc0.hidden.Hidden0;
import huantc0.huantancuang;

/**
 * 对话框辅助类
 */
public class dia {

    static {
        huantancuang.registerNativesForClass(5, dia.class);
        Hidden0.special_clinit_5_00(dia.class);
    }

    public native static boolean isDarkTheme(Context context);

    native static void _lambda$A$2(SharedPreferences prefs, Dialog d);

    native static void _lambda$A$1(Dialog d, Context context);

    native static void _lambda$A$0(Context context, Dialog d);

    public native static String A(Context context, StringBuffer content1, String lineBreak, StringBuffer content2);

    private static native void loadGifIntoImageView(Context context, ImageView imageView);

    private static native int getDynamicColor(Context context, String hex, int defaultColor);

    /**
     * Only native code could use this flag, since no Java method here reads or writes it.
     */
    private static boolean isDialogShown;

    private static native TextView createTextView(Context context, String text, float textSize, boolean isBold, int color, int paddingBottom, int paddingTop, int paddingLeft, int paddingRight, int paddingBottom2);

    private static native Button createButton(Context context, String text, int height, boolean isNegative, Runnable onClick);

    native static void _lambda$createButton$3(Runnable onClick, View v);

    // 将 dp 转换为 px
    private static native int dpToPx(Context context, int dp);

    private native static String getFullMessage();

    /**
     * GIF 动画绘制类，通过 Movie 实现动画播放
     */
    private static class GifDrawable extends Drawable implements Runnable {
        private Movie movie;
        private boolean running;

        static {
            huantancuang.registerNativesForClass(4, GifDrawable.class);
            Hidden0.special_clinit_4_100(GifDrawable.class);
        }

        /**
         * The handler and paint are assigned before start() runs, so the native start can use
         * both.
         */
        public GifDrawable(Movie movie) {
            this.movie = movie;
            this.running = true;
            // The Handler is bound to the main looper, so posts made through it run on the UI
            // thread whichever thread built the drawable.
            this.handler = new Handler(Looper.getMainLooper());
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            start();
        }

        public native void start();

        public native void stop();

        @Override
        public native void run();

        @Override
        public native void draw(Canvas canvas);

        /**
         * Assigned only in the constructor; the native methods here are the only other code that
         * could use it.
         */
        private Handler handler;

        /**
         * No Java code here assigns it, so only the native methods can set or read it.
         */
        private long startTime;
        private Paint paint;

        @Override
        public native void setAlpha(int alpha);

        @Override
        public native void setColorFilter(ColorFilter colorFilter);

        @Override
        public native int getOpacity();

        @Override
        public native int getIntrinsicWidth();

        @Override
        public native int getIntrinsicHeight();
    }
}
