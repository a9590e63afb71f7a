/*
 * Drives the card editor and its preview under Robolectric, reading results from CreateGreeting's
 * static fields rather than from views. The helpers open a card as the category grid does, type
 * into a field, and save through the Save button, returning the ShareActivity that the save
 * started. Later steps inspect ALTERED_BITMAP, path and meme_image. Because those fields are
 * static, each test reads them right after the action that set them.
 */
package org.cydelix.gCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.galvibex.assortedgreetingcards.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.cydelix.views.HandleMemeWriteBounds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CreateGreetingTest {

    /** Opens the editor on a card as GridViewActivity does. */
    static CreateGreeting openCard(int card) {
        // No action is set, so the editor treats the int "id" as a drawable and clears both texts.
        return Robolectric.buildActivity(CreateGreeting.class, new Intent().putExtra("id", card)).setup().get();
    }

    /**
     * setText fires the editor's TextWatcher, which copies both fields into TOP_TEXT and
     * BOTTOM_TEXT and renders again.
     */
    static void type(CreateGreeting editor, int field, String text) {
        ((EditText) editor.findViewById(field)).setText(text);
    }

    /** Writes a card through the editor's Save button and returns the preview that it starts. */
    static ShareActivity save(CreateGreeting editor) {
        editor.findViewById(R.id.btn_save).performClick();
        Intent preview = shadowOf(editor).getNextStartedActivity();
        // Saving must start the preview and finish the editor; the preview is then built from the
        // captured intent.
        assertEquals(ShareActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        return Robolectric.buildActivity(ShareActivity.class, preview).setup().get();
    }

    @Test
    public void typedTextIsDrawnOnTheCard() {
        CreateGreeting editor = openCard(R.drawable.love2);
        // Each render makes a new bitmap, so keeping this reference lets the test compare the card
        // before and after typing.
        Bitmap blank = CreateGreeting.ALTERED_BITMAP;
        type(editor, R.id.edt_top_text, "Happy");
        Bitmap top = CreateGreeting.ALTERED_BITMAP;
        assertFalse(top.sameAs(blank));
        type(editor, R.id.edt_bottom_text, "Love you");
        assertFalse(CreateGreeting.ALTERED_BITMAP.sameAs(top));
        assertEquals("Love you", CreateGreeting.BOTTOM_TEXT);
        // The image view must show the very bitmap last rendered, not another one.
        assertSame(CreateGreeting.ALTERED_BITMAP, ((BitmapDrawable) CreateGreeting.meme_generated_img.getDrawable()).getBitmap());
    }

    @Test
    public void chosenFontAndColourRerenderTheCard() {
        CreateGreeting editor = openCard(R.drawable.gb4);
        type(editor, R.id.edt_top_text, "Farewell");
        Bitmap before = CreateGreeting.ALTERED_BITMAP;
        editor.findViewById(R.id.btn_font).performClick();
        ShadowAlertDialog fonts = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The test expects ten fonts and nine colours. Picking either must redraw the card, and
        // colour entry 0 must put red pixels in the first 800 rows.
        assertEquals(10, fonts.getItems().length);
        fonts.clickOnItem(4);
        assertFalse(CreateGreeting.ALTERED_BITMAP.sameAs(before));

        before = CreateGreeting.ALTERED_BITMAP;
        editor.findViewById(R.id.btn_color).performClick();
        ListView colours = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_color);
        assertEquals(9, colours.getAdapter().getCount());
        colours.performItemClick(null, 0, 0);
        assertFalse(CreateGreeting.ALTERED_BITMAP.sameAs(before));
        assertTrue(count(CreateGreeting.ALTERED_BITMAP, 0, 800, Color.RED) > 0);
    }

    @Test
    public void saveWritesThePngAndSendSharesIt() {
        CreateGreeting editor = openCard(R.drawable.birth2);
        type(editor, R.id.edt_top_text, "Cheers");
        ShareActivity preview = save(editor);
        // Decoding the written file checks that it is a whole PNG of 600 by 800, the size the test
        // expects for this card.
        Bitmap saved = BitmapFactory.decodeFile(CreateGreeting.path);
        assertTrue(CreateGreeting.path.endsWith(".png"));
        assertEquals(600, saved.getWidth());
        assertEquals(800, saved.getHeight());

        preview.findViewById(R.id.img_send).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, which must share the saved file
        // as a file Uri of type image/png.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.parse("file://" + CreateGreeting.path), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void editReopensTheSameCardAndDeletesTheFile() {
        CreateGreeting editor = openCard(R.drawable.val3);
        type(editor, R.id.edt_top_text, "Be mine");
        // meme_image is kept so the reopened editor can be checked to reuse the same object, since
        // the "edit" action skips decoding.
        Bitmap card = CreateGreeting.meme_image;
        ShareActivity preview = save(editor);
        preview.findViewById(R.id.img_edit).performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals("edit", edit.getAction());
        // Edit deletes the saved file and finishes the preview. The editor then reopens with the
        // texts still held in the static fields.
        assertFalse(new File(CreateGreeting.path).exists());
        assertTrue(preview.isFinishing());
        CreateGreeting again = Robolectric.buildActivity(CreateGreeting.class, edit).setup().get();
        assertSame(card, CreateGreeting.meme_image);
        assertEquals("Be mine", ((EditText) again.findViewById(R.id.edt_top_text)).getText().toString());
    }

    @Test
    public void backAsksWhetherToDeleteTheCard() {
        // Each pass saves a fresh card. The positive button must delete it, the negative must keep
        // it, and both must finish the preview.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            ShareActivity preview = save(openCard(R.drawable.sorry5));
            preview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Do you want to delete this card?", shadowOf(dialog).getMessage());
            dialog.getButton(button).performClick();
            // Lets main-thread work posted by the button click run before the checks.
            ShadowLooper.idleMainLooper();
            assertTrue(preview.isFinishing());
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE, new File(CreateGreeting.path).exists());
        }
    }

    @Test
    public void savedCardsAreListedAndOpenInTheEditor() {
        save(openCard(R.drawable.you1));
        String first = CreateGreeting.path;
        save(openCard(R.drawable.you2));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home tile 1 is Save Cards, which opens the list of saved files.
        MainActivityTest.tap(home, R.id.meme_img_list, 1);
        OldCardListActivity list = Robolectric.buildActivity(OldCardListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView cards = (ListView) list.findViewById(R.id.list_old_cards);
        assertEquals(2, cards.getAdapter().getCount());
        MainActivityTest.tap(list, R.id.list_old_cards, 1);
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals("gallery", editor.getAction());
        String opened = editor.getStringExtra("id");
        // File order is not fixed, so the opened path only has to be one of the two saves and
        // differ from the path at position 0.
        assertTrue(new HashSet<>(Arrays.asList(first, CreateGreeting.path)).contains(opened));
        assertNotEquals(opened, ((java.util.Map<?, ?>) cards.getAdapter().getItem(0)).get("path"));
    }

    @Test
    public void topTextWiderThanHalfTheCardWrapsOntoMoreLines() {
        Bitmap card = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.WHITE);
        HandleMemeWriteBounds renderer = new HandleMemeWriteBounds(card, null);
        // The first line's capitals stand on the baseline at y = 95; a second line comes below it.
        assertEquals(600 * 90, count(renderer.generateImage("WWW", ""), 110, 200, Color.WHITE));
        // 600 * 90 counts every pixel of rows 110 to 199, which stay white for "WWW". Ten W's are
        // expected to wrap and mark those rows.
        assertTrue(count(renderer.generateImage("WWWWWWWWWW", ""), 110, 200, Color.WHITE) < 600 * 90);
    }

    /**
     * Counts pixels exactly equal to colour over the full width, in rows from fromRow up to but
     * not including toRow.
     */
    static int count(Bitmap card, int fromRow, int toRow, int colour) {
        int found = 0;
        for (int y = fromRow; y < toRow; y++)
            for (int x = 0; x < card.getWidth(); x++)
                if (card.getPixel(x, y) == colour) found++;
        return found;
    }
}
