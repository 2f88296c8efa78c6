/*
 * Shows a form for entering a visiting card's business details, with optional cropped front and
 * back photos, and uploads them as one multipart request. A select tap checks storage permission,
 * records the side in strUploadPicType and starts the cropper. The crop result shows the image
 * through Fresco while GetBitmapFromUri decodes it into that side's bitmap field and writes a copy
 * to disk. Nature of business comes from a bottom sheet list whose adapter is built in
 * initialisation. Saving copies the text fields into string fields, Validation checks them in
 * order, and asyncAddBusinessCardNew writes each photo to a JPEG and sends everything; on status 1
 * it posts a notification and goes back after a second.
 */
package com.ixlara.visiting_card.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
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
import com.ixlara.dashboard.DashboardApiService;
import com.ixlara.dashboard.model.DashboardModel;
import com.ixlara.dashboard.response.DashboardResponse;
import com.ixlara.visiting_card.VisitngCardApiService;
import com.ixlara.visiting_card.response.VisitingCardAddResponse;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.utils.AnimUtils;
import com.utils.FolderUtils;
import com.utils.FrescoImageUtils;
import com.utils.ImageUtils;
import com.utils.LogUtils;
import com.utils.NetworkUtils;
import com.utils.NotNullUtils;
import com.utils.NullControlUtils;
import com.utils.SnackbarUtils;
import com.utils.ToastUtils;
import com.utils.view.BoldTextView;
import com.utils.view.PDialog;
import com.utils.view.RegEditText;
import com.utils.view.RegTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Overrides the setup hooks of its base fragment (classBody, setApiData, initialisation,
 * setClickEvents) and relies on them having run before any click handler fires.
 */
public class FragmentVisitingCardAdd extends MyBaseFragment {

    /**
     * Displays the chosen nature of business; saveECardClick never reads this view's text, the
     * value sent comes from strNatureOfBusiness, which only a bottom sheet row click sets.
     */
    @BindView(R.id.edtNatureOfBusiness)
    RegEditText edtNatureOfBusiness;

    @BindView(R.id.edtCompanyName)
    RegEditText edtCompanyName;
    @BindView(R.id.edtContactPerson)
    RegEditText edtContactPerson;
    @BindView(R.id.edtDesignation)
    RegEditText edtDesignation;
    @BindView(R.id.edtMobile1)
    RegEditText edtMobile1;
    @BindView(R.id.edtMobile2)
    RegEditText edtMobile2;
    @BindView(R.id.edtLandline)
    RegEditText edtLandline;
    @BindView(R.id.edtEmail)
    RegEditText edtEmail;
    @BindView(R.id.edtWebsite)
    RegEditText edtWebsite;
    @BindView(R.id.edtCity)
    RegEditText edtCity;
    @BindView(R.id.edtState)
    RegEditText edtState;
    @BindView(R.id.edtCountry)
    RegEditText edtCountry;
    @BindView(R.id.edtAddress)
    RegEditText edtAddress;

    /**
     * Prompt for the front photo; it swaps visibility with rlFrontImageMain, hidden after a
     * successful front crop and shown again when the photo is removed.
     */
    @BindView(R.id.tvSelectFront)
    BoldTextView tvSelectFront;

    @BindView(R.id.ivFrontImage)
    SimpleDraweeView ivFrontImage;
    @BindView(R.id.ivRemoveFrontImage)
    ImageView ivRemoveFrontImage;
    /**
     * Container for the front preview and its remove button; it is made visible only in
     * onActivityResult when a crop for VC_F succeeds.
     */
    @BindView(R.id.rlFrontImageMain)
    RelativeLayout rlFrontImageMain;

    /**
     * Back-side counterpart of tvSelectFront, swapping with rlBackImageMain in the same way.
     */
    @BindView(R.id.tvSelectBack)
    BoldTextView tvSelectBack;

    @BindView(R.id.ivBackImage)
    SimpleDraweeView ivBackImage;
    @BindView(R.id.ivRemoveBackImage)
    ImageView ivRemoveBackImage;
    @BindView(R.id.rlBackImageMain)
    RelativeLayout rlBackImageMain;

    @BindView(R.id.tvSaveECard)
    BoldTextView tvSaveECard;


    View viewFragment;
    /**
     * Prefix for every log line written by this screen.
     */
    String TAG = "==FragmentAddVisitingCard==";

    /**
     * Progress dialog made in setApiData; each request shows it and each callback dismisses it,
     * and every use is null-checked so a request made before setApiData runs without it.
     */
    PDialog pDialog;

    /**
     * Holds the most recent Retrofit call; each of the three request methods overwrites it before
     * enqueueing.
     */
    Call callApiMethod;
    DashboardApiService dashboardApiService;
    VisitngCardApiService visitngCardApiService;

    /**
     * Text values sent with the card. strNatureOfBusiness changes only through a bottom sheet row
     * click; the others are refreshed from their edit texts on every save tap, and all start
     * empty.
     */
    String strNatureOfBusiness = "";
    String strCompanyName = "";
    String strPersonName = "";
    String strDesignation = "";
    String strMobile1 = "";
    String strMobile2 = "";
    String strLandline = "";
    String strEmail = "";
    String strWebsite = "";
    String strCity = "";
    String strState = "";
    String strCountry = "";
    String strAddress = "";

    /**
     * A new sheet is created on each open and stored here, so the adapter's row click dismisses
     * whichever sheet this field holds at that moment.
     */
    BottomSheetDialog mBottomSheetDialog;

    /**
     * Both storage permissions are checked as a pair; indexes 0 and 1 are read directly in several
     * methods, so the array must keep exactly these two entries in this order.
     */
    String[] permissionsReadWriteStorage = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 2001;
    /**
     * Request code for the app settings screen; onActivityResult matches it to recheck both grants
     * when the user comes back.
     */
    private static final int REQUEST_PERMISSION_SETTING = 2002;

    /**
     * Cleared when a category page with a non-zero totalpage arrives.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    /**
     * Decoded photos for each side. A non-null value makes asyncAddBusinessCardNew write and
     * attach a real file for that side; null sends an empty part instead.
     */
    Bitmap vcFPhotoBitmap = null;
    Bitmap vcBPhotoBitmap = null;

    /**
     * Side of the pending crop. It is set before the cropper starts and read twice later, when the
     * crop result arrives and when the background decode finishes, so both must still see the same
     * value. Removing a photo clears it.
     */
    String strUploadPicType = "";
    String VC_F = "VC_F";
    String VC_B = "VC_B";

    /**
     * Cached result of the storage check; each select tap rechecks it rather than trusting the
     * value from onCreateView.
     */
    boolean isStoragePermissionGranted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every setup step sits in one try, so a failure is only logged and the fragment returns
        // whatever viewFragment holds, possibly null.
        try {
            LogUtils.showLogTAG(TAG);

            viewFragment = inflater.inflate(R.layout.frag_add_visiting_card, container, false);

            // Binding must follow inflation and come before any bound field is touched, since the
            // click handlers and callbacks all read those fields.
            ButterKnife.bind(this, viewFragment);

            // Permits everything in the thread policy for the calling thread, so disk writes done
            // on the main thread, such as saveBitmapToSDCard and the JPEG writes before upload,
            // are not reported by StrictMode.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // The app folder is created only when both permissions are held at view creation;
            // granting them later through the dialogs does not create it here.
            isStoragePermissionGranted = App.hasPermissions(getActivity(), permissionsReadWriteStorage);

            if (isStoragePermissionGranted) {
                FolderUtils.createAppFolder();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returned even when the try above failed partway, in which case it may be null.
        return viewFragment;
    }

    @Override
    public void classBody() {

    }

    /**
     * Builds both API service proxies from the shared Retrofit client and the progress dialog;
     * only a missing colour resource is caught here.
     */
    @Override
    public void setApiData() {
        try {
            dashboardApiService = RetrofitClient.getRetrofitClient().create(DashboardApiService.class);
            visitngCardApiService = RetrofitClient.getRetrofitClient().create(VisitngCardApiService.class);

            pDialog = new PDialog(getActivity());
            pDialog.setColor(getResources().getColor(R.color.colorPrimaryDark));

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the dashboard's bottom bar through static views on ActDashboard: Home and About Us
     * get their unselected icons and grey text and the add button gets the black round background.
     */
    @Override
    public void initialisation() {
        try {
            ActDashboard.ivHome.setImageResource(R.drawable.ic_bottom_home_unselect);
            ActDashboard.tvHome.setTextColor(getResources().getColor(R.color.clrTextA2A2A2));

            ActDashboard.ivAboutUs.setImageResource(R.drawable.ic_bottom_about_unselect);
            ActDashboard.tvAboutUs.setTextColor(getResources().getColor(R.color.clrTextA2A2A2));

            ActDashboard.rlAdd.setBackgroundResource(R.drawable.black_round);

            // The adapter wraps Constants.arrayListCategory by reference, so addItems appends to
            // that shared list and the sheet shows whatever the list holds when it is opened.
            adapter = new RVAdapter(Constants.arrayListCategory);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setClickEvents() {

    }

    /**
     * Front photo pick: with both permissions the side is tagged VC_F and the cropper opens;
     * without them the permission flow starts and the user has to tap again after granting, since
     * nothing resumes the pick.
     */
    @OnClick(R.id.tvSelectFront)
    void uploadUserVC_FClick() {
        try {
            isStoragePermissionGranted = App.hasPermissions(getActivity(), permissionsReadWriteStorage);

            if (isStoragePermissionGranted) {
                strUploadPicType = VC_F;
                // A null source lets the cropper obtain the image itself; it is started from the
                // host activity, and its result is handled in onActivityResult under
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity(null).setGuidelines(CropImageView.Guidelines.ON)
                        .setBackgroundColor(R.color.colorAccent)
                        .setActivityMenuIconColor(R.color.clrWhite)
                        .setCropMenuCropButtonIcon(R.drawable.ic_crop)
                        .setActivityTitle("Crop")
                        .start(getActivity());

            } else {
                requestStoragePermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes a front pick: clears the Fresco preview, drops the bitmap so no front file is
     * uploaded, and restores the prompt. The JPEG copy already written by saveBitmapToSDCard stays
     * on disk.
     */
    @OnClick(R.id.ivRemoveFrontImage)
    void removeVC_FPicClick() {
        try {
            FrescoImageUtils.setFrescoImageToImageView(ivFrontImage, "");
            tvSelectFront.setVisibility(View.VISIBLE);

            // With the type empty, a decode still running for either side finishes in
            // onPostExecute without storing anything, because neither VC_F nor VC_B matches.
            strUploadPicType = "";
            vcFPhotoBitmap = null;
            rlFrontImageMain.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back photo pick; same flow as the front with the side tagged VC_B.
     */
    @OnClick(R.id.tvSelectBack)
    void uploadUserVC_BClick() {
        try {
            isStoragePermissionGranted = App.hasPermissions(getActivity(), permissionsReadWriteStorage);

            if (isStoragePermissionGranted) {
                strUploadPicType = VC_B;
                CropImage.activity(null).setGuidelines(CropImageView.Guidelines.ON)
                        .setBackgroundColor(R.color.colorAccent)
                        .setActivityMenuIconColor(R.color.clrWhite)
                        .setCropMenuCropButtonIcon(R.drawable.ic_crop)
                        .setActivityTitle("Crop")
                        .start(getActivity());

            } else {
                requestStoragePermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back-side counterpart of removeVC_FPicClick; it also clears strUploadPicType, which affects
     * any decode still in flight.
     */
    @OnClick(R.id.ivRemoveBackImage)
    void removeVC_BPicClick() {
        try {
            FrescoImageUtils.setFrescoImageToImageView(ivBackImage, "");
            tvSelectBack.setVisibility(View.VISIBLE);

            strUploadPicType = "";
            vcBPhotoBitmap = null;
            rlBackImageMain.setVisibility(View.GONE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row and its edit text both open the same bottom sheet.
     */
    @OnClick(R.id.natureOfBusinessSelect)
    void natureOfBusinessSelectClick() {
        try {
            openSelectNatureOfBusinessBottomSheet();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.edtNatureOfBusinessSelect)
    void edt_natureOfBusinessSelectClick() {
        try {
            openSelectNatureOfBusinessBottomSheet();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the trimmed text of every field into the string fields before validating, because
     * asyncAddBusinessCardNew reads those fields, not the views. Nature of business is not read
     * here; it keeps the value set by the sheet.
     */
    @OnClick(R.id.tvSaveECard)
    void saveECardClick() {
        try {
            strCompanyName = edtCompanyName.getText().toString().trim();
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

            // The arguments shadow the fields of the same names inside Validation, which reads
            // only these four values.
            Validation(strNatureOfBusiness, strCompanyName, strPersonName, strMobile1);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles two request codes, the cropper's result and the return from app settings; any other
     * code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The crop result is parsed before resultCode is checked, and its URI is used for
                // both the preview and the decode.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {

                    // Routes by strUploadPicType; if it was cleared by a removal in the meantime,
                    // neither side is updated but the success toast still shows.
                    if (strUploadPicType.equalsIgnoreCase(VC_F)) {
                        tvSelectFront.setVisibility(View.GONE);
                        rlFrontImageMain.setVisibility(View.VISIBLE);

                        // The decode runs in the background while Fresco shows the URI right away,
                        // so the preview appears before the bitmap field is set; until
                        // onPostExecute stores it, the field keeps its earlier value.
                        new GetBitmapFromUri().execute(result.getUri());

                        FrescoImageUtils.setFrescoImageToImageView(ivFrontImage, result.getUri().toString());

                    } else if (strUploadPicType.equalsIgnoreCase(VC_B)) {
                        tvSelectBack.setVisibility(View.GONE);
                        rlBackImageMain.setVisibility(View.VISIBLE);

                        new GetBitmapFromUri().execute(result.getUri());

                        FrescoImageUtils.setFrescoImageToImageView(ivBackImage, result.getUri().toString());
                    }

                    // Shown for every RESULT_OK crop, whichever branch above ran.
                    ToastUtils.showToastLong("Cropped Successfully.");

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // A cancelled crop matches neither result code and shows nothing.
                    ToastUtils.showToastLong("Cropping Fail.");
                }
            }
            else if (requestCode == REQUEST_PERMISSION_SETTING) {
                // On return from settings both grants are rechecked; if both are held nothing else
                // happens and the user taps select again, otherwise the settings dialog reappears,
                // repeating until both are granted or the user cancels.
                if (ActivityCompat.checkSelfPermission(getActivity(), permissionsReadWriteStorage[0]) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getActivity(), permissionsReadWriteStorage[1]) == PackageManager.PERMISSION_GRANTED) {

                } else {
                    showSettingsDialog();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes a JPEG copy at quality 80 as strPicName plus ".jpeg" into the card folder under
     * Config.SD_CARD_PATH_WITH_FOLDER. FileOutputStream replaces any existing file of that name
     * and throws FileNotFoundException if the folder is missing; that is logged and nothing is
     * written.
     */
    public void saveBitmapToSDCard(Bitmap bitmap, String strPicName) {
        try {
            String destPath_BasePath = Config.SD_CARD_PATH_WITH_FOLDER;
            String destPath_CardFolder = destPath_BasePath + File.separator + Config.VISITING_CARD_FOLDER_NAME;
            LogUtils.showLogTAG(TAG + "==create dir==File Path==" + destPath_CardFolder);

            // For example, a strPicName of "x" becomes "x.jpeg" in the card folder.
            String frontPicPath = strPicName + ".jpeg";

            File f = new File(destPath_CardFolder, frontPicPath);

            FileOutputStream fos = new FileOutputStream(f);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built in initialisation and shared by every bottom sheet opened later.
     */
    RVAdapter adapter;

    /**
     * Inflates the list layout, attaches the shared adapter and shows it in a fresh bottom sheet;
     * the adapter must already exist, so initialisation has to run before the first open.
     */
    private void openSelectNatureOfBusinessBottomSheet() {
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View sheetView = inflater.inflate(R.layout.bottom_sheet_list, null, false);

            RecyclerView recyclerView = sheetView.findViewById(R.id.recyclerViewNOB);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Fixed size only tells RecyclerView that content changes do not resize the list
            // itself.
            recyclerView.setHasFixedSize(true);

            recyclerView.setAdapter(adapter);
            AnimUtils.setRecyclerViewAnimation(getActivity(), recyclerView);

            // Stored in the field so the adapter's row click can dismiss this exact sheet.
            mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
            mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.setCancelable(true);
            // Full width, content height, anchored to the bottom of the window.
            mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adapter for the nature-of-business list: each row shows a DashboardModel's category and, on
     * tap, records it as the chosen value.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.VersionViewHolder> {
        ArrayList<DashboardModel> mArrayList;

        /**
         * Keeps the list passed in, not a copy, so changes made through addItems reach the
         * caller's list too.
         */
        public RVAdapter(ArrayList<DashboardModel> mArrayList) {
            this.mArrayList = mArrayList;
        }

        @Override
        public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each row is inflated from row_nob_select_list_item and wrapped in a
            // VersionViewHolder.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_nob_select_list_item, viewGroup, false);
            return new VersionViewHolder(v);
        }

        /**
         * Appends the items and redraws the whole list; nothing is removed, so repeated calls can
         * add the same categories again.
         */
        public void addItems(ArrayList<DashboardModel> arrayList) {
            this.mArrayList.addAll(arrayList);
            this.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(VersionViewHolder versionViewHolder, int i) {
            try {
                final DashboardModel model = mArrayList.get(i);

                // A category that fails the check leaves the layout's default text in the row, but
                // tapping it still records model.category.
                if (NotNullUtils.isValueNotNull(model.category)) {
                    versionViewHolder.tvName.setText(model.category);
                }

                // The listener is set on every bind and captures this row's model, so a tap always
                // reports the category at that position.
                versionViewHolder.llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The sheet is dismissed first, then the choice is written to both the
                        // field used for upload and the visible edit text.
                        mBottomSheetDialog.dismiss();
                        strNatureOfBusiness = model.category;
                        edtNatureOfBusiness.setText(strNatureOfBusiness);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Row count is the wrapped list's current size, including items appended by addItems.
         */
        @Override
        public int getItemCount() {
            return mArrayList.size();
        }

        /**
         * Item ids equal positions.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position as the view type gives every position its own type, so
         * RecyclerView only reuses a holder for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Holds the row's clickable container and its name label, found once per inflated row.
         */
        class VersionViewHolder extends RecyclerView.ViewHolder {

            LinearLayout llMain;

            RegTextView tvName;

            public VersionViewHolder(final View itemView) {
                super(itemView);

                llMain = itemView.findViewById(R.id.llMain);

                tvName = itemView.findViewById(R.id.tvName);
            }
        }
    }

    /**
     * Requests the category list for the stored user id. When the first response item has a
     * non-zero totalpage, its listCategory is appended to the adapter; for example totalpage 2
     * with five categories adds five rows, while totalpage 0 shows that item's message instead.
     */
    public void asyncGetCategories() {
        try {

            if (pDialog != null)
                pDialog.show();

            JsonObject jsonObject = new JsonObject();
            // The user id is read from the app's shared preferences at call time.
            jsonObject.addProperty("user_id", App.sharePrefrences.getStringPref(Constants.strUserId));

            callApiMethod = dashboardApiService.GetCategory(WebConfig.OP_VP_CATEGORY, jsonObject);

            LogUtils.showLogApi("--OP_VP_CATEGORY--" +
                    "?op=" + WebConfig.OP_VP_CATEGORY +
                    "\n&body=" + jsonObject.toString());

            // Enqueued asynchronously; both callbacks dismiss the progress dialog before anything
            // else.
            callApiMethod.enqueue(new retrofit2.Callback<DashboardResponse>() {
                @Override
                public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                    try {
                        if (pDialog != null)
                            pDialog.dismiss();

                        DashboardResponse responses = response.body();

                        // A null body means an unsuccessful or unparsable reply; the generic
                        // snackbar appears only when an error body exists, so a null body with no
                        // error body shows nothing.
                        if (responses == null) {
                            LogUtils.showLogTAG("--asyncGetCategories--" + "null response" + "--==Something Wrong=");

                            ResponseBody responseBody = response.errorBody();
                            if (responseBody != null) {
                                try {
                                    LogUtils.showLogTAG("--asyncGetCategories--" + "--error- -/- " + responseBody.string());

                                    SnackbarUtils.showSnackBar(edtAddress, getString(R.string.strSomethingWentwrong));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            LogUtils.showLogResponce(TAG, "===Response== " + response.body().toString());
                            LogUtils.showLogResponce("==**==Success==**==" + "asyncGetCategories" + "==> ", new Gson().toJson(response.body()));

                            if (responses != null) {
                                if (responses.responses != null && responses.responses.size() > 0) {
                                    // Only the first response item is inspected; later items are
                                    // ignored.
                                    if (responses.responses.get(0).totalpage != 0) {
                                        isLoading = false;

                                        if (responses.responses.get(0).listCategory != null &&
                                                responses.responses.get(0).listCategory.size() > 0) {
                                            // Adds to the shared list behind the adapter, which
                                            // then redraws.
                                            adapter.addItems(responses.responses.get(0).listCategory);
                                        }
                                    } else {
                                        // A blank server message is not shown, leaving the user
                                        // with no feedback.
                                        if (NotNullUtils.isValueNotNull(responses.responses.get(0).message))
                                            SnackbarUtils.showSnackBarWithAction(edtAddress, responses.responses.get(0).message);
                                    }
                                } else {
                                    // No item came back, so there is no server message either.
                                    SnackbarUtils.showSnackBar(edtAddress, getString(R.string.strSomethingWentwrong));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Network or parsing failure: only logged, with no message to the user.
                @Override
                public void onFailure(Call<DashboardResponse> call, Throwable t) {
                    LogUtils.showLog(TAG + "======onFailure========");
                    if (pDialog != null)
                        pDialog.dismiss();

                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first that holds, showing its message
     * anchored to edtAddress and focusing the related field; nature of business gets no focus
     * since it has no typed entry. Mobile 1 is checked twice, first for presence and then with
     * isMobileValid10Digits. Upload starts only when no check holds.
     */
    void Validation(String strNatureOfBusiness, String strCompanyName, String strPersonName, String strMobile1) {
        try {
            if (NullControlUtils.isValueNotNull(strNatureOfBusiness)) {
                SnackbarUtils.showSnackBarWithAction(edtAddress, getResources().getString(R.string.please_select_nature_of_business));
            } else if (NullControlUtils.isValueNotNull(strCompanyName)) {
                edtCompanyName.requestFocus();
                SnackbarUtils.showSnackBarWithAction(edtAddress, getResources().getString(R.string.please_enter_company_name));
            } else if (NullControlUtils.isValueNotNull(strPersonName)) {
                edtContactPerson.requestFocus();
                SnackbarUtils.showSnackBarWithAction(edtAddress, getResources().getString(R.string.please_enter_contact_person_name));
            } else if (NullControlUtils.isValueNotNull(strMobile1)) {
                edtMobile1.requestFocus();
                SnackbarUtils.showSnackBarWithAction(edtAddress, getResources().getString(R.string.please_enter_contact_person_mobile));
            } else if (NullControlUtils.isMobileValid10Digits(strMobile1)) {
                edtMobile1.requestFocus();
                SnackbarUtils.showSnackBarWithAction(edtAddress, getResources().getString(R.string.please_enter_valid_contact_person_mobile));
            } else {
                // Connectivity is checked last, so an offline user sees field messages first;
                // offline, nothing is sent.
                if (NetworkUtils.isInternetAvail()) {
                    /*with image*/
                    asyncAddBusinessCardNew();
                } else {
                    SnackbarUtils.showSnackBarWithAction(edtAddress, getString(R.string.strNetError));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same card fields as JSON without images to OP_VP_ADD_CARD; its success handling
     * matches the multipart upload except that it posts no notification.
     */
    public void asyncAddBusinessCard() {
        try {

            if (pDialog != null)
                pDialog.show();

            // user_id, register_id and utype come from shared preferences; the remaining
            // properties come from the fields filled on the save tap.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", App.sharePrefrences.getStringPref(Constants.strUserId));
            jsonObject.addProperty("register_id", App.sharePrefrences.getStringPref(Constants.strUserRegisterId));
            jsonObject.addProperty("utype", App.sharePrefrences.getStringPref(Constants.strUserUType));


            jsonObject.addProperty("company", strCompanyName);
            jsonObject.addProperty("cperson", strPersonName);
            jsonObject.addProperty("desig", strDesignation);
            jsonObject.addProperty("mobile1", strMobile1);
            jsonObject.addProperty("mobile2", strMobile2);
            jsonObject.addProperty("landline", strLandline);
            jsonObject.addProperty("emailid", strEmail);
            jsonObject.addProperty("address", strAddress);
            jsonObject.addProperty("city", strCity);
            jsonObject.addProperty("state", strState);
            jsonObject.addProperty("country", strCountry);
            jsonObject.addProperty("website", strWebsite);
            jsonObject.addProperty("nob", strNatureOfBusiness);

            // Uses the same operation as the multipart upload but through the AddVisitngCard
            // endpoint method.
            callApiMethod = visitngCardApiService.AddVisitngCard(WebConfig.OP_VP_ADD_CARD, jsonObject);

            LogUtils.showLogApi("--OP_VP_ADD_CARD--" +
                    "?op=" + WebConfig.OP_VP_ADD_CARD +
                    "\n&body=" + jsonObject.toString());

            callApiMethod.enqueue(new retrofit2.Callback<VisitingCardAddResponse>() {
                @Override
                public void onResponse(Call<VisitingCardAddResponse> call, Response<VisitingCardAddResponse> response) {
                    try {
                        if (pDialog != null)
                            pDialog.dismiss();

                        VisitingCardAddResponse responses = response.body();

                        if (responses == null) {
                            LogUtils.showLogTAG("--asyncAddBusinessCard--" + "null response" + "--==Something Wrong=");

                            ResponseBody responseBody = response.errorBody();
                            if (responseBody != null) {
                                try {
                                    LogUtils.showLogTAG("--asyncAddBusinessCard--" + "--error- -/- " + responseBody.string());

                                    SnackbarUtils.showSnackBar(edtAddress, getString(R.string.strSomethingWentwrong));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            LogUtils.showLogResponce(TAG, "===Response== " + response.body().toString());
                            LogUtils.showLogResponce("==**==Success==**==" + "asyncAddBusinessCard" + "==> ", new Gson().toJson(response.body()));

                            if (responses != null) {
                                if (responses.responses != null) {
                                    // Success needs status 1; any other status shows nothing and
                                    // leaves the form open.
                                    if (NotNullUtils.isValueNotNull("" + responses.responses.status)) {
                                        if (responses.responses.status == 1) {

                                            if (NotNullUtils.isValueNotNull(responses.responses.message))
                                                SnackbarUtils.showSnackBarWithAction(edtAddress, responses.responses.message);

                                            // The delay keeps the snackbar on screen for 1000 ms
                                            // before onBack leaves the form.
                                            Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onBack();
                                                }
                                            }, 1000);
                                        }
                                    }

                                } else {
                                    // A body without a responses object gets the generic snackbar.
                                    SnackbarUtils.showSnackBar(edtAddress, getString(R.string.strSomethingWentwrong));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<VisitingCardAddResponse> call, Throwable t) {
                    LogUtils.showLog(TAG + "======onFailure========");
                    if (pDialog != null)
                        pDialog.dismiss();

                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the cropped image URI off the main thread and, on completion, hands the bitmap to
     * the side named by strUploadPicType at that moment.
     */
    private class GetBitmapFromUri extends AsyncTask<Uri, Void, Bitmap> {

        /**
         * Only the first URI is used; callers pass exactly one.
         */
        protected Bitmap doInBackground(Uri... uris) {
            try {
                Uri imageUri = uris[0];

                // The URI is opened through the activity's content resolver, so the fragment must
                // still be attached when the task runs.
                InputStream imageStream = getActivity().getContentResolver().openInputStream(imageUri);

                try {
                    // Decodes at full resolution with no sampling; decodeStream returns null when
                    // the data cannot be decoded, which leads to the null branch in onPostExecute.
                    return BitmapFactory.decodeStream(imageStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed in finally, after the decoded bitmap has been produced
                    // for the return.
                    imageStream.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached when opening or decoding throws.
            return null;
        }

        /**
         * Runs on the main thread. A decoded bitmap is stored and also written through
         * saveBitmapToSDCard under a fixed name per side, so each new crop replaces that side's
         * earlier copy.
         */
        protected void onPostExecute(Bitmap result) {

            if (result != null) {
                if (strUploadPicType.equalsIgnoreCase(VC_F)) {
                    vcFPhotoBitmap = result;
                    saveBitmapToSDCard(vcFPhotoBitmap, Constants.VC_F_PIC_NAME);

                } else if (strUploadPicType.equalsIgnoreCase(VC_B)) {
                    vcBPhotoBitmap = result;
                    saveBitmapToSDCard(vcBPhotoBitmap, Constants.VC_B_PIC_NAME);

                }

            } else if (strUploadPicType.equalsIgnoreCase(VC_F)) {
                // A failed decode clears only the side being picked.
                vcFPhotoBitmap = null;
            } else if (strUploadPicType.equalsIgnoreCase(VC_B)) {
                vcBPhotoBitmap = null;
            }
        }
    }

    /**
     * Builds the multipart upload. Each side with a bitmap is written as a JPEG under
     * getExternalFilesDir(null) in the card folder and attached as a file; a side without one gets
     * an empty body. The text fields go as separate parts, then the response is handled like
     * asyncAddBusinessCard plus a local notification.
     */
    public void asyncAddBusinessCardNew() {
        try {

            if (pDialog != null)
                pDialog.show();

            // One stream variable serves both sides; the front's finally closes it before the back
            // reassigns it.
            FileOutputStream fos = null;

            // These stay null if writing that side throws inside its try.
            RequestBody requestFile_VCFront = null;
            RequestBody requestFile_VCBack = null;

            // Placeholders, replaced only when the side has a bitmap.
            File f_VCFront = new File("");
            File f_VCBack = new File("");

            // These become the filenames in the form parts; a side with no photo sends an empty
            // filename.
            String vcFrontPicName = "";
            String vcBackPicName = "";

            if (vcFPhotoBitmap != null) {
                try {
                    // Upload files go to the app-specific external files directory, a different
                    // location from the copy made by saveBitmapToSDCard.
                    String destPath_VC_FrontPic = getActivity().getApplicationContext().getExternalFilesDir(null).getAbsolutePath();

                    LogUtils.showLogTAG(TAG + "==create dir==" + "file path==" + destPath_VC_FrontPic);

                    vcFrontPicName = Constants.VC_F_PIC_NAME + ".jpeg";

                    File destination = new File(destPath_VC_FrontPic, Config.VISITING_CARD_FOLDER_NAME);
                    // mkdir creates only the last directory and simply returns false when it
                    // already exists, so repeated saves reuse the same folder.
                    destination.mkdir();

                    // Fixed name per side, so each save overwrites the previous upload file.
                    f_VCFront = new File(destination, vcFrontPicName);

                    // Opening the stream truncates any existing file of that name.
                    fos = new FileOutputStream(f_VCFront);

                    // Height alone decides the resize; width is not checked.
                    int imageHeight = vcFPhotoBitmap.getHeight();

                    // images taller than 1000px are scaled down before upload
                    if (imageHeight > 1000) {
                        LogUtils.showLog("==Resize to " + "===" + 1000 + "===");

                        // The field is reassigned, so the resized bitmap replaces the original in
                        // memory; for example a 1500-pixel-tall photo is passed to
                        // getResizedBitmap with 1000, while one exactly 1000 tall is written as
                        // is.
                        vcFPhotoBitmap = ImageUtils.getResizedBitmap(vcFPhotoBitmap, 1000);
                        // Uploads are written at quality 100, unlike the quality-80 copy from
                        // saveBitmapToSDCard.
                        vcFPhotoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                    } else {
                        LogUtils.showLog("===else==" + 100 + "=");
                        vcFPhotoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }

                    // A RequestBody built from a File reads its content when the request is
                    // written, so the file must stay on disk until the call has been sent.
                    requestFile_VCFront = RequestBody.create(MediaType.parse("image/jpg"),
                            f_VCFront);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // No front bitmap: logged, and an empty body is used so the front_img part is
                // still present.
                LogUtils.showLog(TAG + "==VC Front Pic Blank==");
                // The server receives a front_img part with an empty filename and no content.
                requestFile_VCFront = RequestBody.create(MediaType.parse("image/jpg"),
                        "");

                LogUtils.showLog(TAG + "==requestFile_VCFront==" + requestFile_VCFront);
            }

            // Back side mirrors the front with VC_B_PIC_NAME, its own file and the same resize
            // rule.
            if (vcBPhotoBitmap != null) {
                try {
                    String destPath_VC_BackPic = getActivity().getApplicationContext().getExternalFilesDir(null).getAbsolutePath();

                    LogUtils.showLogTAG(TAG + "==create dir==" + "file path==" + destPath_VC_BackPic);

                    vcBackPicName = Constants.VC_B_PIC_NAME + ".jpeg";

                    File destination = new File(destPath_VC_BackPic, Config.VISITING_CARD_FOLDER_NAME);
                    destination.mkdir();

                    f_VCBack = new File(destination, vcBackPicName);

                    fos = new FileOutputStream(f_VCBack);

                    int imageHeight = vcBPhotoBitmap.getHeight();

                    if (imageHeight > 1000) {
                        LogUtils.showLog("==Resize to " + "===" + 1000 + "===");

                        vcBPhotoBitmap = ImageUtils.getResizedBitmap(vcBPhotoBitmap, 1000);
                        vcBPhotoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                    } else {
                        LogUtils.showLog("===else==" + 100 + "=");
                        vcBPhotoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }

                    // Same lazy file body as the front side.
                    requestFile_VCBack = RequestBody.create(MediaType.parse("image/jpg"),
                            f_VCBack);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // No back bitmap: an empty body keeps the back_img part in the request.
                LogUtils.showLog(TAG + "==VC Back Pic Blank==");
                requestFile_VCBack = RequestBody.create(MediaType.parse("image/jpg"),
                        "");

                LogUtils.showLog(TAG + "==requestFile_VCBack==" + requestFile_VCBack);
            }

            // Field names front_img and back_img, with the filenames built above.
            MultipartBody.Part body_vc_f =
                    MultipartBody.Part.createFormData("front_img", vcFrontPicName, requestFile_VCFront);

            MultipartBody.Part body_vc_b =
                    MultipartBody.Part.createFormData("back_img", vcBackPicName, requestFile_VCBack);


            // Argument order must match the parameters of AddVisitingCard_New. The log below lists
            // them as op, user_id, register_id, utype, company, cperson, desig, mobile1, mobile2,
            // landline, emailid, address, city, state, country, website and nob, with the two
            // empty values in the old_front_img and old_back_img slots, followed by the two image
            // parts.
            callApiMethod = visitngCardApiService.AddVisitingCard_New(
                    WebConfig.OP_VP_ADD_CARD,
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

                    App.get_RequestBody(""),
                    App.get_RequestBody(""),

                    body_vc_f,
                    body_vc_b
            );

            // Logging only; it mirrors the values passed above, with both old image entries empty.
            LogUtils.showLogApi("--OP_VP_ADD_CARD--\n" +
                    "&op=" + WebConfig.OP_VP_ADD_CARD +
                    "\n?user_id=" + App.sharePrefrences.getStringPref(Constants.strUserId) +
                    "\n?register_id=" + App.sharePrefrences.getStringPref(Constants.strUserRegisterId) +
                    "\n?utype=" + App.sharePrefrences.getStringPref(Constants.strUserUType) +
                    "\n?company=" + strCompanyName +
                    "\n?cperson=" + strPersonName +
                    "\n?desig=" + strDesignation +
                    "\n?mobile1=" + strMobile1 +
                    "\n?mobile2=" + strMobile2 +
                    "\n?landline=" + strLandline +
                    "\n?emailid=" + strEmail +
                    "\n?address=" + strAddress +
                    "\n?city=" + strCity +
                    "\n?state=" + strState +
                    "\n?country=" + strCountry +
                    "\n?website=" + strWebsite +
                    "\n?nob=" + strNatureOfBusiness +

                    "\n?old_front_img=" +
                    "\n?old_back_img="
            );

            // Same response handling as asyncAddBusinessCard, plus a local notification when
            // status is 1.
            callApiMethod.enqueue(new retrofit2.Callback<VisitingCardAddResponse>() {
                @Override
                public void onResponse(Call<VisitingCardAddResponse> call, Response<VisitingCardAddResponse> response) {
                    try {
                        if (pDialog != null)
                            pDialog.dismiss();

                        VisitingCardAddResponse responses = response.body();

                        if (responses == null) {
                            LogUtils.showLogTAG("--asyncAddBusinessCard--" + "null response" + "--==Something Wrong=");

                            ResponseBody responseBody = response.errorBody();
                            if (responseBody != null) {
                                try {
                                    LogUtils.showLogTAG("--asyncAddBusinessCard--" + "--error- -/- " + responseBody.string());

                                    SnackbarUtils.showSnackBar(edtAddress, getString(R.string.strSomethingWentwrong));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            LogUtils.showLogResponce(TAG, "===Response== " + response.body().toString());
                            LogUtils.showLogResponce("==**==Success==**==" + "asyncAddBusinessCard" + "==> ", new Gson().toJson(response.body()));

                            // A body with a null responses object gets the generic snackbar; any
                            // status other than 1 shows nothing and keeps the form open.
                            if (responses != null) {
                                if (responses.responses != null) {
                                    if (NotNullUtils.isValueNotNull("" + responses.responses.status)) {
                                        if (responses.responses.status == 1) {

                                            // Posted before the snackbar and the delayed back,
                                            // using the contact person name captured on the save
                                            // tap.
                                            sendLocalNotification();

                                            if (NotNullUtils.isValueNotNull(responses.responses.message))
                                                SnackbarUtils.showSnackBarWithAction(edtAddress, responses.responses.message);

                                            // onBack runs 1000 ms later, after the snackbar has
                                            // had time to show.
                                            Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onBack();
                                                }
                                            }, 1000);
                                        }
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
                public void onFailure(Call<VisitingCardAddResponse> call, Throwable t) {
                    LogUtils.showLog(TAG + "======onFailure========");
                    if (pDialog != null)
                        pDialog.dismiss();

                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            // e.g. a photo that could not be written leaves its part unbuilt; nothing is sent
            if (pDialog != null)
                pDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Posts a notification naming the contact person just saved. On Android 8.0 and later the
     * channel is registered first; the fixed id 123 means each new card's notification replaces
     * the previous one.
     */
    void sendLocalNotification() {
        try {
            // The builder's channel id must equal the id used to create the channel below, or the
            // notification has no valid channel on newer Android versions.
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(getActivity())
                            .setSmallIcon(R.drawable.ic_notification_icon)
                            .setContentTitle("New Card Added")
                            .setContentText("You have added " + strPersonName + " successfully to your E Card Saver portfolio.")
                            .setAutoCancel(true)
                            .setChannelId(getResources().getString(R.string.default_notification_channel_id))
                            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                            .setColor(getResources().getColor(R.color.colorAccent))
                ;

            // Uses the activity's context, so the fragment must be attached when this runs.
            NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist from API 26; creating a channel whose id already exists does not add
            // a duplicate.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(
                        getResources().getString(R.string.default_notification_channel_id),
                        getResources().getString(R.string.default_notification_channel_name),
                        NotificationManager.IMPORTANCE_HIGH
                );

                notificationManager.createNotificationChannel(channel);
            }
            // Notifying with an id that is already showing updates that notification in place.
            notificationManager.notify(123 /* ID of notification */, notificationBuilder.build());

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when both permissions are held. Otherwise, if the system says to explain either
     * one, a rationale dialog asks first; if not, the permissions are requested directly. Both
     * paths report to onRequestPermissionsResult with PERMISSION_CALLBACK_CONSTANT.
     */
    private void requestStoragePermission() {
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), permissionsReadWriteStorage[0]) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(getActivity(), permissionsReadWriteStorage[1]) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionsReadWriteStorage[0]) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionsReadWriteStorage[1])) {

                    // Grant requests both permissions again; Cancel only shows a toast and leaves
                    // them denied.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Need Multiple Permissions");
                    builder.setMessage("This app needs Storage and Read Phone states permissions.");
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                            ActivityCompat.requestPermissions(getActivity(), permissionsReadWriteStorage, PERMISSION_CALLBACK_CONSTANT);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                            ToastUtils.showToastLong("You'll need to Grant some permission, or as you'll not able to use some app features.");
                        }
                    });
                    builder.show();

                } else {
                    //just request the permission
                    ActivityCompat.requestPermissions(getActivity(), permissionsReadWriteStorage, PERMISSION_CALLBACK_CONSTANT);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only PERMISSION_CALLBACK_CONSTANT; any other request code passes through to super
     * alone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            // Starts false, so an empty grantResults, as from an interrupted request, counts as
            // not granted. For example {GRANTED, DENIED} sets it true, then false, and breaks.
            boolean allgranted = false;

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;

                } else {
                    allgranted = false;
                    break;
                }
            }

            // When everything is granted nothing else happens; the user has to tap select again to
            // pick a photo.
            if (allgranted) {

                return;

            } else if (permissions.length > 1 && (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[1]))) {

                // Both branches show the settings dialog; they differ only in that this one writes
                // no log line.
                showSettingsDialog();

            } else {
                LogUtils.showLogTAG(TAG + "==" + "Some of the Permission is Missing" + "==");

                showSettingsDialog();
            }
        }
    }

    /**
     * GOTO SETTINGS opens this app's details page; Cancel only shows a toast.
     */
    private void showSettingsDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    openSettings();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                    ToastUtils.showToastLong("You'll need to Grant some permission, or as you'll not able to use some app features.");

                }
            });
            builder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system app details page for this package with startActivityForResult, so the
     * return arrives in onActivityResult under REQUEST_PERMISSION_SETTING, where both grants are
     * rechecked.
     */
    private void openSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Builds a package: URI from this app's package name, which selects this app's details
            // page.
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);

            startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
