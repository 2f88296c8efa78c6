/*
 * Binds ActSplash's ivImage, the view RegularIntent animates, from the inflated layout. The
 * required lookup throws when the id is absent or not an ImageView, and a second unbind throws
 * IllegalStateException.
 */
package com.ixlara.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlara.R;

public class ActSplash_ViewBinding implements Unbinder {
  private ActSplash target;

  public ActSplash_ViewBinding(ActSplash target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActSplash_ViewBinding(ActSplash target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActSplash target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
