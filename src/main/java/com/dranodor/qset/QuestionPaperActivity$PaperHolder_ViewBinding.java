/*
 * Connects a PaperHolder's five view fields to the views with matching ids inside one list row,
 * and clears those fields again on unbind. The constructor looks up each id under the source view
 * and throws if the view is missing or has another type. unbind nulls every field and then the
 * target, so a second call throws.
 */
package com.dranodor.qset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuestionPaperActivity$PaperHolder_ViewBinding<T extends QuestionPaperActivity.PaperHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionPaperActivity$PaperHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when txtSubject is absent or is not a
    // TextView.
    target.mSubjectName = Utils.findRequiredViewAsType(source, R.id.txtSubject, "field 'mSubjectName'", TextView.class);
    target.mFacultyName = Utils.findRequiredViewAsType(source, R.id.txtFaculty, "field 'mFacultyName'", TextView.class);
    target.mSessionName = Utils.findRequiredViewAsType(source, R.id.txtSession, "field 'mSessionName'", TextView.class);
    target.mLink = Utils.findRequiredViewAsType(source, R.id.txtLink, "field 'mLink'", TextView.class);
    target.mSubjectImage = Utils.findRequiredViewAsType(source, R.id.img_subject, "field 'mSubjectImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSubjectName = null;
    target.mFacultyName = null;
    target.mSessionName = null;
    target.mLink = null;
    target.mSubjectImage = null;

    this.target = null;
  }
}
