/*
 * A list adapter that shows comment rows, each pairing a user name with its comment text from two
 * parallel lists. It reads both lists directly, so changes made to them show after
 * notifyDataSetChanged.
 */
package mechanical.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class comadap extends BaseAdapter {
	Context context;
	ArrayList<String> comments;
	ArrayList<String> names;

	public comadap(ArrayList<String> coments, ArrayList<String> names) {
		this.comments = coments;
		this.names = names;
	}

	@Override
	public int getCount() {
		// The row count comes from comments alone, so names must be at least as long for getView
		// to find a name at every position.
		return comments.size();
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
	public View getView(int position, View arg1, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) parent.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.clistitem, parent, false);

		TextView nme = (TextView) view.findViewById(R.id.name);
		nme.setText(names.get(position));

		TextView t = (TextView) view.findViewById(R.id.comm1);
		t.setText(comments.get(position));
		return view;
	}
}
