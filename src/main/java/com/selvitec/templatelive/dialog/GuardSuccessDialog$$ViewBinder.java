/*
 * Assigns the guard-success dialog's view fields by id and sends taps on the confirm view to the
 * dialog's onClick. bind looks up each required view in the given source, casts it to the field's
 * type and stores it. If an id is missing, findRequiredView fails, and the quoted text names the
 * field in the error. unbind sets the same five fields back to null.
 */
package com.selvitec.templatelive.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class GuardSuccessDialog$$ViewBinder<T extends GuardSuccessDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.guard_img, "field 'mGuardImg'");
        target.mGuardImg = finder.castView(view, R.id.guard_img, "field 'mGuardImg'");
        view = finder.findRequiredView(source, R.id.guard_month, "field 'mGuardMonth'");
        target.mGuardMonth = finder.castView(view, R.id.guard_month, "field 'mGuardMonth'");
        view = finder.findRequiredView(source, R.id.guard_level, "field 'mGuardLevel'");
        target.mGuardLevel = finder.castView(view, R.id.guard_level, "field 'mGuardLevel'");
        view = finder.findRequiredView(source, R.id.tv_expire, "field 'mExpire'");
        target.mExpire = finder.castView(view, R.id.tv_expire, "field 'mExpire'");
        view = finder.findRequiredView(source, R.id.guard_ensure, "field 'mGuardEnsure' and method 'onClick'");
        target.mGuardEnsure = finder.castView(view, R.id.guard_ensure, "field 'mGuardEnsure'");
        // The debouncing listener drops a tap that arrives before the previous click has been
        // handled, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listener stays set on the view.
     */
    @Override public void unbind(T target) {
        target.mGuardImg = null;
        target.mGuardMonth = null;
        target.mGuardLevel = null;
        target.mExpire = null;
        target.mGuardEnsure = null;
    }
}
