/*
 * Adapts a list of topic records to a ListView. Each row is inflated from the topicsadap layout
 * and shows its record's topic text. The list given to the constructor is held by reference, so
 * the row count and text follow what that list holds when the view asks.
 */
package mechanical.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gettersetter.get_set_topic;

import java.util.ArrayList;

public class topicadap extends BaseAdapter {

	ArrayList<get_set_topic> topics;
	String[] items={"a","b","c","d"};
	public topicadap(ArrayList<get_set_topic> topics) {
		super();
		this.topics = topics;
	}

	@Override
	public int getCount() {
		return topics.size();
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
		LayoutInflater inflater = (LayoutInflater) parent.getContext()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.topicsadap, parent, false);
		TextView subject=(TextView) view.findViewById(R.id.txttopics);
		// position indexes the held list directly and is valid while 0 <= position < getCount().
		subject.setText(topics.get(position).getTopic());
		
		return view;
	}
}
