/*
 * Shows the dashboard home screen: a list of categories loaded from the server, with a search bar
 * that filters it by prefix, pull-to-refresh, an overflow popup that leads to a logout
 * confirmation, and navigation to a listing fragment when a row is tapped. The base-class hooks
 * split the work. setApiData builds the Retrofit service and progress dialog, and initialisation
 * marks the home tab on ActDashboard's static bottom-bar views and attaches an empty adapter.
 * setClickEvents wires refresh and search, and classBody starts the fetch. asyncGetCategories
 * needs the service from setApiData and the views and adapter from initialisation; each hook
 * catches its own exceptions, so a failing step prints a stack trace and skips the rest of that
 * hook.
 */
package com.ixlara.dashboard.fragment;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.Fade;
import androidx.transition.Slide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.api.RetrofitClient;
import com.config.WebConfig;
import com.sellebex.Constants;
import com.ixlara.App;
import com.ixlara.R;
import com.ixlara.basefragment.MyBaseFragment;
import com.ixlara.dashboard.ActDashboard;
import com.ixlara.dashboard.DashboardApiService;
import com.ixlara.dashboard.model.DashboardModel;
import com.ixlara.dashboard.response.DashboardResponse;
import com.ixlara.visiting_card.fragment.FragmentVisitingCardListing;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.utils.AnimUtils;
import com.utils.LogUtils;
import com.utils.NetworkUtils;
import com.utils.NotNullUtils;
import com.utils.SnackbarUtils;
import com.utils.StringUtils;
import com.utils.ViewUtils;
import com.utils.view.BoldTextView;
import com.utils.view.MedTextView;
import com.utils.view.PDialog;
import com.utils.view.RegEditText;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHome extends MyBaseFragment {

    /**
     * Log tag passed to LogUtils; it also prefixes the logged response and failure messages.
     */
    String TAG = "==FragmentHome==";

    View viewFragment;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.rlSubMore)
    RelativeLayout rlSubMore;
    @BindView(R.id.rlSearchLayout)
    RelativeLayout rlSearchLayout;
    @BindView(R.id.edtSearch)
    RegEditText edtSearch;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;

    /**
     * Progress dialog shown for the length of each category request; it is created in setApiData,
     * so the null checks cover calls made before that.
     */
    PDialog pDialog;
    /**
     * Holds the most recently enqueued category call; each asyncGetCategories overwrites it.
     */
    Call callApiMethod;
    DashboardApiService dashboardApiService;

    LinearLayoutManager linearLayoutManager;
    /**
     * Backs the adapter created in initialisation until a successful response swaps in a new
     * adapter over Constants.arrayListCategory.
     */
    ArrayList<DashboardModel> arrayListCategory = new ArrayList<>();
    RVAdapter adapter;
    /**
     * Whether the search bar is shown; viewSearchBar reads it to choose the reveal or the hide
     * animation and flips it on each call.
     */
    boolean isOpen = false;
    /**
     * Set true when a pull-to-refresh starts and false when a response carries a non-zero
     * totalpage.
     */
    boolean isLoading = false;
    boolean isLastPage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * If inflation or binding throws, whatever viewFragment already held is returned, which is
     * null on the first call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            LogUtils.showLogTAG(TAG);
            viewFragment = inflater.inflate(R.layout.frag_home, container, false);
            ButterKnife.bind(this, viewFragment);
            // Replaces the main thread's StrictMode policy with one that permits every operation,
            // so disk or network work on this thread is not reported or penalized.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewFragment;
    }

    /**
     * Only a missing color resource is caught here; any other exception, such as one from a null
     * activity, propagates to the caller.
     */
    @Override
    public void setApiData() {
        try {
            dashboardApiService = RetrofitClient.getRetrofitClient().create(DashboardApiService.class);
            pDialog = new PDialog(getActivity());
            pDialog.setColor(getResources().getColor(R.color.colorPrimaryDark));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects Home and deselects About Us in the dashboard's bottom bar, then sets up the list. If
     * any static ActDashboard view is null, the exception is caught and the RecyclerView setup
     * below never runs.
     */
    @Override
    public void initialisation() {
        try {
            // Dashboard Select
            ActDashboard.llHome.setEnabled(true);
            ActDashboard.ivHome.setImageResource(R.drawable.ic_bottom_home_select);
            ActDashboard.tvHome.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            ActDashboard.llAboutUs.setEnabled(true);
            ActDashboard.ivAboutUs.setImageResource(R.drawable.ic_bottom_about_unselect);
            ActDashboard.tvAboutUs.setTextColor(getResources().getColor(R.color.clrTextA2A2A2));
            ActDashboard.shadowLayoutAdd.setEnabled(true);
            ActDashboard.rlAdd.setBackgroundResource(R.drawable.primary_dark_round);
            // RecyclerView
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            // item animation
            AnimUtils.setRecyclerViewAnimation(getActivity(), recyclerView);
            adapter = new RVAdapter(arrayListCategory);
            recyclerView.setAdapter(adapter);
            // Swip-to-Refresh
            swipeToRefresh.setColorSchemeResources(
                    R.color.colorPrimary, android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark, R.color.clrBlack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listeners read the adapter field when they fire, so they act on whichever adapter
     * asyncGetCategories most recently installed.
     */
    @Override
    public void setClickEvents() {
        try {
            // Swip-to-Refresh
            swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeToRefresh.setRefreshing(true);
                    isLoading = true;
                    // Empties the current adapter's source list in place; after a fetch that list
                    // is Constants.arrayListCategory, so the shared static list is cleared too.
                    adapter.clear();
                    asyncGetCategories();
                }
            });
            // Search
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit re-runs the filter with the whole text; an empty string restores
                    // the unfiltered list.
                    adapter.getFilter().filter(s.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-private because FragmentHome_ViewBinding calls it directly from its click listener.
     */
    @OnClick({R.id.rlSubMore})
    void moreClick() {
        initiatePopupWindow();
    }

    /**
     * Builds a new drop-down each time the overflow is tapped and anchors it below rlSubMore,
     * shifted 250 px left and 40 px up. Its one action dismisses it and opens the logout
     * confirmation.
     */
    private void initiatePopupWindow() {
        try {
            LayoutInflater inflater = (LayoutInflater)
                    getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View popupView = inflater.inflate(R.layout.popup_home_logout_option, null);
            final MedTextView tvLogout = popupView.findViewById(R.id.tvLogout);
            popupView.measure(View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
            popupView.setBackground(new ColorDrawable(Color.WHITE));
            // The trailing true makes the window focusable, so it takes key events and can be
            // closed with Back or an outside touch.
            final PopupWindow mDropdown = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mDropdown.setFocusable(true);
            mDropdown.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Elevation exists only from Lollipop (API 21), so older devices get a flat popup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDropdown.setElevation(20.0f);
            }
            mDropdown.showAsDropDown(rlSubMore, -250, -40);
            tvLogout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDropdown.dismiss();
                    showLogoutConfirmDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the popup_delete layout with logout text. Cancel closes the dialog after 280 ms.
     * Logout closes it at once and calls logoutFinishAllActivityFromFragment 280 ms later; both
     * delays are posted on a Handler for the main thread, where the clicks arrive.
     */
    public void showLogoutConfirmDialog() {
        try {
            Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popup_delete);
            // init popup views > start
            MedTextView tvMessage = dialog.findViewById(R.id.tvMessage);
            BoldTextView tvCancel = dialog.findViewById(R.id.tvCancel);
            BoldTextView tvOk = dialog.findViewById(R.id.tvOk);
            // init popup views > end
            tvMessage.setText("Are you sure you want to Logout?");
            tvCancel.setText("Cancel");
            tvOk.setText("Logout");
            dialog.show();
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 280);
                }
            });
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closed before the delay so the dialog is already gone when the logout runs.
                    dialog.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // logout and remove all stack
                            logoutFinishAllActivityFromFragment();
                        }
                    }, 280);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focuses the field and shows the keyboard, then toggles the bar; viewSearchBar flips on
     * isOpen, so a tap while the bar is open hides it instead.
     */
    @OnClick({R.id.rlSearch})
    void searchClick() {
        try {
            edtSearch.requestFocus();
            ViewUtils.showSoftKeyboardMy(getActivity());
            viewSearchBar(rlSearchLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the filter before clearing the text; when text was present, setText("") also notifies
     * the TextWatcher, which filters with the empty string again.
     */
    @OnClick({R.id.rlSearchLayoutClose})
    void searchCloseClick() {
        try {
            adapter.getFilter().filter("");
            edtSearch.setText("");
            ViewUtils.hideSoftKeyboardMy(getActivity());
            viewSearchBar(rlSearchLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opening reveals viewId in a circle centred on the toolbar's bottom-right corner that grows
     * to the toolbar's diagonal. Closing shrinks a circle centred on the view's bottom-right
     * corner from the toolbar's larger side to zero. Example: a 1080×168 toolbar opens to (int)
     * hypot(1080,168) = 1092 and closes from 1080.
     */
    private void viewSearchBar(final View viewId) {
        try {
            if (!isOpen) {
                Animator animator = ViewAnimationUtils.createCircularReveal(viewId,
                        toolBar.getRight(), toolBar.getBottom(), 0, (int) Math.hypot(toolBar.getWidth(), toolBar.getHeight()));
                animator.setDuration(300);
                // Made visible before start so the circle is drawn as it grows from radius 0.
                viewId.setVisibility(View.VISIBLE);
                animator.start();
                isOpen = true;
            } else {
                Animator animator = ViewAnimationUtils.createCircularReveal(
                        viewId, viewId.getRight(), viewId.getBottom(),
                        Math.max(toolBar.getWidth(), toolBar.getHeight()), 0);
                animator.setDuration(300);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // GONE is applied only at the end so the shrinking circle stays visible
                        // for the full 300 ms.
                        viewId.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                animator.start();
                // isOpen flips when the hide starts, not when it ends, so a tap during those 300
                // ms starts a new reveal.
                isOpen = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches only when NetworkUtils reports a connection; otherwise it shows the network-error
     * snackbar on the list and loads nothing.
     */
    @Override
    public void classBody() {
        try {
            if (NetworkUtils.isInternetAvail()) {
                asyncGetCategories();
            } else {
                SnackbarUtils.showSnackBarWithAction(recyclerView, getString(R.string.strNetError));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ## Api Calling
    public void asyncGetCategories() {
        // Always asks for page 1 with the stored user_id, register_id and utype under
        // WebConfig.OP_VP_CATEGORY, and a result replaces the list rather than appending to it.
        try {
            // Shown here and dismissed in both onResponse and onFailure.
            if (pDialog != null) {
                pDialog.show();
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("page", "1");
            obj.addProperty("user_id", App.sharePrefrences.getStringPref(Constants.strUserId));
            obj.addProperty("register_id", App.sharePrefrences.getStringPref(Constants.strUserRegisterId));
            obj.addProperty("utype", App.sharePrefrences.getStringPref(Constants.strUserUType));
            callApiMethod = dashboardApiService.GetCategory(WebConfig.OP_VP_CATEGORY, obj);
            LogUtils.showLogApi("--OP_VP_CATEGORY--?op=" + WebConfig.OP_VP_CATEGORY + "\n&body=" + obj.toString());
            // Retrofit on Android runs the request off the main thread and delivers these
            // callbacks on the main thread, so they can update views directly.
            callApiMethod.enqueue(new Callback<DashboardResponse>() {
                @Override
                public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                    try {
                        if (pDialog != null) {
                            pDialog.dismiss();
                        }
                        // Stops the refresh spinner for both pull-to-refresh and the first load.
                        if (swipeToRefresh.isRefreshing()) {
                            swipeToRefresh.setRefreshing(false);
                        }
                        DashboardResponse resObj = response.body();
                        // A null body means an unsuccessful status or an empty body; the error is
                        // logged and the generic snackbar shown only when an errorBody exists.
                        if (resObj == null) {
                            LogUtils.showLogTAG("--asyncGetCategories--null response--==Something Wrong=");
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                try {
                                    // errorBody.string() reads and consumes the stream, so the
                                    // body can be read only once.
                                    LogUtils.showLogTAG("--asyncGetCategories---error- -/- " + errorBody.string());
                                    SnackbarUtils.showSnackBar(recyclerView, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            LogUtils.showLogResponce(TAG, "===Response== " + response.body().toString());
                            LogUtils.showLogResponce("==**==Success==**==asyncGetCategories==> ", new Gson().toJson(response.body()));
                            if (resObj != null) {
                                if (resObj.responses != null && resObj.responses.size() > 0) {
                                    // A totalpage of 0 is treated as no data and its message, if
                                    // any, is shown; otherwise the first item's listCategory
                                    // becomes the list.
                                    if (resObj.responses.get(0).totalpage != 0) {
                                        isLoading = false;
                                        // A null or empty listCategory leaves the current adapter
                                        // in place.
                                        if (resObj.responses.get(0).listCategory != null && resObj.responses.get(0).listCategory.size() > 0) {
                                            // Stored in the static Constants.arrayListCategory and
                                            // shown through a new adapter; any search text in the
                                            // field is not reapplied, so the new adapter starts
                                            // unfiltered.
                                            Constants.arrayListCategory = resObj.responses.get(0).listCategory;
                                            adapter = new RVAdapter(Constants.arrayListCategory);
                                            // From here the swipe listener and search watcher act
                                            // on this adapter, and arrayListCategory is no longer
                                            // shown.
                                            recyclerView.setAdapter(adapter);
                                        }
                                    } else {
                                        if (NotNullUtils.isValueNotNull(resObj.responses.get(0).message)) {
                                            SnackbarUtils.showSnackBarWithAction(recyclerView, resObj.responses.get(0).message);
                                        }
                                    }
                                } else {
                                    // No item came back, so there is no server message either.
                                    SnackbarUtils.showSnackBar(recyclerView, getString(R.string.strSomethingWentwrong));
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<DashboardResponse> call, Throwable t) {
                    LogUtils.showLog(TAG + "======onFailure========");
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                    if (swipeToRefresh.isRefreshing()) {
                        swipeToRefresh.setRefreshing(false);
                    }
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Adapter for RecyclerView
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.VersionViewHolder> implements Filterable {
        /**
         * mArrayList is the source list, the very object passed in, and rows are bound from
         * mArrayListFiltered; both start as the same object and a non-empty search gives
         * mArrayListFiltered a separate list.
         */
        ArrayList<DashboardModel> mArrayList;
        ArrayList<DashboardModel> mArrayListFiltered;

        public RVAdapter(ArrayList<DashboardModel> mArrayList) {
            this.mArrayList = mArrayList;
            this.mArrayListFiltered = mArrayList;
        }

        @Override
        public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_dashboard_cateogry_list_item, parent, false);
            return new VersionViewHolder(v);
        }

        /**
         * Appends to the caller's list, which is not copied; while a search is active the rows
         * still show the filtered list until the filter runs again.
         */
        public void addItems(ArrayList<DashboardModel> arrayList) {
            mArrayList.addAll(arrayList);
            notifyDataSetChanged();
        }

        /**
         * Clears the caller's list in place; a filtered list held in mArrayListFiltered keeps its
         * items until the filter runs again.
         */
        public void clear() {
            mArrayList.clear();
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final VersionViewHolder versionViewHolder, final int i) {
            try {
                // Rows read the filtered list, so position i indexes the current search results.
                final DashboardModel model = mArrayListFiltered.get(i);
                // Items Title
                if (NotNullUtils.isValueNotNull(model.category)) {
                    versionViewHolder.tvName.setText(model.category);
                    versionViewHolder.tvInitialLetter.setText(StringUtils.getFirstCharOfString(model.category));
                }
                if (NotNullUtils.isValueNotNull("" + model.total)) {
                    // Example: a total of 12 shows as (12).
                    versionViewHolder.tvCount.setText("(" + model.total + ")");
                }
                // Item click
                versionViewHolder.llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            animControlFragment(versionViewHolder.tvName, model.category);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Item click > end
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mArrayListFiltered.size();
        }

        // Filter Methods
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // performFiltering runs off the main thread, so it leaves the list the adapter
                    // reads to publishResults. Matching uses lowercase prefixes, so "me" matches
                    // "Medical" but not "Home Medical".
                    String charString = charSequence.toString();
                    ArrayList<DashboardModel> resultList;
                    if (charString.isEmpty()) {
                        // An empty query publishes the source list itself, so both fields point at
                        // the same list again.
                        resultList = mArrayList;
                    } else {
                        ArrayList<DashboardModel> filteredList = new ArrayList<>();
                        for (DashboardModel dbModel : mArrayList) {
                            // Items with a null category never match a non-empty query.
                            if (dbModel.category != null && dbModel.category.toLowerCase().startsWith(charString.toLowerCase())) {
                                filteredList.add(dbModel);
                            }
                        }
                        resultList = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Replaces the list that getItemCount and onBindViewHolder read, then redraws
                    // every row.
                    mArrayListFiltered = (ArrayList<DashboardModel>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * Ids equal positions; RecyclerView uses them only when stable ids are enabled.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Returning the position gives every row its own view type, so a holder is reused only for
         * the same position and never shared between rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        // Inner class
        class VersionViewHolder extends RecyclerView.ViewHolder {
            /**
             * Views looked up once per holder from row_dashboard_cateogry_list_item.
             */
            LinearLayout llMain;
            BoldTextView tvInitialLetter;
            MedTextView tvName;
            MedTextView tvCount;

            public VersionViewHolder(View itemView) {
                super(itemView);
                llMain = itemView.findViewById(R.id.llMain);
                tvInitialLetter = itemView.findViewById(R.id.tvInitialLetter);
                tvName = itemView.findViewById(R.id.tvName);
                tvCount = itemView.findViewById(R.id.tvCount);
            }
        }
    }

    /**
     * Replaces frameContainer's content with a FragmentVisitingCardListing for the chosen
     * category, passing "FragmentHome" and the category under Constants keys. The tapped name view
     * is the shared element, matched by the transition_dashboard_category name, with a 300 ms fade
     * on enter and return. The transaction goes on the back stack, so Back returns here.
     */
    void animControlFragment(View view, String cNOB) {
        try {
            FragmentVisitingCardListing listingFragment = new FragmentVisitingCardListing();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.ITAG_FROM, "FragmentHome");
            bundle.putString(Constants.strNOB, cNOB);
            listingFragment.setArguments(bundle);

            Slide exitTransition = new Slide(Gravity.RIGHT);
            exitTransition.setDuration(200);
            // Shared Elements Transition
            Fade enterTransition = new Fade(Fade.IN | Fade.OUT);
            enterTransition.setDuration(300);
            listingFragment.setSharedElementEnterTransition(enterTransition);
            listingFragment.setSharedElementReturnTransition(enterTransition);
            listingFragment.setAllowEnterTransitionOverlap(true);
            listingFragment.setAllowReturnTransitionOverlap(true);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frameContainer, listingFragment);
            fragmentTransaction.addSharedElement(view, getResources().getString(R.string.transition_dashboard_category));
            fragmentTransaction.addToBackStack("FragmentVisitingCardListing");
            fragmentTransaction.commit();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

}
