package io.dcloud.H58E8B8B4.common.uielements;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The thin bar across the top of the web screens: it shows the page's load progress (0 to 100)
 * and can run on to a target value in a set time.
 */
public class HProgressBarLoading extends View {

    private final Paint mPaint = new Paint();
    private int mProgress;
    private ValueAnimator mAnimator;

    public interface OnEndListener {
        void onEnd();
    }

    public HProgressBarLoading(Context context) {
        this(context, null);
    }

    public HProgressBarLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFE8392C);
    }

    /** Shows the progress at once, stopping a run started by setCurProgress. */
    public void setNormalProgress(int progress) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Runs from the current progress to the given one over duration ms, then calls listener. */
    public void setCurProgress(int progress, long duration, final OnEndListener listener) {
        setNormalProgress(mProgress);
        mAnimator = ValueAnimator.ofInt(mProgress, Math.max(0, Math.min(100, progress)));
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
