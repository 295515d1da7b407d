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
	ArrayList<getset_2> headlines1;
	TextView detailheadline;
	Button register;
	AQuery apic;
	boolean bound = false;

	public workshoplistitem(ArrayList<getset_2> headlines) {
		super();
		this.headlines1 = headlines;
	}

	@Override
	public int getCount() {
		return headlines1.size();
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
		headline.setText(headlines1.get(position).getHeadline());
		detailheadline = (TextView) view.findViewById(R.id.txtdetail);
		detailheadline.setText(headlines1.get(position).getDetailtext());
		register = (Button) view.findViewById(R.id.btregister);
		Log.e("abc", headlines1.get(position).getImage());
		ImageView newsiamge = (ImageView) view.findViewById(R.id.imgnewsimage);
		apic = new AQuery((Activity) context, newsiamge);
		String val = "http://www.backend.example/mechanicalinsider/workshopimage/";
		apic.id(newsiamge).image(
				val + headlines1.get(position).getImage(), true, true, 200,
				R.drawable.ic_launcher);
		register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, detailworkshop.class);
				i.putExtra("s", headlines1.get(position).getLink());
				i.putExtra("headline", headlines1.get(position).getHeadline());
				i.putExtra("image", headlines1.get(position).getImage());
				i.putExtra("text", headlines1.get(position).getDetailtext());
				context.startActivity(i);
			}
		});

		return view;
	}

	private void registerOption() {

	}

	

}
