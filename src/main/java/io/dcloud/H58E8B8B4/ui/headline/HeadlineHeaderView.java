/*
 * A RelativeLayout that fills itself with the top-news row layout in every constructor, so callers
 * can find the title, image and layouts inside it by id.
 */
package io.dcloud.H58E8B8B4.ui.headline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import io.dcloud.H58E8B8B4.R;

public class HeadlineHeaderView extends RelativeLayout {

    public HeadlineHeaderView(Context context) {
        super(context);
        init(context);
    }

    public HeadlineHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadlineHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        inflate(context, R.layout.listitem_headline_top_news, this);
    }

}
