/*
 * Adapts a list of titles to rows that each show a title and a download button. A button click
 * shows a toast and enqueues a DownloadManager request for a fixed PDF address, saved under the
 * public Downloads directory. It then opens the system downloads screen. The titles list is held
 * by reference from the constructor.
 */
package mechanical.live;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class usefulladap extends BaseAdapter {
	ArrayList<String> pdfs;
	Context con;
	Uri uri;
	DownloadManager mgr = null;

	public usefulladap(ArrayList<String> titles) {
		pdfs = titles;
	}

	@Override
	public int getCount() {
		return pdfs.size();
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

		// The context is final so the click listener can capture it. It must be able to start
		// activities and supply system services.
		final Context context = parent.getContext();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.usefullitemview, parent, false);
		TextView txt = (TextView) view.findViewById(R.id.pdf);
		txt.setText(pdfs.get(position));
		ImageButton imb = (ImageButton) view.findViewById(R.id.download);
		imb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Toast.makeText(context, "downloading", 2000).show();
				String path = "http://www.backend.example/interior/computer_capsule_ibps_po_2014.pdf";

				String[] val = path.split("/");
				String name = val[val.length - 1];
				DownloadManager dm = (DownloadManager) context
						.getSystemService(Context.DOWNLOAD_SERVICE);
				DownloadManager.Request req = new DownloadManager.Request(
						Uri.parse("http://www.backend.example/interior/computer_capsule_ibps_po_2014.pdf"));
				// This lets the media scanner index the finished file.
				req.allowScanningByMediaScanner();
				// Mobile and Wi-Fi are both allowed, but roaming is refused, so the transfer waits
				// while the device roams.
				req.setAllowedNetworkTypes(
						DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
						.setAllowedOverRoaming(false).setTitle("Demo")
						.setDescription("Something useful. No, really.")
						.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS,
								"computer_capsule_ibps_po_2014.pdf");
				// enqueue hands the request to the system service, which downloads in the
				// background, and the call returns at once.
				dm.enqueue(req);

				// ACTION_VIEW_DOWNLOADS opens the system list of downloads, where the user can
				// follow progress.
				Intent i = new Intent();
				i.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
				context.startActivity(i);
			}

		});

		BroadcastReceiver onComplete = new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctxt, Intent intent) {
				Toast.makeText(ctxt, "Udbkjfbk...hi!", Toast.LENGTH_LONG)
						.show();
			}
		};
		BroadcastReceiver onNotificationClick = new BroadcastReceiver() {
			@Override
			public void onReceive(Context ctxt, Intent intent) {
				Toast.makeText(ctxt, "Ummmm...hi!", Toast.LENGTH_LONG).show();
			}
		};
		return view;
	}
}
