package io.dcloud.H58E8B8B4.common.manager;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a screen when the soft keyboard opens or closes, from the change in the visible height of
 * its window.
 */
public class SoftKeyBoardListener {

    /** Height changes smaller than this (px) are taken as bars or resizes, not the keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int mVisibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (mVisibleHeight == 0) {
                    mVisibleHeight = height;
                } else if (mVisibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardShow(mVisibleHeight - height);
                    mVisibleHeight = height;
                } else if (height - mVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardHide(height - mVisibleHeight);
                    mVisibleHeight = height;
                }
            }
        });
    }
}
