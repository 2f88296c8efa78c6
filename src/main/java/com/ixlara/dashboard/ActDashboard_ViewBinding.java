/*
 * Connects three dashboard views to their click handlers on bind and disconnects them on unbind.
 * It keeps each view so its listener can be removed later.
 */
package com.ixlara.dashboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlara.R;

public class ActDashboard_ViewBinding implements Unbinder {
  private ActDashboard target;

  private View viewShadowLayoutAdd;

  private View viewLlHome;

  private View viewLlAboutUs;

  public ActDashboard_ViewBinding(ActDashboard target) {
    // When only the activity is given, its window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public ActDashboard_ViewBinding(final ActDashboard target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the string names the handler in that error.
    view = Utils.findRequiredView(source, R.id.shadowLayoutAdd, "method 'addVisitingCardClick'");
    viewShadowLayoutAdd = view;
    // The debouncing listener drops extra clicks until its posted reset runs, so a quick double
    // tap opens one fragment, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVisitingCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llHome, "method 'homeFragmentClick'");
    viewLlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeFragmentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAboutUs, "method 'aboutUsFragmentClick'");
    viewLlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUsFragmentClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Clearing the listeners and references stops the views from pointing
    // at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewShadowLayoutAdd.setOnClickListener(null);
    viewShadowLayoutAdd = null;
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewLlAboutUs.setOnClickListener(null);
    viewLlAboutUs = null;
  }
}
