/*
 * Maps a list of subject strings to rows of the onlineexamlistitems layout, one row per string.
 */
package mechanical.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class examadap extends BaseAdapter
{
	ArrayList<String> subjects;
	Context context;
	public examadap(Context context, ArrayList<String> subj) 
	{
		this.context =context;
		// The list is held by reference, so getCount reflects its size at the moment it is called.
		this.subjects = subj;
	}

	@Override
	public int getCount() 
	{
		return subjects.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem gives null and every id is 0, so callers can identify a row only by position.
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) 
	{
		// A new row is inflated on every call; the view v passed in is not reused.
		LayoutInflater inf = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vv = inf.inflate(R.layout.onlineexamlistitems, parent, false);
		TextView txt = (TextView) vv.findViewById(R.id.txtpdffile);
		txt.setText(subjects.get(position));
		return vv;
	}

};
