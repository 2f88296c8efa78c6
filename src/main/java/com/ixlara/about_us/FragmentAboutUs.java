/*
 * Fragment for the about-us screen. It inflates and binds its layout, and in initialisation marks
 * the about-us tab as selected in the dashboard's bottom bar while greying the home tab. It
 * reaches that bar through static views on ActDashboard, so those must already exist when
 * initialisation runs.
 */
package com.ixlara.about_us;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.ixlara.R;
import com.ixlara.basefragment.MyBaseFragment;
import com.ixlara.dashboard.ActDashboard;
import com.utils.LogUtils;

public class FragmentAboutUs extends MyBaseFragment {
    String TAG = "==FragmentAboutUs==";
    View viewFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            LogUtils.showLogTAG(TAG);
            viewFragment = inflater.inflate(R.layout.frag_about_us, container, false);
            ButterKnife.bind(this, viewFragment);

            // permitAll lifts StrictMode checks for the whole main thread, not just this fragment,
            // so disk and network calls there are no longer flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null if inflating or binding threw.
        return viewFragment;
    }

    @Override
    public void initialisation() {
        try {
            ActDashboard.ivHome.setImageResource(R.drawable.ic_bottom_home_unselect);
            ActDashboard.tvHome.setTextColor(getResources().getColor(R.color.clrTextA2A2A2));

            ActDashboard.ivAboutUs.setImageResource(R.drawable.ic_bottom_about_select);
            ActDashboard.tvAboutUs.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

            ActDashboard.rlAdd.setBackgroundResource(R.drawable.primary_dark_round);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * setApiData, setClickEvents and classBody are empty, so this screen loads no data and handles
     * no clicks.
     */
    @Override
    public void setApiData() {

    }

    @Override
    public void setClickEvents() {

    }

    @Override
    public void classBody() {

    }
}
