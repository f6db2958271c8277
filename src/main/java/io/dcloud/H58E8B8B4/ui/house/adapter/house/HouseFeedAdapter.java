/*
 * Renders a mixed feed of Feed items in two row layouts chosen by the feed type string: type "1"
 * uses the XiBao layout, and types "2" and "3" use the DongTai layout. getItemViewType maps each
 * item, onCreateViewHolder inflates the matching holder, and onBindViewHolder dispatches to
 * initXiBaoView or initDongTaiView, which fill the icon, fixed title, date and content. Taps are
 * forwarded to an ItemClickCallback set separately through setOnItemClickCallback, so it has to be
 * set before rows are clicked. Icon URLs are loaded through a single ImageManager built from the
 * constructor's context.
 */
package io.dcloud.H58E8B8B4.ui.house.adapter.house;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.manager.ImageManager;
import io.dcloud.H58E8B8B4.model.entity.microbean.Feed;

import java.util.List;

public class HouseFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view type ids returned by getItemViewType. Any other feed type yields -1.
     */
    private static final int FEED_TYPE_XI_BAO = 0;
    private static final int FEED_TYPE_DONG_TAI = 1;

    private List<Feed> mDataList;
    private ItemClickCallback mCallback;
    private Context mContext;
    private ImageManager mImageManager;

    /**
     * The ImageManager is created once here and shared by every bind.
     */
    public HouseFeedAdapter(List<Feed> dataList, Context context) {
        this.mDataList = dataList;
        this.mContext = context;
        this.mImageManager = new ImageManager(context);
    }

    public void setOnItemClickCallback(ItemClickCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        Feed feed = mDataList.get(position);
        // The comparisons are exact string matches. Example: type "3" fails the first check,
        // matches the second and gives FEED_TYPE_DONG_TAI, while a type such as "4" gives -1.
        if (feed.getFeed_type().equals("1")) {
            return FEED_TYPE_XI_BAO;
        } else if (feed.getFeed_type().equals("2") || feed.getFeed_type().equals("3")) {
            return FEED_TYPE_DONG_TAI;
        } else {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case FEED_TYPE_XI_BAO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_house_feed_item_chenjiaoxibao, parent, false);
                holder = new XiBaoListVH(view);
                break;
            case FEED_TYPE_DONG_TAI:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_house_feed_item_yewuleixian, parent, false);
                holder = new DongTaiListVH(view);
                break;
            // View type -1 still gets an XiBao holder, so a row is always created, but
            // onBindViewHolder binds nothing into it.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_house_feed_item_chenjiaoxibao, parent, false);
                holder = new XiBaoListVH(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Feed feed = mDataList.get(position);
        // The type is recomputed from the same item, so it matches the holder created for this
        // position and the casts in the init methods hold.
        switch (getItemViewType(position)) {
            case FEED_TYPE_XI_BAO:
                initXiBaoView(holder, feed, position);
                break;
            case FEED_TYPE_DONG_TAI:
                initDongTaiView(holder, feed, position);
                break;
            default:
                break;
        }
    }

    private void initXiBaoView(RecyclerView.ViewHolder holder, final Feed feed, int position) {
        XiBaoListVH mViewHolder = (XiBaoListVH) holder;
        // A null or empty icon URL falls back to a bundled drawable, since TextUtils.isEmpty
        // treats null as empty.
        if (TextUtils.isEmpty(feed.getIcon())) {
            mViewHolder.mIcon.setImageResource(R.drawable.ic_chengjiaoxibao);
        } else {
            mImageManager.loadUrlImage3(feed.getIcon(), mViewHolder.mIcon);
        }

        mViewHolder.mTitle.setText("成交喜报");
        // Prefixing "" turns the value into a String for setText. A null value shows as the text
        // "null".
        mViewHolder.mDate.setText("" + feed.getCreated());
        mViewHolder.mContent.setText("" + feed.getFeed_content());

        // Only the first row of the feed shows the line layout. The else branch resets it for
        // recycled holders.
        if (position == 0) {
            mViewHolder.mLineLayout.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.mLineLayout.setVisibility(View.GONE);
        }

        // In XiBao rows the whole item layout is clickable and passes the full Feed to the
        // callback.
        mViewHolder.mChenJiaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onChenJiaoClick(feed);
            }
        });
    }

    private void initDongTaiView(RecyclerView.ViewHolder holder, final Feed feed, int position) {
        DongTaiListVH mViewHolder = (DongTaiListVH) holder;
        if (TextUtils.isEmpty(feed.getIcon())) {
            mViewHolder.mIcon.setImageResource(R.drawable.ic_yewudongtai);
        } else {
            mImageManager.loadUrlImage3(feed.getIcon(), mViewHolder.mIcon);
        }

        mViewHolder.mTitle.setText("业务动态");
        mViewHolder.mDate.setText("" + feed.getCreated());
        mViewHolder.mContent.setText("" + feed.getFeed_content());

        if (position == 0) {
            mViewHolder.mLineLayout.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.mLineLayout.setVisibility(View.GONE);
        }

        // Within the DongTai layout, only type "2" shows the look button. Type "3" rows hide it,
        // so the listener below cannot be reached by a tap on those rows.
        if (feed.getFeed_type().equals("2")) {
            mViewHolder.mLookBtn.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.mLookBtn.setVisibility(View.GONE);
        }

        // The button's tap reports only the feed's apply id.
        mViewHolder.mLookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onItemClick(feed.getApply_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private static class XiBaoListVH extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mDate;
        private TextView mContent;
        private ImageView mIcon;
        private RelativeLayout mLineLayout;
        private LinearLayout mChenJiaoLayout;

        XiBaoListVH(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mDate = itemView.findViewById(R.id.tv_date);
            mContent = itemView.findViewById(R.id.tv_content);
            mIcon = itemView.findViewById(R.id.image_icon);
            mLineLayout = itemView.findViewById(R.id.rly_line);
            mChenJiaoLayout = itemView.findViewById(R.id.ll_chenJiaoXiBao);
        }
    }

    private static class DongTaiListVH extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mDate;
        private TextView mContent;
        private TextView mLookBtn;
        private ImageView mIcon;
        private RelativeLayout mLineLayout;

        DongTaiListVH(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
            mDate = itemView.findViewById(R.id.tv_date);
            mContent = itemView.findViewById(R.id.tv_content);
            mLookBtn = itemView.findViewById(R.id.tv_look);
            mIcon = itemView.findViewById(R.id.image_icon);
            mLineLayout = itemView.findViewById(R.id.rly_line);
        }
    }

    /**
     * onItemClick serves taps on the DongTai look button, and onChenJiaoClick serves taps on XiBao
     * rows.
     */
    public interface ItemClickCallback {
        void onItemClick(String applyId);

        void onChenJiaoClick(Feed feed);
    }
}
