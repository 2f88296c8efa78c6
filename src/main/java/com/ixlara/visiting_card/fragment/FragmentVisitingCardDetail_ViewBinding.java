/*
 * Binds the views of one inflated layout to fields of a FragmentVisitingCardDetail and routes
 * clicks on thirteen of those views to the fragment's handler methods. The constructor looks up
 * every view by id in the given root and throws if any is absent, so the layout and the fragment
 * must agree. Click-bound views are also kept in this object's own fields, because unbind needs
 * them to detach the listeners. The fragment's fields are usable only between construction and a
 * single unbind call, which nulls them all.
 */
package com.ixlara.visiting_card.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlara.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;
import com.utils.view.BoldTextView;
import com.utils.view.MedTextView;
import com.utils.view.RegEditText;
import com.utils.view.fresco_zoomable.ZoomableDraweeView;

/**
 * Implements the ButterKnife Unbinder contract, so the fragment keeps the returned instance and
 * calls unbind once when its view is no longer needed.
 */
public class FragmentVisitingCardDetail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value here as its marker that
   * bindings were already cleared, so it must not be reset elsewhere.
   */
  private FragmentVisitingCardDetail target;

  /**
   * Each field of this kind holds a view that got a click listener, so unbind can remove that
   * listener later. Views bound only as fields have no such copy, because there is nothing to
   * detach from them.
   */
  private View txtInpLayNatureOfBusinessView;

  private View edtNatureOfBusinessView;

  private View tvUpdateECardView;

  private View rlSubMoreView;

  private View tvSelectFrontView;

  private View ivFrontImageView;

  private View ivRemoveFrontImageView;

  private View tvSelectBackView;

  private View ivBackImageView;

  private View ivRemoveBackImageView;

  private View ivCloseZoomViewView;

  /**
   * rlBack and rlCall have no matching fragment field. They are wired only for clicks, so this
   * object is the one place holding them.
   */
  private View rlBackView;

  private View rlCallView;

  /**
   * source must contain every id used below. Utils.findRequiredView and findRequiredViewAsType
   * throw IllegalStateException when an id is missing or the view has the wrong type, and the
   * quoted description string is used to name the failing field or method in that message.
   */
  public FragmentVisitingCardDetail_ViewBinding(final FragmentVisitingCardDetail target,
      View source) {
    this.target = target;

    // One local is reused for each click-bound view. It carries the found view from lookup to
    // cast, to the saved field and then to the listener.
    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", MedTextView.class);
    // For a view that is both a field and a click target, the lookup is done untyped first and
    // then cast. The same View instance can then be stored as a typed fragment field and as this
    // object's listener holder, and the description names both bindings for error messages.
    view = Utils.findRequiredView(source, R.id.txtInpLayNatureOfBusiness, "field 'txtInpLayNatureOfBusiness' and method 'natureOfBusinessSelectClick'");
    target.txtInpLayNatureOfBusiness = Utils.castView(view, R.id.txtInpLayNatureOfBusiness, "field 'txtInpLayNatureOfBusiness'", TextInputLayout.class);
    txtInpLayNatureOfBusinessView = view;
    // The anonymous listener captures the final constructor parameter target, not this.target.
    // Nulling this.target in unbind therefore does not cut its reference to the fragment, which is
    // why unbind also clears every listener. DebouncingOnClickListener drops rapid repeat clicks,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.natureOfBusinessSelectClick();
      }
    });
    // The text field under the nature-of-business input layout gets its own listener and a
    // separate handler. A tap on the field and a tap on the surrounding layout can therefore reach
    // different fragment methods.
    view = Utils.findRequiredView(source, R.id.edtNatureOfBusiness, "field 'edtNatureOfBusiness' and method 'edt_natureOfBusinessSelectClick'");
    target.edtNatureOfBusiness = Utils.castView(view, R.id.edtNatureOfBusiness, "field 'edtNatureOfBusiness'", RegEditText.class);
    edtNatureOfBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edt_natureOfBusinessSelectClick();
      }
    });
    // From here to the address field, the views are bound only as typed fields and get no
    // listener.
    target.ivNOBDropDown = Utils.findRequiredViewAsType(source, R.id.ivNOBDropDown, "field 'ivNOBDropDown'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.tvUpdateECard, "field 'tvUpdateECard' and method 'updateECardClick'");
    target.tvUpdateECard = Utils.castView(view, R.id.tvUpdateECard, "field 'tvUpdateECard'", BoldTextView.class);
    tvUpdateECardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateECardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSubMore, "field 'rlSubMore' and method 'moreClick'");
    target.rlSubMore = Utils.castView(view, R.id.rlSubMore, "field 'rlSubMore'", RelativeLayout.class);
    rlSubMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
    // These LinearLayout containers are bound without listeners. They are plain field bindings
    // that are nulled in unbind.
    target.llNatureOfBusiness = Utils.findRequiredViewAsType(source, R.id.llNatureOfBusiness, "field 'llNatureOfBusiness'", LinearLayout.class);
    target.llContactPerson = Utils.findRequiredViewAsType(source, R.id.llContactPerson, "field 'llContactPerson'", LinearLayout.class);
    target.llDesignation = Utils.findRequiredViewAsType(source, R.id.llDesignation, "field 'llDesignation'", LinearLayout.class);
    target.llMobile1 = Utils.findRequiredViewAsType(source, R.id.llMobile1, "field 'llMobile1'", LinearLayout.class);
    target.llMobile2 = Utils.findRequiredViewAsType(source, R.id.llMobile2, "field 'llMobile2'", LinearLayout.class);
    target.llLandline = Utils.findRequiredViewAsType(source, R.id.llLandline, "field 'llLandline'", LinearLayout.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    target.llWebsite = Utils.findRequiredViewAsType(source, R.id.llWebsite, "field 'llWebsite'", LinearLayout.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.llCity, "field 'llCity'", LinearLayout.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.llState, "field 'llState'", LinearLayout.class);
    target.llCounty = Utils.findRequiredViewAsType(source, R.id.llCounty, "field 'llCounty'", LinearLayout.class);
    target.llStateAndCounty = Utils.findRequiredViewAsType(source, R.id.llStateAndCounty, "field 'llStateAndCounty'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.llFrontVisitingCard = Utils.findRequiredViewAsType(source, R.id.llFrontVisitingCard, "field 'llFrontVisitingCard'", LinearLayout.class);
    // The front card block works as a group: tvSelectFront, ivFrontImage and ivRemoveFrontImage
    // each call a different fragment handler, while rlFrontImageMain is bound only as a field.
    view = Utils.findRequiredView(source, R.id.tvSelectFront, "field 'tvSelectFront' and method 'uploadUserVC_FClick'");
    target.tvSelectFront = Utils.castView(view, R.id.tvSelectFront, "field 'tvSelectFront'", BoldTextView.class);
    tvSelectFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadUserVC_FClick();
      }
    });
    target.rlFrontImageMain = Utils.findRequiredViewAsType(source, R.id.rlFrontImageMain, "field 'rlFrontImageMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivFrontImage, "field 'ivFrontImage' and method 'frontVCClick'");
    target.ivFrontImage = Utils.castView(view, R.id.ivFrontImage, "field 'ivFrontImage'", SimpleDraweeView.class);
    ivFrontImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontVCClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRemoveFrontImage, "field 'ivRemoveFrontImage' and method 'removeVC_FPicClick'");
    target.ivRemoveFrontImage = Utils.castView(view, R.id.ivRemoveFrontImage, "field 'ivRemoveFrontImage'", ImageView.class);
    ivRemoveFrontImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeVC_FPicClick();
      }
    });
    // The back card block mirrors the front block with its own handlers. Renaming a handler on one
    // side does not affect the other.
    target.llBackVisitingCard = Utils.findRequiredViewAsType(source, R.id.llBackVisitingCard, "field 'llBackVisitingCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSelectBack, "field 'tvSelectBack' and method 'uploadUserVC_BClick'");
    target.tvSelectBack = Utils.castView(view, R.id.tvSelectBack, "field 'tvSelectBack'", BoldTextView.class);
    tvSelectBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadUserVC_BClick();
      }
    });
    target.rlBackImageMain = Utils.findRequiredViewAsType(source, R.id.rlBackImageMain, "field 'rlBackImageMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBackImage, "field 'ivBackImage' and method 'backVCClick'");
    target.ivBackImage = Utils.castView(view, R.id.ivBackImage, "field 'ivBackImage'", SimpleDraweeView.class);
    ivBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backVCClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRemoveBackImage, "field 'ivRemoveBackImage' and method 'removeVC_BPicClick'");
    target.ivRemoveBackImage = Utils.castView(view, R.id.ivRemoveBackImage, "field 'ivRemoveBackImage'", ImageView.class);
    ivRemoveBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeVC_BPicClick();
      }
    });
    // rlZoomView and ivZoomable are field-only bindings. Only the close button of that group is
    // click-bound.
    target.rlZoomView = Utils.findRequiredViewAsType(source, R.id.rlZoomView, "field 'rlZoomView'", RelativeLayout.class);
    target.ivZoomable = Utils.findRequiredViewAsType(source, R.id.ivZoomable, "field 'ivZoomable'", ZoomableDraweeView.class);
    view = Utils.findRequiredView(source, R.id.ivCloseZoomView, "field 'ivCloseZoomView' and method 'closeZoomViewClick'");
    target.ivCloseZoomView = Utils.castView(view, R.id.ivCloseZoomView, "field 'ivCloseZoomView'", ImageView.class);
    ivCloseZoomViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeZoomViewClick();
      }
    });
    // The description mentions only the method because no fragment field receives this view. A
    // missing rlBack id still throws while the constructor is running.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'backClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCall, "method 'callClick'");
    rlCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClick();
      }
    });
  }

  /**
   * A second call throws IllegalStateException instead of running silently. The guard reads
   * this.target into a local and nulls the field before any clearing starts.
   */
  @Override
  public void unbind() {
    // The local copy lets the method keep clearing the fragment's fields after this.target has
    // been set to null.
    FragmentVisitingCardDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled in the same order they were bound. After this, any
    // fragment code that touches one of them gets a NullPointerException rather than a detached
    // view.
    target.toolBar = null;
    target.tvCompanyName = null;
    target.txtInpLayNatureOfBusiness = null;
    target.edtNatureOfBusiness = null;
    target.ivNOBDropDown = null;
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
    target.tvUpdateECard = null;
    target.rlSubMore = null;
    target.llNatureOfBusiness = null;
    target.llContactPerson = null;
    target.llDesignation = null;
    target.llMobile1 = null;
    target.llMobile2 = null;
    target.llLandline = null;
    target.llEmail = null;
    target.llWebsite = null;
    target.llCity = null;
    target.llState = null;
    target.llCounty = null;
    target.llStateAndCounty = null;
    target.llAddress = null;
    target.llFrontVisitingCard = null;
    target.tvSelectFront = null;
    target.rlFrontImageMain = null;
    target.ivFrontImage = null;
    target.ivRemoveFrontImage = null;
    target.llBackVisitingCard = null;
    target.tvSelectBack = null;
    target.rlBackImageMain = null;
    target.ivBackImage = null;
    target.ivRemoveBackImage = null;
    target.rlZoomView = null;
    target.ivZoomable = null;
    target.ivCloseZoomView = null;

    // Each click-bound view has its listener set to null before the stored reference is dropped.
    // Doing it in this order releases the anonymous listener, and with it the captured fragment,
    // from a view that may outlive this binding. Reversing the two steps would leave no reference
    // through which to detach the listener.
    txtInpLayNatureOfBusinessView.setOnClickListener(null);
    txtInpLayNatureOfBusinessView = null;
    edtNatureOfBusinessView.setOnClickListener(null);
    edtNatureOfBusinessView = null;
    tvUpdateECardView.setOnClickListener(null);
    tvUpdateECardView = null;
    rlSubMoreView.setOnClickListener(null);
    rlSubMoreView = null;
    tvSelectFrontView.setOnClickListener(null);
    tvSelectFrontView = null;
    ivFrontImageView.setOnClickListener(null);
    ivFrontImageView = null;
    ivRemoveFrontImageView.setOnClickListener(null);
    ivRemoveFrontImageView = null;
    tvSelectBackView.setOnClickListener(null);
    tvSelectBackView = null;
    ivBackImageView.setOnClickListener(null);
    ivBackImageView = null;
    ivRemoveBackImageView.setOnClickListener(null);
    ivRemoveBackImageView = null;
    ivCloseZoomViewView.setOnClickListener(null);
    ivCloseZoomViewView = null;
    // rlBack and rlCall are released here too, even though the fragment never held them as fields.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlCallView.setOnClickListener(null);
    rlCallView = null;
  }
}
