/*
 * Builds the home activity with its window shown and prints each tile's title from the adapter's
 * Image items. It then lets queued main-thread work run before drawing the decor view into a
 * bitmap and writing that bitmap as a PNG.
 */
package org.cydelix.gCard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.galvibex.assortedgreetingcards.R;

import java.io.FileOutputStream;
import java.io.IOException;

import org.cydelix.javafile.Image;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric, its host here: `mvn -q test -Dtest=StartApp` prints the home
 * tiles' titles and writes target/home.png, a picture of the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        GridView grid = (GridView) home.findViewById(R.id.meme_img_list);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            System.out.println(((Image) grid.getAdapter().getItem(i)).getTitle());
        // Pending layout runs here. Bitmap.createBitmap rejects a zero width or height, so the
        // decor view must be laid out before its size is read.
        ShadowLooper.idleMainLooper();
        View screen = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream creates no folders, so target must already exist in the working
        // directory.
        FileOutputStream out = new FileOutputStream("target/home.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
