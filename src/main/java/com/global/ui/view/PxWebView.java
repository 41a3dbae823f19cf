/*
 * Shrinks one side of the measured size so the view keeps the game's aspect ratio, after the
 * normal WebView measurement.
 */
package com.global.ui.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * WebView that, once given a game resolution, keeps that aspect ratio within the space it gets.
 */
public class PxWebView extends WebView {

    private int gameWidth;
    private int gameHeight;

    public PxWebView(Context context) {
        super(context);
    }

    public void setGameResolution(int width, int height) {
        gameWidth = width;
        gameHeight = height;
        requestLayout();
    }

    public void resetGameResolution() {
        // Zero turns fitting off, since onMeasure only adjusts when both sides are positive.
        setGameResolution(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (gameWidth > 0 && gameHeight > 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Cross-multiplying in long avoids overflow. For a 16x9 game in 1000x900, 9000 is not
            // greater than 14400, so the height becomes 1000 * 9 / 16 = 562.
            if ((long) width * gameHeight > (long) height * gameWidth) {
                // The space is wider than the game ratio, so the width is shrunk and the full
                // height is kept.
                width = height * gameWidth / gameHeight;
            } else {
                height = width * gameHeight / gameWidth;
            }
            setMeasuredDimension(width, height);
        }
    }
}
