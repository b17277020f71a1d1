/*
 * Wires HnLuckyDialog's layout views into its fields and releases them. bind looks up each
 * required view by id and casts it to the field's type. It gives the top envelope piece and the
 * close button each a debounced listener that calls the dialog's onClick, which then tells them
 * apart by view id. unbind nulls the same fields after the view is destroyed.
 */
package com.selvitec.templatelive.hongbao;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvitec.templatelive.R;

@SuppressWarnings("unchecked")
public class HnLuckyDialog$$ViewBinder<T extends com.selvitec.templatelive.hongbao.HnLuckyDialog> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.receive_xia, "field 'mReceiveXia'");
    target.mReceiveXia = finder.castView(view, R.id.receive_xia, "field 'mReceiveXia'");
    // This lookup serves both the field and the click method, which is why the quoted description
    // names both.
    view = finder.findRequiredView(source, R.id.receive_shang, "field 'mReceiveShang' and method 'onClick'");
    target.mReceiveShang = finder.castView(view, R.id.receive_shang, "field 'mReceiveShang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.receive_close, "field 'mReceiveClose' and method 'onClick'");
    target.mReceiveClose = finder.castView(view, R.id.receive_close, "field 'mReceiveClose'");
    // The close button shares onClick with the top piece. Each gets its own debounced listener, so
    // a fast tap on one does not block the other.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.receive_header, "field 'mReceiveHeader'");
    target.mReceiveHeader = finder.castView(view, R.id.receive_header, "field 'mReceiveHeader'");
    view = finder.findRequiredView(source, R.id.receive_nick, "field 'mReceiveNick'");
    target.mReceiveNick = finder.castView(view, R.id.receive_nick, "field 'mReceiveNick'");
    view = finder.findRequiredView(source, R.id.receive_shangcontainer, "field 'mReceiveShangcontainer'");
    target.mReceiveShangcontainer = finder.castView(view, R.id.receive_shangcontainer, "field 'mReceiveShangcontainer'");
  }

  /**
   * Nulls all six fields set in bind, so HnLuckyDialog releases its views when onDestroyView calls
   * ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.mReceiveXia = null;
    target.mReceiveShang = null;
    target.mReceiveClose = null;
    target.mReceiveHeader = null;
    target.mReceiveNick = null;
    target.mReceiveShangcontainer = null;
  }
}
