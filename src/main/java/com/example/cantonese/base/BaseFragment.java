/*
 * Base fragment that clears its root view when its view is destroyed and releases any ButterKnife
 * binding held in mUnbinder.
 */
package com.example.cantonese.base;

import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Unbinder;

public class BaseFragment extends Fragment {

    protected View rootView;
    protected Unbinder mUnbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
