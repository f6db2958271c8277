/*
 * Lays out a RecyclerView with one content row, whose layout holds a nested RecyclerView, plus an
 * optional header view before it and an optional footer view after it. getItemCount depends only
 * on which of those two views are set, not on the size of the house list. getItemViewType and
 * onCreateViewHolder together decide which holder each position gets. The house list and listener
 * are stored at construction.
 */
package io.dcloud.H58E8B8B4.ui.house.adapter.house;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.model.entity.House;

import java.util.List;

/*
 * 房源主页Adapter
 */
public class HouseMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<House> mDataList;
    private Context mContext;
    private OnItemClickListener mItemListener;
    public HouseListNewAdapter mAdapter;
    private View mHeaderView;
    private View mFooterView;
    private static final int TYPE_HEADER = 0;  //说明是带有Header的

    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的

    private static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    public HouseMainAdapter(List<House> list, Context context, OnItemClickListener listener) {
        this.mDataList = list;
        this.mContext = context;
        this.mItemListener = listener;
    }

    /**
     * 设置Header
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header goes at position 0, so that index is reported as inserted.
        notifyItemInserted(0);
    }

    /**
     * 设置Footer
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer, so minus one is the footer's position.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        // Whenever either view is set, position 0 is typed as header, even when only a footer
        // exists. With only a footer, onCreateViewHolder finds the header null and inflates the
        // content row for that position.
        if (position == 0) {
            //第一个item应该加载Header

            return TYPE_HEADER;
        }
        // Likewise, with only a header, position 1 is typed as footer but gets a content holder,
        // because the footer is null.
        if (position == getItemCount() - 1) {
            //最后一个,应该加载Footer

            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderVH(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        // Inflated with a null parent, so the row is not attached here and its root gets no layout
        // params from the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_house_list_main, null);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (mDataList == null || mDataList.size() <= 0)
            return;
        getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (mHeaderView == null && mFooterView == null) {
            // Always one content row whatever the list holds, plus one per header or footer; with
            // both set the count is 3.
            return 1;
        } else if (mHeaderView == null && mFooterView != null) {
            return 2;
        } else if (mHeaderView != null && mFooterView == null) {
            return 2;
        } else {
            return 3;
        }

    }

    /**
     * 接口
     */
    public interface OnItemClickListener {
        //打开举报
        void openReport(House house);

        //打开楼盘详情
        void openHouseDetails(House house);
    }

    //内容VH
    private static class DataListVH extends RecyclerView.ViewHolder {
        private RecyclerView mHouseListView;

        public DataListVH(View itemView) {
            super(itemView);

            // Looked up once when the holder is created and kept for the life of the holder.
            mHouseListView = (RecyclerView) itemView.findViewById(R.id.rcy_house_center_list);
        }
    }

    //FooterVH
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    //HeaderVH
    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }
}
