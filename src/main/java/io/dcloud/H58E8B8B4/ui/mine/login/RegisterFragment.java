/*
 * Register screen that offers two paths: one button opens the RegisterMenDianFragment dialog and
 * the other starts ClerkRegisterActivity. Clicks reach onClick through the fragment's binding
 * class, which forwards both button ids.
 */
package io.dcloud.H58E8B8B4.ui.mine.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.ui.common.base.BaseFragment;

public class RegisterFragment extends BaseFragment {


    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_register_layout;
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }


    @OnClick({R.id.imgBtn_register_mendian, R.id.imgBtn_register_yewuyuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBtn_register_mendian:
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment; the null tag means it cannot later be found by tag.
                RegisterMenDianFragment registerMenDianFragment = RegisterMenDianFragment.newInstance();
                registerMenDianFragment.show(getChildFragmentManager(), null);
                break;
            case R.id.imgBtn_register_yewuyuan:
                // setClass uses the hosting activity as the context for launching
                // ClerkRegisterActivity.
                Intent intent = new Intent();
                intent.setClass(getActivity(), ClerkRegisterActivity.class);
                startActivity(intent);
                break;



        }
    }
}
