/*
 * Shows a RecyclerView list of shop-detail entries, each with a title, an invite text and an
 * expandable horizontal strip of images. Each row's expanded or collapsed state lives in the
 * bean's hasLook flag, so it survives view recycling. The label click flips that flag and rebinds
 * the list. ImageListAdapter turns the bean's image names into ImageItem paths and opens
 * ImageScanActivity at the tapped image. Callers register OnItemClickCallback before rows are
 * bound to get clicks on the invite area.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopretrieve;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.manager.ImageManager;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.model.entity.microbean.ShopDetails;
import io.dcloud.H58E8B8B4.ui.mine.ImageScanActivity;

import java.util.ArrayList;
import java.util.List;

public class ConnectionPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the same list object the caller passed in, so refreshAdapter and emptyAdapter clear
     * and refill the caller's list too.
     */
    private List<ShopDetails.InvithousetableBean> mDataList;
    private Context mContext;
    private OnItemClickCallback mCallback;


    public ConnectionPersonAdapter(ArrayList<ShopDetails.InvithousetableBean> dataList, Context context) {
        mDataList = dataList;
        mContext = context;

    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the contents are replaced in
     * place rather than swapping the reference, so the list shared with the caller stays in sync.
     */
    public void refreshAdapter(List<ShopDetails.InvithousetableBean> dataList) {
        if (dataList == null) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void emptyAdapter() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickCallback(OnItemClickCallback callback) {
        mCallback = callback;
    }

    /**
     * Receives the bean of the row whose invite area was tapped; the adapter passes the bean
     * itself, not a position.
     */
    public interface OnItemClickCallback {
        void onDuiJieRenClick(ShopDetails.InvithousetableBean bean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false lets the row's layout params be read from the
        // parent without adding the view twice; RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_shop_connection_person, parent, false);
        DataVH dataVH = new DataVH(itemView);
        return dataVH;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mDataList.size() > 0) {
            if (holder instanceof DataVH) {
                DataVH dataVH = (DataVH) holder;
                final ShopDetails.InvithousetableBean inviteHouseTableBean = mDataList.get(position);
                // Empty titles and invite texts are set to blank explicitly, because a recycled
                // row would otherwise keep the previous row's text.
                if (!StringUtils.isEmpty(inviteHouseTableBean.getTitle())) {
                    dataVH.mHouseName.setText(inviteHouseTableBean.getTitle());
                } else {
                    dataVH.mHouseName.setText("");
                }
                if (!StringUtils.isEmpty(inviteHouseTableBean.getInvite())) {
                    dataVH.mDuiJieRen.setText(inviteHouseTableBean.getInvite());
                } else {
                    dataVH.mDuiJieRen.setText("");
                }
                // A new layout manager and image adapter are created on every bind. This ensures a
                // recycled row never keeps the image adapter of the bean it showed before.
                if (inviteHouseTableBean.getImg() != null && inviteHouseTableBean.getImg().size() > 0) {
                    // horizontal-only scrolling for the nested image list
                    LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                        @Override
                        public boolean canScrollHorizontally() {
                            return true;
                        }

                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    // Auto-measure lets the nested horizontal list size itself to its image items
                    // inside the outer row.
                    gridLayoutManager.setAutoMeasureEnabled(true);
                    dataVH.mImageListView.setLayoutManager(gridLayoutManager);
                    dataVH.mImageListView.setAdapter(new ImageListAdapter(inviteHouseTableBean.getImg()));
                } else {
                    dataVH.mImageListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    // With no images, an empty adapter still replaces any adapter left from an
                    // earlier binding of this recycled view.
                    dataVH.mImageListView.setAdapter(new ImageListAdapter(new ArrayList<ShopDetails.InvithousetableBean.ImgBeanX>(0)));
                }
                // When hasLook is false, the row is collapsed: the image list and the empty-image
                // tip are both hidden, whatever the image count.
                if (!inviteHouseTableBean.isHasLook()) {
                    dataVH.mClickLook.setText("点击查看");
                    dataVH.mEmptyImageTip.setVisibility(View.GONE);
                    dataVH.mImageListView.setVisibility(View.GONE);
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_pull_down_blue);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its intrinsic minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    dataVH.mClickLook.setCompoundDrawables(null, null, drawable, null);
                } else {
                    dataVH.mClickLook.setText("点击收起");
                    if (inviteHouseTableBean.getImg() != null && inviteHouseTableBean.getImg().size() > 0) {
                        dataVH.mEmptyImageTip.setVisibility(View.GONE);
                        dataVH.mImageListView.setVisibility(View.VISIBLE);
                    } else {
                        // When the row is expanded but has no images, the tip shows in place of
                        // the empty list. For example, expanded with 0 images gives the tip
                        // VISIBLE and the list GONE.
                        dataVH.mEmptyImageTip.setVisibility(View.VISIBLE);
                        dataVH.mImageListView.setVisibility(View.GONE);
                    }
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_pull_up_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    dataVH.mClickLook.setCompoundDrawables(null, null, drawable, null);
                }


                // The click flips the flag on the captured bean and calls notifyDataSetChanged.
                // That reruns onBindViewHolder for every row, which then picks the new label,
                // arrow and visibility above.
                dataVH.mClickLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (inviteHouseTableBean.isHasLook()) {
                            inviteHouseTableBean.setHasLook(false);
                        } else {
                            inviteHouseTableBean.setHasLook(true);
                        }
                        notifyDataSetChanged();
                    }
                });

                // The listener is attached only if a callback is already set at bind time. Rows
                // bound before setOnItemClickCallback gain it only when they are bound again.
                if (mCallback != null) {
                    dataVH.mDuiJieRenLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mCallback.onDuiJieRenClick(inviteHouseTableBean);
                        }
                    });
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * A non-static inner class, so it uses the outer adapter's mContext to build its ImageManager
     * and to start the viewer. Its mDataList field hides the outer one.
     */
    private class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<ShopDetails.InvithousetableBean.ImgBeanX> mDataList = new ArrayList<>();
        ImageManager mImageManager;
        ArrayList<ImageItem> mImageLists = new ArrayList<>();

        public ImageListAdapter(List<ShopDetails.InvithousetableBean.ImgBeanX> dataList) {
            mDataList = dataList;
            mImageManager = new ImageManager(mContext);
            // Builds one ImageItem per image, in the same order as the beans, so a bean's position
            // equals its index in the list handed to the viewer.
            for (int i = 0; i < mDataList.size(); i++) {
                LogUtils.e("image", "" + mDataList.get(i).getImagename());
                ImageItem imageItem = new ImageItem();
                imageItem.path = mDataList.get(i).getImagename();
                mImageLists.add(imageItem);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_shop_connection_image, parent, false);
            ImageVH imageVH = new ImageVH(itemView);
            return imageVH;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ImageVH imageVH = (ImageVH) holder;
            if (mDataList.size() > 0) {
                imageVH.mScanImage.setVisibility(View.VISIBLE);
                // The size check cannot fail while binding, because getItemCount already returns
                // this list's size.
                mImageManager.loadUrlImage3(mDataList.get(position).getImagename(), imageVH.mScanImage);
                imageVH.mScanImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ImageScanActivity.class);
                        intent.putExtra("images", mImageLists);
                        // getAdapterPosition is read at click time rather than using the bound
                        // position. For example, tapping the second of three images sends
                        // current_position 1 along with all three paths.
                        intent.putExtra("current_position", imageVH.getAdapterPosition());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                imageVH.mScanImage.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        private class ImageVH extends RecyclerView.ViewHolder {
            ImageView mScanImage;

            ImageVH(View itemView) {
                super(itemView);
                mScanImage = itemView.findViewById(R.id.img_scan);
            }
        }
    }

    /**
     * Static, and it looks up its views once per inflated row view, so later binds only reuse
     * these references.
     */
    private static class DataVH extends RecyclerView.ViewHolder {
        TextView mHouseName;
        TextView mDuiJieRen;
        TextView mClickLook;
        TextView mEmptyImageTip;
        RecyclerView mImageListView;
        LinearLayout mDuiJieRenLayout;

        DataVH(View itemView) {
            super(itemView);
            mHouseName = itemView.findViewById(R.id.tv_house_name);
            mDuiJieRen = itemView.findViewById(R.id.tv_duijieren);
            mClickLook = itemView.findViewById(R.id.tv_hetong_look);
            mEmptyImageTip = itemView.findViewById(R.id.tv_empty_image);
            mImageListView = itemView.findViewById(R.id.rcy_image_list);
            mDuiJieRenLayout = itemView.findViewById(R.id.ll_duijieren_layout);
        }
    }
}
