/*
 * Fills the four view fields of a FacultyHolder from a row view and clears them again on unbind.
 * ButterKnife.bind in FacultyHolder's constructor reaches this class by its name.
 */
package com.dranodor.qset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FacultyActivity$FacultyHolder_ViewBinding<T extends FacultyActivity.FacultyHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FacultyActivity$FacultyHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup: if the id is absent from the row layout or has another view type, it
    // throws, and the quoted text names the field in that error.
    target.mFacultyYearName = Utils.findRequiredViewAsType(source, R.id.txtFacultyYear, "field 'mFacultyYearName'", TextView.class);
    target.mFacultySyllabusName = Utils.findRequiredViewAsType(source, R.id.txtFaculySyllabus, "field 'mFacultySyllabusName'", TextView.class);
    target.mFacultyName = Utils.findRequiredViewAsType(source, R.id.txtFaculty, "field 'mFacultyName'", TextView.class);
    target.mImageFaculty = Utils.findRequiredViewAsType(source, R.id.imgFaculty, "field 'mImageFaculty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFacultyYearName = null;
    target.mFacultySyllabusName = null;
    target.mFacultyName = null;
    target.mImageFaculty = null;

    this.target = null;
  }
}
