/*
 * Feeds a RecyclerView with one row per house entry, plus an optional header view at position 0
 * and an optional footer view at the last position, both supplied by the caller. getItemCount and
 * getItemViewType work out the layout from which of those two views are set. onCreateViewHolder
 * wraps the header and footer as they are and inflates a row for normal positions.
 * onBindViewHolder turns the adapter position into a data index, then initView fills the row and
 * initEvent wires its clicks. Clicks on the report button and on the house body go back to the
 * caller through OnItemClickListener, together with the matching list entry.
 */
package io.dcloud.H58E8B8B4.ui.house.adapter.house;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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
import io.dcloud.H58E8B8B4.model.entity.HouseBean;

import java.util.List;

/*
 * 房源列表适配器
 */
public class HouseListNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and indexed by data index, not by adapter position; when a header is set,
     * every entry sits one adapter position later.
     */
    private List<HouseBean.DataBean.ReturnDataBean> mDataList;
    private Context mContext;
    private OnItemClickListener mItemListener;
    /**
     * Built once in the constructor and used to load each row's cover image.
     */
    private ImageManager mImageManager;
    /**
     * When non-null, takes adapter position 0 and adds one to getItemCount.
     */
    private View mHeaderView;
    /**
     * When non-null, takes the last adapter position and adds one to getItemCount.
     */
    private View mFooterView;
    private static final int TYPE_HEADER = 0;  //说明是带有Header的

    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的

    private static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的
    private boolean mIsCanReport;

    public HouseListNewAdapter(List<HouseBean.DataBean.ReturnDataBean> list, Context context, OnItemClickListener listener) {
        this.mDataList = list;
        this.mContext = context;
        this.mItemListener = listener;
        this.mImageManager = new ImageManager(this.mContext);
    }

    /**
     * 设置Header
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header always sits at position 0, so that is the index reported as inserted.
        notifyItemInserted(0);
    }


    /**
     * 设置Footer
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // The field is set first, so getItemCount already counts the footer and minus one is the
        // footer's own index; with 3 entries and a header the count is 5, so position 4 is
        // reported.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 判断可否举报
     */
    public void updateHouseState(boolean isCanReport) {
        this.mIsCanReport = isCanReport;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }

        if (mHeaderView != null && position == 0) {
            //第一个item应该加载Header

            return TYPE_HEADER;
        }
        // With only a footer set, position 0 falls through to here and becomes a normal data row.
        if (mFooterView != null && position == getItemCount() - 1) {
            //最后一个,应该加载Footer

            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and footer holders wrap the same views that were passed to the setters, so
        // each of those views backs exactly one holder.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderVH(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterVH(mFooterView);
        }
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView, while RecyclerView still does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_house_new_list, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Nothing is bound while the list is null or empty, data positions included.
        if (mDataList == null || mDataList.size() <= 0)
            return;
        // Header and footer positions are skipped here; their content lives in the views handed to
        // the setters.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof DataListVH) {
                DataListVH viewHolder = (DataListVH) holder;
                // The adapter position is one past the data index when a header occupies
                // position 0.
                int newPosition = mHeaderView == null ? position : position - 1;
                //初始化数据的绘制
                initView(viewHolder, newPosition);
                //初始化事件
                initEvent(viewHolder, newPosition);
            }
        }

    }

    @Override
    public int getItemCount() {
        if (mHeaderView == null && mFooterView == null) {
            // Adds one position for each extra view. For example, 5 entries with both header and
            // footer give 7: position 0 is the header, positions 1 to 5 hold entries 0 to 4, and
            // position 6 is the footer.
            return mDataList.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return mDataList.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size() + 2;
        }

    }

    /**
     * 初始化View的绘制
     */
    private void initView(DataListVH holder, int position) {
        if (mDataList == null || mDataList.size() <= 0)
            return;
        //判断地区，设置字样
        //1国内，0国内，2柬埔寨
        holder.mHouseType.setText("");
        holder.mHouseType.setBackgroundResource(0);
        holder.mPrice.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mDataList.get(position).getHouseinfo().getHouse_type())) {
            // Types "1" and "0" both show the domestic badge, with the price shown as a monthly
            // rent.
            if (mDataList.get(position).getHouseinfo().getHouse_type().equals("1") || mDataList.get(position).getHouseinfo().getHouse_type().equals("0")) {
                holder.mHouseType.setText("国内");
                holder.mHouseType.setBackgroundResource(R.drawable.house__type_blue_shape);
                holder.mHouseType.setTextColor(Color.parseColor("#42b1ff"));

                if (!StringUtils.isEmpty(mDataList.get(position).getHouseinfo().getPrice())) {
                    holder.mPrice.setVisibility(View.VISIBLE);
                    holder.mPrice.setText(mDataList.get(position).getHouseinfo().getPrice() + "元/月");
                } else {
                    holder.mPrice.setVisibility(View.GONE);
                }
            } else if (mDataList.get(position).getHouseinfo().getHouse_type().equals("2")) {
                // Type "2" shows the other badge, with the price shown per square metre instead.
                holder.mHouseType.setText("柬埔寨");
                holder.mHouseType.setBackgroundResource(R.drawable.house__type_red_shape);
                holder.mHouseType.setTextColor(Color.parseColor("#f38a79"));
                if (!StringUtils.isEmpty(mDataList.get(position).getHouseinfo().getPrice())) {
                    holder.mPrice.setVisibility(View.VISIBLE);
                    holder.mPrice.setText(mDataList.get(position).getHouseinfo().getPrice() + "元/m²");
                } else {
                    holder.mPrice.setVisibility(View.GONE);
                }
            }
        }
        //标题
        if (!TextUtils.isEmpty(mDataList.get(position).getHouseinfo().getTitle())) {
            // Title, cover image and description are each written only when their field is
            // non-empty.
            holder.mTitle.setText(mDataList.get(position).getHouseinfo().getTitle());
        }

        //封面图
        if (!TextUtils.isEmpty(mDataList.get(position).getHouseinfo().getImagename())) {
            // The image name string is handed to the ImageManager built in the constructor, which
            // loads it into the cover view.
            mImageManager.loadUrlImage(mDataList.get(position).getHouseinfo().getImagename(), holder.mHouseImage);
        }

        //介绍
        if (!TextUtils.isEmpty(mDataList.get(position).getHouseinfo().getDisc())) {
            holder.mDisc.setText(mDataList.get(position).getHouseinfo().getDisc());
        }

        //判断VR图片是否存在
        if (!StringUtils.isEmpty(mDataList.get(position).getHouseinfo().getUrl())) {
            // The VR label is shown for any non-empty url, whatever its content.
            holder.mVr.setVisibility(View.VISIBLE);
        } else {
            holder.mVr.setVisibility(View.GONE);
        }

        //如果有tag则显示
        if (!StringUtils.isEmpty(mDataList.get(position).getHouseinfo().getTag())) {
            //0.无显示，1热，2售完
            switch (mDataList.get(position).getHouseinfo().getTag()) {
                case "0":
                    //无
                    holder.mSellOut.setVisibility(View.GONE);
                    holder.mHot.setVisibility(View.GONE);
                    break;
                case "1":
                    //热
                    holder.mSellOut.setVisibility(View.GONE);
                    holder.mHot.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    //售完
                    holder.mSellOut.setVisibility(View.VISIBLE);
                    holder.mHot.setVisibility(View.GONE);
                    break;
                default:
                    //其他
                    holder.mSellOut.setVisibility(View.GONE);
                    holder.mHot.setVisibility(View.GONE);
                    break;
            }

        } else {
            // An empty tag hides both labels, the same as tag "0" or an unknown value.
            holder.mSellOut.setVisibility(View.GONE);
            holder.mHot.setVisibility(View.GONE);
        }

        //绘制图片帧动画
        AnimationDrawable animationDrawable = (AnimationDrawable) holder.mRedBaoImage.getDrawable();
        //判断接口是否有此字段
        //1是有，0是没
        if (StringUtils.isEmpty(mDataList.get(position).getHouseinfo().getHouse_red())) {
            holder.mRedBaoImage.setVisibility(View.GONE);
            if (animationDrawable != null && animationDrawable.isRunning())
                animationDrawable.stop();
        } else {
            // Only "1" shows the red packet and starts its frame animation; any other value hides
            // it and stops it. The isRunning checks stop a rebind from restarting an animation
            // that is already running. The cast above succeeds only if the layout's drawable is an
            // AnimationDrawable or null.
            if (mDataList.get(position).getHouseinfo().getHouse_red().equals("1")) {
                //显示红包
                holder.mRedBaoImage.setVisibility(View.VISIBLE);
                //开启动画
                if (animationDrawable != null && !animationDrawable.isRunning())
                    animationDrawable.start();
            } else {
                //隐藏红包
                holder.mRedBaoImage.setVisibility(View.GONE);
                if (animationDrawable != null && animationDrawable.isRunning())
                    animationDrawable.stop();
            }
        }

        //是否可报备，值为"0"时显示按钮
        if (!StringUtils.isEmpty(mDataList.get(position).getHouseinfo().getIscanreport())) {
            // The button appears only when iscanreport is exactly "0"; any other value, or an
            // empty one, hides it.
            if (mDataList.get(position).getHouseinfo().getIscanreport().equals("0")) {
                int level = UserInfoUtils.getUserLevel(mContext);
                // A level of -1 skips the level switch. Then only the stored user type "admins"
                // hides the button, and every other type gets the same icon as levels 0, 2 and 5.
                if (level != -1) {
                    switch (level) {
                        case 0:
                        case 2:
                        case 5:
                            //等级0,2,5显示报备
                            holder.mReport.setVisibility(View.VISIBLE);
                            holder.mReport.setImageResource(R.drawable.ic_house_new_baobei);
                            break;
                        case 4:
                        case 6:
                            //等级4,6显示裁判
                            holder.mReport.setVisibility(View.VISIBLE);
                            holder.mReport.setImageResource(R.drawable.ic_house_new_caipan);
                            break;
                        default:
                            //其它等级
                            holder.mReport.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    //未登录
                    //判断是否是管理员，管理员为不可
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
        } else {
            holder.mReport.setVisibility(View.GONE);
        }

        //是否有分割线
        if (position == mDataList.size() - 1) {
            //最后一条
            holder.mLine.setVisibility(View.GONE);
        } else {
            //显示
            holder.mLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent(DataListVH holder, final int position) {
        //举手报备
        holder.mReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The data index is fixed when the row is bound, but the entry is read from the
                // list at click time, so the listener receives whatever entry sits at that index
                // when the click happens.
                mItemListener.openReport(mDataList.get(position));
            }
        });
        //户型详情
        holder.mHouseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemListener.openHouseDetails(mDataList.get(position));
            }
        });
    }

    /**
     * 接口
     */
    public interface OnItemClickListener {
        //打开举报
        void openReport(HouseBean.DataBean.ReturnDataBean bean);

        //打开楼盘详情
        void openHouseDetails(HouseBean.DataBean.ReturnDataBean bean);
    }

    //内容VH
    private static class DataListVH extends RecyclerView.ViewHolder {
        //中文名称
        TextView mTitle;
        //房型介绍
        TextView mDisc;
        //标签
        TextView mHouseType;
        //价格
        TextView mPrice;
        //VR
        TextView mVr;
        //是否热推
        TextView mHot;
        //是否售完
        TextView mSellOut;
        //封面
        ImageView mHouseImage;
        //红包
        ImageView mRedBaoImage;
        //举报
        ImageButton mReport;
        //点击事件
        LinearLayout mHouseLayout;
        //分割线
        View mLine;
        //单个
        LinearLayout mHouseItemLayout;

        /**
         * Each view is looked up once per holder and reused on every bind, so these ids must exist
         * in listitem_house_new_list.
         */
        public DataListVH(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.tv_house_title);
            mHouseType = (TextView) itemView.findViewById(R.id.image_house_type);
            mDisc = (TextView) itemView.findViewById(R.id.tv_house_disc);
            mPrice = (TextView) itemView.findViewById(R.id.tv_house_price);
            mVr = (TextView) itemView.findViewById(R.id.tv_house_vr);
            mHot = (TextView) itemView.findViewById(R.id.tv_hot);
            mSellOut = (TextView) itemView.findViewById(R.id.tv_sell_out);
            mHouseImage = (ImageView) itemView.findViewById(R.id.img_house);
            mRedBaoImage = (ImageView) itemView.findViewById(R.id.image_red_bao);
            mReport = (ImageButton) itemView.findViewById(R.id.imgBtn_report);
            mHouseLayout = (LinearLayout) itemView.findViewById(R.id.ll_house_item);
            mLine = itemView.findViewById(R.id.line_divider);
            mHouseItemLayout = (LinearLayout) itemView.findViewById(R.id.ll_house_list_item);
        }
    }

    //FooterVH
    private static class FooterVH extends RecyclerView.ViewHolder {
        /**
         * Wraps the caller's footer view unchanged; no data is bound into it.
         */
        public FooterVH(View itemView) {
            super(itemView);
        }
    }

    //HeaderVH
    private static class HeaderVH extends RecyclerView.ViewHolder {

        /**
         * Wraps the caller's header view unchanged; no data is bound into it.
         */
        public HeaderVH(View itemView) {
            super(itemView);
        }
    }
}
