/*
 * Shows a list of report clients as editable rows and writes every edit straight back into the
 * beans of the list it was given. mDataList is the caller's own list, and the add and delete
 * buttons change it in place. onBindViewHolder fills a row from its bean in initViews, then
 * attaches watchers and click handlers in initEvents. Clicks change a bean and call
 * notifyDataSetChanged, so each row is redrawn from the beans. checkRequestData validates the list
 * before it is sent, and getClientJsonArray turns it into a JSON array string.
 */
package io.dcloud.H58E8B8B4.ui.house.report;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.PhoneUtil;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;
import io.dcloud.H58E8B8B4.common.utils.ToastUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportClientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keys written for each client object in getClientJsonArray. They are used exactly as spelled.
     */
    private static final String JSON_KEY_NAME = "customer";
    private static final String JSON_KEY_PHONE = "phpone";
    private static final String JSON_KEY_SEX = "sex";

    /**
     * Same list object passed by the caller, not a copy, so the caller sees additions, deletions
     * and field edits.
     */
    private List<ReportClientBean> mDataList;
    private Activity mContext;

    public ReportClientAdapter(List<ReportClientBean> dataList, Activity mContext) {
        this.mDataList = dataList;
        this.mContext = mContext;
    }

    //判断报备信息客户是否填写完整
    public boolean checkRequestData() {
        // Checks beans in list order and stops at the first one missing a name, then at the first
        // missing a phone, showing one toast. An empty list passes and returns true. Sex is not
        // checked, because initViews defaults it when a row is shown.
        String nameStr;
        String phoneStr;
        for (ReportClientBean bean : mDataList) {
            nameStr = bean.getName();
            if (StringUtils.isEmpty(nameStr)) {
                ToastUtils.showShort(mContext, "请输入真实姓名");
                return false;
            } else {
                phoneStr = bean.getPhone();
                if (StringUtils.isEmpty(phoneStr)) {
                    ToastUtils.showShort(mContext, "请输入手机号");
                    return false;
                } else {
                    LogUtils.e("clientBean", bean.toString());
                }
            }
        }
        return true;
    }

    //获取客户信息服务器所需的JSON格式数据
    public String getClientJsonArray() {
        // One object per bean, in list order. If put throws partway, the exception is only printed
        // and the array built so far is returned, so the result can hold fewer clients than the
        // list.
        JSONArray clientArray = new JSONArray();
        try {
            JSONObject clientJSON;
            for (ReportClientBean bean : mDataList) {
                clientJSON = new JSONObject();
                clientJSON.put(JSON_KEY_NAME, bean.getName());
                clientJSON.put(JSON_KEY_PHONE, bean.getPhone());
                clientJSON.put(JSON_KEY_SEX, bean.getSex());
                clientArray.put(clientJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clientArray.toString();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_report_add_client, parent, false);
        return new DataListVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Views are filled before events are wired, so the tags initViews sets are in place before
        // any new watcher runs.
        if (mDataList != null && mDataList.size() > 0) {
            ReportClientBean bean = mDataList.get(position);

            if (holder instanceof DataListVH) {
                DataListVH dataListVH = (DataListVH) holder;

                initViews(dataListVH, bean, position);
                initEvents(dataListVH, bean, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which matches the guard in onBindViewHolder.
        return mDataList == null ? 0 : mDataList.size();
    }

    private void initViews(DataListVH dataListVH, ReportClientBean reportClientBean, int position) {
        // Rows are recycled, and the watchers added by earlier binds stay attached. The tag
        // on each edit field records the client this row now shows, and each watcher writes only
        // when the tag is its own client.
        dataListVH.mNameEt.setTag(reportClientBean);
        // The tags are set before the setText calls below. When setText fires the attached
        // watchers, only the one built for this bean finds a matching tag, and only that one
        // writes back.
        dataListVH.mPhoneEt.setTag(reportClientBean);
        // mPhoneTv is tagged with the row position rather than a bean.
        dataListVH.mPhoneTv.setTag(position);

        if (!StringUtils.isEmpty(reportClientBean.getName())) {
            dataListVH.mNameEt.setText(reportClientBean.getName());
        } else {
            dataListVH.mNameEt.setText("");
        }

        // mPhoneEt always shows the raw number entered. mPhoneTv shows the value
        // PhoneUtil.xinPhone2 returns when eyeState is true, and the raw number when it is false.
        // The phone field is filled from that shown text.
        if (reportClientBean.isEyeState()) {
            if (!StringUtils.isEmpty(reportClientBean.getPhone())) {
                dataListVH.mPhoneEt.setText(reportClientBean.getPhone());
                dataListVH.mPhoneTv.setText(PhoneUtil.xinPhone2(reportClientBean.getPhone()));
            } else {
                dataListVH.mPhoneEt.setText("");
                dataListVH.mPhoneTv.setText("");
            }
        } else {
            if (!StringUtils.isEmpty(reportClientBean.getUnXinPhone())) {
                dataListVH.mPhoneEt.setText(reportClientBean.getUnXinPhone());
                dataListVH.mPhoneTv.setText(reportClientBean.getUnXinPhone());
            } else {
                dataListVH.mPhoneEt.setText("");
                dataListVH.mPhoneTv.setText("");
            }
        }

        if (!StringUtils.isEmpty(reportClientBean.getSex())) {
            if (reportClientBean.getSex().equals("男")) {
                dataListVH.mNanTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_red));
                dataListVH.mNvTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_gray));
                dataListVH.mNanTv.setBackgroundResource(R.drawable.house_report_left_select);
                dataListVH.mNvTv.setBackgroundResource(R.drawable.house_report_right_unselect);
            } else {
                dataListVH.mNvTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_red));
                dataListVH.mNanTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_gray));
                dataListVH.mNanTv.setBackgroundResource(R.drawable.house_report_left_unselect);
                dataListVH.mNvTv.setBackgroundResource(R.drawable.house_report_right_select);
            }
        } else {
            // Writes the default back into the bean, so any client that has been shown carries a
            // sex of 男 in the JSON even if none was picked.
            reportClientBean.setSex("男");
            dataListVH.mNanTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_red));
            dataListVH.mNvTv.setTextColor(ContextCompat.getColor(mContext, R.color.font_house_gray));
            dataListVH.mNanTv.setBackgroundResource(R.drawable.house_report_left_select);
            dataListVH.mNvTv.setBackgroundResource(R.drawable.house_report_right_unselect);
        }

        if (reportClientBean.isEyeState()) {
            dataListVH.mEyeBtn.setImageResource(R.drawable.ic_report_eye_select);
        } else {
            dataListVH.mEyeBtn.setImageResource(R.drawable.ic_report_eye_unselect);
        }

        // The first row has no divider and no delete button, so the first client cannot be removed
        // from the list through this row.
        if (position == 0) {
            dataListVH.mDividerView.setVisibility(View.GONE);
            dataListVH.mDeleteLayout.setVisibility(View.GONE);
        } else {
            dataListVH.mDividerView.setVisibility(View.VISIBLE);
            dataListVH.mDeleteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every bind, so each bind adds another watcher to the same reused EditText. Click
     * listeners are replaced instead of added, since a view keeps only one.
     */
    private void initEvents(final DataListVH dataListVH, final ReportClientBean reportClientBean, final int position) {
        dataListVH.mNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Ignore text set while this row is bound to another client, so it isn't written
                // into this watcher's bean.
                if (dataListVH.mNameEt.getTag() == reportClientBean) {
                    reportClientBean.setName(editable + "");
                }
            }
        });
        dataListVH.mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the raw text in unXinPhone, then copies mPhoneTv's text into phone after
                // mPhoneTv has just been set. For example, with eyeState false, typing 138 makes
                // mPhoneTv, unXinPhone and phone all 138.
                if (dataListVH.mPhoneEt.getTag() == reportClientBean) {
                    if (reportClientBean.isEyeState()) {
                        dataListVH.mPhoneTv.setText(PhoneUtil.xinPhone2(editable+""));
                    } else {
                        dataListVH.mPhoneTv.setText(editable+"");
                    }
                    reportClientBean.setUnXinPhone(editable + "");
                    reportClientBean.setPhone(dataListVH.mPhoneTv.getText().toString());
                }
            }
        });
        dataListVH.mNanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notifyDataSetChanged rebinds every row, which redraws the selected and
                // unselected colors from the new sex value.
                reportClientBean.setSex("男");
                notifyDataSetChanged();
            }
        });
        dataListVH.mNvTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportClientBean.setSex("女");
                notifyDataSetChanged();
            }
        });
        dataListVH.mDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the item at the position captured when this row was bound, then redraws
                // every row, since later positions shift down by one.
                mDataList.remove(position);
                notifyDataSetChanged();
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
            }
        });
        dataListVH.mEyeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles eyeState and updates the icon at once. The full refresh then rebinds the
                // row so the phone text is rebuilt in initViews for the new state.
                if (reportClientBean.isEyeState()) {
                    reportClientBean.setEyeState(false);
                    dataListVH.mEyeBtn.setImageResource(R.drawable.ic_report_eye_unselect);
                } else {
                    reportClientBean.setEyeState(true);
                    dataListVH.mEyeBtn.setImageResource(R.drawable.ic_report_eye_select);
                }
                notifyDataSetChanged();
            }
        });
        dataListVH.mAddClientTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends a new client at the end with sex 男 and eyeState true, the same defaults
                // a shown row falls back to.
                mDataList.add(new ReportClientBean.Builder()
                        .sex("男")
                        .eyeState(true)
                        .build());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Caches the row's views once when the holder is created, so binding never searches the view
     * tree again.
     */
    private static class DataListVH extends RecyclerView.ViewHolder {
        private EditText mNameEt;
        private EditText mPhoneEt;
        private TextView mNanTv;
        private TextView mNvTv;
        private TextView mPhoneTv;
        private TextView mAddClientTv;
        private ImageButton mEyeBtn;
        private RelativeLayout mDeleteLayout;
        private View mDividerView;

        public DataListVH(View itemView) {
            super(itemView);
            mNameEt = (EditText) itemView.findViewById(R.id.edit_name);
            mPhoneEt = (EditText) itemView.findViewById(R.id.edit_phone);
            mNanTv = (TextView) itemView.findViewById(R.id.tv_nan);
            mNvTv = (TextView) itemView.findViewById(R.id.tv_nv);
            mPhoneTv = (TextView) itemView.findViewById(R.id.tv_phone);
            mAddClientTv = (TextView) itemView.findViewById(R.id.tv_add_client);
            mEyeBtn = (ImageButton) itemView.findViewById(R.id.imgBtn_eye);
            mDeleteLayout = (RelativeLayout) itemView.findViewById(R.id.rly_delete);
            mDividerView = itemView.findViewById(R.id.view_divider);
        }
    }
}
