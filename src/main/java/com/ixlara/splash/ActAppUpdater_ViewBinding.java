/*
 * Binds ActAppUpdater's ivImg from its layout during ButterKnife.bind. The lookup throws if the id
 * is missing or is not an ImageView, and unbind clears the field once, throwing if called again.
 */
package com.ixlara.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlara.R;

public class ActAppUpdater_ViewBinding implements Unbinder {
  private ActAppUpdater target;

  public ActAppUpdater_ViewBinding(ActAppUpdater target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActAppUpdater_ViewBinding(ActAppUpdater target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActAppUpdater target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
  }
}
