/*
 * Shows house images from HouseDetailsImgs entries in a row layout chosen by the caller, loading
 * each image through ImageManager and reporting image taps to a TypeItemClickListener.
 * updateDataList swaps the whole list and triggers a full refresh. setTypeItemClickListener must
 * be called before any image is tapped, because the click handler uses the listener without a null
 * check.
 */
package io.dcloud.H58E8B8B4.ui.house.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.manager.ImageManager;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.model.entity.HouseDetailsImgs;

import java.util.List;

public class HouseTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HouseDetailsImgs> mDataList;

    private Activity mContext;

    private ImageManager mImageManager;

    private TypeItemClickListener mListener;

    /**
     * Layout resource inflated for every row; it must contain rly_image and img_type, which
     * DataListVH looks up.
     */
    private int mResId;

    public HouseTypeAdapter(List<HouseDetailsImgs> datas, int viewId,  Activity context) {
        mResId = viewId;
        mDataList = datas;
        mContext = context;
        mImageManager = new ImageManager(mContext);
    }

    public void setTypeItemClickListener(TypeItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 更新数据
     *
     * @param datas
     */
    public void updateDataList(List<HouseDetailsImgs> datas) {
        // Replaces the list reference rather than copying it, then logs each entry's image type
        // before notifying a full data change.
        mDataList = datas;
        for (HouseDetailsImgs i : datas) {
            LogUtils.e("imageType", i.getImgtype() + "");
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mResId, parent, false);

        return new DataListVH(view);
    }

    public interface TypeItemClickListener {
        void onTypeItemClick(HouseDetailsImgs data, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DataListVH vh = (DataListVH) holder;

        // An entry with an empty image name hides its whole rly_image container instead of showing
        // a blank image.
        if (mDataList != null && mDataList.size() > 0) {
            if (!StringUtils.isEmpty(mDataList.get(position).getImagename())) {
                vh.mImageLayout.setVisibility(View.VISIBLE);
                mImageManager.loadUrlImage(mDataList.get(position).getImagename(), vh.mImageView);
            } else {
                vh.mImageLayout.setVisibility(View.GONE);
            }
        }
        // The listener gets both the entry and its adapter position, which equals the list index
        // because there are no extra rows.
        vh.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onTypeItemClick(mDataList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private static class DataListVH extends RecyclerView.ViewHolder {

        ImageView mImageView;

        RelativeLayout mImageLayout;

        public DataListVH(View itemView) {
            super(itemView);
            mImageLayout = (RelativeLayout) itemView.findViewById(R.id.rly_image);
            mImageView = (ImageView) itemView.findViewById(R.id.img_type);
        }
    }
}
