package com.ixlara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlara.visiting_card.model.VisitingCardModel;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adding a visiting card from Home's Add button: the nature of business sheet, front and back
 * photos through the crop screen and the storage permission it needs, Save's checks, and a card
 * that reaches the web service stand-in with both photos and then shows on Home, in its category's
 * list and in its detail.
 */
public class AddCardTest extends AppRun {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Logs in, waits for Home's categories and opens the add screen with the Add button. */
    private void openAddScreen() {
        login("demo@example.com", "demo123");
        waitForText("Medical");
        click(R.id.shadowLayoutAdd);
        assertTrue(shown().contains(app().getString(R.string.add_e_card)));
    }

    /** Picks a category in the nature of business sheet that the tap on the view opens. */
    private void pickNatureOfBusiness(int id, String category) {
        click(id);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(row(sheet.findViewById(R.id.recyclerViewNOB), category).findViewById(R.id.llMain));
        assertFalse(sheet.isShowing());
    }

    /** The list row showing the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** A real small JPEG in a temp folder, as a file Uri a picker would hand back. */
    private Uri photoFile(String name, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(40, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 24; y++) image.setRGB(x, y, rgb);
        File file = temp.newFile(name + ".jpg");
        assertTrue(ImageIO.write(image, "jpg", file));
        return Uri.fromFile(file);
    }

    /**
     * Taps the select view, lets the crop screen the app starts pick the photo from the system's
     * picker, and hands the crop screen's result back to the dashboard; then waits for the app's
     * decode task to finish.
     */
    private void pickPhoto(int selectId, Uri photo) {
        click(selectId);
        ShadowActivity.IntentForResult cropStart = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the crop screen was not started", cropStart);
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropStart.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(crop.isFinishing());
        shadowOf(screen).receiveResult(cropStart.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle(0);
        waitForDecode();
    }

    /** The app decodes on AsyncTask's serial executor; a task queued after it runs once it is done. */
    private static void waitForDecode() {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        waitFor(() -> done.getCount() == 0);
        idle(0);
    }

    @Test
    public void natureOfBusinessIsPickedFromTheCategoriesHomeLoaded() {
        openAddScreen();

        pickNatureOfBusiness(R.id.edtNatureOfBusiness, "Medical");
        assertEquals("Medical", this.<TextView>view(R.id.edtNatureOfBusiness).getText().toString());

        // The layout's field opens it too; the sheet lists Home's categories in order, the last
        // after a scroll.
        click(R.id.txtInpLayNatureOfBusiness);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView list = sheet.findViewById(R.id.recyclerViewNOB);
        assertEquals(List.of("Medical", "Education", "Hotel"), texts(list).subList(0, 3));
        list.scrollToPosition(7);
        idle(0);
        assertEquals(List.of("Finance", "Information Technology"), texts(list).subList(texts(list).size() - 2, texts(list).size()));
        click(row(list, "Information Technology").findViewById(R.id.llMain));
        assertFalse(sheet.isShowing());
        assertEquals("Information Technology", this.<TextView>view(R.id.edtNatureOfBusiness).getText().toString());
    }

    @Test
    public void photosComeThroughTheCropScreenAndCanBeRemoved() throws Exception {
        openAddScreen();

        pickPhoto(R.id.tvSelectFront, photoFile("front", 0xff0000));
        assertEquals(View.VISIBLE, view(R.id.rlFrontImageMain).getVisibility());
        assertEquals(View.GONE, view(R.id.tvSelectFront).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tvSelectBack).getVisibility());

        pickPhoto(R.id.tvSelectBack, photoFile("back", 0x0000ff));
        assertEquals(View.VISIBLE, view(R.id.rlBackImageMain).getVisibility());
        assertEquals(View.GONE, view(R.id.tvSelectBack).getVisibility());

        click(R.id.ivRemoveFrontImage);
        assertEquals(View.GONE, view(R.id.rlFrontImageMain).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tvSelectFront).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.rlBackImageMain).getVisibility());
    }

    @Test
    public void withoutStoragePermissionATapAsksThenOffersSettingsThenExplains() {
        openAddScreen();
        shadowOf(app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        click(R.id.tvSelectFront);
        interruptPermissions();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        answerPermissions(false);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permissions", shadowOf(settings).getTitle().toString());
        assertTrue(settings.isShowing());
        click(settings.getButton(AlertDialog.BUTTON_NEGATIVE));

        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        click(R.id.tvSelectBack);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Multiple Permissions", shadowOf(rationale).getTitle().toString());
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void saveChecksNatureCompanyPersonMobileAndItsTenDigitsThenTheNetwork() throws Exception {
        openAddScreen();

        click(R.id.tvSaveECard);
        waitForText("Please select nature of business");

        pickNatureOfBusiness(R.id.edtNatureOfBusiness, "Medical");
        click(R.id.tvSaveECard);
        waitForText("Please enter company name");

        type(R.id.edtCompanyName, "Acme Clinic");
        click(R.id.tvSaveECard);
        waitForText("Please enter contact person name");

        type(R.id.edtContactPerson, "Asha Rao");
        click(R.id.tvSaveECard);
        waitForText("Please enter contact person mobile");

        type(R.id.edtMobile1, "98765");
        click(R.id.tvSaveECard);
        waitForText("Please enter a valid contact person mobile");

        type(R.id.edtMobile1, "9876543210");
        setOnline(false);
        click(R.id.tvSaveECard);
        waitForText(app().getString(R.string.strNetError));
        idle(1000);
        assertTrue(cardsOnServer("Medical").isEmpty());
        assertTrue(shown().contains(app().getString(R.string.add_e_card)));
    }

    @Test
    public void aCardWithBothPhotosIsStoredNotifiedAndShownOnHomeInItsListAndDetail() throws Exception {
        openAddScreen();
        pickNatureOfBusiness(R.id.edtNatureOfBusiness, "Medical");
        type(R.id.edtCompanyName, "Acme Clinic");
        type(R.id.edtContactPerson, "Asha Rao");
        type(R.id.edtMobile1, "9876543210");
        pickPhoto(R.id.tvSelectFront, photoFile("front", 0xff0000));
        pickPhoto(R.id.tvSelectBack, photoFile("back", 0x0000ff));

        click(R.id.tvSaveECard);
        waitForText("Card added successfully");
        assertTrue(shown().contains(app().getString(R.string.add_e_card)));
        Notification added = LoginTest.notifications().getActiveNotifications()[0].getNotification();
        assertEquals("New Card Added", shadowOf(added).getContentTitle());
        assertTrue(shadowOf(added).getContentText().toString().contains("Asha Rao"));

        VisitingCardModel stored = cardsOnServer("Medical").get(0);
        assertEquals("Acme Clinic", stored.company);
        assertEquals("Asha Rao", stored.pname);
        assertEquals("9876543210", stored.mobile1);
        // Each side serves the photo picked for it: 40 x 24, red in front and blue at the back.
        assertEquals("40x24 red", servedPhoto(stored.front_img));
        assertEquals("40x24 blue", servedPhoto(stored.back_img));

        // The screen goes back to Home a second later, where the category counts the new card.
        idle(1000);
        assertFalse(shown().contains(app().getString(R.string.add_e_card)));
        waitForText("Medical");
        waitFor(() -> texts(row(view(R.id.recyclerView), "Medical")).contains("(1)"));
        click(row(view(R.id.recyclerView), "Medical").findViewById(R.id.llMain));
        waitForText("Asha Rao");
        click(row(view(R.id.recyclerView), "Acme Clinic").findViewById(R.id.rlMain));
        assertTrue(view(R.id.ivFrontImage).isShown());
        assertTrue(view(R.id.ivBackImage).isShown());
    }

    /** The size and main colour of the image the stand-in serves at the URL. */
    private static String servedPhoto(String url) throws Exception {
        assertFalse("no photo stored", url.isEmpty());
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(response.body().bytes()));
            assertNotNull("not an image: " + url, image);
            int rgb = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
            String colour = (rgb >> 16 & 0xff) > 200 && (rgb & 0xff) < 50 ? "red" : (rgb & 0xff) > 200 && (rgb >> 16 & 0xff) < 50 ? "blue" : Integer.toHexString(rgb);
            return image.getWidth() + "x" + image.getHeight() + " " + colour;
        }
    }
}
