package com.global.ui.fragment;

import android.app.Fragment;

import obg.common.ui.activity.BaseActivity;

public class BaseFragment extends Fragment {

    /**
     * Back does nothing in the host activity until the next navigation.
     */
    protected void blockBackButton() {
        ((BaseActivity) getActivity()).setBackPressedAction(new Runnable() {
            // The empty action consumes the press. The host must be a BaseActivity, or the cast
            // throws.
            @Override
            public void run() {
            }
        });
    }
}
