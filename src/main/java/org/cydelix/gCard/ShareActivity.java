/*
 * Shows the finished card saved at CreateGreeting.path and offers sharing, re-editing or leaving.
 * Each action reads that static path when it runs, so the path must name the saved image before
 * this screen starts. Send passes the file to a share chooser. Edit reopens CreateGreeting with
 * action "edit" and deletes the file. Back asks whether to delete it before closing.
 */
package org.cydelix.gCard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galvibex.assortedgreetingcards.R;

import java.io.File;

public class ShareActivity extends Activity {

	private ImageView send;
    private ImageView editButton;
    private ImageView preview;
    public InterstitialAd interstitial;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.test);
        
        final AdView adView = (AdView) findViewById(R.id.adView);
		final AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		interstitial = new InterstitialAd(getBaseContext());
	    interstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));
	    interstitial.loadAd(request);
        
        
        send=(ImageView)findViewById(R.id.img_send);
        editButton=(ImageView)findViewById(R.id.img_edit);
        
        preview=(ImageView)findViewById(R.id.img_preview1);
        send.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View arg0) {
				shareImage(CreateGreeting.path);
			}
        });
        editButton.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View arg0) 
			{
                Intent editIntent =new Intent(ShareActivity.this,CreateGreeting.class);
				editIntent.setAction("edit");
                startActivity(editIntent);
                // The editor is started first and the file deleted after, so this card file is
                // gone once this screen closes; the edit intent carries no extras.
                File file = new File(CreateGreeting.path);
                file.delete();
                finish();
			}
        });
        // decodeFile returns null when the file is missing or cannot be decoded, which leaves the
        // preview empty.
        preview.setImageBitmap(BitmapFactory.decodeFile(CreateGreeting.path));
	}
	
    public void shareImage(String s){
    	Uri uri = Uri.parse("file://"+s);
    	Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
    	startActivity(Intent.createChooser(intent, "Share"));
	}
	
    public boolean onKeyDown(int keyCode, KeyEvent event)
	  {
	    // Back opens the dialog here, and onKeyUp only consumes the release, so one press shows one
	    // dialog. Returning true stops the default finish, so the dialog decides how the screen closes.
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	      exitByBackKey();

	      return true;
	    }
	    else
	      return super.onKeyDown(keyCode, event);
	  }
	  
	  public boolean onKeyUp(int keyCode, KeyEvent event)
	  {
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	      return true;
	    }
	    else
	      return super.onKeyUp(keyCode, event);
	  }

	  /**
	   * Yes deletes the card file and closes the screen; No closes it and keeps the file.
	   * Dismissing the dialog any other way leaves this screen open with the card intact.
	   */
	  protected void exitByBackKey()
	  {
			new AlertDialog.Builder(ShareActivity.this)
			.setMessage("Do you want to delete this card?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener()
	        {

	          public void onClick(DialogInterface arg0, int arg1)
	          {
	        	  File file = new File(CreateGreeting.path);
	  			file.delete();
	            finish();
	          
	          }
	        })
	        .setNegativeButton("No", new DialogInterface.OnClickListener()
	        {

	          public void onClick(DialogInterface arg0, int arg1)
	          {
	        	 finish();
						
	          }
	        })
	        .show();
	  }
}
