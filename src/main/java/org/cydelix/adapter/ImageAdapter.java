/*
 * Supplies grid tiles from a list of Image entries. Each view is inflated once and then reused
 * through convertView. On every bind, the entry's picture resource is decoded and wrapped in
 * RoundedRectBitmapDrawable, and its title goes into the text view. Item ids are simply the
 * positions.
 */
package org.cydelix.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.assortedgreetingcards.R;

import java.util.List;

import org.cydelix.javafile.Image;
import org.cydelix.javafile.RoundedRectBitmapDrawable;

/**
 * Adapter over a list of Image; each tile shows its picture with rounded corners and its title.
 */
public class ImageAdapter extends BaseAdapter
{
	List<Image> images;
	LayoutInflater inflater;
	Context context;
	public ImageAdapter(Context context,List<Image> images)
	{
		this.images=images;
		this.context=context;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so a click reports the same number as both position and id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		 if (convertView == null)
			 convertView = inflater.inflate(R.layout.image_item, parent, false);
		 ImageView picture = (ImageView) convertView.findViewById(R.id.img_item);
		 TextView title = (TextView) convertView.findViewById(R.id.txt_item_title);
		 // The resource is decoded again on each bind, and no bitmap is kept between calls.
		 picture.setImageDrawable(new RoundedRectBitmapDrawable(context.getResources(),
				 BitmapFactory.decodeResource(context.getResources(), images.get(position).getImage())));
		 title.setText(images.get(position).getTitle());
		 return convertView;
	}
}
