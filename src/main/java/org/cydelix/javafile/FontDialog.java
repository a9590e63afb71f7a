/*
 * Shows ten font names and, on a pick, loads the matching font file from the app's assets into the
 * static CreateGreeting.font_style, then re-renders the greeting image. The tapped index chooses
 * the asset path through an if-chain, so the order of items must match the order of the branches.
 * setFontStyle builds a new HandleMemeWriteBounds from the current image and the new typeface,
 * stores the rendered bitmap and shows it. Each showDialog call reuses the one builder and creates
 * a new AlertDialog from it.
 */
package org.cydelix.javafile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;

import org.cydelix.gCard.CreateGreeting;
import org.cydelix.views.HandleMemeWriteBounds;

public class FontDialog {
    private AlertDialog dialog;
    /**
     * Index 0 "Akadora" maps to fonts/akadora.ttf and index 9 "Windsong" maps to
     * fonts/windsong.ttf; reordering this array without reordering the branches loads the wrong
     * font for a name.
     */
    private final CharSequence[] items = {"Akadora", "Aller It", "Amperzand", "Champagne Limousines",
            "Comic", "Dancing Script", "Delicious Heavy", "Franklin Gothic", "Tindog It", "Windsong"};
    private Activity activity;
    private AlertDialog.Builder builder;

    public FontDialog(Activity activity) {
        this.activity = activity;
        builder = new AlertDialog.Builder(activity);
    }

    public void showDialog() {
        this.builder.setTitle("Select Font");
        this.builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // item is the tapped index into items; tapping "Comic" gives 4, which loads
                // fonts/comic.ttf.
                if (item == 0) {
                    // Typeface.createFromAsset throws a RuntimeException if the asset cannot be
                    // read, so each path must exist under assets.
                    CreateGreeting.font_style = Typeface.createFromAsset(activity.getAssets(), "fonts/akadora.ttf");
                    // font_style is assigned first because setFontStyle reads it to build the
                    // renderer.
                    setFontStyle();
                    // Here dialog is the callback's DialogInterface parameter, not the field.
                    dialog.dismiss();

                } else if (item == 1) {
                    CreateGreeting.font_style = Typeface.createFromAsset(activity.getAssets(), "fonts/aller_It.ttf");
                    setFontStyle();
                    dialog.dismiss();

                } else if (item == 2) {
                    CreateGreeting.font_style = Typeface.createFromAsset(activity.getAssets(), "fonts/amperzand.ttf");
                    setFontStyle();
                    dialog.dismiss();

                } else if (item == 3) {
                    CreateGreeting.font_style = Typeface.createFromAsset(activity.getAssets(), "fonts/champagne_limousines.ttf");
                    setFontStyle();
                    dialog.dismiss();

                } else if (item == 4) {
                    CreateGreeting.font_style = Typeface.createFromAsset(activity.getAssets(), "fonts/comic.ttf");
                    setFontStyle();
                    dialog.dismiss();

                } else if (item == 5) {
                    CreateGreeting.font_style = Typeface.createFromAsset(activity.getAssets(), "fonts/dancing_script.ttf");
                    setFontStyle();
                    dialog.dismiss();

                } else if (item == 6) {
                    CreateGreeting.font_style = Typeface.createFromAsset(activity.getAssets(), "fonts/delicious_heavy.otf");
                    setFontStyle();
                    dialog.dismiss();

                } else if (item == 7) {
                    CreateGreeting.font_style = Typeface.createFromAsset(activity.getAssets(), "fonts/franklin_gothic.otf");
                    setFontStyle();
                    dialog.dismiss();

                } else if (item == 8) {
                    CreateGreeting.font_style = Typeface.createFromAsset(activity.getAssets(), "fonts/tindogIt.ttf");
                    setFontStyle();
                    dialog.dismiss();

                } else if (item == 9) {
                    CreateGreeting.font_style = Typeface.createFromAsset(activity.getAssets(), "fonts/windsong.ttf");
                    setFontStyle();
                    dialog.dismiss();

                } else {
                    // Any index outside 0 to 9 falls through to this asset.
                    CreateGreeting.font_style = Typeface.createFromAsset(activity.getAssets(), "fonts/dancing_script_ot.otf");
                    setFontStyle();
                    dialog.dismiss();
                }
            }
        });

        // The dialog is created after setItems so it carries the list and its listener; the field
        // holds the most recently shown dialog.
        dialog = this.builder.create();
        dialog.show();
    }

    private void setFontStyle() {
        // The renderer is rebuilt because it takes the typeface at construction.
        CreateGreeting.handleMemeWriteBounds = new HandleMemeWriteBounds(CreateGreeting.meme_image, CreateGreeting.font_style);
        CreateGreeting.ALTERED_BITMAP = CreateGreeting.handleMemeWriteBounds.generateImage(CreateGreeting.TOP_TEXT, CreateGreeting.BOTTOM_TEXT);
        CreateGreeting.meme_generated_img.setImageBitmap(CreateGreeting.ALTERED_BITMAP);
    }
}
