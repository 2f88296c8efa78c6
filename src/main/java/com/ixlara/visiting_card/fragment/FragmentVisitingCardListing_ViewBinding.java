/*
 * Binds the fragment's annotated view fields and click methods to views in the inflated layout,
 * and undoes that in unbind. The constructor looks up each id in source, with ButterKnife's Utils
 * throwing if a required view is missing or has the wrong type. It wraps backClick, searchClick
 * and searchCloseClick in debouncing listeners and keeps those three views so unbind can detach
 * them.
 */
package com.ixlara.visiting_card.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlara.R;
import com.utils.view.MedTextView;
import com.utils.view.RegEditText;

public class FragmentVisitingCardListing_ViewBinding implements Unbinder {
  private FragmentVisitingCardListing target;

  private View viewBack;

  private View viewSearch;

  private View viewSearchClose;

  /**
   * source must be the layout root that holds every bound id; ButterKnife.bind in onCreateView
   * passes the view it has just inflated.
   */
  public FragmentVisitingCardListing_ViewBinding(final FragmentVisitingCardListing target,
      View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'backClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    viewBack = view;
    // The debouncing listener drops quick repeat clicks, so a double tap calls backClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", MedTextView.class);
    view = Utils.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'searchClick'");
    target.rlSearch = Utils.castView(view, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", RegEditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.ivSearchClose, "field 'ivSearchClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlSearchLayoutClose, "field 'rlSearchLayoutClose' and method 'searchCloseClick'");
    target.rlSearchLayoutClose = Utils.castView(view, R.id.rlSearchLayoutClose, "field 'rlSearchLayoutClose'", RelativeLayout.class);
    viewSearchClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCloseClick();
      }
    });
    target.rlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rlSearchLayout, "field 'rlSearchLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentVisitingCardListing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rlBack = null;
    target.tvSubTitle = null;
    target.rlSearch = null;
    target.recyclerView = null;
    target.swipeToRefresh = null;
    target.edtSearch = null;
    target.ivSearchClose = null;
    target.rlSearchLayoutClose = null;
    target.rlSearchLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSearchClose.setOnClickListener(null);
    viewSearchClose = null;
  }
}
