/*
 * Shows visiting cards fetched page by page from a Retrofit service for the strNOB value passed in
 * the fragment arguments. It supports pull-to-refresh, paging on scroll, a search bar with a
 * circular reveal, and local prefix filtering. onCreateView inflates and binds the layout and
 * reads strNOB, and setApiData builds the service and progress dialog. initialisation attaches an
 * RVAdapter over arrayListVisitingCard, setClickEvents registers the refresh, paging and search
 * listeners, and classBody starts the first fetch. Every fetch goes through asyncGetVisitingCard,
 * and page, isLoading, isLastPage and TOTAL_PAGES are shared between the scroll listener, the
 * refresh handler and its callbacks. A tapped row opens FragmentVisitingCardDetail with the card
 * as JSON.
 */
package com.ixlara.visiting_card.fragment;

import android.animation.Animator;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.ixlara.visiting_card.VisitngCardApiService;
import com.ixlara.visiting_card.model.VisitingCardModel;
import com.ixlara.visiting_card.response.VisitingCardListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.utils.AnimUtils;
import com.utils.LogUtils;
import com.utils.NetworkUtils;
import com.utils.NotNullUtils;
import com.utils.PaginationScrollListener;
import com.utils.SnackbarUtils;
import com.utils.StringUtils;
import com.utils.ViewUtils;
import com.utils.view.BoldTextView;
import com.utils.view.MedTextView;
import com.utils.view.PDialog;
import com.utils.view.RegEditText;
import com.utils.view.RegTextView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentVisitingCardListing extends MyBaseFragment {

    String TAG = "==FragmentVisitingCardListing==";
    View viewFragment;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvSubTitle)
    MedTextView tvSubTitle;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;

    LinearLayoutManager linearLayoutManager;
    PDialog pDialog;
    VisitngCardApiService visitngCardApiService;
    Call callApiMethod;
    /**
     * Stays empty when the arguments lack a usable value; it is sent as the nob field of every
     * request and shown as the toolbar subtitle.
     */
    String strNOB = "";
    RVAdapter adapter;

    /**
     * RVAdapter's constructor makes this very list object both of its lists, so adapter.addItems
     * and adapter.clear change this list too.
     */
    ArrayList<VisitingCardModel> arrayListVisitingCard = new ArrayList<>();
    /**
     * A 1-based page sent to the server. Refresh and classBody reset it to 1, and loadMoreItems
     * raises it before the request goes out.
     */
    int page = 1;
    @BindView(R.id.edtSearch)
    RegEditText edtSearch;
    @BindView(R.id.ivSearchClose)
    ImageView ivSearchClose;
    @BindView(R.id.rlSearchLayoutClose)
    RelativeLayout rlSearchLayoutClose;
    @BindView(R.id.rlSearchLayout)
    RelativeLayout rlSearchLayout;

    /**
     * Taken from totalpage of the first response entry and set to 0 when a response has no usable
     * page; the scroll listener reads it through getTotalPageCount.
     */
    private int TOTAL_PAGES = 1;
    /**
     * Set true by the refresh handler and by loadMoreItems, and set back to false by the callbacks
     * in asyncGetVisitingCard or when a scroll finds no network.
     */
    private boolean isLoading = false;
    /**
     * Set once page reaches TOTAL_PAGES, and cleared by the refresh handler and classBody so
     * paging can start over.
     */
    private boolean isLastPage = false;

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    /**
     * Tracks whether the search bar is shown, so viewSearchBar knows whether to reveal or hide it
     * on the next call.
     */
    boolean isOpen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            LogUtils.showLogTAG(TAG);
            viewFragment = inflater.inflate(R.layout.frag_list_visiting_card, container, false);
            ButterKnife.bind(FragmentVisitingCardListing.this, viewFragment);
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // strNOB keeps its empty default when there are no arguments or when the stored value
            // fails NotNullUtils.isValueNotNull.
            if (getArguments() != null) {
                if (NotNullUtils.isValueNotNull(getArguments().getString(Constants.strNOB))) {
                    strNOB = getArguments().getString(Constants.strNOB);
                    LogUtils.showLogTAG(TAG + "==strNOB==" + strNOB);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null if inflation threw, because the catch only prints the stack trace.
        return viewFragment;
    }

    @Override
    public void setApiData() {
        try {
            // Builds the service and dialog that asyncGetVisitingCard uses; without this call
            // visitngCardApiService stays null, each fetch throws inside its own try block, and
            // nothing loads.
            visitngCardApiService = RetrofitClient.getRetrofitClient().create(VisitngCardApiService.class);
            pDialog = new PDialog(getActivity());
            pDialog.setColor(getResources().getColor(R.color.colorPrimaryDark));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the views bound in onCreateView. It also creates adapter, which classBody, the refresh
     * handler and the search handlers use, so it has to run before them.
     */
    @Override
    public void initialisation() {
        try {
            tvSubTitle.setText(strNOB);
            // Marks the dashboard's home tab as selected and the about-us tab as not, through
            // static views held on ActDashboard.
            ActDashboard.ivHome.setImageResource(R.drawable.ic_bottom_home_select);
            ActDashboard.tvHome.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            ActDashboard.ivAboutUs.setImageResource(R.drawable.ic_bottom_about_unselect);
            ActDashboard.tvAboutUs.setTextColor(getResources().getColor(R.color.clrTextA2A2A2));
            ActDashboard.rlAdd.setBackgroundResource(R.drawable.primary_dark_round);
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            AnimUtils.setRecyclerViewAnimation(getActivity(), recyclerView);
            // The adapter wraps arrayListVisitingCard itself, not a copy.
            adapter = new RVAdapter(arrayListVisitingCard);
            recyclerView.setAdapter(adapter);

            swipeToRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, R.color.clrBlack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses linearLayoutManager and adapter from initialisation, so it has to run after it.
     */
    @Override
    public void setClickEvents() {
        try {
            swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Order matters: page goes back to 1 and the list is cleared before the fetch.
                    // Page 1 then replaces the rows instead of being appended to them, and the
                    // later pages can load again.
                    swipeToRefresh.setRefreshing(true);
                    isLoading = true;
                    page = 1;
                    isLastPage = false;
                    adapter.clear();
                    // Unlike classBody and loadMoreItems, this fetch runs without a network check;
                    // a failed call ends in onFailure, which stops the spinner.
                    asyncGetVisitingCard();
                }
            });

            // The listener learns the paging state only through the three overrides below;
            // PaginationScrollListener decides when loadMoreItems is called.
            recyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    // isLoading is set at once so the scroll listener asks for no further page
                    // while this one is pending. page is raised now, before the 500 ms delay, and
                    // goes back when the page can't be asked for, so the next scroll asks again.
                    isLoading = true;
                    page = page + 1;
                    // new Handler() uses the looper of the calling thread, so the delayed fetch
                    // runs on the same thread that delivered the scroll callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (NetworkUtils.isInternetAvail()) {
                                asyncGetVisitingCard();
                            } else {
                                page = page - 1;
                                isLoading = false;
                                SnackbarUtils.showSnackBarWithAction(recyclerView, getString(R.string.strNetError));
                            }
                        }
                    }, 500);
                }

                @Override
                public int getTotalPageCount() {
                    return TOTAL_PAGES;
                }

                @Override
                public boolean isLastPage() {
                    return isLastPage;
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }
            });

            // Each edit refilters only the rows already loaded; getFilter builds a new Filter with
            // a fresh copy of mArrayList on every keystroke.
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    adapter.getFilter().filter(s.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rlBack)
    void backClick() {
        try {
            onBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focuses the field and shows the keyboard before the reveal. Because viewSearchBar toggles, a
     * second tap while the bar is open hides it again without clearing the filter.
     */
    @OnClick(R.id.rlSearch)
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
     * Clears the filter first so every loaded row returns, then empties the text; that setText
     * also fires afterTextChanged, which filters on the empty string once more.
     */
    @OnClick(R.id.rlSearchLayoutClose)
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
     * Toggles view with a 300 ms circular animation. Opening centres on the toolbar's bottom-right
     * corner and grows the radius from 0 to the toolbar's diagonal; for a 1080 by 168 toolbar,
     * hypot gives about 1093. Closing centres on the view's own bottom-right corner and shrinks
     * from the larger toolbar side to 0. isOpen flips as soon as either animation starts.
     */
    private void viewSearchBar(final View view) {
        try {
            if (!isOpen) {
                Animator anim = ViewAnimationUtils.createCircularReveal(view, toolBar.getRight(), toolBar.getBottom(), 0, (int) Math.hypot(toolBar.getWidth(), toolBar.getHeight()));
                anim.setDuration(300);
                // Made visible before start so the reveal is seen from its first frame.
                view.setVisibility(View.VISIBLE);
                anim.start();
                isOpen = true;
            } else {
                Animator anim = ViewAnimationUtils.createCircularReveal(view, view.getRight(), view.getBottom(), Math.max(toolBar.getWidth(), toolBar.getHeight()), 0);
                anim.setDuration(300);
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator anim) {
                        // Hidden only when the animation ends, so the bar stays visible while it
                        // shrinks.
                        view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                anim.start();
                isOpen = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initial load, also on the way back from a card: clears any rows left over and fetches page
     * 1 again. Without a network only a snackbar is shown and the list stays empty.
     */
    @Override
    public void classBody() {
        try {
            if (NetworkUtils.isInternetAvail()) {
                page = 1;
                isLastPage = false;
                adapter.clear();
                asyncGetVisitingCard();
            } else {
                SnackbarUtils.showSnackBarWithAction(recyclerView, getString(R.string.strNetError));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one request under WebConfig.OP_VP_VIEW_CATEGORY with the current page, strNOB, and the
     * user id, register id and utype read from shared preferences. page is read when the request
     * is built, so callers set it first. The callbacks dismiss the dialog and the refresh spinner,
     * then either append the page's cards or step page back so a later scroll asks for that page
     * again.
     */
    public void asyncGetVisitingCard() {
        try {
            if (pDialog != null) {
                pDialog.show();
            }

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("page", page);
            jsonObject.addProperty("user_id", App.sharePrefrences.getStringPref(Constants.strUserId));
            jsonObject.addProperty("nob", strNOB);
            jsonObject.addProperty("register_id", App.sharePrefrences.getStringPref(Constants.strUserRegisterId));
            jsonObject.addProperty("utype", App.sharePrefrences.getStringPref(Constants.strUserUType));

            callApiMethod = visitngCardApiService.VisitingCardList(WebConfig.OP_VP_VIEW_CATEGORY, jsonObject);
            LogUtils.showLogApi("--OP_VP_VIEW_CATEGORY--?op=" + WebConfig.OP_VP_VIEW_CATEGORY + "\n&body=" + jsonObject.toString());

            // enqueue returns at once, and the outcome arrives later in onResponse or onFailure.
            callApiMethod.enqueue(new Callback<VisitingCardListResponse>() {
                @Override
                public void onResponse(Call<VisitingCardListResponse> call, Response<VisitingCardListResponse> response) {
                    try {
                        if (pDialog != null) {
                            pDialog.dismiss();
                        }
                        if (swipeToRefresh.isRefreshing()) {
                            swipeToRefresh.setRefreshing(false);
                        }
                        // Retrofit leaves body() null for a non-2xx status and puts that content
                        // in errorBody instead.
                        VisitingCardListResponse responseLoad = response.body();
                        if (responseLoad == null) {
                            LogUtils.showLogTAG("--asyncGetCategories--null response--==Something Wrong=");
                            // The page wasn't loaded: the next scroll asks for it again.
                            if (page > 1) page = page - 1;
                            isLoading = false;
                            ResponseBody responseBody = response.errorBody();
                            if (responseBody != null) {
                                try {
                                    LogUtils.showLogTAG("--asyncGetCategories---error- -/- " + responseBody.string());
                                    SnackbarUtils.showSnackBar(recyclerView, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            LogUtils.showLogResponce(TAG, "===Response== " + response.body().toString());
                            LogUtils.showLogResponce("==**==Success==**==asyncGetCategories==> ", new Gson().toJson(response.body()));
                            if (responseLoad != null) {
                                if (responseLoad.responses != null && responseLoad.responses.size() > 0) {

                                    // Of the answers that hold a page, only one with a non-zero
                                    // totalpage clears isLoading and can mark the last page. For
                                    // example, totalpage 3 with page 3 sets isLastPage.
                                    if (responseLoad.responses.get(0).totalpage != 0) {
                                        TOTAL_PAGES = responseLoad.responses.get(0).totalpage;
                                        if (page >= TOTAL_PAGES) {
                                            isLastPage = true;
                                        }
                                        isLoading = false;
                                        // Cards are appended after the rows already loaded; an
                                        // empty or missing list adds nothing, but the page still
                                        // counts as loaded.
                                        if ((responseLoad.responses.get(0).listVisitngCard != null) && (responseLoad.responses.get(0).listVisitngCard.size() > 0)) {
                                            adapter.addItems(responseLoad.responses.get(0).listVisitngCard);
                                        }

                                    } else {
                                        // A zero totalpage is treated as no pages at all, and the
                                        // server's message, when present, is shown in place of
                                        // rows.
                                        TOTAL_PAGES = 0;
                                        if (NotNullUtils.isValueNotNull(responseLoad.responses.get(0).message)) {
                                            SnackbarUtils.showSnackBarWithAction(recyclerView, responseLoad.responses.get(0).message);
                                        }
                                    }

                                } else {
                                    TOTAL_PAGES = 0;
                                    // No page came back, so there is no server message either.
                                    if (page > 1) page = page - 1;
                                    isLoading = false;
                                    SnackbarUtils.showSnackBar(recyclerView, getString(R.string.strSomethingWentwrong));
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<VisitingCardListResponse> call, Throwable t) {
                    // Network errors and failures to convert the response land here. page steps
                    // back as in the null-body case, and the stack trace is printed without any
                    // message for the user.
                    LogUtils.showLog(TAG + "======onFailure========");
                    if (pDialog != null) {
                        pDialog.dismiss();
                    }
                    if (swipeToRefresh.isRefreshing()) {
                        swipeToRefresh.setRefreshing(false);
                    }
                    if (page > 1) page = page - 1;
                    isLoading = false;
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mArrayList collects every loaded card, and mArrayListFiltered is what the rows show. Both
     * start as the same list, so loading and clearing show at once, until a non-empty search gives
     * mArrayListFiltered a separate list.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.VersionViewHolder> implements Filterable {


        ArrayList<VisitingCardModel> mArrayList = new ArrayList<>();
        ArrayList<VisitingCardModel> mArrayListFiltered = new ArrayList<>();

        public RVAdapter(ArrayList<VisitingCardModel> mArrayLists) {
            this.mArrayList = mArrayLists;
            this.mArrayListFiltered = mArrayLists;
        }

        @Override
        public VersionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View itemView = LayoutInflater.
                    from(viewGroup.getContext()).
                    inflate(R.layout.row_visiting_card_list_item, viewGroup, false);

            return new VersionViewHolder(itemView);
        }

        /**
         * While a search result is shown, the appended cards stay out of view until the query is
         * emptied, which puts mArrayList back as the shown list.
         */
        public void addItems(ArrayList<VisitingCardModel> arrayList) {
            mArrayList.addAll(arrayList);
            notifyDataSetChanged();
        }

        /**
         * Empties the shared list in place, so arrayListVisitingCard empties too, and so do the
         * shown rows when no search is active.
         */
        public void clear() {
            mArrayList.clear();
            notifyDataSetChanged();
        }

        /**
         * company, pname and mobile1 are set only when present, so otherwise those views keep the
         * layout's text or the text from an earlier bind. llMobile2 is shown or hidden explicitly
         * on every bind.
         */
        @Override
        public void onBindViewHolder(VersionViewHolder holder, final int position) {
            try {
                final VisitingCardModel visitingCardModel = mArrayListFiltered.get(position);

                if (NotNullUtils.isValueNotNull(visitingCardModel.company)) {
                    holder.tvCompanyName.setText(visitingCardModel.company);
                    holder.tvInitialLetter.setText(StringUtils.getFirstCharOfString(visitingCardModel.company));
                }

                if (NotNullUtils.isValueNotNull(visitingCardModel.pname)) {
                    holder.tvPersonName.setText(visitingCardModel.pname);
                }

                if (NotNullUtils.isValueNotNull(visitingCardModel.mobile1)) {
                    holder.tvMobile1.setText(visitingCardModel.mobile1);
                }


                if (NotNullUtils.isValueNotNull(visitingCardModel.mobile2)) {
                    holder.llMobile2.setVisibility(View.VISIBLE);
                    holder.tvMobile2.setText(visitingCardModel.mobile2);
                } else {
                    holder.llMobile2.setVisibility(View.GONE);
                }


                holder.rlMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The card travels as a Gson JSON string under
                            // Constants.strVisitingCardModel, and ITAG_FROM names this fragment as
                            // the caller.
                            String strVisitingCardModel = new Gson().toJson(visitingCardModel);
                            Bundle bundle = new Bundle();
                            bundle.putString(Constants.ITAG_FROM, "FragmentVisitingCardListing");
                            bundle.putString(Constants.strVisitingCardModel, strVisitingCardModel);


                            Fragment fragment = new FragmentVisitingCardDetail();
                            fragment.setArguments(bundle);
                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            // replace takes this listing out of frameContainer, and addToBackStack
                            // lets the back action bring it back.
                            ft.replace(R.id.frameContainer, fragment);
                            ft.addToBackStack("FragmentVisitingCardDetail");
                            ft.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mArrayListFiltered.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Looks up the row views once per holder, so binding does no view lookups.
         */
        class VersionViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout rlMain;
            BoldTextView tvInitialLetter;
            MedTextView tvCompanyName;
            RegTextView tvPersonName, tvMobile1, tvMobile2;
            LinearLayout llMobile2;


            public VersionViewHolder(View v) {
                super(v);
                rlMain = v.findViewById(R.id.rlMain);
                tvInitialLetter = v.findViewById(R.id.tvInitialLetter);
                tvCompanyName = v.findViewById(R.id.tvCompanyName);
                tvPersonName = v.findViewById(R.id.tvPersonName);
                tvMobile1 = v.findViewById(R.id.tvMobile1);
                tvMobile2 = v.findViewById(R.id.tvMobile2);
                llMobile2 = v.findViewById(R.id.llMobile2);
            }
        }

        @Override
        public Filter getFilter() {
            // Copied here on the UI thread, since a page load or refresh changes mArrayList while
            // the worker filters.
            final ArrayList<VisitingCardModel> loadedList = new ArrayList<>(mArrayList);
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // performFiltering runs on a Filter worker thread, and publishResults runs on
                    // the UI thread, which alone swaps the list the adapter reads. Matching ignores
                    // case, and an empty query shows every loaded row again.
                    String charString = charSequence.toString();
                    ArrayList<VisitingCardModel> resultList;
                    if (charString.isEmpty()) {
                        resultList = mArrayList;
                    } else {
                        // Prefix match on company, person name or nature of business, where given
                        ArrayList<VisitingCardModel> filteredList = new ArrayList<>();
                        for (VisitingCardModel visitingCardModel : loadedList) {
                            // For the query ab, a card whose company is Abc Traders matches and
                            // one whose pname is Rabbit does not, since only the start of each
                            // field counts.
                            if ((visitingCardModel.company != null && visitingCardModel.company.toLowerCase().startsWith(charString.toLowerCase()))
                                    || (visitingCardModel.pname != null && visitingCardModel.pname.toLowerCase().startsWith(charString.toLowerCase()))
                                    || (visitingCardModel.nob != null && visitingCardModel.nob.toLowerCase().startsWith(charString.toLowerCase()))) {
                                filteredList.add(visitingCardModel);
                            }
                        }
                        resultList = filteredList;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // The cast holds because performFiltering stores an ArrayList of cards in
                    // values on both of its branches.
                    mArrayListFiltered = (ArrayList<VisitingCardModel>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

    }
}
