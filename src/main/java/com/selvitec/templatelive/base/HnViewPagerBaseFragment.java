package com.selvitec.templatelive.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selvitec.templatelive.http.OnRequestErrCallBack;

/**
 * Base of a ViewPager page: inflates getContentViewId, binds it with ButterKnife, runs initView,
 * and loads its data (fetchData) once, the first time the page is shown with its view made.
 */
public abstract class HnViewPagerBaseFragment extends Fragment implements OnRequestErrCallBack {

    protected Context mActivity;

    private boolean isViewInitiated;
    private boolean isDataInitiated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for subclasses; not cleared on detach.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, view);
        initView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        // The view is ready now. If the page is already visible, its data loads here.
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before the view exists. prepareFetchData then waits for
        // onActivityCreated.
        prepareFetchData();
    }

    private void prepareFetchData() {
        // All three must hold. For example, a page built off-screen becomes ready in
        // onActivityCreated but fetches only when swiped into view.
        if (getUserVisibleHint() && isViewInitiated && !isDataInitiated) {
            isDataInitiated = true;
            fetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Reset so that a page whose view is destroyed and rebuilt fetches again on its next show.
        isViewInitiated = false;
        isDataInitiated = false;
    }

    /**
     * Handled by the host activity (a BaseActivity): it opens the login screen.
     */
    @Override
    public void loginErr(int code, String err) {
        if (getActivity() instanceof OnRequestErrCallBack) {
            ((OnRequestErrCallBack) getActivity()).loginErr(code, err);
        }
    }

    /**
     * Handled by the host activity (a BaseActivity): it shows the message in an alert.
     */
    @Override
    public void costErr(int code, String err) {
        if (getActivity() instanceof OnRequestErrCallBack) {
            ((OnRequestErrCallBack) getActivity()).costErr(code, err);
        }
    }

    public abstract int getContentViewId();

    public abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void fetchData();
}
