/*
 * Feeds a RecyclerView from a headline list that the caller owns, plus one optional header row and
 * one optional footer row. getItemCount, getItemViewType and onBindViewHolder each work out
 * positions from whether a header or footer is set. Only data rows are bound; the header and
 * footer rows show the single views that were passed in. Taps on a data row go to the
 * HeadLineClickListener.
 */
package io.dcloud.H58E8B8B4.ui.headline;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.manager.ImageManager;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.model.entity.HeadLine;

import java.util.List;

/**
 * Adapter over a headline list with an optional header view at position 0 and an optional footer
 * view in the last position. Data index = adapter position, less 1 when a header is set.
 */
public class HeadLineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference: appendHeadLineList adds to the caller's list, while updateHeadLineList
     * swaps in a different one.
     */
    private List<HeadLine> mDataList;
    private Context mContext;
    private HeadLineClickListener mListener;
    private ImageManager mImageManager;

    private View mHeaderView;
    private View mFooterView;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;


    public HeadLineListAdapter(List<HeadLine> list, Context context, HeadLineClickListener listener) {
        this.mDataList = list;
        this.mContext = context;
        this.mListener = listener;
        mImageManager = new ImageManager(mContext);
    }

    public void setHeaderView(View header) {
        mHeaderView = header;
        // The header is announced as a new row at position 0.
        notifyItemInserted(0);
    }

    public void setFooterView(View footer) {
        mFooterView = footer;
        // getItemCount already counts the new footer, so its position is one less than the count;
        // with 3 items and a header the count is 5 and the footer is inserted at 4.
        notifyItemInserted(getItemCount() - 1);
    }

    public void updateHeadLineList(List<HeadLine> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    public void appendHeadLineList(List<HeadLine> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Position 0 is reported as header when a header is set, and the last position as footer when
     * a footer is set.
     */
    @Override
    public int getItemViewType(int position) {
        // With neither a header nor a footer, every position is a data row.
        if ((mHeaderView == null) && (mFooterView == null)) {
            return TYPE_NORMAL;
        } else if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        } else if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new HeaderVH(mHeaderView);
        } else if (mFooterView != null && viewType == TYPE_FOOTER) {
            holder = new FooterVH(mFooterView);
        } else {
            // The parent is passed only for layout parameters; attachToRoot is false because the
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_headline_list, parent, false);
            holder = new DataListVH(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Nothing is bound while the list is null or empty.
        if (mDataList != null) {
            if (mDataList.size() > 0) {
                if (getItemViewType(position) == TYPE_NORMAL) {
                    if (holder instanceof DataListVH) {
                        DataListVH vh = (DataListVH) holder;
                        // Subtracts 1 when a header is set: position 1 then maps to data index 0.
                        final int dataIndex = (mHeaderView != null) ? position - 1 : position;
                        if (!StringUtils.isEmpty(mDataList.get(dataIndex).getTitle())) {
                            vh.mTitle.setText(mDataList.get(dataIndex).getTitle());
                        } else {
                            // Holders are recycled, so empty fields are cleared explicitly;
                            // otherwise text from an earlier row would stay.
                            vh.mTitle.setText("");
                        }
                        if (!StringUtils.isEmpty(mDataList.get(dataIndex).getCreated())) {
                            vh.mDate.setText(mDataList.get(dataIndex).getCreated());
                        } else {
                            vh.mDate.setText("");
                        }
                        if (!StringUtils.isEmpty(mDataList.get(dataIndex).getNewsimgurl())) {
                            mImageManager.loadUrlImage(mDataList.get(dataIndex).getNewsimgurl(), vh.mImage);
                        } else {
                            // Likewise clears an image left over from a recycled row when this
                            // item has no URL.
                            vh.mImage.setImageDrawable(null);
                        }
                        vh.mHeadLineLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The listener receives the data index, not the adapter position.
                                mListener.onItemClick(mDataList.get(dataIndex), dataIndex);
                            }
                        });
                    }
                } else if (getItemViewType(position) == TYPE_HEADER) {

                } else {

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Each extra view adds one row; for example, 10 items with both a header and a footer give
        // 12 rows.
        if ((mHeaderView == null) && (mFooterView == null)) {
            return mDataList.size();
        } else if ((mHeaderView == null) && (mFooterView != null)) {
            return mDataList.size() + 1;
        } else if ((mHeaderView != null) && (mFooterView == null)) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size() + 2;
        }
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    private static class DataListVH extends RecyclerView.ViewHolder {

        private TextView mDate;
        private TextView mTitle;
        private ImageView mImage;
        private LinearLayout mHeadLineLayout;

        public DataListVH(View root) {
            super(root);
            this.mDate = (TextView) root.findViewById(R.id.tv_headline_date);
            this.mTitle = (TextView) root.findViewById(R.id.tv_headline_title);
            this.mImage = (ImageView) root.findViewById(R.id.img_headline_image);
            this.mHeadLineLayout = (LinearLayout) root.findViewById(R.id.ll_headline_layout);
        }
    }

    /**
     * Receives the tapped item and its index in the data list.
     */
    public interface HeadLineClickListener {
        void onItemClick(HeadLine headLine, int position);
    }

}
