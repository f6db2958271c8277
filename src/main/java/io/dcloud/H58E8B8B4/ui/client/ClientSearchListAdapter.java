/*
 * Feeds a RecyclerView of Client search results. Each row shows a name, a departure time, a
 * property, the agent shop and agent name, a formatted phone and a coloured status badge. Taps on
 * the call area or on the row go to a ClientListClickListener along with the client and its
 * position. An optional footer view, set through setFooterView, takes one extra slot after the
 * last client, and getItemCount, getItemViewType and onCreateViewHolder all agree on that slot.
 * The list given to the constructor is stored, not copied.
 */
package io.dcloud.H58E8B8B4.ui.client;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.PhoneUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.model.entity.Client;

import java.util.List;

public class ClientSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Must not be null: getItemCount calls size() on it without a check.
   */
  private List<Client> mDataList;
  private Context mContext;
  private ClientSearchListAdapter.ClientListClickListener mListener;
  /**
   * View-type codes are only compared for equality, never used as indices.
   */
  private static final int TYPE_FOOTER = 1;
  private static final int TYPE_NORMAL = 2;
  private View mFooterView;

  /**
   * Once the footer is stored, the count already includes it, so getItemCount() - 1 is the
   * footer's index. With 5 clients the count becomes 6 and position 5 is reported as inserted.
   */
  public void setFooterView(View footerView) {
    this.mFooterView = footerView;
    notifyItemInserted(getItemCount() - 1);
  }

  public ClientSearchListAdapter(List<Client> statList, ClientSearchListAdapter.ClientListClickListener listener, Context context) {
    mContext = context;
    mDataList = statList;
    mListener = listener;
  }

  /**
   * The footer is always the last position. With 3 clients and a footer the count is 4, so
   * position 3 gives TYPE_FOOTER and positions 0 to 2 give TYPE_NORMAL.
   */
  @Override
  public int getItemViewType(int position) {
    if (mFooterView == null) {
      return TYPE_NORMAL;
    }
    if (position == getItemCount() - 1) {
      return TYPE_FOOTER;
    }
    return TYPE_NORMAL;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    // The footer holder wraps the single footer view instance instead of inflating a new one.
    if (mFooterView != null && type == TYPE_FOOTER) {
      return new ClientSearchListAdapter.FooterVH(mFooterView);
    }

    // Inflated against the parent so its layout params apply, but not attached, because the
    // RecyclerView adds item views itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_client_list, parent, false);
    return new ClientSearchListAdapter.DataListVH(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // An empty list binds nothing. The footer needs no binding anyway.
    if (mDataList == null || mDataList.size() <= 0) {
      return;
    }
    int type = getItemViewType(position);
    if (type == TYPE_NORMAL) {
      // The instanceof check guards against a holder whose type does not match the position.
      if (holder instanceof ClientSearchListAdapter.DataListVH) {
        ClientSearchListAdapter.DataListVH dataListVH = (ClientSearchListAdapter.DataListVH) holder;
        initView(dataListVH, position);
        initEvent(dataListVH, position);
      }
    }
  }

  /**
   * Each text field is set on every bind, falling back to an empty string, so a recycled holder
   * never shows the previous row's text.
   */
  private void initView(ClientSearchListAdapter.DataListVH holder, int position) {
    Client client = mDataList.get(position);

    if (!StringUtils.isEmpty(client.getCustomer())) {
      holder.mName.setText(mDataList.get(position).getCustomer());
    } else {
      holder.mName.setText("");
    }

    if (!StringUtils.isEmpty(client.getGo_off())) {
      holder.mStartDate.setText("出发时间：" + client.getGo_off());
    } else {
      holder.mStartDate.setText("");
    }

    if (!StringUtils.isEmpty(client.getTitle())) {
      holder.mHouseName.setText("楼盘：" + client.getTitle());
    } else {
      holder.mHouseName.setText("");
    }

    // The client line combines two fields. If the shop name is empty, the real name is shown
    // alone. If the real name is empty, the shop name is shown alone. If both are present they are
    // joined with a space, so "A" and "B" give "A B".
    if (StringUtils.isEmpty(client.getAgentshopname())) {
      holder.mClientName.setText(client.getRealname());
    } else if(StringUtils.isEmpty(client.getRealname())){
      holder.mClientName.setText(client.getAgentshopname());
    } else if(StringUtils.isEmpty(client.getAgentshopname())||StringUtils.isEmpty(client.getRealname())){
      holder.mClientName.setText("");
    } else {
      holder.mClientName.setText(client.getAgentshopname() + " " + client.getRealname());
    }
    if (!StringUtils.isEmpty(client.getApply_phone())) {
      // The phone passes through PhoneUtil.xinPhone and is wrapped in parentheses.
      holder.mPhone.setText("(" + PhoneUtil.xinPhone(client.getApply_phone()) + ")");
    } else {
      holder.mPhone.setText("");
    }

    // The status text is matched exactly against eight literal labels. Each label sets its own
    // string resource, text colour and background drawable.
    if (!StringUtils.isEmpty(client.getStatus())) {
      switch (client.getStatus()) {
        case "已报备":
          holder.mState.setText(mContext.getString(R.string.client_has_baobei));
          holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_baobei));
          holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yibaobei);
          break;
        case "待请佣":
          holder.mState.setText(mContext.getString(R.string.client_dai_jieyong));
          holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_daiqingyong));
          holder.mState.setBackgroundResource(R.drawable.ic_client_bg_daijieyong);
          break;
        case "结佣中":
          holder.mState.setText(mContext.getString(R.string.client_jieyong_zhong));
          holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_jieyongzhong));
          holder.mState.setBackgroundResource(R.drawable.ic_client_bg_jieyongzhong);
          break;
        case "已结佣":
          holder.mState.setText(mContext.getString(R.string.client_yijieyong));
          holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_yijieyong));
          holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yijieyong);
          break;
        case "已认购":
          holder.mState.setText(mContext.getString(R.string.client_has_rengou));
          holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_rengou));
          holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yirengou);
          break;
        case "已退款":
          holder.mState.setText(mContext.getString(R.string.client_has_tuikuan));
          holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_tuikuan));
          holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yituikuan);
          break;
        case "已带看":
          holder.mState.setText(mContext.getString(R.string.client_has_daikan));
          holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_daikan));
          holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yidaikan);
          break;
        case "已签约":
          holder.mState.setText(mContext.getString(R.string.client_has_qianyue));
          holder.mState.setTextColor(ContextCompat.getColor(mContext, R.color.client_qianyue));
          holder.mState.setBackgroundResource(R.drawable.ic_client_bg_yiqianyue);
          break;
        // An unknown status clears the text and the background. The text colour keeps whatever the
        // previous binding set.
        default:
          holder.mState.setText("");
          holder.mState.setBackgroundResource(0);
          break;
      }
    } else {
      // An empty status clears only the text. The background and colour remain from the holder's
      // previous binding.
      holder.mState.setText("");
    }
  }

  /**
   * The listeners capture the client and position at bind time. mListener is called without a null
   * check, so the constructor must receive a non-null listener.
   */
  private void initEvent(ClientSearchListAdapter.DataListVH holder, final int position) {
    final Client client = mDataList.get(position);

    holder.mCallLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mListener.phoneCallClick(client, position);
      }
    });
    holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mListener.clientClick(client, position);
      }
    });

  }

  /**
   * The footer adds one slot beyond the client list.
   */
  @Override
  public int getItemCount() {
    if (mFooterView != null) {
      return mDataList.size() + 1;
    }
    return mDataList.size();
  }

  /**
   * Implemented by the screen hosting the list. It receives the tapped client together with its
   * adapter position.
   */
  public interface ClientListClickListener {
    void phoneCallClick(Client client, int position);

    void clientClick(Client client, int position);
  }

  /**
   * Looks up the row views from listitem_client_list once per holder, so binding does no view
   * searches.
   */
  private static class DataListVH extends RecyclerView.ViewHolder {
    TextView mName;
    TextView mPhone;
    TextView mStartDate;
    TextView mState;
    TextView mClientName;
    TextView mHouseName;
    LinearLayout mLinearLayout;
    RelativeLayout mCallLayout;

    public DataListVH(View view) {
      super(view);
      mName = (TextView) view.findViewById(R.id.tv_name);
      mPhone = (TextView) view.findViewById(R.id.tv_phone);
      mState = (TextView) view.findViewById(R.id.tv_state);
      mStartDate = (TextView) view.findViewById(R.id.tv_start_date);
      mHouseName = (TextView) view.findViewById(R.id.tv_house_name);
      mClientName = (TextView) view.findViewById(R.id.tv_client);
      mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_client_list_item);
      mCallLayout = (RelativeLayout) view.findViewById(R.id.rly_call);
    }
  }

  /**
   * Only wraps the footer view. onBindViewHolder never binds it.
   */
  private static class FooterVH extends RecyclerView.ViewHolder {
    public FooterVH(View rootView) {
      super(rootView);
    }
  }
}
