/*
 * Backs a RecyclerView list of ShopRetrieve rows that can end with one footer view. The three list
 * methods change the held list and then redraw everything. Once a footer is set, getItemCount and
 * getItemViewType reserve the last position for it. onCreateViewHolder and onBindViewHolder fill a
 * row's two text views and pass taps to the supplied listener, while the footer holder wraps the
 * single stored view and gets no binding.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopretrieve;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRetrieve;

import java.util.ArrayList;
import java.util.List;

public class ShopRetrieveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * These are view-type codes: a position is reported as TYPE_FOOTER only while a footer is set
     * and it is the last position.
     */
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_FOOTER = 1;
    private List<ShopRetrieve> mDataList;
    private View mFooterView;
    private OnItemClickListener mItemClickListener;

    /**
     * The list is stored by reference, not copied, so the refresh, load-more and empty methods
     * also change the caller's list.
     */
    public ShopRetrieveAdapter(ArrayList<ShopRetrieve> list, OnItemClickListener onItemClickListener) {
        this.mDataList = list;
        this.mItemClickListener = onItemClickListener;
    }

    /**
     * Clearing first means the new rows replace the old ones instead of being appended to them.
     */
    public void refreshAdapter(List<ShopRetrieve> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMoreAdapter(List<ShopRetrieve> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setFooterView(View inflate) {
        mFooterView = inflate;
        // After the footer is stored, getItemCount already counts it, so count minus one is the
        // footer's position; with 5 rows the count becomes 6 and the insert is reported at index
        // 5.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer, every position is a data row.
        if (mFooterView == null)
            return TYPE_NORMAL;
        if (position == getItemCount() - 1)
            return TYPE_FOOTER;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View vh = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_retrieve,
                parent, false);
        return new DataVH(vh);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type check skips the footer position, and the size check skips binding entirely when
        // there are no rows.
        if (mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataVH) {
                DataVH dataVH = (DataVH) holder;
                // Captured as final so a tap reports the row this holder was bound to.
                final ShopRetrieve shopRetrieve = mDataList.get(position);

                if (!StringUtils.isEmpty(mDataList.get(position).getAgentshopname())) {
                    dataVH.mShopName.setText(mDataList.get(position).getAgentshopname());
                } else {
                    // Blank text is set explicitly because holders are recycled and would
                    // otherwise keep the previous row's name.
                    dataVH.mShopName.setText("");
                }
                if (!StringUtils.isEmpty(mDataList.get(position).getRealname())) {
                    // The owner name is shown after a fixed label prefix.
                    dataVH.mShopOwner.setText("店长姓名：" + mDataList.get(position).getRealname());
                } else {
                    dataVH.mShopOwner.setText("");
                }
                dataVH.mShopRetrieveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is called without a null check, so the constructor must
                        // receive a non-null listener for taps to work.
                        mItemClickListener.onItemClick(shopRetrieve);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra position is reserved for the footer only while one is set.
        return mFooterView != null ? mDataList.size() + 1 : mDataList.size();
    }

    public interface OnItemClickListener{
        void onItemClick(ShopRetrieve shopRetrieve);
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mShopName, mShopOwner;
        LinearLayout mShopRetrieveLayout;
        DataVH(View itemView) {
            super(itemView);
            // The inflated row layout must contain these three ids for binding to find its views.
            mShopName = itemView.findViewById(R.id.tv_shop_name);
            mShopOwner = itemView.findViewById(R.id.tv_shop_owner);
            mShopRetrieveLayout = itemView.findViewById(R.id.ll_shop_retrieve_item);
        }
    }
}
