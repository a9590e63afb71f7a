/*
 * Drives the home screen's tiles and import paths under Robolectric. Host is registered before
 * each test as both a gallery authority and the media store, so a picked content Uri resolves to a
 * file the test wrote. Helpers tap a list position, write a blank PNG of a chosen size and pick
 * camera or gallery in the import dialog. Another helper checks that the editor opened on a file
 * by comparing the decoded width with the written one.
 */
package org.cydelix.gCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.assortedgreetingcards.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Plays the host's media apps: as the gallery it answers the DATA column of a picked Uri with
     * the file that the test wrote; as the media store it answers the system's scan of the camera's
     * output file with a content Uri.
     */
    public static class Host extends ContentProvider {
        /**
         * These fields are static, so a test sets what the next query answers and reads what the
         * last call recorded; the values persist between tests.
         */
        static String picturePath;
        static String scannedPath;
        static final Uri PHOTO = Uri.parse("content://media/external/images/media/1");

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row holds one value, and MatrixCursor rejects a row whose length differs from
            // the column count, so callers must ask for exactly one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {picturePath});
            return cursor;
        }
        @Override public Bundle call(String method, String path, Bundle extras) {
            // Records the path handed in, so the camera test can check which file was passed.
            scannedPath = path;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, PHOTO);
            return out;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void registerHost() {
        Robolectric.setupContentProvider(Host.class, "gallery.test");
        // One class serves both authorities, so the gallery and media-store roles share the same
        // static fields.
        Robolectric.setupContentProvider(Host.class, MediaStore.AUTHORITY);
    }

    static void tap(Activity activity, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
        // The id passed equals the position, as both adapters used here give position ids.
        list.performItemClick(null, position, position);
    }

    static void writePicture(String path, int width, int height) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        // A new ARGB_8888 bitmap is fully transparent; only its size matters to the checks.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Taps Import, then the dialog's entry (0 camera, 1 gallery), and returns the intent sent out. */
    static Intent importFrom(MainActivity home, int item) {
        // Home position 0 is the Import tile.
        tap(home, R.id.meme_img_list, 0);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Camera", dialog.getItems()[0]);
        dialog.clickOnItem(item);
        // Both dialog entries start their app for a result, so the request is read from the
        // started-for-result record.
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    static void assertOpensEditorOn(MainActivity home, String path, int width) {
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateGreeting.class.getName(), editor.getComponent().getClassName());
        assertEquals("gallery", editor.getAction());
        assertEquals(path, editor.getStringExtra("id"));
        Robolectric.buildActivity(CreateGreeting.class, editor).setup();
        // The written pictures differ in width, so a matching width shows that the editor decoded
        // the file at path rather than a drawable.
        assertEquals(width, CreateGreeting.meme_image.getWidth());
    }

    @Test
    public void homeShowsImportSavedCardsAndTheTwelveCategories() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.meme_img_list);
        String[] titles = {"Import", "Save Cards", "BirthDay", "Christmas", "Congratulations", "Friendship",
                "Good Bye", "Love", "New Baby", "Sorry", "Sympathy", "Thinking of You", "Valentine's Day", "Wedding"};
        // The two action tiles come first, then the twelve categories in this order.
        assertEquals(titles.length, grid.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // Views are built straight from the adapter with no convertView, so each one goes
            // through inflation.
            android.view.View tile = grid.getAdapter().getView(i, null, grid);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.txt_item_title)).getText().toString());
            assertNotNull(((ImageView) tile.findViewById(R.id.img_item)).getDrawable());
        }
    }

    @Test
    public void categoryTileShowsItsCardsAndACardOpensTheEditor() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home, R.id.meme_img_list, 13);
        Intent category = shadowOf(home).getNextStartedActivity();
        // The tapped position is passed on as "name", so the home order and the greetingList index
        // must agree for the title to be Wedding.
        assertEquals(13, category.getIntExtra("name", -1));
        GridViewActivity cards = Robolectric.buildActivity(GridViewActivity.class, category).setup().get();
        assertEquals("Wedding", ((TextView) cards.findViewById(R.id.txt_category_title)).getText().toString());
        assertEquals(10, ((GridView) cards.findViewById(R.id.grid_cards)).getAdapter().getCount());
        tap(cards, R.id.grid_cards, 2);
        Intent editor = shadowOf(cards).getNextStartedActivity();
        assertEquals(CreateGreeting.class.getName(), editor.getComponent().getClassName());
        // Card position 2 of the Wedding category is expected to be wed3.
        assertEquals(R.drawable.wed3, editor.getIntExtra("id", 0));
    }

    @Test
    public void galleryPickOpensTheEditorOnThePickedFile() throws IOException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.picturePath = new File(home.getCacheDir(), "picked.png").getPath();
        // The picture is 30 by 40; its width of 30 is what assertOpensEditorOn later checks.
        writePicture(Host.picturePath, 30, 40);
        Intent pick = importFrom(home, 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The result Uri uses the gallery.test authority, whose query answers with picturePath.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/images/1")));
        assertOpensEditorOn(home, Host.picturePath, 30);
    }

    @Test
    public void cameraPhotoOpensTheEditorOnThePhoto() throws IOException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent capture = importFrom(home, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Host.call must have seen the photo's path, and the capture intent must carry PHOTO as
        // its output Uri.
        assertEquals(MainActivity.cameraImagePath, Host.scannedPath);
        assertEquals(Host.PHOTO, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The photo is written only after the capture intent is sent, as a camera app would do,
        // and its result carries no data.
        writePicture(MainActivity.cameraImagePath, 50, 20);
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        assertOpensEditorOn(home, MainActivity.cameraImagePath, 50);
    }

    @Test
    public void cancelledPickAndMissingPhotoRestartHome() {
        // Item 0 is the camera and item 1 the gallery; a cancelled result from either must finish
        // home and start it again.
        for (int item = 0; item < 2; item++) {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent request = importFrom(home, item);
            shadowOf(home).receiveResult(request, Activity.RESULT_CANCELED, null);
            ShadowActivity shadow = shadowOf(home);
            assertTrue(home.isFinishing());
            assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void realPathFallsBackToTheUrisOwnPath() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No provider answers for nobody.test, so the path part of the Uri is returned.
        assertEquals("/images/7", home.getRealPathFromURI(Uri.parse("content://nobody.test/images/7")));
    }
}
