package com.selvitec.templatelive.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selvitec.templatelive.http.OnRequestErrCallBack;
import com.selvitec.templatelive.utils.HNUtil;
import com.selvitec.templatelive.widget.HNAlert;

import java.lang.ref.WeakReference;

/**
 * Fragment counterpart of BaseActivity: the subclass inflates its root in initView, ButterKnife
 * binds it, then (once the root is attached) initData and initEvent run. Messages sent to
 * handler reach handleMsg on the main thread.
 */
public abstract class BaseFragment extends Fragment implements OnRequestErrCallBack {

    protected Activity act;
    protected Handler handler;
    protected HNAlert alert;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Never cleared on detach, so alert() guards on isFinishing rather than on null.
        act = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made before any view exists: subclasses post to it from initData and from other threads.
        handler = new IHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must return a non-null root, because ButterKnife binds this fragment's fields
        // against it.
        View view = initView(inflater);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs once the root is attached to its container, so initData can also find the fragment's
     * views through the activity (findViewById).
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbound here, not in onDestroyView: subclasses still reach their views in their own
        // onDestroyView after calling super.
        ButterKnife.unbind(this);
        // Drops pending messages so none reach handleMsg after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        // Dismissed so the dialog does not outlive the activity window it belongs to.
        if (alert != null) {
            alert.dismiss();
            alert = null;
        }
    }

    /**
     * Reuses one dialog: if it is showing, it is dismissed, given the new text and shown again.
     * Does nothing before attach or while the activity is finishing.
     */
    public void alert(String err) {
        if (act != null && !act.isFinishing()) {
            if (alert == null) {
                alert = HNUtil.alert(act, err);
            } else {
                if (alert.isShowing()) {
                    alert.dismiss();
                }
                alert.setMsg(err);
            }
            alert.show();
        }
    }

    /**
     * The host activity (a BaseActivity) handles it: it opens the login screen.
     */
    @Override
    public void loginErr(int code, String err) {
        // Dropped without notice when the host does not implement OnRequestErrCallBack.
        if (getActivity() instanceof OnRequestErrCallBack) {
            ((OnRequestErrCallBack) getActivity()).loginErr(code, err);
        }
    }

    @Override
    public void costErr(int code, String err) {
        // Shown in this fragment's own alert, not handed to the host as loginErr is.
        alert(err);
    }

    /**
     * Holds the fragment weakly so queued messages do not keep a destroyed fragment alive.
     */
    static class IHandler extends Handler {

        private WeakReference<BaseFragment> fragment;

        IHandler(BaseFragment fragment) {
            this.fragment = new WeakReference<BaseFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragment f = fragment.get();
            if (f != null) {
                // The fragment has already been collected when this is null, and the message is
                // then dropped.
                f.handleMsg(msg);
            }
        }
    }

    /**
     * Empty by default; override it to handle messages. Runs on the main thread, because the
     * handler is made in onCreate.
     */
    public void handleMsg(Message message) {

    }

    /**
     * Returns the fragment's root view.
     */
    public abstract View initView(LayoutInflater inflater);

    /**
     * Called from onViewCreated, before initEvent, so listeners set there can rely on the data
     * being loaded.
     */
    protected abstract void initData();

    protected abstract void initEvent();
}
