/*
 * Fragment counterpart of BaseActivity. onCreateView takes the root view from the subclass and
 * binds ButterKnife fields to it. It then runs initView and initData when getIntentData is true;
 * there is no title hook. The root view is kept so that viewById can search it. Dialog, toast and
 * sign-out callbacks use the host activity from getActivity as their context. Unlike the activity
 * base, this class does not register with ActivityController.
 */
package com.lanvaza.car.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaza.base.utils.ToastUtil;
import com.lanvaza.car.view.dialog.FrozenAccountDialog;
import com.lanvaza.car.view.dialog.LoadingDialog;
import com.lanvaza.car.view.dialog.LogoutDialog;
import com.lanvaza.car.view.iview.IBaseSignView;

public abstract class BaseFragment extends Fragment implements IBaseSignView {

    private Unbinder mUnbinder;
    /**
     * Assigned in onCreateView. viewById(Integer) searches only this tree, so it must not be
     * called before onCreateView, while this field is still null.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = setContentView(inflater, container);
        // The root returned just above is passed in explicitly, because while onCreateView runs
        // the fragment has no view of its own to bind against yet.
        mUnbinder = ButterKnife.bind(this, rootView);
        if (getIntentData()) {
            initView();
            initData();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected abstract View setContentView(LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected void startActivity(Class<?> clazz) {
        startActivity(clazz, null, -1);
    }

    protected void startActivity(Class<?> clazz, Bundle bundle) {
        startActivity(clazz, bundle, -1);
    }

    protected void startActivity(Class<?> clazz, int requestCode) {
        startActivity(clazz, null, requestCode);
    }

    protected void startActivity(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Fragment.startActivityForResult routes results to this fragment's onActivityResult. The
        // -1 passed by the shorter overloads asks for no result.
        startActivityForResult(intent, requestCode);
    }

    protected <T extends View> T viewById(Integer res) {
        return rootView.findViewById(res);
    }

    protected <T extends View> T viewById(View parent, Integer res) {
        return parent.findViewById(res);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding runs in onDestroy, so the bound fields keep referring to their views from
        // onDestroyView until the fragment itself is destroyed.
        mUnbinder.unbind();
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(getActivity());
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showError(String error) {
        // getActivity returns null once the fragment is detached, so these callbacks rely on the
        // fragment still being attached to have a context.
        ToastUtil.showToast(getActivity(),error);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(getActivity());

    }

    /**
     * 账号已注销
     */
    @Override
    public void onCancelAccount() {
        LogoutDialog.SignOutDialog(getActivity());
    }

    /**
     * 账号被冻结
     */
    @Override
    public void onFrozenCancel() {
        FrozenAccountDialog.buildFrozenDialog(getActivity());
    }

    protected boolean getIntentData(){
        return true;
    }

    protected abstract void initView();

    protected void initData(){

    }
}
