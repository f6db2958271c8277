// Stand-in for the SegmentControlView library: a row of text segments, one selected; a tap selects it, tells the
// listener and turns the linked ViewPager, and turning the pager selects its segment.
package cn.carbs.android.segmentcontrolview.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Colors, texts and the selected index come only from the setters and the fixed COLOR; unlike the
 * library, which also reads them from layout attributes, this stub ignores its custom XML
 * attributes.
 */
public class SegmentControlView extends LinearLayout {
    private static final int COLOR = 0xFFE8433C;

    public interface OnSegmentChangedListener {
        void onSegmentChanged(int newSelectedIndex);
    }

    private OnSegmentChangedListener listener;
    private ViewPager viewPager;
    private int selectedIndex;

    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTexts(String[] texts) {
        removeAllViews();
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            TextView segment = new TextView(getContext());
            segment.setText(texts[i]);
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(pad * 2, pad, pad * 2, pad);
            segment.setOnClickListener(v -> select(index));
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        paint();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        paint();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setOnSegmentChangedListener(OnSegmentChangedListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        if (index == selectedIndex) {
            return;
        }
        setSelectedIndex(index);
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
        if (listener != null) {
            listener.onSegmentChanged(index);
        }
    }

    private void paint() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            boolean on = i == selectedIndex;
            GradientDrawable background = new GradientDrawable();
            background.setStroke(Math.max(1, (int) density), COLOR);
            background.setColor(on ? COLOR : Color.TRANSPARENT);
            segment.setBackground(background);
            segment.setTextColor(on ? Color.WHITE : COLOR);
        }
    }
}
