/*
 * Shared activity base. It sets FLAG_SECURE on the window, inflates a common layout holding a
 * toolbar, search bar, content container and no-internet panel, and wires their clicks. On each
 * resume it swaps the content container for the no-internet panel while the network is down. A
 * circular-reveal toggle, tracked by isOpen, opens and closes the search bar. Other helpers show
 * or hide the header and back button, set the title, apply slide transitions and show an exit
 * dialog.
 */
package com.ixlara.base;

import android.Manifest;
import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.ixlara.App;
import com.ixlara.R;
import com.utils.ActivityUtils;
import com.utils.LogUtils;
import com.utils.NetworkUtils;
import com.utils.ViewUtils;
import com.utils.view.BoldTextView;
import com.utils.view.MedTextView;

public class BaseActivity extends FragmentActivity {
    /**
     * This activity's own toolbar. viewMenu reads its size to size the reveal.
     */
    public Toolbar appToolbar;
    protected LinearLayout llContainerSub;
    RelativeLayout rlMenu3, rlMenu4;
    protected RelativeLayout rlBack;
    protected RelativeLayout rlSearchMain, rlSearchClose;
    protected RelativeLayout rlNoInternetConnection;
    protected EditText edtSearch;

    protected MedTextView tvTitle;
    App app;

    String TAG = "==BaseActivity==";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Set before the content view is attached; FLAG_SECURE blocks screenshots and display
            // of this window on non-secure screens.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.base_activity);
            // permitAll lifts StrictMode checks for the main thread, so disk and network calls
            // made there are not flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // The cast succeeds only when App is the application class; otherwise the exception is
            // printed and baseInitialization and setBaseClickEvents never run, leaving the view
            // fields null.
            app = (App) this.getApplicationContext();
            baseInitialization();
            setBaseClickEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only record of whether the search bar is shown; viewMenu flips it on each call.
     */
    boolean isOpen = false;
    protected String[] permissionsReadWriteStorage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};

    private void baseInitialization() {
        try {
            appToolbar = findViewById(R.id.appToolbar);
            // The toolbar starts hidden; showBaseHeaderBackButtonHide makes it visible.
            appToolbar.setVisibility(View.GONE);
            rlSearchMain = findViewById(R.id.rlSearchMain);
            rlSearchClose = findViewById(R.id.rlSearchClose);
            rlNoInternetConnection = findViewById(R.id.rlNoInternetConnection);
            rlBack = findViewById(R.id.rlBack);
            edtSearch = findViewById(R.id.edtSearch);
            llContainerSub = findViewById(R.id.llContainerSub);
            tvTitle = findViewById(R.id.tvTitle);
            rlMenu4 = findViewById(R.id.rlMenu4);
            rlMenu3 = findViewById(R.id.rlMenu3);

            // The title defaults to the app name until setBaseTitleText replaces it.
            tvTitle.setText(R.string.app_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBaseClickEvents() {
        try {
            // The search and close buttons share one toggle, so each tap flips the state whichever
            // button was pressed.
            rlMenu3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewMenu(rlSearchMain);
                }
            });
            rlSearchClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewMenu(rlSearchMain);
                }
            });
            // Back goes through onBackPressed so the backward slide transition is applied.
            rlBack.setOnClickListener(view -> onBackPressed());


            // Touches on the content container hide the soft keyboard. Returning true marks every
            // touch as handled.
            llContainerSub.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    System.out.println("===on touch=2=");
                    if (v instanceof EditText) {
                        System.out.println("=touch no hide edittext==2=");
                    } else {//hide keyboard
                        System.out.println("===on touch hide=2=");
                        ViewUtils.hideKeyBoard(BaseActivity.this, v);
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void viewMenu(View viewId) {
        try {
            if (!isOpen) {
                // Opening grows the reveal from the toolbar's bottom-right corner out to the
                // toolbar's diagonal; for a 1080 by 168 toolbar, hypot gives a radius of about
                // 1093.
                Animator circularReveal = ViewAnimationUtils.createCircularReveal(viewId, appToolbar.getRight(), appToolbar.getBottom(), 0, (int) Math.hypot(appToolbar.getWidth(), appToolbar.getHeight()));
                circularReveal.setDuration(300L);
                // Made visible before the animation starts so the growing circle has content to
                // show.
                viewId.setVisibility(View.VISIBLE);
                circularReveal.start();
                isOpen = true;
            } else {
                // Closing shrinks a circle centred on the bar's bottom-right from the toolbar's
                // larger side to zero; with a 1080 by 168 toolbar it goes from 1080 to 0.
                Animator circularReveal = ViewAnimationUtils.createCircularReveal(viewId, viewId.getRight(), viewId.getBottom(), Math.max(appToolbar.getWidth(), appToolbar.getHeight()), 0);
                circularReveal.setDuration(300L);
                circularReveal.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hidden only when the shrink ends, so the closing animation stays visible
                        // for its full 300 ms.
                        viewId.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }
                });
                circularReveal.start();
                // The flag flips at once, not at animation end, so a tap during the 300 ms close
                // starts an open.
                isOpen = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideBaseHeader() {
        try {
            appToolbar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the toolbar is made visible; the back button's visibility is left unchanged.
     */
    protected void showBaseHeaderBackButtonHide() {
        try {
            appToolbar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showBaseBackButton() {
        try {
            rlBack.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideBaseBackButton() {
        try {
            rlBack.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void setBaseTitleText(String strTitleHeading) {
        try {
            tvTitle.setText(strTitleHeading);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareIntent() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "Download i5edma app now and enjoy free nearby shop directories and transportation services from here: " + "\n\nhttps://play.google.com/store/apps/details?id=com.i5edma");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run right after startActivity for the forward slide to apply to that transition.
     */
    public void animStartActivity() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); //slide right to left forward
    }

    public void animFinishActivity() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right); // slide left to right back
    }


    @Override
    protected void onResume() {
        try {
            LogUtils.showLog(TAG + "==onResume()==");
            // Checked on every resume, so returning after a reconnect shows the content again. The
            // base onResume runs after this check.
            if (!NetworkUtils.isInternetAvail()) {
                llContainerSub.setVisibility(View.GONE);
                rlNoInternetConnection.setVisibility(View.VISIBLE);
            } else {
                llContainerSub.setVisibility(View.VISIBLE);
                rlNoInternetConnection.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        System.out.println("=====Base onStop====");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        System.out.println("=====Base onDestroy====");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            // The reverse slide is applied after the activity has handled back.
            super.onBackPressed();
            animFinishActivity();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.showLog("==Exception on base back click====");
        }

    }

    public void showExitDialog() {
        try {
            Dialog dialog = new Dialog(this);
            // FLAG_DIM_BEHIND is cleared so the screen behind the dialog is not darkened.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popup_exit);

            MedTextView tvMessage = dialog.findViewById(R.id.tvMessage);
            BoldTextView tvCancel = dialog.findViewById(R.id.tvCancel);
            BoldTextView tvOk = dialog.findViewById(R.id.tvOk);
            tvMessage.setText("Are you sure you want to exit?");
            tvCancel.setText("Cancel");
            tvOk.setText("Exit");
            dialog.show();

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog after a 280 ms delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 280);
                }
            });

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit closes the dialog at once. After 280 ms it finishes this activity, on
                    // API 16 and later also calls finishAffinity to finish the activities below it
                    // in the task, then calls onBackPressed.
                    dialog.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityUtils.myFinishActivity(BaseActivity.this);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                finishAffinity();

                            onBackPressed();
                        }
                    }, 280);


                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
