package org.cydelix.gCard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.galvibex.assortedgreetingcards.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cydelix.javafile.FontColor;
import org.cydelix.javafile.FontDialog;
import org.cydelix.views.HandleMemeWriteBounds;

/**
 * Card editor. Action "gallery" opens the picture file named by the String extra "id", action
 * "edit" keeps the card, texts and font as they are, and any other start opens the drawable named
 * by the int extra "id". The state is static, so the dialogs and ShareActivity reach it.
 */
public class CreateGreeting extends Activity {

	/** The folder, under the app's external files, that saved cards go to. */
	public static final String CARDS_FOLDER = "cards";
	public static Bitmap meme_image;
	public static Typeface font_style;
	public static HandleMemeWriteBounds handleMemeWriteBounds;
	public static Bitmap ALTERED_BITMAP;
	public static String TOP_TEXT = "";
	public static String BOTTOM_TEXT = "";
	public static ImageView meme_generated_img;
	public static String path;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.create_greeting);
		meme_generated_img = (ImageView) findViewById(R.id.meme_generated_img);
		String action = getIntent().getAction();
		if (!"edit".equals(action))
		{
			if ("gallery".equals(action))
				meme_image = BitmapFactory.decodeFile(getIntent().getStringExtra("id"));
			else
				meme_image = BitmapFactory.decodeResource(getResources(), getIntent().getIntExtra("id", 0));
			TOP_TEXT = "";
			BOTTOM_TEXT = "";
		}
		final EditText topText = (EditText) findViewById(R.id.edt_top_text);
		final EditText bottomText = (EditText) findViewById(R.id.edt_bottom_text);
		topText.setText(TOP_TEXT);
		bottomText.setText(BOTTOM_TEXT);
		render();
		TextWatcher watcher = new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				TOP_TEXT = topText.getText().toString();
				BOTTOM_TEXT = bottomText.getText().toString();
				render();
			}
		};
		topText.addTextChangedListener(watcher);
		bottomText.addTextChangedListener(watcher);
		findViewById(R.id.btn_font).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				new FontDialog(CreateGreeting.this).showDialog();
			}
		});
		findViewById(R.id.btn_color).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				new FontColor(CreateGreeting.this).showDialog();
			}
		});
		findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				saveCard();
			}
		});
	}

	private static void render()
	{
		handleMemeWriteBounds = new HandleMemeWriteBounds(meme_image, font_style);
		ALTERED_BITMAP = handleMemeWriteBounds.generateImage(TOP_TEXT, BOTTOM_TEXT);
		meme_generated_img.setImageBitmap(ALTERED_BITMAP);
	}

	/**
	 * Writes the rendered card as a PNG file, names it in path and opens the preview.
	 */
	private void saveCard()
	{
		try {
			File file = File.createTempFile("card", ".png", getExternalFilesDir(CARDS_FOLDER));
			FileOutputStream out = new FileOutputStream(file);
			ALTERED_BITMAP.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			path = file.getPath();
			startActivity(new Intent(CreateGreeting.this, ShareActivity.class));
			finish();
		} catch (IOException e) {
			Log.e("CreateGreeting", "card not saved", e);
		}
	}
}
