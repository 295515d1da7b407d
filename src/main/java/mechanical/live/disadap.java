/*
 * A list adapter for discussion topics: each row shows a topic's title and its comment count,
 * taken from gettr_settr items. Tapping the title, the count or the textView1 label opens discomm
 * with the same three extras: the topic text, its id and its comment count, all for that row's
 * position. A new row is inflated on every getView call.
 */
package mechanical.live;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import getset.gettr_settr;

import java.util.ArrayList;

public class disadap extends BaseAdapter {
	private Object placeholder;
	ArrayList<gettr_settr> dtopics;
	Context context;

	public disadap(Context cs, ArrayList<gettr_settr> disc) {
		this.dtopics = disc;
		this.context = cs;

	}

	@Override
	public int getCount() {
		return dtopics.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Context parentContext = parent.getContext();
		LayoutInflater inflater = (LayoutInflater) parentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.disitem, parent, false);

		final TextView topicView = (TextView) view.findViewById(R.id.dismain);
		// The same discmm view is looked up again below as commentView, so both references point
		// to one TextView.
		TextView totalcom = (TextView) view.findViewById(R.id.discmm);
		TextView aldisc = (TextView) view.findViewById(R.id.textView1);

		topicView.setText(dtopics.get(position).getTopic());

		int totalcomment = dtopics.get(position).getComment();
		// String.valueOf is needed because setText with a bare int would be read as a string
		// resource id.
		totalcom.setText(String.valueOf(totalcomment));

		aldisc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent disitem = new Intent(parentContext, discomm.class);
				// Id carries the title text shown in the row, not a numeric id; the item's id goes
				// in pid.
				disitem.putExtra("Id", topicView.getText());
				disitem.putExtra("pid", dtopics.get(position).getId());
				disitem.putExtra("totalcom", dtopics.get(position).getComment());
				parentContext.startActivity(disitem);
			}
		});

		final TextView commentView = (TextView) view
				.findViewById(R.id.discmm);
		// position is final, so each listener reads the item for the row it was built for.
		topicView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent disitem = new Intent(parentContext, discomm.class);
				disitem.putExtra("Id", topicView.getText());
				disitem.putExtra("pid", dtopics.get(position).getId());
				disitem.putExtra("totalcom", dtopics.get(position).getComment());
				parentContext.startActivity(disitem);

			}
		});

		commentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent disitem = new Intent(parentContext, discomm.class);
				disitem.putExtra("Id", topicView.getText());
				disitem.putExtra("pid", dtopics.get(position).getId());
				disitem.putExtra("totalcom", dtopics.get(position).getComment());
				parentContext.startActivity(disitem);

			}
		});

		return view;

	}
}
