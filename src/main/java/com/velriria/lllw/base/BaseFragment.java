/*
 * Gives every fragment the same view setup: onCreateView makes a progress dialog on the host
 * activity, inflates the layout named by @ContentView and binds it, then calls initView with the
 * root and then initData. onDestroyView closes the dialog if it is showing. The startActivity
 * helpers build an explicit intent, with extras only when a bundle is given.
 */
package com.velriria.lllw.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriria.lllw.utils.ContentView;

import butterknife.ButterKnife;

/** A tab's base: inflates the @ContentView layout, binds it, then calls initView() and initData(). */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Activity thisActivity;
    protected ProgressDialog JDT;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        thisActivity = getActivity();
        JDT = new ProgressDialog(thisActivity);
        JDT.setMessage("加载中...");
        JDT.setCanceledOnTouchOutside(false);
        // Unlike BaseActivity there is no fallback here. Without @ContentView on the subclass,
        // getAnnotation returns null and this line throws. The view is not attached to container
        // here; the fragment manager adds it.
        View view = inflater.inflate(getClass().getAnnotation(ContentView.class).value(), container, false);
        // the bound views stay set after the view is gone: subclasses use them in their own onDestroyView
        ButterKnife.bind(this, view);
        initView(view);
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (JDT.isShowing()) {
            JDT.dismiss();
        }
    }

    public abstract void initView(View contentView);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * Does nothing by default. A subclass overrides it and registers itself as the listener on its
     * own views.
     */
    @Override
    public void onClick(View view) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
