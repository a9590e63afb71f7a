/*
 * Lets the user pick a text color from nine named colors in a list dialog, then redraws the
 * greeting image in that color. showDialog rebuilds the color list from the activity's color
 * resources and gives it to a ColorAdapter behind the ListView. A tap writes the chosen color into
 * the static PaintStyle.textColor and then re-renders. Rendering reads and writes static fields on
 * CreateGreeting (image, font, texts, output bitmap, image view), so those must already be set
 * before a color is picked.
 */
package org.cydelix.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvibex.assortedgreetingcards.R;

import java.util.ArrayList;
import java.util.List;

import org.cydelix.adapter.ColorAdapter;
import org.cydelix.gCard.CreateGreeting;
import org.cydelix.views.HandleMemeWriteBounds;
import org.cydelix.views.PaintStyle;

public class FontColor {
    Dialog dialog;
    private Activity activity;
    private List<ColorDetails> colorDetails;

    public FontColor(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
    }

    public void showDialog() {
        // colorDetails is replaced on each call, so every dialog gets a fresh list, and the
        // adapter and the click handler index the same list.
        initializeColor();
        final ColorAdapter adapter = new ColorAdapter(activity, colorDetails);
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.listview);
        dialog.setTitle("Choose Color");

        final ListView colorList = (ListView) dialog.findViewById(R.id.listview_color);
        colorList.setAdapter(adapter);

        colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // position matches the index in colorDetails because the adapter shows that same
                // list; tapping the fourth row (position 3) picks Green. textColor must be set
                // before setFontStyle, because the new renderer reads it when it makes its fill
                // paints.
                PaintStyle.textColor = colorDetails.get(position).getColorCode();
                setFontStyle();
                // Closes only after the image has been re-rendered with the new color.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setFontStyle() {
        // A new HandleMemeWriteBounds is needed because its paints take PaintStyle.textColor at
        // construction; reusing the old one would keep the previous color.
        CreateGreeting.handleMemeWriteBounds = new HandleMemeWriteBounds(CreateGreeting.meme_image, CreateGreeting.font_style);
        CreateGreeting.ALTERED_BITMAP = CreateGreeting.handleMemeWriteBounds.generateImage(CreateGreeting.TOP_TEXT, CreateGreeting.BOTTOM_TEXT);
        CreateGreeting.meme_generated_img.setImageBitmap(CreateGreeting.ALTERED_BITMAP);
    }

    private void initializeColor() {
        colorDetails = new ArrayList<ColorDetails>();
        final String RED = "Red";
        final String WHITE = "White";
        final String BLACK = "Black";
        final String GREEN = "Green";
        final String GOLDEN = "Golden";
        final String GRAY = "Gray";
        final String BLUE = "Blue";
        final String PINK = "Pink";
        final String ORANGE = "Orange";

        // The order of these adds is the order of the rows: Red is position 0 and Orange is
        // position 8.
        colorDetails.add(new ColorDetails(RED, activity.getResources().getColor(R.color.red)));
        colorDetails.add(new ColorDetails(WHITE, activity.getResources().getColor(R.color.white)));
        colorDetails.add(new ColorDetails(BLACK, activity.getResources().getColor(R.color.black)));
        colorDetails.add(new ColorDetails(GREEN, activity.getResources().getColor(R.color.green)));
        colorDetails.add(new ColorDetails(GOLDEN, activity.getResources().getColor(R.color.gold)));
        colorDetails.add(new ColorDetails(GRAY, activity.getResources().getColor(R.color.gray)));
        colorDetails.add(new ColorDetails(BLUE, activity.getResources().getColor(R.color.blue)));
        colorDetails.add(new ColorDetails(PINK, activity.getResources().getColor(R.color.pink)));
        colorDetails.add(new ColorDetails(ORANGE, activity.getResources().getColor(R.color.orange)));
    }

    public interface onSettingPropertyChangeListener {
        void onSettingChanged(int fontSize, Typeface font_style);
    }
}
