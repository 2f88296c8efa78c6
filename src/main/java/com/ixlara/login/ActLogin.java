/*
 * Login screen that reads the typed e-mail id and password, checks them and connectivity, and
 * posts them to the login endpoint. When the reply carries a profile, it stores the profile in
 * shared preferences and opens the dashboard. setApiData builds the Retrofit service and the
 * progress dialog that asyncLogin later uses, and a tap on tvLogin reaches loginClick through the
 * ButterKnife binding. The flow runs loginClick, Validation, asyncLogin and then SuccessLogin from
 * the response callback, with strUsername and strPassword holding the values between steps. The
 * isLogin flag written here is what ActSplash reads to choose between this screen and the
 * dashboard.
 */
package com.ixlara.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.api.RetrofitClient;
import com.config.Config;
import com.config.WebConfig;
import com.sellebex.Constants;
import com.ixlara.App;
import com.ixlara.R;
import com.ixlara.base.ActBase;
import com.ixlara.dashboard.ActDashboard;
import com.ixlara.login.model.LoginModel;
import com.ixlara.login.response.LoginResponse;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.utils.ActivityUtils;
import com.utils.FolderUtils;
import com.utils.FontUtils;
import com.utils.LogUtils;
import com.utils.NetworkUtils;
import com.utils.NotNullUtils;
import com.utils.NullControlUtils;
import com.utils.SnackbarUtils;
import com.utils.ViewUtils;
import com.utils.view.PDialog;
import com.utils.view.RegEditText;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActLogin extends ActBase {


    @BindView(R.id.edtUsername)
    RegEditText edtUsername;
    @BindView(R.id.edtPassword)
    RegEditText edtPassword;
    @BindView(R.id.inpLayPassword)
    TextInputLayout inpLayPassword;


    /**
     * Created in setApiData and used by asyncLogin, so setApiData has to run before the first
     * login tap.
     */
    LoginApiService loginApiService;
    Call callApiMethod;
    PDialog pDialog;

    String TAG = "==ActLogin==";

    /**
     * Set by loginClick from the trimmed inputs, so an entry of only spaces becomes an empty
     * string; asyncLogin reads these fields to build the request body.
     */
    String strUsername = "";
    String strPassword = "";

    @Override
    public void classBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            //set Content view
            ViewGroup.inflate(this, R.layout.act_login, llContainerSub);

            // Binding comes after the inflate into llContainerSub so the bound ids exist; the
            // layout goes into the base container rather than replacing the content view.
            ButterKnife.bind(this);

            LogUtils.showLogTAG(TAG);

            // The app folder is created only when storage access is already granted; nothing is
            // requested here.
            if (App.hasPermissions(this, permissionsReadWriteStorage)) {
                FolderUtils folderUtils = new FolderUtils();
                folderUtils.createAppFolder();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void initialisation() {
        try {
            //hide base header
            hideBaseHeader();

            inpLayPassword.setTypeface(FontUtils.geREG());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void setClickEvents() {

    }

    @Override
    public void setApiData() {

        // Only a missing resource is caught here; any other exception from building the client
        // propagates to the caller.
        try {
            //set Api Calling interface
            loginApiService = RetrofitClient.getRetrofitClient().create(LoginApiService.class);

            //Dialog initilization
            pDialog = new PDialog(this);
            pDialog.setColor(getResources().getColor(R.color.colorPrimaryDark));

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }


    @OnClick(R.id.tvLogin)
    void loginClick() {
        try {

            ViewUtils.hideSoftKeyboardMy(ActLogin.this);

            strUsername = edtUsername.getText().toString().trim();
            strPassword = edtPassword.getText().toString().trim();

            //Call validation
            Validation(strUsername, strPassword);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order and stop at the first hit: username, then password, then connectivity,
     * and asyncLogin runs only when all three pass. The parameters carry the same values as the
     * fields, and asyncLogin reads the fields.
     */
    void Validation(String strUsername, String strPassword) {
        try {
            if (NullControlUtils.isValueNotNull(strUsername)) {
                edtUsername.requestFocus();
                SnackbarUtils.showSnackBarWithAction(edtUsername, getResources().getString(R.string.please_enter_username));

            } else if (NullControlUtils.isValueNotNull(strPassword)) {
                edtPassword.requestFocus();
                SnackbarUtils.showSnackBarWithAction(edtUsername, getResources().getString(R.string.please_enter_password));

            } else if (NetworkUtils.isInternetAvail()) {
                //Async login
                asyncLogin();
            } else {
                SnackbarUtils.showSnackBarWithAction(edtPassword, getString(R.string.strNetError));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void asyncLogin() {
        try {

            // The dialog is shown before the request and dismissed first thing in either callback,
            // so it covers the whole round trip.
            if (null != pDialog)
                pDialog.show();

            JsonObject parameters = new JsonObject();
            parameters.addProperty("emailid", strUsername);
            parameters.addProperty("password", strPassword);

            callApiMethod = loginApiService.Login(WebConfig.OP_VP_LOGIN, parameters);

            // the request body carries the password, so only the e-mail id is logged
            LogUtils.showLogApi("--" + "OP_VP_LOGIN" + "--" + "?op=" + WebConfig.OP_VP_LOGIN + "\n" + "&emailid=" + strUsername);

            // enqueue runs the request off the main thread, and Retrofit delivers these callbacks
            // on the main thread on Android, which lets them touch views.
            callApiMethod.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    try {
                        if (null != pDialog)
                            pDialog.dismiss();

                        // Retrofit returns a null body for an unsuccessful status, in which case
                        // only the error body is looked at.
                        LoginResponse loginResponse = response.body();

                        if (loginResponse == null) {
                            LogUtils.showLogTAG("--asyncLogin--null response--==Something Wrong=");
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null)
                                try {
                                    // string() consumes the error stream, so it is read once; the
                                    // snackbar appears only if that read succeeds, and with no
                                    // error body nothing is shown.
                                    LogUtils.showLogTAG("--asyncLogin---error- -/- " + errorBody.string());
                                    SnackbarUtils.showSnackBar(edtPassword, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        } else {
                            LogUtils.showLogResponce(TAG, "===Response== " + response.body().toString());
                            LogUtils.showLogResponce("==**==Success==**==asyncLogin==> ", new Gson().toJson(response.body()));

                            // Only the first entry of the response array is used; an empty or
                            // missing array shows nothing.
                            if(loginResponse != null && loginResponse.responses != null && loginResponse.responses.size() > 0){

                               // A profile under data means success; otherwise the server's
                               // message, if it passes the check, is shown instead.
                               if(null != loginResponse.responses.get(0).loginData){

                                   LogUtils.showLogTAG(TAG + "==fullname==" + loginResponse.responses.get(0).loginData.fullname);
                                   LogUtils.showLogTAG(TAG + "==emailid==" + loginResponse.responses.get(0).loginData.emailid);
                                   LogUtils.showLogTAG(TAG + "==mobile==" + loginResponse.responses.get(0).loginData.mobile);

                                   SuccessLogin(loginResponse.responses.get(0).loginData);

                               }else if (NotNullUtils.isValueNotNull(loginResponse.responses.get(0).message)) {
                                   SnackbarUtils.showSnackBarWithAction(edtPassword, loginResponse.responses.get(0).message);
                               }
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Transport failures and unparseable bodies land here; they only dismiss the
                // dialog and log, and no message reaches the user.
                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {

                    LogUtils.showLog(TAG + "======onFailure========");
                    if (null != pDialog) {
                        pDialog.dismiss();
                    }
                    t.printStackTrace();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * isLogin is set before the profile fields, and each profile field is written only when
     * NotNullUtils.isValueNotNull accepts it. A field that fails the check leaves whatever an
     * earlier login stored; for example, a reply whose mobile fails keeps the previous
     * strUserMobile.
     */
    void SuccessLogin(LoginModel loginModel) {
        try {

            App.sharePrefrences.setPref(Constants.isLogin, Config.TRUE);

            if (NotNullUtils.isValueNotNull(loginModel.user_id)) {
                App.sharePrefrences.setPref(Constants.strUserId, loginModel.user_id);
            }

            if (NotNullUtils.isValueNotNull(loginModel.fullname)) {
                App.sharePrefrences.setPref(Constants.strUserFullName, loginModel.fullname);
            }

            if (NotNullUtils.isValueNotNull(loginModel.emailid)) {
                App.sharePrefrences.setPref(Constants.strUserEmail, loginModel.emailid);
            }

            if (NotNullUtils.isValueNotNull(loginModel.mobile)) {
                App.sharePrefrences.setPref(Constants.strUserMobile, loginModel.mobile);
            }

            if (NotNullUtils.isValueNotNull(loginModel.utype)) {
                App.sharePrefrences.setPref(Constants.strUserUType, loginModel.utype);
            }

            if (NotNullUtils.isValueNotNull(loginModel.register_id)) {
                App.sharePrefrences.setPref(Constants.strUserRegisterId, loginModel.register_id);
            }

            Intent i = new Intent(ActLogin.this, ActDashboard.class);
            ActivityUtils.myStartActivity(this, i);


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Back shows the base exit dialog; super is not called, so back alone does not close the
     * screen.
     */
    @Override
    public void onBackPressed() {
        try {
            showExitDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
