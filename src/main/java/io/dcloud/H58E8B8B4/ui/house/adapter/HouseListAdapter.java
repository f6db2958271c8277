/*
 * Feeds a RecyclerView with house rows, optionally wrapped by one header view and one footer view
 * supplied by the caller. getItemCount and getItemViewType together decide which adapter positions
 * are header, footer or data rows. When a header exists, onBindViewHolder shifts the position back
 * by one before reading mDataList. initView fills each data row's text, price, VR marker, tag
 * badges and report button from one House, and initEvent sends taps on the row and on the report
 * button to the OnItemClickListener given at construction. updateHouseState only stores a flag
 * that initView reads, so a row reflects a new flag only once it is rebound.
 */
package io.dcloud.H58E8B8B4.ui.house.adapter;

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
import io.dcloud.H58E8B8B4.model.entity.House;

import java.util.List;

public class HouseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, held by reference from the constructor; it must be non-null, because
     * getItemCount reads its size without a check.
     */
    private List<House> mDataList;

    private Context mContext;

    /**
     * Receives row taps and report-button taps; initEvent calls it without a null check, so the
     * constructor argument is required.
     */
    private OnItemClickListener mItemListener;

    private ImageManager mImageManager;

    /**
     * View-type codes returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 2;

    //定义头布局
    private View mHeaderView;
    //定义尾布局
    private View mFooterView;

    /**
     * Read only for users at level -1 in initView, where it decides whether the report button is
     * shown.
     */
    private boolean  mIsCanReport;

    public HouseListAdapter(List<House> dataList, Context context, OnItemClickListener listener) {
        this.mDataList = dataList;
        this.mContext=context;
        this.mItemListener = listener;
        mImageManager = new ImageManager(mContext);
    }

    /**
     * 获取头部View
     * @param headerView
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // The header always occupies position 0, so the new row is announced there.
        notifyItemInserted(0);
    }

    /**
     * 获取尾部View
     * @param footerView
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // getItemCount already counts the new footer, so the footer's position is the last index;
        // with 10 houses and no header that index is 10.
        notifyItemInserted(getItemCount()-1);

    }

    /**
     * 更新用户举报状态,根据举报状态
     * 确定是否允许举报和查看裁判结果
     * @param isCanReport
     */
    public void updateHouseState(boolean isCanReport){
        mIsCanReport = isCanReport;
    }

    @Override
    public int getItemViewType(int position) {
        //有头尾时,第一个位置是header,最后一个位置是footer,其余的则是中间的内容
        if (mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        if (mHeaderView != null && position == 0){
            //第一个位置是header
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount()-1){
            //最后一个位置是foot
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 如果viewType是头部或者尾部，那么返回对应的vh，否则返回正常的vh。
        if(mHeaderView != null && viewType == TYPE_HEADER) return new HeaderVH(mHeaderView);
        if(mFooterView != null && viewType == TYPE_FOOTER) return new FooterVH(mFooterView);
        // Only data rows inflate listitem_house_list; the header and footer holders wrap the
        // caller's views as given.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_house_list, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders need no binding, so returning early on an empty list only
        // skips data rows.
        if(mDataList == null || mDataList.size() == 0) return;
        if (getItemViewType(position) == TYPE_NORMAL){
            if (holder instanceof DataListVH) {
                DataListVH mViewHolder = (DataListVH) holder;
                // Converts the adapter position to a list index. With a header, position 3 reads
                // mDataList index 2; without one, the two are equal. A footer needs no adjustment
                // because it sits after all data rows.
                int mPosition = mHeaderView == null ? position : position -1;
                initView(mViewHolder, mPosition);
                initEvent(mViewHolder, mPosition);
            }
        }
    }

    private static class HeaderVH extends RecyclerView.ViewHolder {
        public HeaderVH(View view) {
            super(view);
        }
    }

    private static class FooterVH extends RecyclerView.ViewHolder {
        public FooterVH(View view) {
            super(view);
        }
    }

    private static class DataListVH extends RecyclerView.ViewHolder {

        TextView mTitle;

        TextView mDisc;

        TextView mVr;

        TextView mHot;

        TextView mSellOut;

        TextView mPrice;

        ImageView mHouseImage;

        ImageButton mReport;

        LinearLayout mHouseLayout;

        public DataListVH(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_house_title);
            mDisc = (TextView) itemView.findViewById(R.id.tv_house_disc);
            mPrice = (TextView) itemView.findViewById(R.id.tv_house_price);
            mVr = (TextView) itemView.findViewById(R.id.tv_house_vr);
            mHot = (TextView) itemView.findViewById(R.id.tv_hot);
            mSellOut = (TextView) itemView.findViewById(R.id.tv_sell_out);
            mHouseImage = (ImageView) itemView.findViewById(R.id.img_house);
            mReport = (ImageButton) itemView.findViewById(R.id.imgBtn_report);
            mHouseLayout = (LinearLayout) itemView.findViewById(R.id.ll_house_item);
        }
    }

    @Override
    public int getItemCount() {
        //如果mHeaderView和mFooterView都为空，则布局中只有列表信息，否则有头部或者有尾部
        if (mHeaderView ==null && mFooterView==null){
            // Example: 10 houses with both a header and a footer give 12 positions: the header at
            // 0, the houses at 1 to 10 and the footer at 11.
            return mDataList.size();
        }else if (mHeaderView!=null && mFooterView == null){
            return mDataList.size()+1;
        }else if (mHeaderView==null && mFooterView!=null){
            return mDataList.size()+1;
        }else{
            return mDataList.size()+2;
        }
    }

    /**
     * Receives a list index that is already shifted past any header. Title, image and description
     * are only set when non-empty, while the price, VR marker, badges and report button are
     * explicitly shown or hidden.
     */
    private void initView(DataListVH mViewHolder, int position) {
        if (mDataList == null || mDataList.size() == 0) return;

        if (!TextUtils.isEmpty(mDataList.get(position).getTitle())) {
            mViewHolder.mTitle.setText(mDataList.get(position).getTitle());
        }

        //楼盘照片
        if (!TextUtils.isEmpty(mDataList.get(position).getImageName())) {
            mImageManager.loadUrlImage(mDataList.get(position).getImageName(), mViewHolder.mHouseImage);
        }

        if (!StringUtils.isEmpty(mDataList.get(position).getPrice())){
            mViewHolder.mPrice.setVisibility(View.VISIBLE);
            // For a price of "12000" the label reads "均价：12000元/m²".
            mViewHolder.mPrice.setText("均价：" + mDataList.get(position).getPrice() + "元/m²");
        }else{
            mViewHolder.mPrice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mDataList.get(position).getDisc())) {
            mViewHolder.mDisc.setText(mDataList.get(position).getDisc());
        }

        //是否显示vr
        if (!StringUtils.isEmpty(mDataList.get(position).getUrl())){
            // The VR label is only a marker; it shows whenever the house has a non-empty URL.
            mViewHolder.mVr.setVisibility(View.VISIBLE);
        }else{
            mViewHolder.mVr.setVisibility(View.GONE);
        }

        //是否描述的标签
        if (!StringUtils.isEmpty(mDataList.get(position).getTag())){
            // Tag "1" shows only mHot, "2" shows only mSellOut, and "0" or any other value hides
            // both; an empty tag leaves both as they were.
            switch (mDataList.get(position).getTag()){
                case "0":
                    mViewHolder.mSellOut.setVisibility(View.GONE);
                    mViewHolder.mHot.setVisibility(View.GONE);
                    break;
                case "1":
                    mViewHolder.mSellOut.setVisibility(View.GONE);
                    mViewHolder.mHot.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    mViewHolder.mSellOut.setVisibility(View.VISIBLE);
                    mViewHolder.mHot.setVisibility(View.GONE);
                    break;
                default:
                    mViewHolder.mSellOut.setVisibility(View.GONE);
                    mViewHolder.mHot.setVisibility(View.GONE);
                    break;
            }
        }
        //判断用户的身份-是否可以对楼盘进行举报
        if (!StringUtils.isEmpty(mDataList.get(position).getIsCanReport()) && mDataList.get(position).getIsCanReport().equals("0")) {
            //判断用户身份,对照举报规则
            switch (UserInfoUtils.getUserLevel(mContext)){
                // This switch runs only when the house's isCanReport value is "0". Level -1
                // depends on mIsCanReport and keeps whatever icon the button already has. Levels
                // 0, 2 and 5 get the report icon, 4 and 6 get the ic_house_caipan icon, and any
                // other level hides the button.
                case -1://游客会员
                    if (mIsCanReport) {
                        mViewHolder.mReport.setVisibility(View.VISIBLE);
                    }else{
                        mViewHolder.mReport.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                case 2:
                case 5://普通会员、经纪人、公司管理员
                    mViewHolder.mReport.setVisibility(View.VISIBLE);
                    mViewHolder.mReport.setImageResource(R.drawable.ic_house_report);
                    break;
                case 4:
                case 6://金中介、钻中介
                    mViewHolder.mReport.setVisibility(View.VISIBLE);
                    mViewHolder.mReport.setImageResource(R.drawable.ic_house_caipan);
                    break;
                default:
                    mViewHolder.mReport.setVisibility(View.GONE);
                    break;
            }
        }else{
            // A house whose isCanReport is empty or not "0" never shows the button, whatever the
            // user level.
            mViewHolder.mReport.setVisibility(View.GONE);
        }
    }

    /**
     * The listeners are rebuilt on every bind, and each captures the list index passed here. A tap
     * hands out the House found at that index when the tap happens.
     */
    private void initEvent(DataListVH mViewHolder,final int position) {
        //报备按钮
        mViewHolder.mReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.openReport(mDataList.get(position));
            }
        });
        //详情介绍条目
        mViewHolder.mHouseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemListener.openHouseDetails(mDataList.get(position));
            }
        });
    }

    /**
     * Callback for row taps: openHouseDetails fires from the ll_house_item layout and openReport
     * from the report ImageButton, each with the row's House.
     */
    public interface OnItemClickListener{

        void openHouseDetails(House house);

        void openReport(House house);
    }
}
