/*
 * Shows a version-update prompt as a dialog fragment. newInstance packs a VersionUpdate and a flag
 * into the arguments, and onCreate reads them back. onCreateView installs a back-key handler and
 * inflates the layout, and onViewCreated then binds the buttons and fills in the text. Cancel and
 * back both notify the optional DialogCallback and then dismiss. Confirm first checks whether the
 * system download provider is enabled: if it is, the APK url goes to DownLoadApk; if not, the
 * dialog opens that provider's settings page.
 */
package io.dcloud.H58E8B8B4.common.versionupdate;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.StringUtils;

public class UpdateAppDialog extends AppCompatDialogFragment {

    /*更新APP的相关信息*/
    private static final String UPDATE_BEAN = "version_update";
    /**
     * newInstance writes and onCreate reads under these same keys, so a change to either key must
     * be made in both places.
     */
    private static final String UPDATE_IS_SELF = "version_self_update";

    /**
     * Stays null when no arguments were set; initViewData then leaves the layout's default text.
     */
    private VersionUpdate mVersionUpdate;

    private TextView mContent;
    private TextView mCancelUpdate;
    private TextView mConfirmUpdate;

    private FrameLayout mBackLayout;

    private DialogCallback mDialogCallback;
    /**
     * Defaults to false when the argument is absent.
     */
    private boolean mSelfCheckUpdate;

    /**
     * 创建一个更新的弹窗
     *
     * @param update 更新需要用到的版本信息
     * @return return
     */
    public static UpdateAppDialog newInstance(VersionUpdate update, boolean isSelfUpdate) {

        UpdateAppDialog dialog = new UpdateAppDialog();

        // Arguments are kept when the framework recreates the fragment, so the update data and
        // flag travel in a Bundle rather than through constructor fields.
        Bundle bundle = new Bundle();
        bundle.putSerializable(UPDATE_BEAN, update);
        bundle.putBoolean(UPDATE_IS_SELF, isSelfUpdate);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, for it to take effect;
        // STYLE_NO_TITLE removes the title bar.
        setStyle(STYLE_NO_TITLE, R.style.UpdateAppDialog);

        if (getArguments() != null) {

            mVersionUpdate = (VersionUpdate) getArguments().getSerializable(UPDATE_BEAN);
            mSelfCheckUpdate = getArguments().getBoolean(UPDATE_IS_SELF, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // The back key is handled the same way as the cancel button: cancelClick runs, then the
        // dialog dismisses. Other keys return false, so default handling goes on.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    if (mDialogCallback != null) {

                        mDialogCallback.cancelClick();
                    }
                    UpdateAppDialog.this.dismiss();

                    // Returning true consumes the back key, so the default cancel does not also
                    // run.
                    return true;

                } else {

                    return false;
                }
            }
        });
        setCancelable(true);

        // attachToRoot is false because the dialog fragment attaches the view itself.
        return inflater.inflate(R.layout.dialog_update_app, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first, because initViewData writes to mContent.
        initView(view);
        initViewData();
    }

    /**
     * 设置点击事件回调
     *
     * @param dialogCallback callback
     */
    public void setDialogCallback(DialogCallback dialogCallback) {

        // The callback lives only in this field and not in the arguments, so a fragment recreated
        // by the framework has none until this is called again.
        mDialogCallback = dialogCallback;
    }

    private void initView(View view) {

        mContent = (TextView) view.findViewById(R.id.tv_content);
        mCancelUpdate = (TextView) view.findViewById(R.id.tv_cancel);
        mConfirmUpdate = (TextView) view.findViewById(R.id.tv_confirm);
        mCancelUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mDialogCallback != null) {

                    mDialogCallback.cancelClick();
                }
                UpdateAppDialog.this.dismiss();
            }
        });

        mConfirmUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With an empty apk_url, both the download and the settings check are skipped, and
                // the toast and dismiss still run.
                if (!StringUtils.isEmpty(mVersionUpdate.getApk_url())) {

                    if (canDownloadState()) {

                        DownLoadApk.download(getActivity(), mVersionUpdate.getApk_url(), "安家置业新版本更新", "安家置业");

                    } else {

                        // Returns before the toast and dismiss, so the dialog stays open while the
                        // settings page is shown.
                        showDownloadSetting();
                        return;
                    }
                }

                Toast.makeText(getActivity(), "后台正在下载！", Toast.LENGTH_SHORT).show();
                UpdateAppDialog.this.dismiss();
            }
        });
    }

    private void initViewData() {
        // The content is only replaced when the update object exists and its text is non-empty.
        if (mVersionUpdate != null && !StringUtils.isEmpty(mVersionUpdate.getContent())) {
            mContent.setText(mVersionUpdate.getContent());
        }
    }

    private void showDownloadSetting() {

        // This is the same package that canDownloadState checks.
        String packageName = "com.android.providers.downloads";
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        // startActivity throws when no activity matches the intent, so the intent is resolved
        // first; if nothing matches, nothing happens.
        if (intentAvailable(intent)) {
            startActivity(intent);
        }
    }

    private boolean intentAvailable(Intent intent) {

        PackageManager packageManager = getActivity().getPackageManager();
        // MATCH_DEFAULT_ONLY limits the results to activities that accept CATEGORY_DEFAULT, which
        // startActivity requires for implicit intents.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * 判断系统的下载是否开启状态
     *
     * @return true : 可用
     */
    private boolean canDownloadState() {

        try {
            // Throws IllegalArgumentException if the package does not exist; the catch below then
            // reports the download as unavailable.
            int state = getActivity().getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            // Only the three disabled states give false. DEFAULT and ENABLED fall through to true.
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
                return false;
            }
        } catch (Exception e) {

            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 定义点击事件的回调
     */
    public interface DialogCallback {

        /**
         * cancel按钮回调
         */
        void cancelClick();
    }
}
