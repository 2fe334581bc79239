/*
 * Fills the four view fields of a MainActivity.SyllabusHolder from a row view and clears them
 * again on unbind. ButterKnife.bind reaches this class by its name.
 */
package com.dranodor.qset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity$SyllabusHolder_ViewBinding<T extends MainActivity.SyllabusHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity$SyllabusHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of another type throws, with the quoted text
    // naming the field.
    target.mSyllabusName = Utils.findRequiredViewAsType(source, R.id.txt_topic, "field 'mSyllabusName'", TextView.class);
    target.mImageLink = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageLink'", ImageView.class);
    // mColor is bound to the card view itself, typed CardView, not to a text view.
    target.mColor = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mColor'", CardView.class);
    target.mBoardUniversity = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'mBoardUniversity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is cleared, a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSyllabusName = null;
    target.mImageLink = null;
    target.mColor = null;
    target.mBoardUniversity = null;

    this.target = null;
  }
}
