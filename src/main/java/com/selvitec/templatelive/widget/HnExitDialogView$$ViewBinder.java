/*
 * Connects the exit dialog's layout to its fields by resource id and sends both button clicks to
 * the dialog's onClick. bind looks up each view in source, stores it on the target and attaches
 * the click listeners. unbind drops those references.
 */
package com.selvitec.templatelive.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

public class HnExitDialogView$$ViewBinder<T extends com.selvitec.templatelive.widget.HnExitDialogView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not in the inflated layout, and the quoted
        // description names the field in that error.
        view = finder.findRequiredView(source, R.id.px_dialog_title, "field 'mPxDialogTitle'");
        target.mPxDialogTitle = finder.castView(view, R.id.px_dialog_title, "field 'mPxDialogTitle'");
        view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
        // The divider is kept as a plain View, so no cast is needed.
        target.mDivider = view;
        view = finder.findRequiredView(source, R.id.px_dialog_cancel, "field 'mPxDialogCancel' and method 'onClick'");
        target.mPxDialogCancel = finder.castView(view, R.id.px_dialog_cancel, "field 'mPxDialogCancel'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the first one is
        // handled, so a double tap cannot dismiss twice or start two stop requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.px_dialog_btn_divider, "field 'mPxDialogBtnDivider'");
        target.mPxDialogBtnDivider = view;
        view = finder.findRequiredView(source, R.id.px_dialog_ok, "field 'mPxDialogOk' and method 'onClick'");
        target.mPxDialogOk = finder.castView(view, R.id.px_dialog_ok, "field 'mPxDialogOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_btn_container, "field 'mDialogBtnContainer'");
        target.mDialogBtnContainer = finder.castView(view, R.id.dialog_btn_container, "field 'mDialogBtnContainer'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so the target keeps no views after unbinding.
        target.mPxDialogTitle = null;
        target.mDivider = null;
        target.mPxDialogCancel = null;
        target.mPxDialogBtnDivider = null;
        target.mPxDialogOk = null;
        target.mDialogBtnContainer = null;
    }
}
