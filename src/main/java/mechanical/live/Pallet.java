package mechanical.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The question palette: a cell a question, coloured by what Play stored in "share", and the test's remaining time.
 * gridbase reads timet ("mm:ss", the layout Play parses on return) and cancels timer.
 */
public class Pallet extends bar {
	static TextView timet;
	static CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pallet);
		timet = (TextView) findViewById(R.id.pallettimeid);
		SharedPreferences spref = getSharedPreferences("share", Context.MODE_PRIVATE);
		int psize = spref.getInt("psize", 0);
		ArrayList<String> palans = new ArrayList<String>();
		for (int i = 0; i < psize; i++) {
			palans.add(spref.getString("palletans" + i, ""));
		}
		((GridView) findViewById(R.id.palletgridid)).setAdapter(new gridbase(this, spref.getInt("question", 0), psize,
				palans, spref.getInt("useranssize", 0), spref.getInt("pmark", 0)));
		long left = (getIntent().getLongExtra("minute", 0) * 60 + getIntent().getLongExtra("second", 0)) * 1000;
		timet.setText(clock(left));
		timer = new CountDownTimer(left, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				timet.setText(clock(millisUntilFinished));
			}

			@Override
			public void onFinish() {
				timet.setText(clock(0));
			}
		}.start();
	}

	/** Back takes the test on at the question it was left on, as a tap on that question's cell does. */
	@Override
	public void onBackPressed() {
		GridView cells = (GridView) findViewById(R.id.palletgridid);
		cells.getAdapter().getView(Play.count, null, cells).performClick();
	}

	static String clock(long millis) {
		return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
	}
}
