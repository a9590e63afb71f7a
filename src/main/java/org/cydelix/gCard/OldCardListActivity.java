/*
 * Lists every file in the saved-cards folder as a picture and opens the tapped one in the editor.
 * Each file becomes a one-key map holding its path, and SimpleAdapter binds that path into the
 * tile's image view. The same list turns a tapped position back into that file's path.
 */
package org.cydelix.gCard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galvibex.assortedgreetingcards.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The saved card files, each shown as its picture. Tapping one opens it in the editor.
 */
public class OldCardListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.old_card_list);
		final List<Map<String, String>> cards = new ArrayList<Map<String, String>>();
		// listFiles gives no set order, so list positions need not follow the order in which cards
		// were saved.
		for (File file : getExternalFilesDir(CreateGreeting.CARDS_FOLDER).listFiles())
		{
			Map<String, String> card = new HashMap<String, String>();
			card.put("path", file.getPath());
			cards.add(card);
		}
		ListView list = (ListView) findViewById(R.id.list_old_cards);
		// SimpleAdapter shows a path through ImageView.setImageURI.
		list.setAdapter(new SimpleAdapter(this, cards, R.layout.image_item, new String[] {"path"}, new int[] {R.id.img_item}));
		list.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
			{
				Intent i = new Intent(OldCardListActivity.this, CreateGreeting.class);
				// With action "gallery", the editor decodes the file named by the String extra
				// "id" instead of a drawable.
				i.setAction("gallery");
				i.putExtra("id", cards.get(position).get("path"));
				startActivity(i);
			}
		});
	}
}
