/*
 * Shows a list of strings as a tappable vertical list inside a translucent dialog, and reports the
 * chosen value and its index. newInstance stores the list in the fragment arguments under
 * SCALE_KEY, and onCreate reads it back into mScaleList. onViewCreated hands mScaleList to a
 * ScaleListAdapter on the RecyclerView, and onCreateDialog supplies the themed AppCompatDialog
 * that hosts the view. The adapter shares mCallback with the fragment: a row tap calls it directly
 * and then dismisses the dialog, so setDialogCallback has to run before any row can be tapped.
 */
package io.dcloud.H58E8B8B4.ui.mine.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H58E8B8B4.R;

import java.util.ArrayList;
import java.util.List;

public class ScaleFragmentDialog extends AppCompatDialogFragment {
    public static final String SCALE_KEY = "scaleList";
    /**
     * Set through setDialogCallback and read by every row's click listener in the adapter.
     */
    private DialogCallback mCallback;	//回调监听
    private List<String> mScaleList;
    private RecyclerView mScaleListView;
    /**
     * Passing the list through arguments, not a field, keeps it in the Bundle that the framework
     * restores when it recreates the fragment.
     */
    public static ScaleFragmentDialog newInstance(ArrayList<String> pList){
        ScaleFragmentDialog fragmentDialog = new ScaleFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SCALE_KEY,pList);
        fragmentDialog.setArguments(bundle);
        return fragmentDialog;
    }

    public void setDialogCallback(DialogCallback pCallback){
        this.mCallback = pCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置style
        setStyle(STYLE_NO_TITLE,0);
        // Reads back the list that newInstance stored. If the key is absent, mScaleList keeps its
        // previous value.
        if(getArguments().containsKey(SCALE_KEY)){
            mScaleList = getArguments().getStringArrayList(SCALE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.dialog_shopregister_scale,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScaleListView = view.findViewById(R.id.rcy_scale_list);
        // Rows stack vertically, in the same order as the list.
        mScaleListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mScaleListView.setHasFixedSize(true);
        mScaleListView.setAdapter(new ScaleListAdapter(mScaleList));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment's own view from onCreateView is placed in this dialog, which carries the
        // translucent theme. setStyle in onCreate passes theme 0, so the theme comes from here.
        AppCompatDialog dialog = new AppCompatDialog(getActivity(),R.style.Construction_DialogStyle_Translucent);
        return dialog;
    }

    /**
     * Binds each string to a row and picks the row background from its position. The first and
     * last rows get top and bottom drawables, and the divider is hidden under the last row.
     */
    private class ScaleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private List<String> mScaleList;

        ScaleListAdapter(List<String> pScaleList){
            this.mScaleList = pScaleList;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_shopregister_scale_dialog,parent,false);
            DataListVH listVH = new DataListVH(view);
            return listVH;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DataListVH dataListVH = (DataListVH)holder;
            // The background choice below also depends on the list size. For 3 items, position 0
            // gets the top drawable, 1 the center one and 2 the bottom one with its divider
            // hidden. For 2 items there is no center row, and a single item gets its own drawable.
            if(mScaleList.size()>0){
                dataListVH.mScaleTv.setText(""+mScaleList.get(position));
                //最后一项不显示分割线
                if(position ==mScaleList.size()-1){
                    dataListVH.mLine.setVisibility(View.GONE);
                }else {
                    dataListVH.mLine.setVisibility(View.VISIBLE);
                }
                //只有一项时
                if(mScaleList.size()==1){
                    dataListVH.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_two_click_slecter);
                }else if(mScaleList.size()==2){     // 只有两项
                    if(position==0){
                        dataListVH.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_top_click_slecter);
                    }else {
                        dataListVH.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_bottom_click_slecter);
                    }
                } else {    //多项时 判断此项是否为第一或者最后
                    if(position==0){
                        dataListVH.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_top_click_slecter);
                    }else if((position == mScaleList.size()-1)){
                        dataListVH.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_bottom_click_slecter);
                    }else {
                        dataListVH.mScaleLayout.setBackgroundResource(R.drawable.dialog_item_shopregister_center_click_slecter);
                    }
                }
                // A new listener is set on every bind because holders are recycled. The position
                // captured here is the one passed to this bind call.
                dataListVH.mScaleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the value and index to the caller, then closes the dialog, so a
                        // tap selects at most one item per showing.
                        mCallback.onItemClick(mScaleList.get(position),position);
                        ScaleFragmentDialog.this.dismiss();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mScaleList.size();
        }

        /**
         * Holds the text, divider and clickable container of one row, looked up once when the
         * holder is created.
         */
        private class DataListVH extends RecyclerView.ViewHolder{
            TextView mScaleTv;
            View mLine;
            LinearLayout mScaleLayout;
            public DataListVH(View itemView) {
                super(itemView);
                mScaleTv = itemView.findViewById(R.id.tv_scale);
                mLine = itemView.findViewById(R.id.line_scale);
                mScaleLayout = itemView.findViewById(R.id.ll_scale);
            }
        }
    }

    public interface DialogCallback{
        /**
         * 选取规格时触发
         * @param pItemValue 当前项的值
         * @param pPosition  当前项的位置
         */
        void onItemClick(String pItemValue,int pPosition);
    }


}
