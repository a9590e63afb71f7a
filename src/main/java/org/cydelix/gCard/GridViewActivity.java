/*
 * Shows one category's cards in a grid and opens the editor on the tapped card. The category's
 * drawable list is read from MainActivity's static greetingList by the int extra "name" and turned
 * into untitled tiles for ImageAdapter. The list is kept so that a tap's position maps straight
 * back to its drawable.
 */
package org.cydelix.gCard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.galvibex.assortedgreetingcards.R;

import java.util.ArrayList;
import java.util.List;

import org.cydelix.adapter.ImageAdapter;
import org.cydelix.javafile.Image;

/**
 * The cards of one category: "name" is its position in MainActivity.greetingList, "title" its
 * title. Tapping a card opens the editor on that card's drawable.
 */
public class GridViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.grid_view);
		((TextView) findViewById(R.id.txt_category_title)).setText(getIntent().getStringExtra("title"));
		// A missing "name" extra falls back to index 0.
		final List<Integer> cards = MainActivity.greetingList.get(getIntent().getIntExtra("name", 0)).getImages();
		List<Image> tiles = new ArrayList<Image>();
		// The title is empty and the card list null, because a tile here only needs its picture.
		for (int card : cards)
			tiles.add(new Image("", card, null));
		GridView grid = (GridView) findViewById(R.id.grid_cards);
		grid.setAdapter(new ImageAdapter(this, tiles));
		grid.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
			{
				Intent i = new Intent(GridViewActivity.this, CreateGreeting.class);
				// The cast unboxes the Integer so the int overload of putExtra is used, which the
				// editor reads back with getIntExtra.
				i.putExtra("id", (int) cards.get(position));
				startActivity(i);
			}
		});
	}
}
