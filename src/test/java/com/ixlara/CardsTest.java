package com.ixlara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.api.RetrofitClient;
import com.config.WebConfig;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixlara.dashboard.fragment.FragmentHome;
import com.ixlara.visiting_card.VisitngCardApiService;
import com.ixlara.visiting_card.fragment.FragmentVisitingCardDetail;
import com.ixlara.visiting_card.fragment.FragmentVisitingCardListing;
import com.ixlara.visiting_card.model.VisitingCardModel;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import webservice.WebServiceStandIn;

/**
 * Browsing and managing visiting cards, each run from the app's start against the web service
 * stand-in holding cards in several categories: Home's category counts, refresh and search; a
 * category's card list with paging, refresh, search and back; a card's detail with its photo, call,
 * share and copy; editing a card and the checks before the update; deleting a card.
 */
public class CardsTest extends AppRun {

    private static final String USER = "1";

    @Test
    public void homeListsCategoryCountsRefreshesAndSearchesByPrefix() throws Exception {
        addCard("Medical", "Apollo Clinic", "Dr Rao", "9000000001");
        addCard("Medical", "City Hospital", "Anil Shah", "9000000002");
        addCard("Hotel", "Sea View", "Mira", "9000000003");
        login("demo@example.com", "demo123");
        waitFor(() -> row("Medical") != null);
        assertEquals(Arrays.asList("M", "Medical", "(2)"), texts(row("Medical")));
        assertEquals(Arrays.asList("H", "Hotel", "(1)"), texts(row("Hotel")));
        assertEquals(Arrays.asList("E", "Education", "(0)"), texts(row("Education")));

        // A card saved elsewhere shows once the user pulls to refresh.
        addCard("Medical", "Lotus Labs", "Uma", "9000000004");
        pullToRefresh();
        waitFor(() -> row("Medical") != null && texts(row("Medical")).contains("(3)"));

        // The search keeps the categories that start with the text, whatever its case.
        tap(view(R.id.rlSearch));
        assertTrue(view(R.id.rlSearchLayout).isShown());
        type(R.id.edtSearch, "in");
        waitFor(() -> rowNames().equals(List.of("Information Technology")));
        type(R.id.edtSearch, "RE");
        waitFor(() -> rowNames().equals(List.of("Restaurant", "Real Estate")));
        tap(view(R.id.rlSearchLayoutClose));
        waitFor(() -> list().getAdapter().getItemCount() == 8);
        assertEquals("", this.<TextView>view(R.id.edtSearch).getText().toString());
    }

    @Test
    public void categoryListPagesRefreshesFromPageOneSearchesAndGoesBack() throws Exception {
        addCard("Medical", "Apollo Clinic", "Dr Rao", "9000000001");
        addCard("Medical", "City Hospital", "Anil Shah", "9000000002");
        for (int i = 3; i <= 12; i++) addCard("Medical", "Care Centre " + i, "Nurse " + i, "90000000" + (10 + i));
        addCard("Hotel", "Apollo Inn", "Ravi", "9000000099");
        openCategory("Medical");
        assertEquals("Medical", this.<TextView>view(R.id.tvSubTitle).getText().toString());
        waitFor(() -> list().getAdapter().getItemCount() == 10);
        assertEquals(Arrays.asList("A", "Apollo Clinic", "Dr Rao", "9000000001"), texts(row("Apollo Clinic")));

        // Scrolling to the end loads the next page, until the last page.
        scrollToEnd();
        waitFor(() -> list().getAdapter().getItemCount() == 12);

        // Back from a card, the list starts again at page 1, and the next page loads again at the end.
        scrollToEnd();
        tapRow("Care Centre 12");
        tap(view(R.id.rlBack));
        idle(500);
        waitFor(() -> texts(list()).contains("Apollo Clinic"));
        assertEquals(10, list().getAdapter().getItemCount());
        scrollToEnd();
        waitFor(() -> list().getAdapter().getItemCount() == 12);

        // Refresh starts again at page 1, and the next page loads again at the end.
        pullToRefresh();
        waitFor(() -> !swipe().isRefreshing());
        assertEquals(10, list().getAdapter().getItemCount());
        scrollToEnd();
        waitFor(() -> list().getAdapter().getItemCount() == 12);
        pullToRefresh();
        waitFor(() -> !swipe().isRefreshing());

        // The search keeps cards whose company, person or nature of business starts with the text.
        tap(view(R.id.rlSearch));
        type(R.id.edtSearch, "ap");
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertTrue(texts(list()).contains("Apollo Clinic"));
        type(R.id.edtSearch, "anil");
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertTrue(texts(list()).contains("City Hospital"));
        type(R.id.edtSearch, "hospital");
        waitFor(() -> list().getAdapter().getItemCount() == 0);
        type(R.id.edtSearch, "med");
        waitFor(() -> list().getAdapter().getItemCount() == 10);
        type(R.id.edtSearch, "ap");
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        tap(view(R.id.rlSearchLayoutClose));
        waitFor(() -> list().getAdapter().getItemCount() == 10);

        tap(view(R.id.rlBack));
        idle(500);
        assertEquals(FragmentHome.class, fragment().getClass());
        waitFor(() -> row("Medical") != null && texts(row("Medical")).contains("(12)"));
    }

    @Test
    public void aPageThatCouldNotBeHadIsAskedForAgainOnTheNextScroll() throws Exception {
        for (int i = 1; i <= 12; i++) addCard("Medical", "Care Centre " + i, "Nurse " + i, "90000000" + (10 + i));
        openCategory("Medical");
        waitFor(() -> list().getAdapter().getItemCount() == 10);

        // Offline at the end of the list: only the message.
        setOnline(false);
        scrollToEnd();
        idle(500);
        waitForText(screen.getString(R.string.strNetError));
        setOnline(true);

        // A reply without any item, then no answer at all, from the service's address.
        int port = URI.create(server.url()).getPort();
        server.stop();
        HttpServer noItem = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        noItem.createContext("/", exchange -> {
            byte[] reply = "{\"response\":[]}".getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        noItem.start();
        scrollAgain();
        waitForText("Something went wrong");
        noItem.stop(0);
        scrollAgain();
        idle(500);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The service is back: the next scroll loads page 2, the one that was missed, and no other.
        server = WebServiceStandIn.start(port, new File("stubs/webservice/data.json"));
        for (int i = 1; i <= 12; i++) addCard("Medical", "Care Centre " + i, "Nurse " + i, "90000000" + (10 + i));
        scrollAgain();
        waitFor(() -> list().getAdapter().getItemCount() == 12);
        idle(1000);
        assertEquals(12, list().getAdapter().getItemCount());
    }

    @Test
    public void cardDetailShowsFilledFieldsZoomsThePhotoCallsSharesAndCopies() throws Exception {
        addCard("Medical", "City Hospital", "Anil Shah", "9000000002");
        addPhotoCard("Medical", "Apollo Clinic", "Dr Rao", "9000000001", "rao@apollo.example");
        openCard("Medical", "Apollo Clinic");

        assertEquals("Apollo Clinic", this.<TextView>view(R.id.tvCompanyName).getText().toString());
        assertEquals("Medical", this.<TextView>view(R.id.edtNatureOfBusiness).getText().toString());
        assertEquals("Dr Rao", this.<TextView>view(R.id.edtContactPerson).getText().toString());
        assertEquals("9000000001", this.<TextView>view(R.id.edtMobile1).getText().toString());
        assertEquals("rao@apollo.example", this.<TextView>view(R.id.edtEmail).getText().toString());
        for (int shown : new int[]{R.id.llNatureOfBusiness, R.id.llContactPerson, R.id.llMobile1, R.id.llEmail, R.id.llFrontVisitingCard}) {
            assertTrue(view(shown).isShown());
        }
        for (int hidden : new int[]{R.id.llDesignation, R.id.llMobile2, R.id.llLandline, R.id.llWebsite, R.id.llAddress,
                R.id.llCity, R.id.llState, R.id.llCounty, R.id.llBackVisitingCard}) {
            assertEquals(View.GONE, view(hidden).getVisibility());
        }
        assertFalse(view(R.id.tvUpdateECard).isShown());
        assertFalse(view(R.id.edtContactPerson).isEnabled());

        tap(view(R.id.ivFrontImage));
        assertTrue(view(R.id.rlZoomView).isShown());
        tap(view(R.id.ivCloseZoomView));
        assertEquals(View.GONE, view(R.id.rlZoomView).getVisibility());

        tap(view(R.id.rlCall));
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:9000000001"), dial.getData());

        String card = "\nCompany name: Apollo Clinic\nNature of Business: Medical\n\nContact Person: Dr Rao"
                + "\n\nMobile: 9000000001\nEmail: rao@apollo.example";
        tap(view(R.id.rlSubMore));
        tap(popup(R.id.tvShare));
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("E-Card Saver App \n\n" + card, send.getStringExtra(Intent.EXTRA_TEXT));

        tap(popup(R.id.tvCopy));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(card, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void editPicksTheCategoryFromTheSheetAndSavesTheNewValues() throws Exception {
        addCard("Medical", "Apollo Clinic", "Dr Rao", "9000000001");
        addCard("Medical", "City Hospital", "Anil Shah", "9000000002");
        openCard("Medical", "Apollo Clinic");

        edit();
        assertTrue(view(R.id.tvUpdateECard).isShown());
        assertTrue(view(R.id.llDesignation).isShown());
        for (int field : new int[]{R.id.edtNatureOfBusiness, R.id.edtContactPerson, R.id.edtDesignation, R.id.edtMobile1, R.id.edtEmail}) {
            assertTrue(view(field).isEnabled());
        }

        tap(view(R.id.edtNatureOfBusiness));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertTrue(sheet.isShowing());
        RecyclerView categories = sheet.findViewById(R.id.recyclerViewNOB);
        assertEquals(8, categories.getAdapter().getItemCount());
        assertEquals(List.of("Medical", "Education", "Hotel"), texts(categories).subList(0, 3));
        tap(row(categories, "Education").findViewById(R.id.llMain));
        assertFalse(sheet.isShowing());
        assertEquals("Education", this.<TextView>view(R.id.edtNatureOfBusiness).getText().toString());

        type(R.id.edtContactPerson, "Dr Meera Rao");
        type(R.id.edtDesignation, "Principal");
        type(R.id.edtMobile1, "9111111111");
        tap(view(R.id.tvUpdateECard));
        waitForText("Card updated successfully");

        VisitingCardModel saved = cardsOnServer("Education").get(0);
        assertEquals("Apollo Clinic", saved.company);
        assertEquals("Dr Meera Rao", saved.pname);
        assertEquals("Principal", saved.desig);
        assertEquals("9111111111", saved.mobile1);
        assertEquals(1, cardsOnServer("Medical").size());

        // The app goes back to the list, which now holds only the card left in Medical.
        idle(1000);
        assertEquals(FragmentVisitingCardListing.class, fragment().getClass());
        waitFor(() -> texts(list()).contains("City Hospital"));
        assertEquals(1, list().getAdapter().getItemCount());
        tap(view(R.id.rlBack));
        idle(500);
        tapRow("Education");
        waitFor(() -> row("Apollo Clinic") != null);
        assertEquals(Arrays.asList("A", "Apollo Clinic", "Dr Meera Rao", "9111111111"), texts(row("Apollo Clinic")));
    }

    @Test
    public void updateChecksNatureOfBusinessThenCompanyThenPersonThenMobile() throws Exception {
        addCard("Hotel", "", "Mira", "9000000003");
        addCard("Hotel", "Sea View", "Ravi", "9000000004");

        // A card saved without a company: its name cannot be typed here, so Update stops at it.
        openCard("Hotel", "Mira");
        edit();
        type(R.id.edtContactPerson, "");
        type(R.id.edtMobile1, "");
        // No screen leaves the nature of business empty (every card and sheet row names one), so the
        // choice is cleared in the screen as a card saved without one would leave it.
        setField(fragment(), "strNatureOfBusiness", "");
        updateSays("Please select nature of business");
        tap(view(R.id.edtNatureOfBusiness));
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewNOB), "Hotel").findViewById(R.id.llMain));
        updateSays("Please enter company name");

        tap(view(R.id.rlBack));
        idle(500);
        tapRow("Sea View");
        edit();
        type(R.id.edtContactPerson, " ");
        type(R.id.edtMobile1, "");
        updateSays("Please enter contact person name");
        type(R.id.edtContactPerson, "Ravi Kumar");
        updateSays("Please enter contact person mobile");

        assertFalse(shown().contains("Card updated successfully"));
        assertEquals("Ravi", cardsOnServer("Hotel").get(1).pname);
    }

    @Test
    public void deleteAsksFirstThenRemovesTheCardAndHomeCountsOneLess() throws Exception {
        addCard("Medical", "Apollo Clinic", "Dr Rao", "9000000001");
        addCard("Medical", "City Hospital", "Anil Shah", "9000000002");
        openCard("Medical", "Apollo Clinic");

        tap(view(R.id.rlSubMore));
        tap(popup(R.id.tvDelete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Are you sure you want to delete this Visiting Card?"));
        tap(confirm.findViewById(R.id.tvCancel));
        idle(280);
        assertFalse(confirm.isShowing());
        assertEquals(2, cardsOnServer("Medical").size());

        tap(view(R.id.rlSubMore));
        tap(popup(R.id.tvDelete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvOk));
        idle(280);
        waitForText("Card deleted successfully");
        assertEquals(List.of("City Hospital"), companies(cardsOnServer("Medical")));
        assertEquals(FragmentVisitingCardDetail.class, fragment().getClass());

        idle(1000);
        assertEquals(FragmentVisitingCardListing.class, fragment().getClass());
        waitFor(() -> texts(list()).contains("City Hospital"));
        assertEquals(1, list().getAdapter().getItemCount());
        tap(view(R.id.rlBack));
        idle(500);
        waitFor(() -> row("Medical") != null && texts(row("Medical")).contains("(1)"));
    }

    // ---- the user's steps

    /** Logs in and taps the category's row on Home. */
    private void openCategory(String category) {
        login("demo@example.com", "demo123");
        waitFor(() -> row(category) != null);
        tapRow(category);
        idle(500);
        assertEquals(FragmentVisitingCardListing.class, fragment().getClass());
    }

    /** Opens the category, then taps the row that shows the text. */
    private void openCard(String category, String rowText) {
        openCategory(category);
        tapRow(rowText);
    }

    /** Waits for the row that shows the text on the current list and taps it. */
    private void tapRow(String text) {
        waitFor(() -> row(text) != null);
        tap(row(text));
        idle(500);
    }

    /** Taps Update and reads the message until its snackbar goes (a long one shows 2.75 s). */
    private void updateSays(String message) {
        tap(view(R.id.tvUpdateECard));
        waitForText(message);
        idle(3000);
    }

    private void edit() {
        tap(view(R.id.rlSubMore));
        tap(popup(R.id.tvEdit));
    }

    /** A tap on a view the user can see. */
    private static void tap(View view) {
        assertNotNull(view);
        assertTrue("not shown: " + view, view.isShown());
        click(view);
    }

    private static View popup(int id) {
        return shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The pull-down gesture ends by calling the layout's refresh listener. */
    private void pullToRefresh() throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe())).onRefresh();
        idle(0);
    }

    /** Scrolls the current list to its end, as the user's finger would. */
    private void scrollToEnd() {
        list().scrollBy(0, 100000);
        idle(0);
    }

    /** Scrolls back to the top and down to the end again. */
    private void scrollAgain() {
        list().scrollBy(0, -100000);
        scrollToEnd();
    }

    // ---- what the screen shows

    /** The dashboard's own toolbar holds hidden views with the same ids, so look in the shown screen first. */
    @Override
    protected <T extends View> T view(int id) {
        Fragment shown = screen instanceof FragmentActivity ? fragment() : null;
        T view = shown != null && shown.getView() != null ? shown.getView().findViewById(id) : null;
        return view != null ? view : super.view(id);
    }

    private Fragment fragment() {
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    private RecyclerView list() {
        return fragment().getView().findViewById(R.id.recyclerView);
    }

    private SwipeRefreshLayout swipe() {
        return fragment().getView().findViewById(R.id.swipeToRefresh);
    }

    /** The laid-out row of the current list that shows the text, or null. */
    private View row(String text) {
        return row(list(), text);
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The category names on Home's rows. */
    private List<String> rowNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) names.add(texts(list().getChildAt(i)).get(1));
        return names;
    }

    // ---- the stand-in, asked through the app's own service

    private static VisitngCardApiService service() {
        return RetrofitClient.getRetrofitClient().create(VisitngCardApiService.class);
    }

    /** A card without photos, put on the stand-in as the add screen sends it. */
    private static void addCard(String nob, String company, String person, String mobile1) throws Exception {
        addCard(nob, company, person, mobile1, "", MultipartBody.Part.createFormData("front_img", "", App.get_RequestBody("")));
    }

    /** A card with an email and a front photo (a 1x1 PNG). */
    private static void addPhotoCard(String nob, String company, String person, String mobile1, String email) throws Exception {
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT);
        addCard(nob, company, person, mobile1, email,
                MultipartBody.Part.createFormData("front_img", "front.png", RequestBody.create(MediaType.parse("image/png"), png)));
    }

    private static void addCard(String nob, String company, String person, String mobile1, String email, MultipartBody.Part front) throws Exception {
        MultipartBody.Part noBack = MultipartBody.Part.createFormData("back_img", "", App.get_RequestBody(""));
        RequestBody none = App.get_RequestBody("");
        service().AddVisitingCard_New(WebConfig.OP_VP_ADD_CARD, App.get_RequestBody(USER), none, none,
                App.get_RequestBody(company), App.get_RequestBody(person), none, App.get_RequestBody(mobile1), none, none,
                App.get_RequestBody(email), none, none, none, none, none, App.get_RequestBody(nob), none, none,
                front, noBack).execute();
    }

    private static List<String> companies(List<VisitingCardModel> cards) {
        List<String> names = new ArrayList<>();
        for (VisitingCardModel card : cards) names.add(card.company);
        return names;
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
