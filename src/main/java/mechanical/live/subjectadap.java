/*
 * Adapter that renders each get_set_subject as one freshly inflated row showing its getSubject()
 * text; its count follows the list given at construction.
 */
package mechanical.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gettersetter.get_set_subject;

import java.util.ArrayList;

public class subjectadap extends BaseAdapter {
	String[] items={"a","b","c","d"};
	ArrayList<get_set_subject> subjects;
	
	public subjectadap(ArrayList<get_set_subject> subjects) {
				this.subjects=subjects;	
			}

	
	@Override
	public int getCount() {
		return subjects.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position and 0 for every id, so callers index the backing list
		// themselves, as subjectlistview does.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater=(LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; convertView is not reused.
		View view=inflater.inflate(R.layout.subjectadap, parent, false);
		TextView subject=(TextView)view.findViewById(R.id.txtsubject);
		subject.setText(subjects.get(position).getSubject());
		
		return view;
	}

	
}
