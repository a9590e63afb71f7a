package org.cydelix.javafile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import org.cydelix.gCard.MainActivity;

/**
 * Offers the camera or the gallery as the source of a new card. MainActivity.onActivityResult
 * takes the result, told apart by MainActivity.gallery.
 */
public class ImportDialog {
    private static final int CAMERA_REQUEST = 2;
    private final CharSequence[] items = {"Camera", "Gallery"};
    private Activity activity;

    public ImportDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity).setTitle("Import").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    MainActivity.gallery = false;
                    // A new name each time, so a photo left by an earlier capture is never taken
                    // for this one.
                    File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                            "photo" + System.currentTimeMillis() + ".jpg");
                    MainActivity.cameraImagePath = photo.getPath();
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                    activity.startActivityForResult(camera, CAMERA_REQUEST);
                } else {
                    MainActivity.gallery = true;
                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), MainActivity.RESULT_LOAD_IMAGE);
                }
                dialog.dismiss();
            }
        }).show();
    }
}
