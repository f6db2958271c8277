/*
 * Lists shop search results in a RecyclerView and, once a footer view is set, adds it as one extra
 * last row. mDataList is the list given to the constructor and is changed in place by the refresh,
 * load-more and empty calls, each followed by a full redraw. getItemCount and getItemViewType both
 * check mFooterView, so the footer row exists only while it is non-null. Binding fills in the shop
 * name, the manager name and an unregistered label, and a row tap passes that row's ShopSearch to
 * the listener.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopinfo;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 单位名称、门店筛选Adapter
 */
public class ShopSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The stored reference is the caller's own list, so both sides see the same changes. It must
     * stay mutable because it is cleared and refilled in place.
     */
    private List<ShopSearch> mDataList;            //数据集
    private OnItemClickListener mItemClickListener;//点击条目

    private View mFooterView;                      // Footer View 底部View
    /**
     * These two values only need to differ from each other.
     */
    private static final int TYPE_FOOTER = 1;      // Footer 底部View item类型
    private static final int TYPE_NORMAL = 2;      // 普通数据 item类型

    /**
     * The listener is called without a null check when a row is tapped, so it must not be null.
     */
    public ShopSearchAdapter(ArrayList<ShopSearch> dataList, OnItemClickListener listener) {
        mDataList = dataList;
        mItemClickListener = listener;
    }

    /**
     * 刷新adapter
     */
    public void refreshAdapter(List<ShopSearch> shopNames) {
        // Clears and refills the existing list instead of swapping the reference, so the caller's
        // list stays the same object.
        mDataList.clear();
        mDataList.addAll(shopNames);
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void loadMoreAdapter(List<ShopSearch> shopNames) {
        // Appends after the current rows, but notifyDataSetChanged rebinds every row, not just the
        // new ones.
        mDataList.addAll(shopNames);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 改变footer View状态
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // mFooterView is already set, so getItemCount includes the footer and getItemCount()-1 is
        // its position. For example, with 10 shops the footer goes in at position 10.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // 进行判断显示类型，来创建返回不同的View
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // With 3 shops and a footer the count is 4, so position 3 is the footer and positions 0 to
        // 2 are normal rows.
        if (position == getItemCount() - 1) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the one view instance passed to setFooterView.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_search, parent, false);
        return new DataVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer positions are skipped, so mDataList.get is only reached at positions below
        // mDataList.size().
        if (mDataList.size() > 0 && getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataVH) {
                DataVH shopVH = (DataVH) holder;
                // Declared final so the click listener below captures this row's item.
                final ShopSearch shopSearch = mDataList.get(position);
                if (!StringUtils.isEmpty(mDataList.get(position).getAgentshopname())) {
                    shopVH.mShopName.setText(mDataList.get(position).getAgentshopname());
                } else {
                    // The text is cleared explicitly because a recycled holder would otherwise
                    // keep the previous row's text.
                    shopVH.mShopName.setText("");
                }
                if (!StringUtils.isEmpty(mDataList.get(position).getRealname())) {
                    shopVH.mShopOwner.setText("店长：" + mDataList.get(position).getRealname());
                } else {
                    shopVH.mShopOwner.setText("");
                }
                // An empty level hides the state view. Only "-1" shows the
                // unregistered label.
                if (!StringUtils.isEmpty(shopSearch.getLevel())) {
                    if (shopSearch.getLevel().equals("-1")) {
                        shopVH.mShopState.setVisibility(View.VISIBLE);
                        shopVH.mShopState.setText("未注册");
                    } else {
                        shopVH.mShopState.setVisibility(View.GONE);
                    }
                } else {
                    shopVH.mShopState.setVisibility(View.GONE);
                }
                // A fresh listener is set on every bind, replacing the one left over from the row
                // this holder showed before.
                shopVH.mShopRetrieveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(shopSearch);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            // The extra one is the footer row.
            return mDataList.size() + 1;
        }
        return mDataList.size();
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View view) {
            super(view);
        }
    }

    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mShopName;
        TextView mShopOwner;
        TextView mShopState;
        LinearLayout mShopRetrieveLayout;

        DataVH(View view) {
            super(view);
            // The views are looked up once per holder and then reused on each bind.
            mShopName = view.findViewById(R.id.tv_shop_name);
            mShopOwner = view.findViewById(R.id.tv_shop_owner);
            mShopState = view.findViewById(R.id.tv_shop_state);
            mShopRetrieveLayout = view.findViewById(R.id.ll_shop_retrieve_item);
        }
    }

    /**
     * Receives the ShopSearch of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(ShopSearch shopSearch);
    }
}
