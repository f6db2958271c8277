/*
 * Backs a grid of picked images whose list always ends with an "add" tile after refreshAdapter.
 * refreshAdapter replaces the contents of the list given to the constructor and appends an
 * ImageItem whose path is IMAGE_ADD_TYPE. Binding draws that item as an add icon with no close
 * button and loads every other path through ImageManager with its close button shown. Taps on the
 * image or on the close button go to ItemClickCallback with the item and its position.
 */
package io.dcloud.H58E8B8B4.ui.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.manager.ImageManager;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;

import java.util.List;

public class GridImageAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * A marker path, not an image location: onBindViewHolder compares each item's path to it to
     * tell the add tile apart.
     */
    public final static String IMAGE_ADD_TYPE = "image_add_type";

    private List<ImageItem> mImageLists;
    private Context mContext;
    private ImageManager mImageManager;
    private ItemClickCallback mItemClickCallback;

    /**
     * The list must be non-null. Otherwise every field stays null and getItemCount cannot run. The
     * list is kept, not copied, so refreshAdapter later clears and refills the caller's own list.
     */
    public GridImageAddAdapter(List<ImageItem> list, Context context) {
        if( list == null) {
            return;
        }
        this.mImageLists = list;
        this.mContext = context;
        mImageManager = new ImageManager(this.mContext);
    }

    public void refreshAdapter(List<ImageItem> list) {
        // A null list leaves the current contents and the add tile as they were.
        if(list == null) {
            return;
        }
        // Passing two images leaves three entries: the two images, then the add tile at index 2.
        mImageLists.clear();
        mImageLists.addAll(list);
        ImageItem item = new ImageItem();
        item.path = IMAGE_ADD_TYPE;
        mImageLists.add(item);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickCallback listener) {
        this.mItemClickCallback = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_pick_layout, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageViewHolder) {
            // An empty list binds nothing, so the holder keeps whatever it last showed.
            if(mImageLists.size() > 0) {
                ImageViewHolder imageHolder = (ImageViewHolder) holder;
                // With an empty path the close button is hidden and the image is cleared, so nothing
                // from the recycled holder remains.
                if( ! StringUtils.isEmpty(mImageLists.get(position).path)) {
                            // Only the exact marker path gets the add icon. Any other non-empty
                            // path is treated as an image to load.
                            if(IMAGE_ADD_TYPE.equals(mImageLists.get(position).path)) {
                                imageHolder.mCloseBtn.setVisibility(View.GONE);
                                mImageManager.loadResImage(R.drawable.ic_pic_add, imageHolder.mSelectImageView);
                            } else {
                                imageHolder.mCloseBtn.setVisibility(View.VISIBLE);
                                mImageManager.loadUrlImage3(mImageLists.get(position).path, imageHolder.mSelectImageView);
                            }
                } else {
                    imageHolder.mCloseBtn.setVisibility(View.GONE);
                    imageHolder.mSelectImageView.setImageDrawable(null);
                }
                // Set even on the add tile, where the close button is hidden and so cannot be
                // tapped.
                imageHolder.mCloseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The callback must have been set through setItemClickListener before any
                        // tap, since it is called with no null check.
                        mItemClickCallback.onItemCloseClick(mImageLists.get(position), position);
                    }
                });

                imageHolder.mSelectImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickCallback.onItemClick(mImageLists.get(position), position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mImageLists.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView mSelectImageView;
        ImageView mCloseBtn;

        ImageViewHolder(View view) {
            super(view);
            mCloseBtn = (ImageView) view.findViewById(R.id.iv_delete_image);
            mSelectImageView = (ImageView) view.findViewById(R.id.iv_selected_image);
        }
    }

    public interface ItemClickCallback {
        void onItemClick(ImageItem ImageItem, int position);
        void onItemCloseClick(ImageItem ImageItem, int position);
    }
}
