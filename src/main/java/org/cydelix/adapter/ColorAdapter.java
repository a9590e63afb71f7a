/*
 * Shows one list row per ColorDetails entry, pairing a swatch filled with the entry's color code
 * with its name. The row count follows the list's size, and rows the view hands back are reused
 * instead of inflated again.
 */
package org.cydelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.assortedgreetingcards.R;

import java.util.List;

import org.cydelix.javafile.ColorDetails;

public class ColorAdapter extends BaseAdapter
{
	/**
	 * Kept by reference, not copied, so later changes to the caller's list show once the view
	 * redraws.
	 */
	List<ColorDetails> colorDetails;
	LayoutInflater inflater;
	public ColorAdapter(Context context,List<ColorDetails> colorDetails)
	{
		this.colorDetails=colorDetails;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return colorDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		 // Inflates only for a new row. Passing parent with false takes its layout params without
		 // attaching, because the list attaches the row itself.
		 if (convertView == null) 
			 
			 convertView = inflater.inflate(R.layout.color_listview_item,	parent, false);
		 ImageView imageColor = (ImageView) convertView.findViewById(R.id.img_color);
		 TextView colorName = (TextView) convertView.findViewById(R.id.txt_color_name);
		 // Both views are set on every call, so a reused row is fully overwritten with this
		 // position's color and name.
		 imageColor.setBackgroundColor(colorDetails.get(position).getColorCode()); 
		 colorName.setText(colorDetails.get(position).getColorName());
		 return convertView;
		}
}
