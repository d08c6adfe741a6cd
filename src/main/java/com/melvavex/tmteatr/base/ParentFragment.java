/*
 * Abstract base fragment that takes its host as a BaseActivity on attach and shares the host's
 * Apis, building one only when the host has none. It inflates getLayout(), binds ButterKnife in
 * onViewCreated and then calls initializeUi. pushFragment replaces fragments in a container inside
 * this fragment.
 */
package com.melvavex.tmteatr.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.melvavex.tmteatr.contract.BaseListener;
import com.melvavex.tmteatr.network.Apis;
import com.melvavex.tmteatr.network.AppRetrofit;

public abstract class ParentFragment extends Fragment implements BaseListener {

    protected BaseActivity mBaseActivity;
    protected Apis mApis;
    private Resources mRes;

    private Fragment mCurrentFragment;


    @Override
    public void onAttach(Context context) {
        // The host must be a BaseActivity or this cast throws ClassCastException.
        mBaseActivity = (BaseActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRes = getResources();
        // When the host's Apis is null a new one is built from the host; otherwise the host's
        // instance is reused.
        mApis = mBaseActivity != null && mBaseActivity.getmApis() == null ?
                new AppRetrofit(mBaseActivity).getApis() : mBaseActivity.getmApis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment system.
        View rootView = inflater.inflate(getLayout(), container, false);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until the view exists, so initializeUi sees bound fields.
        ButterKnife.bind(this, view);
        initializeUi();
    }

    /**
     * Uses the child fragment manager, so the container id must be in this fragment's layout; no
     * arguments bundle is set.
     */
    protected void pushFragment(Fragment fragment, int iContainerID) {
        try {
            this.mCurrentFragment = fragment;
            FragmentTransaction fragmentTransaction = getChildFragmentManager()
                    .beginTransaction();
            fragmentTransaction.replace(iContainerID,
                    this.mCurrentFragment, fragment.getClass().getName());

            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception ignored) {

        }
    }
}
