/*
 * Feeds a RecyclerView with shop listings from a list it shares with its owner, plus an optional
 * footer row after the last listing. The list is held by reference, so the owner changes it and
 * then calls a notify method. getItemCount adds one slot when a footer is set, and getItemViewType
 * marks that last slot as the footer. Normal rows are filled by initView (title, image, price,
 * tags, report button chosen by user level, divider), and initEvent sends clicks back through
 * OnItemClickListener with the whole row bean. setFooterView is called after construction, and the
 * footer view itself becomes the footer holder.
 */
package io.dcloud.H58E8B8B4.ui.shop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.manager.ImageManager;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.model.entity.Shop;

import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Implemented by the host screen. Both callbacks receive the full row bean, not just its house
     * info.
     */
    public interface OnItemClickListener {
        void openReport(Shop.DataBean.ReturnDataBean bean);

        void openHouseDetails(Shop.DataBean.ReturnDataBean returnDataBean);
    }

    private static final int TYPE_FOOTER = 0; //底部脚布局
    private static final int TYPE_NORMAL = 1; //普通布局

    /**
     * Shared with the owner, not copied. getItemCount reads its size without a null check, so it
     * must never be null.
     */
    private List<Shop.DataBean.ReturnDataBean> mDataList;
    private Context mContext;
    private ImageManager mImageManager;
    private OnItemClickListener mItemListener;
    /**
     * When set, it takes position mDataList.size(). For example, with 5 listings the footer is
     * position 5 and the count is 6.
     */
    private View mFooterView; //底部脚布局

    public ShopListAdapter(List<Shop.DataBean.ReturnDataBean> list, Context context, OnItemClickListener l) {
        mDataList = list;
        mContext = context;
        mItemListener = l;
        mImageManager = new ImageManager(mContext);
    }

    public void setFooterView(View view) {
        mFooterView = view;
        // getItemCount already includes the new footer at this point, so getItemCount() - 1 is the
        // footer's own index.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only when one is set. Without a footer
        // every row is normal.
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each footer holder wraps the same view instance rather than inflating a new one.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View msgView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_item_house, parent, false);
        return new DataListVH(msgView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With an empty list only the footer row exists, and nothing is bound because the footer
        // needs no data.
        if (mDataList != null && mDataList.size() > 0) {
            if (getItemViewType(position) == TYPE_NORMAL) {
                if (holder instanceof DataListVH) {
                    initView(((DataListVH) holder), position);
                    initEvent(((DataListVH) holder), position);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mFooterView == null) { //如果底部脚布局为空
            return mDataList.size();
        } else {
            //如果底部脚布局不为为空
            return (mDataList.size() + 1);
        }
    }

    private void initView(DataListVH holder, int position) {
        if (mDataList != null && mDataList.size() > 0) {
            // Only the house info is read. If it is null, the recycled row keeps whatever an
            // earlier row put in its views.
            Shop.DataBean.ReturnDataBean.HouseinfoBean item =
                    mDataList.get(position).getHouseinfo();
            if (item != null) {
                // Title, image and description are written only when non-empty, so a recycled row
                // keeps its earlier values for these. The price, by contrast, is cleared first.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    holder.mTitle.setText(item.getTitle());
                }
                if (!TextUtils.isEmpty(item.getImagename())) {
                    mImageManager.loadUrlImage(item.getImagename(), holder.mHouseImage);
                }
                // House type "0" and "2" show a per-m² price and "1" a per-month price. Any other
                // type, or an empty price, leaves the price text empty.
                holder.mPrice.setText("");
                // getHouse_type() must not be null, because equals is called on it directly.
                if (item.getHouse_type().equals("0")) {
                    if (!StringUtils.isEmpty(item.getPrice())) {
                        holder.mPrice.setText("均价：" + item.getPrice() + "元/m²");
                    }
                } else if (item.getHouse_type().equals("1")) {
                    if (!StringUtils.isEmpty(item.getPrice())) {
                        holder.mPrice.setText("均价：" + item.getPrice() + "元/月");
                    }
                } else if (item.getHouse_type().equals("2")) {
                    if (!StringUtils.isEmpty(item.getPrice())) {
                        holder.mPrice.setText("均价：" + item.getPrice() + "元/m²");
                    }
                }

                if (!TextUtils.isEmpty(item.getDisc())) {
                    holder.mDisc.setText(item.getDisc());
                }

                // Tags are only split when non-empty. Otherwise the three tag views are hidden.
                if (!TextUtils.isEmpty(item.getShangpu_tags())) {
                    initSubString(item.getShangpu_tags(),holder);
                } else {
                    holder.mTvOne.setVisibility(View.GONE);
                    holder.mTvTo.setVisibility(View.GONE);
                    holder.mTvThree.setVisibility(View.GONE);
                }

                // The report button appears only when iscanreport is "0". Levels 0, 2 and 5 show
                // the report icon, 4 and 6 show the caipan icon, and other levels hide it. When
                // the level is -1, user type "admins" hides the button and any other type shows
                // the report icon.
                if (!StringUtils.isEmpty(mDataList.get(position).getHouseinfo().getIscanreport()) &&
                        mDataList.get(position).getHouseinfo().getIscanreport().equals("0")) {
                    int userLevel = UserInfoUtils.getUserLevel(mContext);
                    if (userLevel != -1) {
                        if (userLevel == 0 || userLevel == 2 || userLevel == 5) {
                            holder.mReport.setVisibility(View.VISIBLE);
                            holder.mReport.setImageResource(R.drawable.ic_house_new_baobei);
                        } else if (userLevel == 4 || userLevel == 6) {//caipan
                            holder.mReport.setVisibility(View.VISIBLE);
                            holder.mReport.setImageResource(R.drawable.ic_house_new_caipan);
                        } else {
                            holder.mReport.setVisibility(View.GONE);
                        }
                    } else {
                        if ("admins".equals(UserInfoUtils.getUserType(mContext))) {
                            holder.mReport.setVisibility(View.GONE);
                        } else {
                            holder.mReport.setVisibility(View.VISIBLE);
                            holder.mReport.setImageResource(R.drawable.ic_house_new_baobei);
                        }
                    }
                } else {
                    holder.mReport.setVisibility(View.GONE);
                }
                // The position counts data rows only, so the divider is hidden under the last
                // listing whether or not a footer follows.
                if (position == mDataList.size() - 1) {
                    holder.mLine.setVisibility(View.GONE);
                } else {
                    holder.mLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /*
    * 拆分商铺类型
    */
    private void initSubString(String shangpu_tags, DataListVH vh) {
       // All three tag views are hidden first, so a recycled row never keeps tags from a previous
       // listing.
       vh.mTvOne.setVisibility(View.GONE);
       vh.mTvTo.setVisibility(View.GONE);
       vh.mTvThree.setVisibility(View.GONE);
       if (shangpu_tags != null && 0 < shangpu_tags.length()){
           // String.split drops trailing empty parts. "a,b,c,d" gives four parts and only the
           // first three are shown, while "," gives an empty array and all three views stay
           // hidden.
           String array[] = shangpu_tags.split(",");
           if (array != null && 0 < array.length){
               if (array.length == 1){
                   vh.mTvOne.setVisibility(View.VISIBLE);
                   vh.mTvOne.setText(array[0]);
               }else if (array.length == 2){
                   vh.mTvOne.setVisibility(View.VISIBLE);
                   vh.mTvTo.setVisibility(View.VISIBLE);
                   vh.mTvOne.setText(array[0]);
                   vh.mTvTo.setText(array[1]);
               }else{
                   vh.mTvOne.setVisibility(View.VISIBLE);
                   vh.mTvTo.setVisibility(View.VISIBLE);
                   vh.mTvThree.setVisibility(View.VISIBLE);
                   vh.mTvOne.setText(array[0]);
                   vh.mTvTo.setText(array[1]);
                   vh.mTvThree.setText(array[2]);
               }
           }
       }
    }

    /**
     * Both listeners capture the position at bind time and replace any listeners set by an earlier
     * bind of this holder.
     */
    private void initEvent(DataListVH holder, final int position) {
        holder.mReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.openReport(mDataList.get(position));
            }
        });
        holder.mHouseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.openHouseDetails(mDataList.get(position));
            }
        });
    }


    /**
     * Caches the child views of one shop_item_house row so binding does not look them up again.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mDisc;
        TextView mPrice;
        TextView mTvOne; //商铺类型一
        TextView mTvTo;  //商铺类型二
        TextView mTvThree; //商铺类型三
        ImageView mHouseImage;
        LinearLayout mHouseLayout;
        ImageButton mReport;
        View mLine;

        public DataListVH(View view) {
            super(view);
            mTitle = view.findViewById(R.id.tv_house_title);
            mDisc = view.findViewById(R.id.tv_house_disc);
            mPrice = view.findViewById(R.id.tv_house_price);
            mTvOne = view.findViewById(R.id.tv_hot_one); //商铺类型一
            mTvTo = view.findViewById(R.id.tv_hot_to);   // 商铺类型二
            mTvThree = view.findViewById(R.id.tv_hot_three); // 商铺类型三
            mHouseImage = view.findViewById(R.id.img_house);
            mHouseLayout = view.findViewById(R.id.ll_house_item);
            mReport = view.findViewById(R.id.imgBtn_report);
            mLine = view.findViewById(R.id.line_divider);
        }
    }

    /**
     * Holds the shared footer view as is; it has no fields and is never bound.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

}
