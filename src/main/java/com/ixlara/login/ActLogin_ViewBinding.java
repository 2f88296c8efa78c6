/*
 * Wires ActLogin to its layout when ButterKnife.bind(this) runs: it looks up the two RegEditText
 * fields and the password TextInputLayout, and hooks tvLogin so a click calls loginClick. Each
 * lookup is required, so a layout that lacks one of these ids, or gives it another type, throws
 * during bind. unbind releases the views and the click listener, and throws if called twice.
 */
package com.ixlara.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlara.R;
import com.google.android.material.textfield.TextInputLayout;
import com.utils.view.RegEditText;

public class ActLogin_ViewBinding implements Unbinder {
  private ActLogin target;

  private View tvLoginView;

  public ActLogin_ViewBinding(ActLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActLogin_ViewBinding(final ActLogin target, View source) {
    this.target = target;

    View view;
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edtUsername, "field 'edtUsername'", RegEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", RegEditText.class);
    target.inpLayPassword = Utils.findRequiredViewAsType(source, R.id.inpLayPassword, "field 'inpLayPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'loginClick'");
    tvLoginView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUsername = null;
    target.edtPassword = null;
    target.inpLayPassword = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
