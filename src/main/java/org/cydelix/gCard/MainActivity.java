/*
 * Builds the home grid of card categories and sends taps, picked images and captured photos on to
 * other screens. onCreate first fills the static greetingList: two action entries (Import, saved
 * cards), then categories that each carry a cover and ten card drawables. It then hands that list
 * to the grid adapter. A tap at position 0 opens the import dialog and 1 opens the saved-card
 * list. Any other position passes the category title and index on to GridViewActivity.
 * onActivityResult turns a picked Uri or the file at cameraImagePath into a path and opens
 * CreateGreeting with it; when no image is usable, the screen restarts itself.
 */
package org.cydelix.gCard;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galvibex.assortedgreetingcards.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.cydelix.adapter.ImageAdapter;
import org.cydelix.javafile.Image;
import org.cydelix.javafile.ImportDialog;

public class MainActivity extends Activity {

	/**
	 * Created and loaded in onCreate with the same request as the banner.
	 */
	public InterstitialAd interstitial;
	/**
	 * Compared with requestCode in onActivityResult; only a result carrying 1 counts as a gallery
	 * pick.
	 */
	public static int RESULT_LOAD_IMAGE = 1;
	/**
	 * Chooses the onActivityResult branch: true reads the returned Uri, false reads the file at
	 * cameraImagePath. Being static, it keeps its value across the restart done by finish plus
	 * startActivity.
	 */
	public static boolean gallery=false;
	String mCurrentCameraPhotoPath=null;
	/**
	 * Static and rebuilt on every onCreate; the click handler uses grid positions directly as
	 * indices into it.
	 */
	public static List<Image> greetingList;
	/**
	 * Static, so the path set before the camera starts is still readable by whichever instance
	 * handles the result.
	 */
	public static String cameraImagePath; 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Runs before the ImageAdapter is built below, since both the adapter and the click
		// handler read greetingList.
		populateList();
		setContentView(R.layout.activity_main);
		final AdView adView = (AdView) findViewById(R.id.adView);
		// One request object serves both the banner and the interstitial.
		final AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		interstitial = new InterstitialAd(getBaseContext());
	    interstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));
	    interstitial.loadAd(request);
		GridView list = (GridView) findViewById(R.id.meme_img_list);
		ImageAdapter adapter = new ImageAdapter(this,greetingList);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3)
			{
				// position indexes greetingList, so 0 and 1 are the two action entries that
				// populateList adds first.
				if(position==0)  //Import
				{	
					ImportDialog action=new ImportDialog(MainActivity.this);
					action.showDialog();
				}
				else if(position==1)   //saved cards
				{	
					Intent oldcardIntent=new Intent(MainActivity.this,OldCardListActivity.class);
					startActivity(oldcardIntent);				
				}	
				else
				{
					// For position 2 this sends title "BirthDay" and name 2. The "name" extra
					// carries the index, not a name, so the entry order in populateList must stay
					// in step with what the receiver expects.
					String title_Name=greetingList.get(position).getTitle();
					Intent i=new Intent(getApplicationContext(),GridViewActivity.class);
					i.putExtra("title",title_Name);
					i.putExtra("name", position);
					startActivity(i);
				}
			}
		});	
	}
	
	/**
	 * Rebuilds greetingList from scratch. The two action entries carry null image lists and the
	 * twelve categories after them carry ten drawables each, giving fourteen entries at indices 0
	 * to 13.
	 */
	private void populateList() 
	{
	
		// A fresh list on each call, so the static field gains no duplicates when the activity is
		// recreated.
		greetingList=new ArrayList<Image>();
		greetingList.add(new Image("Import",R.drawable.importaction,null));
		greetingList.add(new Image("Save Cards",R.drawable.open_old_greeting,null));
		List<Integer> images_1=new ArrayList<Integer>();
		images_1.add(R.drawable.birht1);
		images_1.add(R.drawable.birth2);
		images_1.add(R.drawable.birth3);
		images_1.add(R.drawable.birth4);
		images_1.add(R.drawable.birth5);
		images_1.add(R.drawable.birth6);
		images_1.add(R.drawable.birth7);
		images_1.add(R.drawable.birth8);
		images_1.add(R.drawable.birth9);
		images_1.add(R.drawable.birth10);
		// Lands at index 2; the categories follow in the order added, ending with Wedding at index
		// 13.
		greetingList.add(new Image("BirthDay",R.drawable.birthday,images_1));
		List<Integer> images_2=new ArrayList<Integer>();
		images_2.add(R.drawable.chri1);
		images_2.add(R.drawable.chri2);
		images_2.add(R.drawable.chri3);
		images_2.add(R.drawable.chri4);
		images_2.add(R.drawable.chri5);
		images_2.add(R.drawable.chri6);
		images_2.add(R.drawable.chri7);
		images_2.add(R.drawable.chri8);
		images_2.add(R.drawable.chri9);
		images_2.add(R.drawable.chri10);
		greetingList.add(new Image("Christmas",R.drawable.christmas,images_2));
		List<Integer> images_3=new ArrayList<Integer>();
		images_3.add(R.drawable.congo1);
		images_3.add(R.drawable.congo2);
		images_3.add(R.drawable.congo3);
		images_3.add(R.drawable.congo4);
		images_3.add(R.drawable.congo5);
		images_3.add(R.drawable.congo6);
		images_3.add(R.drawable.congo7);
		images_3.add(R.drawable.congo8);
		images_3.add(R.drawable.congo9);
		images_3.add(R.drawable.congo10);
		greetingList.add(new Image("Congratulations",R.drawable.congrats,images_3));
		List<Integer> images_4=new ArrayList<Integer>();
		images_4.add(R.drawable.frnd1);
		images_4.add(R.drawable.frnd2);
		images_4.add(R.drawable.frnd3);
		images_4.add(R.drawable.frnd4);
		images_4.add(R.drawable.frnd5);
		images_4.add(R.drawable.frnd6);
		images_4.add(R.drawable.frnd7);
		images_4.add(R.drawable.frnd8);
		images_4.add(R.drawable.frnd9);
		images_4.add(R.drawable.frnd10);
		greetingList.add(new Image("Friendship",R.drawable.friendship,images_4));
		List<Integer> images_5=new ArrayList<Integer>();
		images_5.add(R.drawable.gb1);
		images_5.add(R.drawable.gb2);
		images_5.add(R.drawable.gb3);
		images_5.add(R.drawable.gb4);
		images_5.add(R.drawable.gb5);
		images_5.add(R.drawable.gb6);
		images_5.add(R.drawable.gb7);
		images_5.add(R.drawable.gb8);
		images_5.add(R.drawable.gb9);
		images_5.add(R.drawable.gb10);
		greetingList.add(new Image("Good Bye",R.drawable.goodbye,images_5));
		List<Integer> images_6=new ArrayList<Integer>();
		images_6.add(R.drawable.love1);
		images_6.add(R.drawable.love2);
		images_6.add(R.drawable.love3);
		images_6.add(R.drawable.love4);
		images_6.add(R.drawable.love5);
		images_6.add(R.drawable.love6);
		images_6.add(R.drawable.love7);
		images_6.add(R.drawable.love8);
		images_6.add(R.drawable.love9);
		images_6.add(R.drawable.love10);
		greetingList.add(new Image("Love",R.drawable.love,images_6));
		List<Integer> images_7=new ArrayList<Integer>();
		images_7.add(R.drawable.baby1);
		images_7.add(R.drawable.baby2);
		images_7.add(R.drawable.baby3);
		images_7.add(R.drawable.baby4);
		images_7.add(R.drawable.baby5);
		images_7.add(R.drawable.baby6);
		images_7.add(R.drawable.baby7);
		images_7.add(R.drawable.baby8);
		images_7.add(R.drawable.baby9);
		images_7.add(R.drawable.baby10);
		greetingList.add(new Image("New Baby",R.drawable.new_baby,images_7));
		List<Integer> images_8=new ArrayList<Integer>();
		images_8.add(R.drawable.sorry1);
		images_8.add(R.drawable.sorry2);
		images_8.add(R.drawable.sorry3);
		images_8.add(R.drawable.sorry4);
		images_8.add(R.drawable.sorry5);
		images_8.add(R.drawable.sorry6);
		images_8.add(R.drawable.sorry7);
		images_8.add(R.drawable.sorry8);
		images_8.add(R.drawable.sorry9);
		images_8.add(R.drawable.sorry10);
		greetingList.add(new Image("Sorry",R.drawable.sorry,images_8));
		List<Integer> images_9=new ArrayList<Integer>();
		images_9.add(R.drawable.sym1);
		images_9.add(R.drawable.sym2);
		images_9.add(R.drawable.sym3);
		images_9.add(R.drawable.sym4);
		images_9.add(R.drawable.sym5);
		images_9.add(R.drawable.sym6);
		images_9.add(R.drawable.sym7);
		images_9.add(R.drawable.sym8);
		images_9.add(R.drawable.sym9);
		images_9.add(R.drawable.sym10);
		greetingList.add(new Image("Sympathy",R.drawable.sympathy,images_9));
		List<Integer> images_10=new ArrayList<Integer>();
		images_10.add(R.drawable.you1);
		images_10.add(R.drawable.you2);
		images_10.add(R.drawable.you3);
		images_10.add(R.drawable.you4);
		images_10.add(R.drawable.you5);
		images_10.add(R.drawable.you6);
		images_10.add(R.drawable.you7);
		images_10.add(R.drawable.you8);
		images_10.add(R.drawable.you9);
		images_10.add(R.drawable.you10);
		greetingList.add(new Image("Thinking of You",R.drawable.thinking_of_you,images_10));
		List<Integer> images_11=new ArrayList<Integer>();
		images_11.add(R.drawable.val1);
		images_11.add(R.drawable.val2);
		images_11.add(R.drawable.val3);
		images_11.add(R.drawable.val4);
		images_11.add(R.drawable.val5);
		images_11.add(R.drawable.val6);
		images_11.add(R.drawable.val7);
		images_11.add(R.drawable.val8);
		images_11.add(R.drawable.val9);
		images_11.add(R.drawable.val10);
		greetingList.add(new Image("Valentine's Day",R.drawable.valentine,images_11));
		List<Integer> images_12=new ArrayList<Integer>();
		images_12.add(R.drawable.wed1);
		images_12.add(R.drawable.wed2);
		images_12.add(R.drawable.wed3);
		images_12.add(R.drawable.wed4);
		images_12.add(R.drawable.wed5);
		images_12.add(R.drawable.wed6);
		images_12.add(R.drawable.wed7);
		images_12.add(R.drawable.wed8);
		images_12.add(R.drawable.wed9);
		images_12.add(R.drawable.wed10);
		greetingList.add(new Image("Wedding",R.drawable.wedding,images_12));
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("request",requestCode + "  result  "+resultCode+"  intent  "+data);
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery branch: it needs request code 1, RESULT_OK and non-null data. A cancelled pick
        // (RESULT_CANCELED) or any other code falls to the restart below.
        if(gallery)
        {
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) 
        {
            Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // The picked Uri is resolved to a file path through the DATA column, reading only
                // the first row. With no cursor, row or column there is no path, and the editor
                // is not opened.
                Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
                String picturePath = null;
                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0)
                            picturePath = cursor.getString(columnIndex);
                    } finally {
                        cursor.close();
                    }
                }
                // With no path nothing more happens here: the editor does not open and the screen
                // is not restarted either.
                if (picturePath != null) {
                Intent i1=new Intent(MainActivity.this,CreateGreeting.class);
    			// Picked and captured images reach CreateGreeting the same way, as action
    			// "gallery" with the file path in the "id" extra.
    			i1.setAction("gallery");
    			i1.putExtra("id",picturePath);
    			startActivity(i1);
                }
        }
           else
            {
                // finish followed by starting this same class replaces the screen with a fresh
                // instance, whose onCreate rebuilds greetingList and reloads both ads.
                finish();
                startActivity(new Intent(MainActivity.this,MainActivity.class)); 
            }
        }
        else if(!gallery){
        	// The camera's result code is not checked here. Whether the file holds a photo decides
        	// the branch: the system may create it empty before the camera starts. cameraImagePath
        	// must already be set, since new File rejects null.
        	if(new File(cameraImagePath).length() > 0)
        	{
	           // A captured photo goes to CreateGreeting exactly like a gallery pick, with
	           // cameraImagePath as "id".
	           Intent i1=new Intent(MainActivity.this,CreateGreeting.class);
	   		   i1.setAction("gallery");
	   		   i1.putExtra("id",cameraImagePath);
	   		   startActivity(i1);
        	}
        	else
        	{
	        	finish();
	        	startActivity(new Intent(MainActivity.this,MainActivity.class));
        	}
        }   
         else
         {
         	finish();
         	startActivity(new Intent(MainActivity.this,MainActivity.class));
         }
    }
		public String getRealPathFromURI(Uri contentUri)
		{
		    try {
		        String[] proj = { MediaStore.Images.Media.DATA };
		        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		        // With no rows, getString fails and the catch below supplies the fallback path.
		        cursor.moveToFirst();
		        return cursor.getString(column_index);
		    } catch (Exception e) {
		        return contentUri.getPath();
		    }
		}	 
}
