// Stand-in for the GifView library: plays the GIF named by android:src (a drawable or raw resource) with
// android.graphics.Movie, scaled to fit the view.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private Movie movie;
    private long startedAt;
    private int pausedAt;
    private boolean playing = true;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The stub reads the GIF only from android:src, while the GifView library takes it from
        // its own gif attribute; without android:src no movie is loaded and the view draws
        // nothing.
        int gif = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (gif != 0) {
            try (InputStream in = getResources().openRawResource(gif)) {
                movie = Movie.decodeStream(in);
            } catch (IOException e) {
                movie = null;
            }
        }
    }

    public void play() {
        if (!playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis() - pausedAt;
            invalidate();
        }
    }

    public void pause() {
        if (playing) {
            pausedAt = frameTime();
            playing = false;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    private int frameTime() {
        if (!playing) {
            return pausedAt;
        }
        long now = SystemClock.uptimeMillis();
        if (startedAt == 0) {
            startedAt = now;
        }
        int duration = movie == null || movie.duration() <= 0 ? 1000 : movie.duration();
        return (int) ((now - startedAt) % duration);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(movie.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        movie.setTime(frameTime());
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(width / movie.width(), height / movie.height());
        canvas.save();
        canvas.translate(getPaddingLeft() + (width - movie.width() * scale) / 2, getPaddingTop() + (height - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (playing && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
