/*
 * Lists bookmarked articles from bookmark.json, the JSON object Articles writes, with article URLs
 * as keys and titles as values. onCreate loads the file, copies each key into listarticle and its
 * value into listheads, and turns them into the arrays article and heads. CAdapter shows heads,
 * and tapping row i opens Articles with heads[i] as the title and article[i] as the url. Back
 * shows an interstitial if one has loaded, then finishes.
 */
package com.branevel.weracehotwheelsguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Bookmark extends Activity {
	
	private InterstitialAd interstitialAd;

	String article[], heads[];
	TextView txtTitle;

	JSONObject jObject = null;
	/**
	 * These lists are static and are cleared on each onCreate before refilling, so they hold only
	 * the latest read of the file.
	 */
	static List<String> listarticle = new ArrayList<String>();
	static List<String> listheads = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		txtTitle = (TextView) findViewById(R.id.title);
		txtTitle.setText("Bookmark");

		// Reads the same file the same way as Articles; any failure leaves jObject null.
		try{
			File bookmarkFile = new File(getFilesDir().getPath()+"/bookmark.json");
			FileInputStream stream = new FileInputStream(bookmarkFile);
			String jString = null;
			try {
			    FileChannel fc = stream.getChannel();
			    MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
			    jString = Charset.defaultCharset().decode(bb).toString();
			} finally {
			    stream.close();
			}
			jObject = new JSONObject(jString);
		}catch(Exception e){
			jObject=null;
		}

		// no bookmark file yet: show an empty list
		if(jObject==null)
			jObject=new JSONObject();

		Iterator<String> iter = jObject.keys();

		article = null;
		heads = null;

		listarticle.clear();
		listheads.clear();

		while(iter.hasNext()){
			String key = iter.next();
			listarticle.add(key);
			try {
				Object value = jObject.get(key);
				listheads.add(value.toString());
			} catch (JSONException e) {
			}
		}

		article = listarticle.toArray(new String[listarticle.size()]);
		heads = listheads.toArray(new String[listheads.size()]);

		ListView lv = (ListView) findViewById(R.id.mylist);
		
		if(heads != null) {
			CAdapter adapter = new CAdapter(this, R.layout.row, heads);
			lv.setAdapter(adapter);
		}

		// The row position indexes both arrays, so the title and URL sent to Articles come from
		// the same bookmark.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				Intent intent= new Intent(Bookmark.this, Articles.class);
				intent.putExtra("title", heads[position]);
				intent.putExtra("url", article[position]);

				startActivity(intent);
			}
		});

	}
	@Override
	public void onBackPressed() {
		// The activity finishes whether or not the interstitial had loaded.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			finish();
		} else {
			finish();
		}
	}
	
	/**
	 * Rows come from the outer heads array and R.layout.row, whatever arguments the constructor is
	 * given.
	 */
	public class CAdapter extends ArrayAdapter<String>  {
		Context c;

		public CAdapter(Context context, int textViewResourceId, String objects[]) {
			super(context, R.layout.row, heads);
			c=context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row=inflater.inflate(R.layout.row, parent, false);
			TextView tv = (TextView) row.findViewById(R.id.name);
			tv.setText(heads[position]);
			LinearLayout ll=(LinearLayout)row.findViewById(R.id.ll);

			// The first row gets the rounded-top background and the last the rounded-bottom one. A
			// single bookmark is both first and last but gets the top one, because the first
			// branch wins, and middle rows keep the layout's own background.
			if(position==0)
				ll.setBackgroundResource(R.drawable.ic_graphic_round_top);

			else if(position==heads.length-1)
				ll.setBackgroundResource(R.drawable.ic_graphic_round_bottom);

			return row;
		}
	}

}
