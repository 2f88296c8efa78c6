/*
 * Shows one saved visiting card, passed to the fragment as JSON in its arguments. The user can
 * switch the card into edit mode, replace its front and back images through a crop screen, and
 * submit the edit or delete the card over Retrofit. onCreateView parses the model,
 * setVisitingCardData fills read-only rows and builds the share text, and the more popup routes to
 * edit, delete, share or copy. Submitting reads the form into string fields, runs Validation, then
 * sends asyncEditBusinessCardNew as a multipart request. strUploadPicType ties each crop click to
 * onActivityResult and the background decoder, and the decoded bitmaps then feed the upload.
 */
package com.ixlara.visiting_card.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.api.RetrofitClient;
import com.config.Config;
import com.config.WebConfig;
import com.sellebex.Constants;
import com.ixlara.App;
import com.ixlara.R;
import com.ixlara.basefragment.MyBaseFragment;
import com.ixlara.dashboard.ActDashboard;
import com.ixlara.dashboard.model.DashboardModel;
import com.ixlara.visiting_card.VisitngCardApiService;
import com.ixlara.visiting_card.model.VisitingCardModel;
import com.ixlara.visiting_card.response.VisitingCardAddResponse;
import com.ixlara.visiting_card.response.VisitingCardDeleteResponse;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.utils.AnimUtils;
import com.utils.FrescoImageUtils;
import com.utils.ImageUtils;
import com.utils.LogUtils;
import com.utils.NetworkUtils;
import com.utils.NotNullUtils;
import com.utils.NullControlUtils;
import com.utils.SnackbarUtils;
import com.utils.ToastUtils;
import com.utils.view.BoldTextView;
import com.utils.view.MedTextView;
import com.utils.view.PDialog;
import com.utils.view.RegEditText;
import com.utils.view.RegTextView;
import com.utils.view.fresco_zoomable.ZoomableDraweeView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment screen for one card. The views are bound by ButterKnife in onCreateView, so every
 * handler and fill method here needs onCreateView to have run first. pDialog and
 * visitngCardApiService come from setApiData and must exist before any network call. The adapter
 * comes from initialisation and must exist before the nature-of-business sheet opens.
 */
public class FragmentVisitingCardDetail extends MyBaseFragment {
    /**
     * Prefix for every log line written by this class.
     */
    String TAG = "==FragmentVisitingCardDetail==";
    View viewFragment;

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    /**
     * Anchor view below which the more popup is shown.
     */
    @BindView(R.id.rlSubMore)
    RelativeLayout rlSubMore;
    /**
     * Progress dialog created in setApiData. Every request null-checks it before show and dismiss,
     * so a request made without it still runs, only without the spinner.
     */
    PDialog pDialog;
    /**
     * Retrofit service built in setApiData. Edit and delete calls go through it, so it is null
     * until that hook runs.
     */
    VisitngCardApiService visitngCardApiService;
    /**
     * Holds the most recent request. Each edit or delete replaces it and enqueues it with its own
     * typed callback.
     */
    Call callApiMethod;

    /**
     * The card on display, parsed from the arguments. It stays null when the argument is absent or
     * invalid; setVisitingCardData then leaves the layout untouched, and handlers that read it
     * fail inside their try blocks and only print a stack trace.
     */
    VisitingCardModel vModel;
    /**
     * Submit button. moreEditClicked makes it visible, so it is only offered in edit mode.
     */
    @BindView(R.id.tvUpdateECard)
    BoldTextView tvUpdateECard;

    /**
     * On submit the company value is read from this text view, not from edtCompanyName. The edit
     * text is only given focus when Validation rejects the company.
     */
    @BindView(R.id.tvCompanyName)MedTextView tvCompanyName;
    @BindView(R.id.edtCompanyName)RegEditText edtCompanyName;

    @BindView(R.id.llContactPerson)LinearLayout llContactPerson;
    @BindView(R.id.edtContactPerson)RegEditText edtContactPerson;

    @BindView(R.id.llDesignation)LinearLayout llDesignation;
    @BindView(R.id.edtDesignation)RegEditText edtDesignation;

    @BindView(R.id.llNatureOfBusiness)LinearLayout llNatureOfBusiness;
    @BindView(R.id.edtNatureOfBusiness)RegEditText edtNatureOfBusiness;
    /**
     * The hint of this layout and the drop-down arrow below are switched between a literal hint in
     * view mode and a string resource in edit mode.
     */
    @BindView(R.id.txtInpLayNatureOfBusiness) TextInputLayout txtInpLayNatureOfBusiness;
    @BindView(R.id.ivNOBDropDown)ImageView ivNOBDropDown;

    @BindView(R.id.llMobile1)LinearLayout llMobile1;
    @BindView(R.id.edtMobile1)RegEditText edtMobile1;

    @BindView(R.id.llMobile2)LinearLayout llMobile2;
    @BindView(R.id.edtMobile2)RegEditText edtMobile2;

    @BindView(R.id.llLandline)LinearLayout llLandline;
    @BindView(R.id.edtLandline)RegEditText edtLandline;

    @BindView(R.id.llEmail)LinearLayout llEmail;
    @BindView(R.id.edtEmail)RegEditText edtEmail;

    @BindView(R.id.llWebsite)LinearLayout llWebsite;
    @BindView(R.id.edtWebsite)RegEditText edtWebsite;

    @BindView(R.id.llStateAndCounty)LinearLayout llStateAndCounty;
    @BindView(R.id.llCity)LinearLayout llCity;
    @BindView(R.id.edtCity)RegEditText edtCity;

    @BindView(R.id.llState)LinearLayout llState;
    @BindView(R.id.edtState)RegEditText edtState;

    @BindView(R.id.llCounty)LinearLayout llCounty;
    @BindView(R.id.edtCountry)RegEditText edtCountry;

    @BindView(R.id.llAddress)LinearLayout llAddress;
    @BindView(R.id.edtAddress)RegEditText edtAddress;

    /**
     * Front image group: a container, an image frame, the image, a select label and a remove
     * button. View mode hides select and remove; edit mode shows them.
     */
    @BindView(R.id.llFrontVisitingCard)LinearLayout llFrontVisitingCard;
    @BindView(R.id.rlFrontImageMain)RelativeLayout rlFrontImageMain;
    @BindView(R.id.ivFrontImage)SimpleDraweeView ivFrontImage;
    @BindView(R.id.tvSelectFront)BoldTextView tvSelectFront;
    @BindView(R.id.ivRemoveFrontImage)ImageView ivRemoveFrontImage;

    @BindView(R.id.llBackVisitingCard)LinearLayout llBackVisitingCard;
    @BindView(R.id.rlBackImageMain)RelativeLayout rlBackImageMain;
    @BindView(R.id.ivBackImage)SimpleDraweeView ivBackImage;
    @BindView(R.id.tvSelectBack)BoldTextView tvSelectBack;
    @BindView(R.id.ivRemoveBackImage)ImageView ivRemoveBackImage;

    /**
     * Full-screen overlay that shows one saved card image in a zoomable view until the close
     * button hides it.
     */
    @BindView(R.id.rlZoomView)RelativeLayout rlZoomView;
    @BindView(R.id.ivZoomable)ZoomableDraweeView ivZoomable;
    @BindView(R.id.ivCloseZoomView)ImageView ivCloseZoomView;

    /**
     * Snapshot of the form taken in updateECardClick and sent by the edit requests.
     * strNatureOfBusiness is the exception: it is seeded from the model and changed only by a pick
     * in the bottom sheet, never read back from its edit text.
     */
    String strNatureOfBusiness = "",
    strCompanyName = "",strPersonName = "",strDesignation = "",
    strMobile1= "",strMobile2= "",strLandline = "",strEmail = "",strWebsite = "",
    strCity= "",strState= "",strCountry= "", strAddress= "";
    /**
     * Raw JSON of the card from the arguments, kept next to the parsed vModel.
     */
    String strVisitingCardModel = "";
    private boolean isLoading = false;
    private boolean isLastPage = false;

    /**
     * Bottom-sheet adapter built in initialisation over Constants.arrayListCategory. Every sheet
     * opened by openSelectNatureOfBusinessBottomSheet reuses it.
     */
    RVAdapter adapter;
    /**
     * Latest bottom sheet shown. A row click dismisses whichever sheet this field holds.
     */
    BottomSheetDialog mBottomSheetDialog;

    /**
     * Decoded crop results for the two sides. Null means no new image, and
     * asyncEditBusinessCardNew then sends an empty file part for that side. The remove buttons set
     * them back to null.
     */
    Bitmap vcFPhotoBitmap = null;
    Bitmap vcBPhotoBitmap = null;

    /**
     * Which side the pending crop belongs to: VC_F, VC_B or empty. A select click sets it before
     * the crop starts; onActivityResult and GetBitmapFromUri.onPostExecute read it. Example:
     * tapping tvSelectBack stores "VC_B", so the crop is shown in ivBackImage and its decoded
     * bitmap lands in vcBPhotoBitmap.
     */
    String strUploadPicType = "";
    /**
     * Side tags, compared with equalsIgnoreCase wherever strUploadPicType is tested.
     */
    String VC_F = "VC_F",VC_B = "VC_B";
    /**
     * Request codes that tell the permission result and the return from app settings apart from
     * other results.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 2001;
    private static final int REQUEST_PERMISSION_SETTING = 2002;
    /**
     * Refreshed from App.hasPermissions on each image select click.
     */
    boolean isStoragePermissionGranted = false;
    /**
     * Plain-text copy of the card used by Share and Copy. setVisitingCardData only appends to it,
     * one line per present field. Example: company "Acme" and mobile "555" give "\nCompany name:
     * Acme\n\nMobile: 555".
     */
    String strFinalVisitingCardAllData = "";
    /**
     * Index 0 is read storage and index 1 is write storage. The permission checks below address
     * both entries by index, so the order matters.
     */
    String[] permissionsReadWriteStorage = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            LogUtils.showLogTAG(TAG);
            // Inflated without attaching, since the framework adds the returned view to the
            // container itself.
            viewFragment = inflater.inflate(R.layout.frag_detail_visiting_card, container, false);
            ButterKnife.bind(this, viewFragment);

            // Installs a thread policy that permits every operation, so StrictMode reports no
            // violations for the thread running this call.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // The model is parsed only when arguments exist and the JSON string passes
            // NotNullUtils. Otherwise vModel stays null and the screen shows the bare layout.
            if(getArguments() != null && NotNullUtils.isValueNotNull(getArguments().getString(Constants.strVisitingCardModel))){
                strVisitingCardModel = getArguments().getString(Constants.strVisitingCardModel);
                LogUtils.showLogTAG(TAG + "==strVisitingCardModel==" + strVisitingCardModel);
                // Malformed JSON makes Gson throw. The catch below prints it, leaves vModel null
                // and still returns the inflated view.
                vModel = new Gson().fromJson(strVisitingCardModel,VisitingCardModel.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when inflation itself threw, since viewFragment is assigned only on success.
        return viewFragment;
    }

    @Override
    public void setApiData() {
        try {
            //Retrofit HTTP Client
            visitngCardApiService = RetrofitClient.getRetrofitClient().create(VisitngCardApiService.class);
            pDialog = new PDialog(getActivity());
            pDialog.setColor(getResources().getColor(R.color.colorPrimaryDark));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initialisation() {
        try {
            //*****//Bottom Bar
            ActDashboard.ivHome.setImageResource(R.drawable.ic_bottom_home_select);
            ActDashboard.tvHome.setTextColor(getResources().getColor(R.color.clrTextA2A2A2));

            ActDashboard.ivAboutUs.setImageResource(R.drawable.ic_bottom_about_unselect);
            ActDashboard.tvAboutUs.setTextColor(getResources().getColor(R.color.clrTextA2A2A2));

            ActDashboard.rlAdd.setBackgroundResource(R.drawable.primary_dark_round);

            //*****//Set Adapter
            adapter = new RVAdapter(Constants.arrayListCategory);

            // Runs after the adapter is built and after onCreateView has bound the views and
            // parsed vModel.
            setVisitingCardData();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void classBody() {

    }

    @Override
    public void setClickEvents() {
    }

    /**
     * Fills every row from vModel in read-only form. Each field that NotNullUtils accepts is
     * disabled, filled, shown and appended to strFinalVisitingCardAllData; each rejected field has
     * its row hidden. The fields stay disabled until moreEditClicked enables them. With no model,
     * nothing is changed.
     */
    void setVisitingCardData(){
        try {
            LogUtils.showLogTAG(TAG + "==setVisitingCardData==");
            if(vModel != null){
                // Literal hint for view mode; moreEditClicked replaces it with the string
                // resource.
                txtInpLayNatureOfBusiness.setHint("Nature of Business");
                edtNatureOfBusiness.setHint("Nature of Business");
                ivNOBDropDown.setVisibility(View.GONE);

                //tvCompanyName
                if(NotNullUtils.isValueNotNull(vModel.company)) {
                    tvCompanyName.setText(vModel.company);
                    strFinalVisitingCardAllData = strFinalVisitingCardAllData + "\nCompany name: "+vModel.company;
                }

                //llNatureOfBusiness || edtNatureOfBusiness
                if(NotNullUtils.isValueNotNull(vModel.nob)) {
                    edtNatureOfBusiness.setEnabled(false);
                    // Seeds the value that Validation and the edit requests use, so an unchanged
                    // nature of business is sent back as it was.
                    strNatureOfBusiness = vModel.nob;
                    edtNatureOfBusiness.setText(vModel.nob);
                    llNatureOfBusiness.setVisibility(View.VISIBLE);
                    strFinalVisitingCardAllData = strFinalVisitingCardAllData + "\nNature of Business: "+vModel.nob;
                } else {
                    llNatureOfBusiness.setVisibility(View.GONE);
                }

                //llContactPerson || edtContactPerson
                if(NotNullUtils.isValueNotNull(vModel.pname)) {
                    edtContactPerson.setEnabled(false);
                    edtContactPerson.setText(vModel.pname);
                    llContactPerson.setVisibility(View.VISIBLE);
                    // A double newline starts a new block in the share text. Contact person, first
                    // mobile and address each open one, so the text splits into company, person,
                    // phone and address groups.
                    strFinalVisitingCardAllData = strFinalVisitingCardAllData + "\n\nContact Person: "+vModel.pname;
                } else {
                    llContactPerson.setVisibility(View.GONE);
                }

                //llDesignation || edtDesignation
                if(NotNullUtils.isValueNotNull(vModel.desig)) {
                    edtDesignation.setEnabled(false);
                    edtDesignation.setText(vModel.desig);
                    llDesignation.setVisibility(View.VISIBLE);
                    strFinalVisitingCardAllData = strFinalVisitingCardAllData + "\nDesignation: "+vModel.desig;
                } else {
                    llDesignation.setVisibility(View.GONE);
                }

                //llMobile1 || edtMobile1
                if(NotNullUtils.isValueNotNull(vModel.mobile1)) {
                    edtMobile1.setEnabled(false);
                    edtMobile1.setText(vModel.mobile1);
                    llMobile1.setVisibility(View.VISIBLE);
                    strFinalVisitingCardAllData = strFinalVisitingCardAllData + "\n\nMobile: "+vModel.mobile1;
                } else {
                    llMobile1.setVisibility(View.GONE);
                }

                //llMobile2 || edtMobile2
                if(NotNullUtils.isValueNotNull(vModel.mobile2)) {
                    edtMobile2.setEnabled(false);
                    edtMobile2.setText(vModel.mobile2);
                    llMobile2.setVisibility(View.VISIBLE);
                    strFinalVisitingCardAllData = strFinalVisitingCardAllData + "\nMobile(2): "+vModel.mobile2;
                } else {
                    llMobile2.setVisibility(View.GONE);
                }

                //llEmail || edtEmail
                if(NotNullUtils.isValueNotNull(vModel.emailid)) {
                    edtEmail.setEnabled(false);
                    edtEmail.setText(vModel.emailid);
                    llEmail.setVisibility(View.VISIBLE);
                    strFinalVisitingCardAllData = strFinalVisitingCardAllData + "\nEmail: "+vModel.emailid;
                } else {
                    llEmail.setVisibility(View.GONE);
                }

                //llWebsite || edtWebsite
                if(NotNullUtils.isValueNotNull(vModel.website)) {
                    edtWebsite.setEnabled(false);
                    edtWebsite.setText(vModel.website);
                    llWebsite.setVisibility(View.VISIBLE);
                    strFinalVisitingCardAllData = strFinalVisitingCardAllData + "\nWebsite: "+vModel.website;
                } else {
                    llWebsite.setVisibility(View.GONE);
                }

                //llLandline || edtLandline
                if(NotNullUtils.isValueNotNull(vModel.landline)) {
                    edtLandline.setEnabled(false);
                    edtLandline.setText(vModel.landline);
                    llLandline.setVisibility(View.VISIBLE);
                    strFinalVisitingCardAllData = strFinalVisitingCardAllData + "\nLand line: "+vModel.landline;
                } else {
                    llLandline.setVisibility(View.GONE);
                }

                //llAddress || edtAddress
                if(NotNullUtils.isValueNotNull(vModel.address)) {
                    edtAddress.setEnabled(false);
                    edtAddress.setText(vModel.address);
                    llAddress.setVisibility(View.VISIBLE);
                    strFinalVisitingCardAllData = strFinalVisitingCardAllData + "\n\nAddress: "+vModel.address;
                } else {
                    llAddress.setVisibility(View.GONE);
                }

                // llCity || edtCity
                if(NotNullUtils.isValueNotNull(vModel.city)) {
                    edtCity.setEnabled(false);
                    edtCity.setText(vModel.city);
                    llCity.setVisibility(View.VISIBLE);
                    strFinalVisitingCardAllData = strFinalVisitingCardAllData + "\nCity: "+vModel.city;
                } else {
                    llCity.setVisibility(View.GONE);
                }

                //llState || edtState
                if(NotNullUtils.isValueNotNull(vModel.state)) {
                    edtState.setEnabled(false);
                    edtState.setText(vModel.state);
                    llState.setVisibility(View.VISIBLE);
                    strFinalVisitingCardAllData = strFinalVisitingCardAllData + "\nState: "+vModel.state;
                } else {
                    llState.setVisibility(View.GONE);
                }

                //llCounty || edtCountry
                if(NotNullUtils.isValueNotNull(vModel.country)) {
                    edtCountry.setEnabled(false);
                    edtCountry.setText(vModel.country);
                    llCounty.setVisibility(View.VISIBLE);
                    strFinalVisitingCardAllData = strFinalVisitingCardAllData + "\nCountry: "+vModel.country;
                } else {
                    llCounty.setVisibility(View.GONE);
                }

                //llFrontVisitingCard || ivFrontImage
                if(NotNullUtils.isValueNotNull(vModel.front_img)) {
                    // Saved images are loaded by URL through Fresco. In view mode the select label
                    // and remove button are hidden, so the image cannot be changed.
                    llFrontVisitingCard.setVisibility(View.VISIBLE);
                    tvSelectFront.setVisibility(View.GONE);
                    ivRemoveFrontImage.setVisibility(View.GONE);
                    FrescoImageUtils.setFrescoImageToImageView(ivFrontImage, vModel.front_img);
                } else {
                    llFrontVisitingCard.setVisibility(View.GONE);
                }

                //llBackVisitingCard || ivBackImage
                if(NotNullUtils.isValueNotNull(vModel.back_img)) {
                    llBackVisitingCard.setVisibility(View.VISIBLE);
                    // Only the back container is disabled in view mode; the front container is
                    // left enabled.
                    llBackVisitingCard.setEnabled(false);
                    tvSelectBack.setVisibility(View.GONE);
                    ivRemoveBackImage.setVisibility(View.GONE);
                    FrescoImageUtils.setFrescoImageToImageView(ivBackImage, vModel.back_img);
                } else {
                    llBackVisitingCard.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivFrontImage)void frontVCClick(){
        // Zooms the saved front image URL from vModel. After a new crop, the overlay still shows
        // the saved image, not the cropped one.
        try {
            rlZoomView.setVisibility(View.VISIBLE);
            FrescoImageUtils.setFrescoImageToZoomableDraweeView(ivZoomable,vModel.front_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivBackImage)void backVCClick(){
        // Same as frontVCClick for the saved back image.
        try {
            rlZoomView.setVisibility(View.VISIBLE);
            FrescoImageUtils.setFrescoImageToZoomableDraweeView(ivZoomable,vModel.back_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @OnClick(R.id.ivCloseZoomView)void closeZoomViewClick(){
        // Only hides the overlay. The loaded image stays in ivZoomable until the next zoom
        // replaces it.
        rlZoomView.setVisibility(View.GONE);
    }

    @OnClick(R.id.rlBack) void backClick() {
        try {
            onBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rlCall) void callClick() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user.
        // The number is the saved mobile1 from vModel, not an edited one.
        try {
            String strMobile = vModel.mobile1;
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + strMobile));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rlMore) void moreClick() {
        // Any exception while building the popup is printed here, and the screen stays as it was.
        try {
            openMorePopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tvUpdateECard) void updateECardClick() {
        // Reads the trimmed form into the string fields, then validates. Nature of business is not
        // read here; its value comes from the model or the bottom-sheet pick.
        try {

            strCompanyName = tvCompanyName.getText().toString().trim();
            strPersonName = edtContactPerson.getText().toString().trim();
            strDesignation = edtDesignation.getText().toString().trim();

            strMobile1 = edtMobile1.getText().toString().trim();
            strMobile2 = edtMobile2.getText().toString().trim();
            strLandline = edtLandline.getText().toString().trim();
            strEmail = edtEmail.getText().toString().trim();
            strWebsite = edtWebsite.getText().toString().trim();

            strCity = edtCity.getText().toString().trim();
            strState = edtState.getText().toString().trim();
            strCountry = edtCountry.getText().toString().trim();
            strAddress = edtAddress.getText().toString().trim();

            // Only four values go to Validation. The other snapshots are read straight from the
            // fields by asyncEditBusinessCardNew once validation passes.
            Validation(strNatureOfBusiness,strCompanyName,strPersonName,strMobile1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new popup on each call with Edit, Delete, Share and Copy. Each listener closes over
     * the popup of that call.
     */
    private void openMorePopup() {
        try{
            View popupView;
            LayoutInflater layoutInflater = (LayoutInflater)getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflater.inflate(R.layout.popup_visiting_card_detail_options, null);

            MedTextView tvEdit = popupView.findViewById(R.id.tvEdit);
            MedTextView tvDelete = popupView.findViewById(R.id.tvDelete);
            MedTextView tvShare = popupView.findViewById(R.id.tvShare);
            MedTextView tvCopy = popupView.findViewById(R.id.tvCopy);

            popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));

            // The last argument makes the popup focusable, so it takes input focus and key events
            // while shown.
            final PopupWindow mDropdown = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mDropdown.setFocusable(true);
            mDropdown.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // PopupWindow.setElevation exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDropdown.setElevation(20);
            }
            // The offsets are pixel offsets from the bottom-left of rlSubMore.
            mDropdown.showAsDropDown(rlSubMore, -250, -40);

            tvEdit.setOnClickListener(new View.OnClickListener() {
                // Switches to edit mode before the popup is dismissed, then tells the user that
                // editing is on.
                @Override public void onClick(View view) {
                    moreEditClicked();
                    ToastUtils.showToastLong("You can edit your data now.");
                    mDropdown.dismiss();
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                // Dismisses the popup first so the confirmation dialog opens on its own.
                @Override public void onClick(View view) {
                    mDropdown.dismiss();
                    showDeleteVisitingCardConfirmationDialog();
                }
            });
            tvShare.setOnClickListener(new View.OnClickListener() {
                // Share leaves the popup open; only Edit and Delete dismiss it.
                @Override public void onClick(View view) {
                    LogUtils.showLogTAG(TAG+"==All Data of Visiting Card=="+strFinalVisitingCardAllData);
                    shareIntent();
                }
            });
            tvCopy.setOnClickListener(new View.OnClickListener() {
                // Copy also leaves the popup open. If the clipboard service is unavailable it
                // returns without copying and without the toast.
                @Override public void onClick(View view) {
                    LogUtils.showLogTAG(TAG+"==All Data of Visiting Card=="+strFinalVisitingCardAllData);
                    ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(null, strFinalVisitingCardAllData);
                    if (clipboard == null) return;
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showToastShort("Text copied to clipboard..");
                }
            });

        }
        catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Sends the card text with a fixed header line through a chooser, so the user picks the target
     * app on each share.
     */
    private void shareIntent() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "E-Card Saver App \n\n"+strFinalVisitingCardAllData);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share Visiting Card to.."));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Edit mode: enables every field and shows every row, including rows hidden because the card
     * had no value, so empty fields can be filled. Nature of business is enabled but not
     * focusable, so a tap reaches its click handler and opens the picker instead of the keyboard.
     * The image select and remove controls and the submit button become visible.
     */
    void moreEditClicked() {
        try{
            ivNOBDropDown.setVisibility(View.VISIBLE);
            txtInpLayNatureOfBusiness.setHint(getResources().getString(R.string.nature_of_business));
            edtNatureOfBusiness.setHint(getResources().getString(R.string.nature_of_business));

            tvUpdateECard.setVisibility(View.VISIBLE);

            edtNatureOfBusiness.setEnabled(true);
            edtNatureOfBusiness.setFocusable(false);

            edtDesignation.setEnabled(true);
            edtDesignation.requestFocus(edtDesignation.getText().length());

            edtContactPerson.setEnabled(true);
            edtMobile1.setEnabled(true);
            edtMobile2.setEnabled(true);
            edtLandline.setEnabled(true);
            edtEmail.setEnabled(true);
            edtWebsite.setEnabled(true);
            edtCity.setEnabled(true);
            edtState.setEnabled(true);
            edtCountry.setEnabled(true);
            edtAddress.setEnabled(true);

            // Rows are shown whether or not they hold text, which undoes the hiding done by
            // setVisitingCardData.
            llNatureOfBusiness.setVisibility(View.VISIBLE);
            llDesignation.setVisibility(View.VISIBLE);

            llContactPerson.setVisibility(View.VISIBLE);
            llMobile1.setVisibility(View.VISIBLE);
            llMobile2.setVisibility(View.VISIBLE);
            llLandline.setVisibility(View.VISIBLE);
            llEmail.setVisibility(View.VISIBLE);
            llWebsite.setVisibility(View.VISIBLE);
            llCity.setVisibility(View.VISIBLE);
            llState.setVisibility(View.VISIBLE);
            llCounty.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            llFrontVisitingCard.setVisibility(View.VISIBLE);
            llBackVisitingCard.setVisibility(View.VISIBLE);

            tvSelectFront.setVisibility(View.VISIBLE);
            tvSelectBack.setVisibility(View.VISIBLE);

            ivRemoveFrontImage.setVisibility(View.VISIBLE);
            ivRemoveBackImage.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks both storage permissions on every tap. Only when they are granted does it record the
     * front side and start the crop screen; its result comes back with
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    @OnClick(R.id.tvSelectFront)void uploadUserVC_FClick(){
        try {
            isStoragePermissionGranted = App.hasPermissions(getActivity(), permissionsReadWriteStorage);
            if(isStoragePermissionGranted) {
                strUploadPicType = VC_F;
                CropImage.activity(null).setGuidelines(CropImageView.Guidelines.ON).setBackgroundColor(R.color.colorAccent).setActivityMenuIconColor(R.color.clrWhite).setCropMenuCropButtonIcon(R.drawable.ic_crop).setActivityTitle("Crop").start(getActivity());
            } else {
                // Without permission, the side is not recorded and no crop starts. After granting,
                // the user has to tap again.
                requestStoragePermission();
            }
        }
        catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Clears the shown front image and drops the pending bitmap, so the upload sends an empty
     * front part. vModel.front_img is untouched and is still sent as the old image name.
     */
    @OnClick(R.id.ivRemoveFrontImage)void removeVC_FPicClick(){
        try {
            FrescoImageUtils.setFrescoImageToImageView(ivFrontImage, "");
            tvSelectFront.setVisibility(View.VISIBLE);
            strUploadPicType = "";
            vcFPhotoBitmap = null;
        }
        catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Back-side twin of uploadUserVC_FClick: records VC_B and starts the crop only when both
     * storage permissions are granted.
     */
    @OnClick(R.id.tvSelectBack)void uploadUserVC_BClick(){
        try {
            isStoragePermissionGranted = App.hasPermissions(getActivity(), permissionsReadWriteStorage);
            if(isStoragePermissionGranted) {
                strUploadPicType = VC_B;
                CropImage.activity(null).setGuidelines(CropImageView.Guidelines.ON).setBackgroundColor(R.color.colorAccent).setActivityMenuIconColor(R.color.clrWhite).setCropMenuCropButtonIcon(R.drawable.ic_crop).setActivityTitle("Crop").start(getActivity());
            } else {
                requestStoragePermission();
            }
        }
        catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Back-side twin of removeVC_FPicClick. vModel.back_img is still sent unchanged.
     */
    @OnClick(R.id.ivRemoveBackImage)void removeVC_BPicClick(){
        try {
            FrescoImageUtils.setFrescoImageToImageView(ivBackImage, "");
            tvSelectBack.setVisibility(View.VISIBLE);
            strUploadPicType = "";
            vcBPhotoBitmap = null;
        }
        catch (Exception e) {e.printStackTrace();}
    }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Crop results go to the side named by strUploadPicType. Display uses the result URI
            // at once, while decoding for upload runs in the background and may finish later.
            if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    if(strUploadPicType.equalsIgnoreCase(VC_F)){
                        new GetBitmapFromUri().execute(result.getUri());
                        FrescoImageUtils.setFrescoImageToImageView(ivFrontImage, result.getUri().toString());
                    }
                    else if(strUploadPicType.equalsIgnoreCase(VC_B)){
                        new GetBitmapFromUri().execute(result.getUri());
                        FrescoImageUtils.setFrescoImageToImageView(ivBackImage, result.getUri().toString());
                    }
                    // Shown for any RESULT_OK, including when strUploadPicType names neither side
                    // and nothing was displayed.
                    ToastUtils.showToastLong("Cropped Successfully.");
                }
                else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) ToastUtils.showToastLong("Cropping Fail.");
            }
            else if (requestCode == REQUEST_PERMISSION_SETTING) {
                if (ActivityCompat.checkSelfPermission(getActivity(), permissionsReadWriteStorage[0]) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(getActivity(), permissionsReadWriteStorage[1]) != PackageManager.PERMISSION_GRANTED) showSettingsDialog();
            }
        }
        catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Decodes the cropped image off the main thread. onPostExecute runs on the main thread and
     * stores the result by reading strUploadPicType at completion time. So if the user starts a
     * crop for the other side before decoding finishes, the bitmap goes to that side.
     */
    private class GetBitmapFromUri extends AsyncTask<Uri, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Uri... params) {
            try {
                // An exception from opening the stream is caught by the outer catch, and null is
                // returned.
                InputStream inputStream = getActivity().getContentResolver().openInputStream(params[0]);
                try {
                    // BitmapFactory.decodeStream returns null when the data cannot be decoded,
                    // which onPostExecute treats like a failure.
                    return BitmapFactory.decodeStream(inputStream);
                }
                catch (Exception ex) {ex.printStackTrace();return null;}
                finally {inputStream.close();}
            }
            catch (Exception e) { e.printStackTrace(); }
            return null;
        }
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // On success, stores the bitmap for its side and writes a JPEG copy. On failure,
            // clears that side's bitmap, so no stale image is uploaded.
            if (bitmap != null) {
                if(strUploadPicType.equalsIgnoreCase(VC_F)){
                    vcFPhotoBitmap = bitmap;
                    saveBitmapToSDCard(bitmap, Constants.VC_F_PIC_NAME);
                }
                else if(strUploadPicType.equalsIgnoreCase(VC_B)){
                    vcBPhotoBitmap = bitmap;
                    saveBitmapToSDCard(bitmap, Constants.VC_B_PIC_NAME);
                }
            }
            else if(strUploadPicType.equalsIgnoreCase(VC_F)){
                vcFPhotoBitmap = null;
            }
            else if(strUploadPicType.equalsIgnoreCase(VC_B)){
                vcBPhotoBitmap = null;
            }
        }
    }
    /**
     * Writes a JPEG at quality 80 named strPicName + ".jpeg" into the configured folder, replacing
     * the previous file of that name. The folder is not created here; if it is missing, the stream
     * constructor throws FileNotFoundException, which is printed and the write is skipped.
     */
    public void saveBitmapToSDCard(Bitmap bitmapToSave, String strPicName) {
        try {
            String strCreateDir = Config.SD_CARD_PATH_WITH_FOLDER + File.separator + Config.VISITING_CARD_FOLDER_NAME;
            LogUtils.showLogTAG(TAG + "==create dir==File Path==" + strCreateDir);
            File file = new File(strCreateDir, strPicName + ".jpeg");
            FileOutputStream fos = new FileOutputStream(file);
            bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {e.printStackTrace();
        } catch (IOException e) {e.printStackTrace();}
    }

    /**
     * The text-input layout and its edit text both open the same picker.
     */
    @OnClick(R.id.txtInpLayNatureOfBusiness) void natureOfBusinessSelectClick() {
        try {
            openSelectNatureOfBusinessBottomSheet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @OnClick(R.id.edtNatureOfBusiness) void edt_natureOfBusinessSelectClick() {
        try {
            openSelectNatureOfBusinessBottomSheet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a new sheet each time but reuses the shared adapter. mBottomSheetDialog is
     * overwritten, so a row click dismisses the newest sheet.
     */
    private void openSelectNatureOfBusinessBottomSheet() {
        try {
            /*** ---------BOTTOM SHEET DIALOG---------  ***/
            View sheetView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottom_sheet_list, null, false);

            RecyclerView recyclerViewNOB = sheetView.findViewById(R.id.recyclerViewNOB);
            recyclerViewNOB.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerViewNOB.setHasFixedSize(true);
            recyclerViewNOB.setAdapter(adapter);
            AnimUtils.setRecyclerViewAnimation(getActivity(),recyclerViewNOB);

            mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
            mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.setCancelable(true);
            // The window size and gravity are set after the content view, just before show.
            mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.show();

        } catch (Exception e) {e.printStackTrace();}
    }

    /*** ---------BOTTOM SHEET ADAPTER----------***/
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.VersionViewHolder> {
        ArrayList<DashboardModel> mArrayList;
        public RVAdapter(ArrayList<DashboardModel> mArrayList) {
            this.mArrayList = mArrayList;
        }
        @Override
        public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_nob_select_list_item, viewGroup, false);
            return new VersionViewHolder(v);
        }
        public void addItems(ArrayList<DashboardModel> mArrayList) {
            // Appends to the list passed to the constructor. For this screen that is
            // Constants.arrayListCategory, so anything else using it sees the new items.
            this.mArrayList.addAll(mArrayList);
            notifyDataSetChanged();
        }
        @Override public void onBindViewHolder(final VersionViewHolder holder, int position) {
            try {
                final DashboardModel model = mArrayList.get(position);
                // A category that NotNullUtils rejects leaves the row text as inflated.
                if (NotNullUtils.isValueNotNull(model.category)) holder.tvName.setText(model.category);
                holder.llMain.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mBottomSheetDialog.dismiss();
                        // Stores the category as it is, so a row without a category sets
                        // strNatureOfBusiness to that value.
                        strNatureOfBusiness = model.category;
                        edtNatureOfBusiness.setText(strNatureOfBusiness);
                    }
                });
            }
            catch (Exception e) {e.printStackTrace();}
        }

        @Override
        public int getItemCount() {
            return mArrayList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class VersionViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llMain;
            RegTextView tvName;

            public VersionViewHolder(View itemView) {
                super(itemView);
                llMain = itemView.findViewById(R.id.llMain);
                tvName = itemView.findViewById(R.id.tvName);
            }
        }

    }
    void Validation(String vc_NOB,String vc_company_name,String vc_contact_person,String vc_contact_person_mobile){
        // Checks nature of business, company, contact person and first mobile in that order with
        // NullControlUtils.isValueNotNull. The first value for which that check returns true gets
        // its snackbar, with focus on its field where one applies, and checking stops. Only when
        // all four checks return false, and the network is available, is the multipart edit sent.
        try {
            if(NullControlUtils.isValueNotNull(vc_NOB)){
                SnackbarUtils.showSnackBarWithAction(edtAddress, getResources().getString(R.string.please_select_nature_of_business));
            }
            else if(NullControlUtils.isValueNotNull(vc_company_name)){
                edtCompanyName.requestFocus();
                SnackbarUtils.showSnackBarWithAction(edtAddress, getResources().getString(R.string.please_enter_company_name));
            }
            else if(NullControlUtils.isValueNotNull(vc_contact_person)){
                edtContactPerson.requestFocus();
                SnackbarUtils.showSnackBarWithAction(edtAddress, getResources().getString(R.string.please_enter_contact_person_name));
            }
            else if(NullControlUtils.isValueNotNull(vc_contact_person_mobile)){
                edtMobile1.requestFocus();
                SnackbarUtils.showSnackBarWithAction(edtAddress, getResources().getString(R.string.please_enter_contact_person_mobile));
            }
            else {
                // The network is checked only after validation, so a validation message takes
                // priority over the offline message.
                if (NetworkUtils.isInternetAvail()) asyncEditBusinessCardNew();
                else SnackbarUtils.showSnackBarWithAction(edtAddress, getString(R.string.strNetError));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // EDIT BUSINESS CARD
    public void asyncEditBusinessCard() {
        try {
            if (pDialog != null) pDialog.show();
            JsonObject jsObject = new JsonObject();

            jsObject.addProperty("user_id", App.sharePrefrences.getStringPref(Constants.strUserId));
            jsObject.addProperty("register_id", App.sharePrefrences.getStringPref(Constants.strUserRegisterId));
            jsObject.addProperty("utype", App.sharePrefrences.getStringPref(Constants.strUserUType));

            jsObject.addProperty("company", strCompanyName);
            jsObject.addProperty("cperson", strPersonName);
            jsObject.addProperty("desig", strDesignation);

            jsObject.addProperty("mobile1", strMobile1);
            jsObject.addProperty("mobile2", strMobile2);
            jsObject.addProperty("landline", strLandline);
            jsObject.addProperty("emailid", strEmail);

            jsObject.addProperty("address", strAddress);
            jsObject.addProperty("city", strCity);
            jsObject.addProperty("state", strState);
            jsObject.addProperty("country", strCountry);
            jsObject.addProperty("website", strWebsite);

            jsObject.addProperty("nob", strNatureOfBusiness);
            jsObject.addProperty("id", vModel.id);

            // WebConfig.OP_VP_EDIT_CARD selects the server operation, and the JSON object is the
            // request body.
            callApiMethod = visitngCardApiService.EditVisitngCard(WebConfig.OP_VP_EDIT_CARD, jsObject);
            LogUtils.showLogApi("--OP_VP_EDIT_CARD--?op=" + WebConfig.OP_VP_EDIT_CARD + "\n&body=" + jsObject.toString());

            callApiMethod.enqueue(new Callback<VisitingCardAddResponse>() {
                @Override public void onResponse(Call<VisitingCardAddResponse> call, final Response<VisitingCardAddResponse> response) {
                    try {
                        // The spinner is dismissed before the body is read, so it closes on
                        // success and on error responses alike.
                        if (pDialog != null) pDialog.dismiss();
                        VisitingCardAddResponse editResponse = response.body();
                        // A null body with an error body shows a generic snackbar. A null body
                        // without one shows nothing.
                        if (editResponse == null) {
                            LogUtils.showLogTAG("--asyncEditBusinessCard--null response--==Something Wrong=");
                            if (response.errorBody() != null) {
                                try {
                                    LogUtils.showLogTAG("--asyncEditBusinessCard---error- -/- " + response.errorBody().string());
                                    SnackbarUtils.showSnackBar(edtAddress, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) { e.printStackTrace(); }
                            }
                        } else {
                            LogUtils.showLogResponce(TAG, "===Response== " + response.body().toString());
                            LogUtils.showLogResponce("==**==Success==**==asyncEditBusinessCard==> ", new Gson().toJson(response.body()));

                            if (editResponse != null) {
                                if(editResponse.responses != null){
                                    // Success needs status 1. It shows the server message if there
                                    // is one, then leaves the screen after 1000 ms. Any other
                                    // status with a responses object shows nothing.
                                    if(NotNullUtils.isValueNotNull(""+ editResponse.responses.status) && editResponse.responses.status == 1){
                                        if(NotNullUtils.isValueNotNull(editResponse.responses.message)) SnackbarUtils.showSnackBarWithAction(edtAddress, editResponse.responses.message);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override public void run() {
                                                onBack();
                                            }
                                        }, 1000);
                                    }
                                }
                                else {
                                    SnackbarUtils.showSnackBar(edtAddress, getString(R.string.strSomethingWentwrong));
                                }
                            }
                        }

                    } catch (Exception e) {e.printStackTrace();}
                }
                // Transport failures only close the spinner and print the throwable; the user sees
                // no message.
                @Override public void onFailure(Call<VisitingCardAddResponse> call, Throwable throwable) {
                    LogUtils.showLog(TAG + "======onFailure========");
                    if (pDialog != null) pDialog.dismiss();
                    throwable.printStackTrace();
                }
            });
        }
        catch (Exception e) {e.printStackTrace();}
    }

    public void asyncEditBusinessCardNew() {
        // Multipart edit. For each side with a new bitmap, it writes a JPEG into the app's
        // external files folder and attaches that file; a side without one gets an empty part. The
        // text fields, the identity from shared preferences and the saved image names from vModel
        // go as separate parts.
        try {
            if (pDialog != null) pDialog.show();

            // Empty-path placeholders, replaced only when a bitmap for that side exists.
            File photo_VCFront = new File("");
            File photo_VCBack = new File("");

            //VC FRONT
            RequestBody requestFile_VCFront = null;
            String fileName_VCFront = "";
            if (vcFPhotoBitmap != null) {
                FileOutputStream bos_VCF = null;
                try {
                    // getExternalFilesDir can return null when shared storage is unavailable. The
                    // resulting exception lands in the catch below and leaves requestFile_VCFront
                    // null.
                    String folder_main_VCF = getActivity().getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
                    LogUtils.showLogTAG(TAG + "==create dir==file path==" + folder_main_VCF);

                    fileName_VCFront = Constants.VC_F_PIC_NAME + ".jpeg";
                    File f_VCF = new File(folder_main_VCF, Config.VISITING_CARD_FOLDER_NAME);
                    // mkdir creates only the last folder and its result is ignored. An existing
                    // folder is fine, and a failure surfaces when the stream is opened.
                    f_VCF.mkdir();
                    photo_VCFront = new File(f_VCF, fileName_VCFront);

                    bos_VCF = new FileOutputStream(photo_VCFront);
                    try {
                        // Example: a bitmap 1500 pixels high is passed to
                        // ImageUtils.getResizedBitmap with 1000 before writing; one 800 high is
                        // written as it is. The resized bitmap replaces the field, so a second
                        // submit skips the resize.
                        if (vcFPhotoBitmap.getHeight() > 1000) {
                            LogUtils.showLog("==Resize to ===1000===");
                            vcFPhotoBitmap = ImageUtils.getResizedBitmap(vcFPhotoBitmap, 1000);
                            // Written at quality 100, unlike the quality-80 copy made in
                            // saveBitmapToSDCard.
                            vcFPhotoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos_VCF);
                        } else {
                            LogUtils.showLog("===else==100=");
                            vcFPhotoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos_VCF);
                        }
                        // This OkHttp body reads the file when the request is written, not now.
                        // The file must stay in place until the call sends, and a later write to
                        // the same name changes what is sent.
                        requestFile_VCFront = RequestBody.create(MediaType.parse("image/jpg"), photo_VCFront);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closed in finally, so the stream is released even if compression or body
                    // creation failed.
                    if (bos_VCF != null) {
                        try {
                            bos_VCF.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                LogUtils.showLog(TAG + "==VC Front Pic Blank==");
                // An empty body with an empty file name still yields a front_img part, so the
                // request always carries both file parts.
                requestFile_VCFront = RequestBody.create(MediaType.parse("image/jpg"), "");
                LogUtils.showLog(TAG + "==requestFile_VCFront==" + requestFile_VCFront);
            }

            //VC BACK
            RequestBody requestFile_VCBack = null;
            String fileName_VCBack = "";
            if (vcBPhotoBitmap != null) {
                FileOutputStream bos_VCB = null;
                try {
                    String folder_main_VCB = getActivity().getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
                    LogUtils.showLogTAG(TAG + "==create dir==file path==" + folder_main_VCB);

                    fileName_VCBack = Constants.VC_B_PIC_NAME + ".jpeg";
                    File f_VCB = new File(folder_main_VCB, Config.VISITING_CARD_FOLDER_NAME);
                    f_VCB.mkdir();
                    // Same fixed file name as the front flow uses for its side, so each submit
                    // overwrites the previous back image file.
                    photo_VCBack = new File(f_VCB, fileName_VCBack);

                    bos_VCB = new FileOutputStream(photo_VCBack);
                    try {
                        if (vcBPhotoBitmap.getHeight() > 1000) {
                            LogUtils.showLog("==Resize to ===1000===");
                            vcBPhotoBitmap = ImageUtils.getResizedBitmap(vcBPhotoBitmap, 1000);
                            vcBPhotoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos_VCB);
                        } else {
                            LogUtils.showLog("===else==100=");
                            vcBPhotoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos_VCB);
                        }
                        requestFile_VCBack = RequestBody.create(MediaType.parse("image/jpg"), photo_VCBack);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (bos_VCB != null) {
                        try {
                            bos_VCB.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                LogUtils.showLog(TAG + "==VC Back Pic Blank==");
                requestFile_VCBack = RequestBody.create(MediaType.parse("image/jpg"), "");
                LogUtils.showLog(TAG + "==requestFile_VCBack==" + requestFile_VCBack);
            }


            // The form names front_img and back_img carry the new files. The saved names from
            // vModel travel as the separate text parts below.
            MultipartBody.Part body_VCFront = MultipartBody.Part.createFormData("front_img", fileName_VCFront, requestFile_VCFront);
            MultipartBody.Part body_VCBack = MultipartBody.Part.createFormData("back_img", fileName_VCBack, requestFile_VCBack);

            // Retrofit matches these arguments by position to the parameters of
            // EditVisitingCard_New, so their order must follow that declaration.
            callApiMethod = visitngCardApiService.EditVisitingCard_New(WebConfig.OP_VP_EDIT_CARD,
                    App.get_RequestBody(vModel.id),
                    App.get_RequestBody(App.sharePrefrences.getStringPref(Constants.strUserId)),
                    App.get_RequestBody(App.sharePrefrences.getStringPref(Constants.strUserRegisterId)),
                    App.get_RequestBody(App.sharePrefrences.getStringPref(Constants.strUserUType)),
                    App.get_RequestBody(strCompanyName),
                    App.get_RequestBody(strPersonName),
                    App.get_RequestBody(strDesignation),

                    App.get_RequestBody(strMobile1),
                    App.get_RequestBody(strMobile2),
                    App.get_RequestBody(strLandline),
                    App.get_RequestBody(strEmail),
                    App.get_RequestBody(strAddress),
                    App.get_RequestBody(strCity),
                    App.get_RequestBody(strState),
                    App.get_RequestBody(strCountry),
                    App.get_RequestBody(strWebsite),
                    App.get_RequestBody(strNatureOfBusiness),

                    App.get_RequestBody(vModel.front_img),
                    App.get_RequestBody(vModel.back_img),

                    body_VCFront,
                    body_VCBack
                   );

            LogUtils.showLogApi("--OP_VP_EDIT_CARD--" +
                    "\n&op="+WebConfig.OP_VP_EDIT_CARD+
                    "\n?id="+vModel.id+
                    "\n?user_id="+App.sharePrefrences.getStringPref(Constants.strUserId)+
                    "\n?register_id="+App.sharePrefrences.getStringPref(Constants.strUserRegisterId)+
                    "\n?utype="+App.sharePrefrences.getStringPref(Constants.strUserUType)+
                    "\n?company="+strCompanyName+
                    "\n?cperson="+strPersonName+
                    "\n?desig="+strDesignation+

                    "\n?mobile1="+strMobile1+
                    "\n?mobile2="+strMobile2+
                    "\n?landline="+strLandline+
                    "\n?emailid="+strEmail+

                    "\n?address="+strAddress+
                    "\n?city="+strCity+
                    "\n?state="+strState+
                    "\n?country="+strCountry+

                    "\n?website="+strWebsite+
                    "\n?nob="+strNatureOfBusiness+

                    "\n?old_front_img="+vModel.front_img+
                    "\n?old_back_img="+vModel.back_img);

            // Same response handling as asyncEditBusinessCard: status 1 shows the message and goes
            // back after 1000 ms, a missing responses object shows the generic error, and a
            // transport failure only closes the spinner.
            callApiMethod.enqueue(new Callback<VisitingCardAddResponse>() {
                @Override
                public void onResponse(Call<VisitingCardAddResponse> call, final Response<VisitingCardAddResponse> response) {
                    try {
                        if (pDialog != null) pDialog.dismiss();
                        VisitingCardAddResponse editResponse = response.body();
                        if (editResponse == null) {
                            LogUtils.showLogTAG("--asyncEditBusinessCardNew--null response--==Something Wrong=");
                            if (response.errorBody() != null) {
                                try {
                                    LogUtils.showLogTAG("--asyncEditBusinessCardNew---error- -/- " + response.errorBody().string());
                                    SnackbarUtils.showSnackBar(edtAddress, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            LogUtils.showLogResponce(TAG, "===Response== " + response.body().toString());
                            LogUtils.showLogResponce("==**==Success==**==asyncEditBusinessCardNew==> ", new Gson().toJson(response.body()));

                            if (editResponse != null) {
                                if (editResponse.responses != null) {
                                    if (NotNullUtils.isValueNotNull("" + editResponse.responses.status) && editResponse.responses.status == 1) {
                                        if (NotNullUtils.isValueNotNull(editResponse.responses.message))
                                            SnackbarUtils.showSnackBarWithAction(edtAddress, editResponse.responses.message);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                onBack();
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    SnackbarUtils.showSnackBar(edtAddress, getString(R.string.strSomethingWentwrong));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<VisitingCardAddResponse> call, Throwable throwable) {
                    LogUtils.showLog(TAG + "======onFailure========");
                    if (pDialog != null) pDialog.dismiss();
                    throwable.printStackTrace();
                }
            });

        }
        // e.g. a photo that could not be written leaves its part unbuilt; nothing is sent
        catch (Exception e) {if (pDialog != null) pDialog.dismiss(); e.printStackTrace();}
    }

    // DELETE VISITING CARD
    public void showDeleteVisitingCardConfirmationDialog() {
        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popup_delete);

            MedTextView tvMessage = dialog.findViewById(R.id.tvMessage);
            BoldTextView tvCancel = dialog.findViewById(R.id.tvCancel);
            BoldTextView tvOk = dialog.findViewById(R.id.tvOk);

            tvMessage.setText("Are you sure you want to delete this Visiting Card?");
            tvCancel.setText("Cancel");
            tvOk.setText("Yes, Delete!");

            dialog.show();

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            dialog.dismiss();
                        }
                    }, 280);
                }
            });
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            if (NetworkUtils.isInternetAvail()) asyncDeleteBusinessCard();
                            else SnackbarUtils.showSnackBarWithAction(edtAddress, getString(R.string.strNetError));
                        }
                    }, 280);
                }
            });
        }
        catch (Exception e){e.printStackTrace();}
    }

    /**
     * Deletes by card id alone. On status 1 it shows the message through the delete-specific
     * snackbar helper and leaves the screen after 1000 ms; the other outcomes match the edit
     * callbacks.
     */
    public void asyncDeleteBusinessCard() {
        try {
            if (pDialog != null) pDialog.show();
            JsonObject jsObject = new JsonObject();
            jsObject.addProperty("id", vModel.id);

            callApiMethod = visitngCardApiService.DeleteVisitingCard(WebConfig.OP_VP_DELETE_CARD, jsObject);
            LogUtils.showLogApi("--OP_VP_DELETE_CARD--?op=" + WebConfig.OP_VP_DELETE_CARD + "\n&body=" + jsObject.toString());

            callApiMethod.enqueue(new Callback<VisitingCardDeleteResponse>() {
                @Override
                public void onResponse(Call<VisitingCardDeleteResponse> call, final Response<VisitingCardDeleteResponse> response) {
                    try {
                        if (pDialog != null) pDialog.dismiss();
                        VisitingCardDeleteResponse deleteResponse = response.body();
                        if (deleteResponse == null) {
                            LogUtils.showLogTAG("--asyncEditBusinessCard--null response--==Something Wrong=");
                            if (response.errorBody() != null) {
                                try {
                                    LogUtils.showLogTAG("--asyncEditBusinessCard---error- -/- " + response.errorBody().string());
                                    SnackbarUtils.showSnackBar(edtAddress, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) { e.printStackTrace(); }
                            }
                        } else {
                            LogUtils.showLogResponce(TAG, "===Response== " + response.body().toString());
                            LogUtils.showLogResponce("==**==Success==**==asyncEditBusinessCard==> ", new Gson().toJson(response.body()));

                            if (deleteResponse != null) {
                                if(deleteResponse.responses != null){
                                    if(NotNullUtils.isValueNotNull(""+ deleteResponse.responses.status) && deleteResponse.responses.status == 1){
                                        if(NotNullUtils.isValueNotNull(deleteResponse.responses.message)) SnackbarUtils.showSnackBarWithAction_Delete(edtAddress, deleteResponse.responses.message);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override public void run() {
                                                onBack();
                                            }
                                        }, 1000);
                                    }
                                }
                                else {
                                    SnackbarUtils.showSnackBar(edtAddress, getString(R.string.strSomethingWentwrong));
                                }
                            }
                        }

                    } catch (Exception e) {e.printStackTrace();}
                }
                @Override public void onFailure(Call<VisitingCardDeleteResponse> call, Throwable throwable) {
                    LogUtils.showLog(TAG + "======onFailure========");
                    if (pDialog != null) pDialog.dismiss();
                    throwable.printStackTrace();
                }
            });
        }
        catch (Exception e) {e.printStackTrace();}
    }

    /*PERMISSION*/
    private void requestStoragePermission() {
        // Does nothing when both permissions are already granted. If either is missing and the
        // system advises a rationale for either, an explanation dialog comes first and its Grant
        // button makes the request; otherwise the request is made directly. Both paths use
        // PERMISSION_CALLBACK_CONSTANT.
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), permissionsReadWriteStorage[0]) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(getActivity(),permissionsReadWriteStorage[1]) != PackageManager.PERMISSION_GRANTED) {
                if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionsReadWriteStorage[0]) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionsReadWriteStorage[1])) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                    dialogBuilder.setTitle("Need Multiple Permissions");
                    dialogBuilder.setMessage("This app needs Storage and Read Phone states permissions.");
                    dialogBuilder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ActivityCompat.requestPermissions(getActivity(), permissionsReadWriteStorage, PERMISSION_CALLBACK_CONSTANT);
                        }
                    });
                    dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ToastUtils.showToastLong("You'll need to Grant some permission, or as you'll not able to use some app features.");
                        }
                    });
                    dialogBuilder.show();
                } else ActivityCompat.requestPermissions(getActivity(), permissionsReadWriteStorage, PERMISSION_CALLBACK_CONSTANT);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // allgranted ends true only when every result is granted. Example: {GRANTED, DENIED} sets
        // it true, then false, and breaks. An empty result array, as when the request is
        // interrupted, leaves it false.
        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            boolean allgranted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) allgranted = true;
                else { allgranted = false; break; }
            }
            if (allgranted) {
                return;
            }
            // Both branches show the settings dialog, so any result short of a full grant leads
            // there; the first branch also logs.
            if (permissions.length < 2 || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]) && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[1])) {
                LogUtils.showLogTAG(TAG + "==Some of the Permission is Missing==");
                showSettingsDialog();
            } else {
                showSettingsDialog();
            }
        }
    }
    /**
     * Offers the app settings page, or a reminder toast on Cancel. It is reached from a partial
     * permission grant and again from a return from settings without a grant.
     */
    private void showSettingsDialog() {
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    openSettings();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    ToastUtils.showToastLong("You'll need to Grant some permission, or as you'll not able to use some app features.");
                }
            });
            builder.show();
        }catch (Exception e){e.printStackTrace();}
    }
    /**
     * Opens this app's details page in system settings, started with REQUEST_PERMISSION_SETTING.
     */
    private void openSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            // Started for a result so that onActivityResult can check the permissions again under
            // REQUEST_PERMISSION_SETTING.
            startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
