/*
 * Shows a shop's visit records as a vertical timeline in a RecyclerView, with an optional
 * caller-supplied footer view after the records. The record list is held by reference and changed
 * in place by refreshAdapter, loadMoreAdapter and emptyAdapter, each of which then asks the
 * RecyclerView to redraw. getItemCount and getItemViewType both check whether a footer is set, so
 * the footer always takes the last position. Binding fills each record row with text, timeline
 * markers and up to three scene-photo thumbnails. A tap on a thumbnail passes that photo's image
 * name to the OnClickCallback.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopinfo;

import android.content.Context;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.manager.ImageManager;
import io.dcloud.H58E8B8B4.common.utils.BankUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopRecord;

import java.util.List;

public class ShopVisitRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same list object passed to the constructor; the update methods clear and append to it in
     * place, so the caller's list changes with it.
     */
    private List<ShopRecord> mDataList;
    private Context mContext;
    private ImageManager mImageManager;
    private OnClickCallback mCallback;
    /**
     * Null means there is no footer row; once set, the footer adds one item to the count and takes
     * the last position.
     */
    private View mFooterView;
    /**
     * These view types tell the footer row from record rows; every row is TYPE_NORMAL while no
     * footer is set.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    public ShopVisitRecordAdapter(List<ShopRecord> list, Context context, OnClickCallback callback) {
        mDataList = list;
        mContext = context;
        mImageManager = new ImageManager(mContext);
        mCallback = callback;
    }

    /**
     * The insertion is announced at the index just past the records, because the count already
     * includes the footer by then; for example, with 3 records the footer lands at position 3.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 刷新列表
     *
     * @param list
     */
    public void refreshAdapter(List<ShopRecord> list) {
        // The list argument must be a different object from mDataList, since clear would empty it
        // before addAll runs.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     *
     * @param list
     */
    public void loadMoreAdapter(List<ShopRecord> list) {
        // Appends without clearing, so the next page follows the current records; the footer moves
        // to the new last position because the count is recomputed.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * With a footer, position count minus one is the footer; for example, 4 records plus a footer
     * give positions 0 to 3 as records and 4 as the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == getItemCount() - 1) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The single footer view supplied by setFooterView is wrapped as it is; no layout is
        // inflated for it.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_visit_record, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only record rows are bound; the footer keeps whatever content its owner set on it.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                initView(((DataListVH) holder), position);
            }
            return;
        }
    }

    /**
     * A holder may be recycled from another row, so each bind sets every view's text, visibility
     * and click listener, in both branches of each condition.
     */
    private void initView(DataListVH holder, final int position) {
        // Reads the nested visitor bean; position is always a record index, since footer positions
        // are filtered out before this call.
        final ShopRecord.AgentsVisitorBean shopRecord = mDataList.get(position).getAgents_visitor();
        holder.mDate.setText("时间：" + shopRecord.getCreated());
        if (!TextUtils.isEmpty(shopRecord.getAgentshopname()))
            holder.mMenDianName.setText(shopRecord.getAgentshopname());
        else
            holder.mMenDianName.setText("");
        holder.mDianZhangName.setText("店长：" + shopRecord.getLeader_name());
        holder.mPhone.setText("电话：" + BankUtils.xinBankNumber2(shopRecord.getLeader_phone()));
        holder.mVisitorName.setText("拜访人：" + shopRecord.getVisitor_name());
        if (!StringUtils.isEmpty(shopRecord.getRemarks())) {
            holder.mGenJin.setText("" + shopRecord.getRemarks());
        } else {
            holder.mGenJin.setText("暂无");
        }
        holder.mLocation.setText("" + shopRecord.getAddress());
        // Timeline styling: only the first record shows the top spacer and the selected time icon.
        if (position == 0) {
            holder.mSpaceTop.setVisibility(View.VISIBLE);
            holder.mTimeImage.setImageResource(R.drawable.ic_time_select);
        } else {
            holder.mSpaceTop.setVisibility(View.GONE);
            holder.mTimeImage.setImageResource(R.drawable.ic_time_normal);
        }
        // Compares against the record count rather than getItemCount, so the end circle marks the
        // last record even when a footer follows it.
        if (position == mDataList.size() - 1) {
            holder.mCircleImage.setVisibility(View.VISIBLE);
        } else {
            holder.mCircleImage.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(shopRecord.getAddress())) {
            holder.mShopAddress.setText("" + shopRecord.getAddress());
        } else {
            holder.mShopAddress.setText("暂无");
        }
        // Each listener checks the photo list size at click time, so a tap on a slot with no
        // matching photo does nothing. Clicks send the full image name, while the thumbnails load
        // the small one.
        holder.mPhotoOneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopRecord.getScene_photo() != null && shopRecord.getScene_photo().size() > 0)
                    mCallback.onImageClick(shopRecord.getScene_photo().get(0).getImagename());
            }
        });
        holder.mPhoneTwoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopRecord.getScene_photo() != null && shopRecord.getScene_photo().size() > 1)
                    mCallback.onImageClick(shopRecord.getScene_photo().get(1).getImagename());
            }
        });
        holder.mPhoneThreeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopRecord.getScene_photo() != null && shopRecord.getScene_photo().size() > 2)
                    mCallback.onImageClick(shopRecord.getScene_photo().get(2).getImagename());
            }
        });

        // One or two photos show one thumbnail per photo; three or more show all three slots from
        // the first three photos only. For example, 5 photos load indices 0, 1 and 2.
        if (shopRecord.getScene_photo() != null && shopRecord.getScene_photo().size() > 0) {
            if (shopRecord.getScene_photo().size() == 1) {
                holder.mPhotoOneImage.setVisibility(View.VISIBLE);
                holder.mPhoneTwoImage.setVisibility(View.GONE);
                holder.mPhoneThreeImage.setVisibility(View.GONE);
                //加载图片
                mImageManager.loadUrlImage(shopRecord.getScene_photo().get(0).getSmall_imagename(), holder.mPhotoOneImage);
            } else if (shopRecord.getScene_photo().size() == 2) {
                holder.mPhotoOneImage.setVisibility(View.VISIBLE);
                holder.mPhoneTwoImage.setVisibility(View.VISIBLE);
                holder.mPhoneThreeImage.setVisibility(View.GONE);
                //加载图片
                mImageManager.loadUrlImage(shopRecord.getScene_photo().get(0).getSmall_imagename(), holder.mPhotoOneImage);
                mImageManager.loadUrlImage(shopRecord.getScene_photo().get(1).getSmall_imagename(), holder.mPhoneTwoImage);
            } else {
                holder.mPhotoOneImage.setVisibility(View.VISIBLE);
                holder.mPhoneTwoImage.setVisibility(View.VISIBLE);
                holder.mPhoneThreeImage.setVisibility(View.VISIBLE);
                //加载图片
                mImageManager.loadUrlImage(shopRecord.getScene_photo().get(0).getSmall_imagename(), holder.mPhotoOneImage);
                mImageManager.loadUrlImage(shopRecord.getScene_photo().get(1).getSmall_imagename(), holder.mPhoneTwoImage);
                mImageManager.loadUrlImage(shopRecord.getScene_photo().get(2).getSmall_imagename(), holder.mPhoneThreeImage);
            }
        } else {
            // A null or empty photo list hides all three slots, so a recycled row does not keep
            // old thumbnails.
            holder.mPhotoOneImage.setVisibility(View.GONE);
            holder.mPhoneTwoImage.setVisibility(View.GONE);
            holder.mPhoneThreeImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer; for example, 10 records give 11 items.
        if (mFooterView != null) {
            return mDataList.size() + 1;
        }
        return mDataList.size();
    }

    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mDate;
        TextView mMenDianName, mDianZhangName, mPhone, mGenJin;
        TextView mVisitorName;
        TextView mLocation, mShopAddress;
        ImageView mTimeImage, mPhotoOneImage, mPhoneTwoImage, mPhoneThreeImage, mCircleImage;
        LinearLayout mContentLayout;
        TextView mBottomTip;
        Space mSpaceTop;

        public DataListVH(View itemView) {
            super(itemView);
            mDate = (TextView) itemView.findViewById(R.id.tv_time);
            mMenDianName = (TextView) itemView.findViewById(R.id.tv_mendian_name);
            mDianZhangName = (TextView) itemView.findViewById(R.id.tv_dizhang_name);
            mPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            mGenJin = (TextView) itemView.findViewById(R.id.tv_beizhu);
            mLocation = (TextView) itemView.findViewById(R.id.tv_location);
            mVisitorName = (TextView) itemView.findViewById(R.id.tv_visitor_name);
            mTimeImage = (ImageView) itemView.findViewById(R.id.img_time);
            mPhotoOneImage = (ImageView) itemView.findViewById(R.id.img_image_one);
            mPhoneTwoImage = (ImageView) itemView.findViewById(R.id.img_image_two);
            mPhoneThreeImage = (ImageView) itemView.findViewById(R.id.img_image_three);
            mCircleImage = (ImageView) itemView.findViewById(R.id.img_circle);
            mContentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
            mBottomTip = (TextView) itemView.findViewById(R.id.tv_tip);
            mShopAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mSpaceTop = (Space) itemView.findViewById(R.id.top_margin);
        }
    }

    /**
     * Implemented by the owner of the list; it receives the full image name of the tapped scene
     * photo.
     */
    public interface OnClickCallback {
        void onImageClick(String imageName);

    }

    /**
     * Holder for the footer row; it only wraps the supplied view.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View footerView) {
            super(footerView);
        }
    }
}
