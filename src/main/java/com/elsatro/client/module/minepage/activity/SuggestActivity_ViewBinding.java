/*
 * Binder that assigns SuggestActivity's submit button, content and phone fields and counter text
 * from the layout, and sets them back to null on unbind. The one-argument constructor searches the
 * window's decor view.
 */
package com.elsatro.client.module.minepage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsatro.client.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestActivity_ViewBinding(SuggestActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, and the error names the quoted field.
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_contentnum = Utils.findRequiredViewAsType(source, R.id.tv_contentnum, "field 'tv_contentnum'", TextView.class);
  }

  @Override
  public void unbind() {
    SuggestActivity target = this.target;
    // Setting target to null first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_submit = null;
    target.et_content = null;
    target.et_phone = null;
    target.tv_contentnum = null;
  }
}
