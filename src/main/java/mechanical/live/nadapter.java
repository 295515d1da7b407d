/*
 * Drawer menu adapter with four fixed entries, each row showing the icon and label at the same
 * index of two parallel arrays.
 */
package mechanical.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class nadapter extends BaseAdapter {
	/**
	 * Index order is what the drawer click handler in jobs relies on, mapping positions 0 to 3 to
	 * these four entries, so both arrays must keep the same length and order.
	 */
	int[] img = new int[] {R.drawable.aus, R.drawable.phone, R.drawable.aus, R.drawable.logout };
	String[] items = new String[] {"About us", "Contact us", "Other Useful Stuff", "Logout" };

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) parent.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.naviitem, parent, false);
		ImageView icon = (ImageView) view.findViewById(R.id.naviitem1);
		icon.setBackgroundResource(img[position]);
		TextView label = (TextView) view.findViewById(R.id.naviitem2);
		label.setText(items[position]);
		return view;
	}
}
