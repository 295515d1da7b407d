/*
 * Adapts workshop records to rows that show a headline, detail text and an image loaded by AQuery
 * from the workshop image folder. Each row's register button opens detailworkshop with that
 * record's link, headline, image name and detail text as extras.
 */
package mechanical.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import gettersetter.getset_2;

import java.util.ArrayList;

public class workshoplistitem extends BaseAdapter {
	ArrayList<getset_2> headlines;
	TextView detailheadline;
	Button register;
	AQuery apic;
	boolean bound = false;

	public workshoplistitem(ArrayList<getset_2> headlines) {
		super();
		this.headlines = headlines;
	}

	@Override
	public int getCount() {
		return headlines.size();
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
		final Context context = parent.getContext();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.workshopitem, parent, false);
		
		TextView headline = (TextView) view.findViewById(R.id.txtheadline);
		headline.setText(headlines.get(position).getHeadline());
		// detailheadline and register are fields that every getView call overwrites. The click
		// listener reads the captured position and context, not these fields, so each row opens
		// its own record.
		detailheadline = (TextView) view.findViewById(R.id.txtdetail);
		detailheadline.setText(headlines.get(position).getDetailtext());
		register = (Button) view.findViewById(R.id.btregister);
		Log.e("abc", headlines.get(position).getImage());
		ImageView newsImage = (ImageView) view.findViewById(R.id.imgnewsimage);
		// The parent's context is cast to Activity here, so this adapter must sit in a list hosted
		// by an Activity.
		apic = new AQuery((Activity) context, newsImage);
		String val = "http://www.backend.example/mechanicalinsider/workshopimage/";
		// The arguments turn on memory and file caching and set a 200-pixel target width.
		// ic_launcher is shown if the load fails.
		apic.id(newsImage).image(
				val + headlines.get(position).getImage(), true, true, 200,
				R.drawable.ic_launcher);
		register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, detailworkshop.class);
				// The link travels under the key s. The other extras carry the row's headline,
				// image file name and detail text.
				i.putExtra("s", headlines.get(position).getLink());
				i.putExtra("headline", headlines.get(position).getHeadline());
				i.putExtra("image", headlines.get(position).getImage());
				i.putExtra("text", headlines.get(position).getDetailtext());
				context.startActivity(i);
			}
		});

		return view;
	}

	private void registerOption() {

	}

	

}
