package com.alsano.tv.ui.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alsano.tv.R;

public class ActUpdate$$ViewBinder<T extends ActUpdate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvUpdateNotes = finder.castView(view = finder.findRequiredView(source, R.id.activity_update_tv_content, "field 'tvUpdateNotes'"), R.id.activity_update_tv_content, "field 'tvUpdateNotes'");
    target.tvOK = finder.castView(view = finder.findRequiredView(source, R.id.activity_update_tv_ok, "field 'tvOK' and method 'onClick'"), R.id.activity_update_tv_ok, "field 'tvOK'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvCancle = finder.castView(view = finder.findRequiredView(source, R.id.activity_update_tv_cancle, "field 'tvCancle' and method 'onClick'"), R.id.activity_update_tv_cancle, "field 'tvCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvUpdateNotes = null;
    target.tvOK = null;
    target.tvCancle = null;
  }
}
