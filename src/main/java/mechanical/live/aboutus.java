/*
 * Shows the about screen: the action bar is tinted and given a bold white title rendered from
 * HTML, and two name fields get fixed handle strings.
 */
package mechanical.live;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class aboutus extends bar{
	ActionBar bar;
	TextView tv1,tv2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		bar=getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f15c51")));
		// Html.fromHtml turns the font and b tags into styled text, which sets the title's colour
		// and weight.
		bar.setTitle(Html.fromHtml("<font color='#ffffff'><b>Mechanical Live</b></font>"));
		tv1=(TextView) findViewById(R.id.firstnameid);
		tv2=(TextView) findViewById(R.id.secondnameid);
		tv1.setText("@dev_one");
		tv2.setText("@dev_two");
		
	}
	

}
