/*
 * Connects a FragmentVisitingCardAdd to its inflated layout. The constructor looks up each view by
 * id under source, casts it into the fragment's matching field and attaches debounced click
 * listeners that call the fragment's handler methods. Every view that gets a listener is also kept
 * in one of this object's own fields, so that unbind can later reach it and detach the listener.
 * Binding must happen after the layout exists, and unbind may be called only once; it sets the
 * fragment's view fields back to null.
 */
package com.ixlara.visiting_card.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlara.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.utils.view.BoldTextView;
import com.utils.view.RegEditText;

public class FragmentVisitingCardAdd_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private FragmentVisitingCardAdd target;

  /**
   * One field for each view that received a click listener, including the nature-of-business
   * layout, which has no matching fragment field.
   */
  private View viewNatureOfBusiness;
  private View viewSaveECard;
  private View viewSelectFront;
  private View viewRemoveFrontImage;
  private View viewSelectBack;
  private View viewRemoveBackImage;
  private View viewNatureOfBusinessLayout;

  /**
   * A missing id or a view of the wrong class makes the Utils lookups throw at once. The error
   * message names the field or method from the description string, so a layout change that drops
   * or retypes one of these views fails here rather than later as a null field.
   */
  public FragmentVisitingCardAdd_ViewBinding(final FragmentVisitingCardAdd target, View source) {
    this.target = target;

      // Reused for every view that needs both a fragment field and a listener, so each such view
      // is saved into its listener field before view is reassigned.
      View view;
    view = Utils.findRequiredView(source, R.id.edtNatureOfBusiness, "field 'edtNatureOfBusiness' and method 'edt_natureOfBusinessSelectClick'");
    target.edtNatureOfBusiness = Utils.castView(view, R.id.edtNatureOfBusiness, "field 'edtNatureOfBusiness'", RegEditText.class);
    viewNatureOfBusiness = view;
    // DebouncingOnClickListener drops any click, on any view bound this way, that arrives before a
    // task it posts to the main thread re-enables clicks. A fast double tap therefore runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edt_natureOfBusinessSelectClick();
      }
    });
    // Plain field bindings with no listener, so they need no listener field and unbind only sets
    // them to null.
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edtCompanyName, "field 'edtCompanyName'", RegEditText.class);
    target.edtContactPerson = Utils.findRequiredViewAsType(source, R.id.edtContactPerson, "field 'edtContactPerson'", RegEditText.class);
    target.edtDesignation = Utils.findRequiredViewAsType(source, R.id.edtDesignation, "field 'edtDesignation'", RegEditText.class);
    target.edtMobile1 = Utils.findRequiredViewAsType(source, R.id.edtMobile1, "field 'edtMobile1'", RegEditText.class);
    target.edtMobile2 = Utils.findRequiredViewAsType(source, R.id.edtMobile2, "field 'edtMobile2'", RegEditText.class);
    target.edtLandline = Utils.findRequiredViewAsType(source, R.id.edtLandline, "field 'edtLandline'", RegEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", RegEditText.class);
    target.edtWebsite = Utils.findRequiredViewAsType(source, R.id.edtWebsite, "field 'edtWebsite'", RegEditText.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", RegEditText.class);
    target.edtState = Utils.findRequiredViewAsType(source, R.id.edtState, "field 'edtState'", RegEditText.class);
    target.edtCountry = Utils.findRequiredViewAsType(source, R.id.edtCountry, "field 'edtCountry'", RegEditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", RegEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSaveECard, "field 'tvSaveECard' and method 'saveECardClick'");
    target.tvSaveECard = Utils.castView(view, R.id.tvSaveECard, "field 'tvSaveECard'", BoldTextView.class);
    viewSaveECard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveECardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectFront, "field 'tvSelectFront' and method 'uploadUserVC_FClick'");
    target.tvSelectFront = Utils.castView(view, R.id.tvSelectFront, "field 'tvSelectFront'", BoldTextView.class);
    viewSelectFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadUserVC_FClick();
      }
    });
    target.rlFrontImageMain = Utils.findRequiredViewAsType(source, R.id.rlFrontImageMain, "field 'rlFrontImageMain'", RelativeLayout.class);
    target.ivFrontImage = Utils.findRequiredViewAsType(source, R.id.ivFrontImage, "field 'ivFrontImage'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ivRemoveFrontImage, "field 'ivRemoveFrontImage' and method 'removeVC_FPicClick'");
    target.ivRemoveFrontImage = Utils.castView(view, R.id.ivRemoveFrontImage, "field 'ivRemoveFrontImage'", ImageView.class);
    viewRemoveFrontImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeVC_FPicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectBack, "field 'tvSelectBack' and method 'uploadUserVC_BClick'");
    target.tvSelectBack = Utils.castView(view, R.id.tvSelectBack, "field 'tvSelectBack'", BoldTextView.class);
    viewSelectBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadUserVC_BClick();
      }
    });
    target.rlBackImageMain = Utils.findRequiredViewAsType(source, R.id.rlBackImageMain, "field 'rlBackImageMain'", RelativeLayout.class);
    target.ivBackImage = Utils.findRequiredViewAsType(source, R.id.ivBackImage, "field 'ivBackImage'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ivRemoveBackImage, "field 'ivRemoveBackImage' and method 'removeVC_BPicClick'");
    target.ivRemoveBackImage = Utils.castView(view, R.id.ivRemoveBackImage, "field 'ivRemoveBackImage'", ImageView.class);
    viewRemoveBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeVC_BPicClick();
      }
    });

      // This layout is bound only for its click, and it calls natureOfBusinessSelectClick. That is
      // a different handler from the one on edtNatureOfBusiness, so taps on the inner field and
      // taps on the rest of the layout reach different fragment methods.
      view = Utils.findRequiredView(source, R.id.txtInpLayNatureOfBusiness, "method 'natureOfBusinessSelectClick'");
    viewNatureOfBusinessLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.natureOfBusinessSelectClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the rest of the method can still
    // reach the fragment.
    FragmentVisitingCardAdd target = this.target;
    // A second call throws, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNatureOfBusiness = null;
    target.edtCompanyName = null;
    target.edtContactPerson = null;
    target.edtDesignation = null;
    target.edtMobile1 = null;
    target.edtMobile2 = null;
    target.edtLandline = null;
    target.edtEmail = null;
    target.edtWebsite = null;
    target.edtCity = null;
    target.edtState = null;
    target.edtCountry = null;
    target.edtAddress = null;
    target.tvSaveECard = null;
    target.tvSelectFront = null;
    target.rlFrontImageMain = null;
    target.ivFrontImage = null;
    target.ivRemoveFrontImage = null;
    target.tvSelectBack = null;
    target.rlBackImageMain = null;
    target.ivBackImage = null;
    target.ivRemoveBackImage = null;

    // Each listener is an anonymous class holding the fragment, so clearing it breaks the
    // reference from the view to the fragment. A click after unbind then reaches no handler.
    viewNatureOfBusiness.setOnClickListener(null);
    viewNatureOfBusiness = null;
    viewSaveECard.setOnClickListener(null);
    viewSaveECard = null;
    viewSelectFront.setOnClickListener(null);
    viewSelectFront = null;
    viewRemoveFrontImage.setOnClickListener(null);
    viewRemoveFrontImage = null;
    viewSelectBack.setOnClickListener(null);
    viewSelectBack = null;
    viewRemoveBackImage.setOnClickListener(null);
    viewRemoveBackImage = null;
    viewNatureOfBusinessLayout.setOnClickListener(null);
    viewNatureOfBusinessLayout = null;
  }
}
