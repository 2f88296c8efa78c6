/*
 * Connects FragmentHome's annotated fields and click methods to views in the inflated layout. The
 * constructor looks up each required view by id, failing with the quoted field or method name if
 * it is missing or of the wrong type, and sets click listeners that call moreClick, searchClick
 * and searchCloseClick. The three clicked views are kept so unbind can remove their listeners;
 * unbind also nulls the fragment's fields and throws if called a second time.
 */
package com.ixlara.dashboard.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlara.R;
import com.utils.view.RegEditText;

public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private FragmentHome target;

  /**
   * These views are held only so unbind can detach their listeners.
   */
  private View subMoreClickView;
  private View searchClickView;
  private View searchCloseClickView;

  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlSubMore, "field 'rlSubMore' and method 'moreClick'");
    target.rlSubMore = Utils.castView(view, R.id.rlSubMore, "field 'rlSubMore'", RelativeLayout.class);
    subMoreClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs moreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
    target.rlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rlSearchLayout, "field 'rlSearchLayout'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", RegEditText.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    // rlSearch has no field, only a click method, so the view is found but not stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.rlSearch, "method 'searchClick'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSearchLayoutClose, "method 'searchCloseClick'");
    searchCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolBar = null;
    target.rlSubMore = null;
    target.rlSearchLayout = null;
    target.edtSearch = null;
    target.swipeToRefresh = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listeners that capture target.
    subMoreClickView.setOnClickListener(null);
    subMoreClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    searchCloseClickView.setOnClickListener(null);
    searchCloseClickView = null;
  }
}
