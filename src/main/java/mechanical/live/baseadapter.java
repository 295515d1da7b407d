/*
 * A list adapter that shows one row per test name. Tapping a row's text opens Generalinst with
 * that test, the exam name and the test's time. test and ttime are read at the same position, so
 * ttime must hold at least as many entries as test.
 */
package mechanical.live;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class baseadapter extends BaseAdapter {
	ArrayList<String> test;
	String examName;
	ArrayList<Integer> ttime;
	Context context;

	public baseadapter(Context con, ArrayList<String> test, String ss,
			ArrayList<Integer> ttime) {
		this.test = test;
		context = con;
		this.examName = ss;
		this.ttime = ttime;
	}

	@Override
	public int getCount() {
		return test.size();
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
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) parent.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on each call. The listener below captures the final position, so
		// each row opens its own test.
		View view1 = inflater.inflate(R.layout.listitemtest, parent, false);
		TextView tv = (TextView) view1.findViewById(R.id.listtextid);
		tv.setTextSize(20);
		tv.setText(test.get(position));
		tv.setHeight(120);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent1 = new Intent(context, Generalinst.class);
				intent1.putExtra("test", test.get(position));
				intent1.putExtra("examname", examName);
				intent1.putExtra("time", ttime.get(position));
				context.startActivity(intent1);

			}
		});
		return view1;
	}
}
