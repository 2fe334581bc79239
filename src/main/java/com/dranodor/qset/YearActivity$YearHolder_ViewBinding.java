/*
 * Connects a YearHolder's three view fields to the txtYear, txtSyllabus and imgYear views under a
 * row. A view that is missing or of the wrong type throws while the binding is built. A second
 * unbind throws because the first one set the target to null.
 */
package com.dranodor.qset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class YearActivity$YearHolder_ViewBinding<T extends YearActivity.YearHolder> implements Unbinder {
  protected T target;

  @UiThread
  public YearActivity$YearHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mYearName = Utils.findRequiredViewAsType(source, R.id.txtYear, "field 'mYearName'", TextView.class);
    target.mYearSyllabusName = Utils.findRequiredViewAsType(source, R.id.txtSyllabus, "field 'mYearSyllabusName'", TextView.class);
    target.mImageYear = Utils.findRequiredViewAsType(source, R.id.imgYear, "field 'mImageYear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mYearName = null;
    target.mYearSyllabusName = null;
    target.mImageYear = null;

    // Clearing the target here is what makes the null check above catch a repeated unbind.
    this.target = null;
  }
}
