/*
 * Lists image-category codes as text rows, turning each code string into a Chinese category label
 * when bound. The first code becomes the initial selection, and setSelectType replaces it and
 * refreshes every row.
 */
package io.dcloud.H58E8B8B4.ui.house.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;

import java.util.List;

public class ImageTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds codes such as "1" to "5"; getItemCount reads its size directly, so the list must be
     * non-null.
     */
    private List<String> mDataList;

    private Context mContext;

    private String mSelectType;

    public ImageTypeAdapter(List<String> datas, Context context) {
        mDataList = datas;
        mContext = context;
        if (mDataList != null && mDataList.size() > 0) {
            // With a null or empty list, mSelectType stays null.
            mSelectType = mDataList.get(0);
        }
    }

    /**
     * 设置选中的类型并刷新
     *
     * @param selectType
     */
    public void setSelectType(String selectType) {
        mSelectType = selectType;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_text_view, parent, false);
        return new DataVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (mDataList == null || mDataList.size() <= 0) return;
        DataVH vh = (DataVH) holder;
        // Example: code "4" shows 户型图 (floor plan) and "2" shows 实景图 (real-scene photos). Any code
        // outside "1" to "5" leaves the TextView's current text unchanged.
        switch (mDataList.get(position)) {
            case "2":
                vh.mTextView.setText("实景图");
                break;
            case "1":
                vh.mTextView.setText("效果图");
                break;
            case "3":
                vh.mTextView.setText("样板图");
                break;
            case "4":
                vh.mTextView.setText("户型图");
                break;
            case "5":
                vh.mTextView.setText("交通图");
                break;
        }

        vh.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    private static class DataVH extends RecyclerView.ViewHolder {

        TextView mTextView;

        RelativeLayout mLayout;

        public DataVH(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_content);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.rly_disc);
        }
    }
}
