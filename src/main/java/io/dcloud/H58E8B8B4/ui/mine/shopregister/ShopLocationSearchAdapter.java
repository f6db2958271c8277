/*
 * Shows a list of ShopSuggestion items in a RecyclerView and reports the tapped item through
 * ItemClickCallback. Each row inflates one layout and shows the suggestion's location key. A
 * second line shows the details, or is hidden when they are empty. The list is kept as the
 * reference the caller passed in, so the caller has to notify the adapter after changing it.
 */
package io.dcloud.H58E8B8B4.ui.mine.shopregister;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;

import java.util.List;

public class ShopLocationSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Stored as given and not copied, so getItemCount and onBindViewHolder always read the
     * caller's current contents.
     */
    private List<ShopSuggestion> mShopSuggestionList;
    private ItemClickCallback mItemClickCallback;

    public ShopLocationSearchAdapter(List<ShopSuggestion> shopSuggestionList, ItemClickCallback itemClickCallback){
        mShopSuggestionList = shopSuggestionList;
        mItemClickCallback = itemClickCallback;
    }

    	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to the parent itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shop_location_search, parent, false);
		return new DataListVH(view);
	}

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // With an empty list getItemCount is 0 and no binding happens, so this check only matters
        // if the list shrinks without the adapter being notified.
        if (mShopSuggestionList.size() > 0){
            DataListVH dataListVH = (DataListVH)viewHolder;
            // The suggestion is captured here, so a tap reports the item bound at this time even
            // if positions shift later.
            final ShopSuggestion shopSuggestion = mShopSuggestionList.get(position);
            // Appending "" turns a null key into the text "null" instead of passing null to
            // setText.
            dataListVH.mLocationDetails.setText(mShopSuggestionList.get(position).getLocationKey()+"");
            if (StringUtils.isEmpty(mShopSuggestionList.get(position).getLocationDetails())){
                dataListVH.mLocationCity.setVisibility(View.GONE);
            } else {
                // Visibility is set again here because a recycled holder may have been hidden for
                // an earlier row with empty details.
                dataListVH.mLocationCity.setVisibility(View.VISIBLE);
                dataListVH.mLocationCity.setText(mShopSuggestionList.get(position).getLocationDetails()+"");
            }

            // Each bind installs a new listener, replacing the one from the holder's previous row.
            dataListVH.mLocationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickCallback.onItemClick(shopSuggestion);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mShopSuggestionList.size();
    }

    public interface ItemClickCallback{
        void onItemClick(ShopSuggestion shopSuggestion);
    }

    /**
     * The three views are found once per holder and reused each time the holder is rebound.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        TextView mLocationDetails;
        TextView mLocationCity;
        LinearLayout mLocationLayout;

        public DataListVH(View itemView) {
            super(itemView);

            mLocationDetails = (TextView) itemView.findViewById(R.id.tv_location_details);
            mLocationCity = (TextView) itemView.findViewById(R.id.tv_location_city);
            mLocationLayout = (LinearLayout) itemView.findViewById(R.id.ll_location_item);
        }
    }

}
