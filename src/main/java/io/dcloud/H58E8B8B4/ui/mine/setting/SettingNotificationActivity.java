/*
 * Notification settings screen with a master switch and voice and shake switches, each change
 * written at once to the user_info SharedPreferences. initData loads the stored values through
 * UserInfoUtils. When the master setting is off, the two sub-switches are shown disabled and
 * unchecked. onCheckedChanged saves whichever switch changed and, for the master switch, enables
 * or disables the other two.
 */
package io.dcloud.H58E8B8B4.ui.mine.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.common.utils.UserInfoUtils;
import io.dcloud.H58E8B8B4.ui.common.base.BaseActivity;

/**
 * Acts as the single checked-change listener for all three switches and tells them apart by view
 * id.
 */
public class SettingNotificationActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rly_back)
    RelativeLayout mBackLayout;
    @BindView(R.id.switch_all)
    SwitchCompat mSwitchAll;
    @BindView(R.id.switch_voice)
    SwitchCompat mSwitchVoice;
    @BindView(R.id.switch_zhendong)
    SwitchCompat mSwitchShake;

    @Override
    public void initView() {
        mTitleTv.setText(getString(R.string.notification_set));
        mSwitchAll.setOnCheckedChangeListener(this);
        mSwitchVoice.setOnCheckedChangeListener(this);
        mSwitchShake.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With the master setting off, the sub-switches show unchecked whatever their stored
        // values are; those stored values themselves are not rewritten here.
        mSwitchAll.setChecked(UserInfoUtils.getNotificationAll(this));
        if (UserInfoUtils.getNotificationAll(this)){
            mSwitchVoice.setEnabled(true);
            mSwitchShake.setEnabled(true);
            mSwitchVoice.setChecked(UserInfoUtils.getNotificationVoice(this));
            mSwitchShake.setChecked(UserInfoUtils.getNotificationShake(this));

        } else {
            mSwitchVoice.setEnabled(false);
            mSwitchShake.setEnabled(false);
            mSwitchVoice.setChecked(false);
            mSwitchShake.setChecked(false);
        }
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_notification_set_main;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each branch saves its key with apply, which writes in the background, so no separate
        // save step is needed when leaving the screen.
        SharedPreferences.Editor editor = getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
        switch (buttonView.getId()){
            case R.id.switch_all:
                LogUtils.e("all");
                editor.putBoolean("notification_all",isChecked);
                editor.apply();
                // Turning the master switch off only disables the other two switches; their
                // checked state and stored values are kept, so turning it back on re-enables them
                // as they were.
                if (isChecked){
                    mSwitchVoice.setEnabled(true);
                    mSwitchShake.setEnabled(true);
                }else {
                    mSwitchVoice.setEnabled(false);
                    mSwitchShake.setEnabled(false);
                }
                break;
            case R.id.switch_voice:
                LogUtils.e("voice");
                editor.putBoolean("notification_voice",isChecked);
                editor.apply();
                break;
            case R.id.switch_zhendong:
                LogUtils.e("shake");
                editor.putBoolean("notification_shake",isChecked);
                editor.apply();
                break;
            default:break;
        }
    }
}
