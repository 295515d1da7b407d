/*
 * Adapter for the subject names loaded by subject. Each row is a TextView holding one name.
 * Tapping it opens subjectnotes with that name in the "subjectname" extra. Rows are inflated fresh
 * on every call from the list passed at construction.
 */
package mechanical.live;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class subjectbase extends BaseAdapter
{
	ArrayList<String> subjectlist;

	/**
	 * Used to start subjectnotes; subject passes itself, an Activity, so no new-task flag is
	 * needed.
	 */
	Context con;
	public subjectbase(Context con,ArrayList<String>s){
		this.con=con;
		subjectlist=s;
	}
	@Override
	public int getCount() {
		return subjectlist.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater=(LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view=inflater.inflate(R.layout.subgriditem, parent,false);
		TextView but=(TextView)view.findViewById(R.id.subjectnameid);
		but.setText(subjectlist.get(position));
		// The click is set on the TextView itself rather than through the ListView, and it
		// captures the final position to pick the name.
		but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i=new Intent(con,subjectnotes.class);
				i.putExtra("subjectname",subjectlist.get(position));
				con.startActivity(i);
			}
		});
		return view;
	}

}
