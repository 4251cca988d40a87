/*
 * Shows one guide article named by the intent extras "url" and "title", rendered in a WebView, or
 * in a PDF viewer when the URL ends in "pdf", and offers sharing and a bookmark toggle. onCreate
 * reads the asset, strips it to plain text and URL-encodes the body and title into static fields
 * that the share menu splices into links. Bookmarks live in bookmark.json in the app's files
 * directory as one JSON object keyed by article URL with the title as value. checkBookmark loads
 * it into jObject and sets isBookmarked; toggleBookmark relies on both, edits that same object and
 * rewrites the whole file.
 */
package com.branevel.weracehotwheelsguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.qoppa.android.pdf.PDFException;
import com.qoppa.android.pdfProcess.PDFDocument;
import com.qoppa.viewer.QPDFViewerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class Articles  extends Activity{

	static String[] titleArray;
	static int[] urlArray;

	ImageView share, imgbookmark;
	AdView adView;
	ProgressBar loading;
	String url, body_shr, url_shr="", title_shr, img_shr="";
	JSONObject jObject = null;

	/**
	 * URL-encoded share values. Each is replaced only when its source is non-empty, so an empty
	 * source leaves the value set by an earlier article, since these fields are static.
	 */
	public static String body_share = "",  title_share="",
			url_share="", img_share="";

	/**
	 * Holds 1 when the current url is a key in the bookmark JSON and 0 otherwise; it is read by
	 * the bookmark click handler to choose between adding and removing.
	 */
	static int isBookmarked = 0;

	String[] articleUrls = Constant.ARTICLE_URLS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article);

		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		imgbookmark = (ImageView) findViewById(R.id.imgbookmark);

		share = (ImageView) findViewById(R.id.share);
		loading = (ProgressBar)findViewById(R.id.loading);

		url = getIntent().getExtras().getString("url");

		TextView txtTitle =(TextView) findViewById(R.id.title);
		txtTitle.setText(getIntent().getExtras().getString("title"));


	
		
		try{
			InputStream is = getAssets().open(url.replace("file:///android_asset/", ""));

			// The buffer is sized by available() and filled by a single read; the bytes are then
			// decoded with the platform default charset.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			body_shr = new String(buffer);
		} catch (IOException e) {
			// A missing or unreadable asset aborts onCreate with an unchecked exception.
			throw new RuntimeException(e);
		}
	

		// Html.fromHtml drops tags and decodes entities, so body_shr becomes plain text for the
		// SMS body and the share links.
		body_shr = Html.fromHtml(body_shr).toString();
		
		if (url.endsWith("pdf")) {
			
			QPDFViewerView view = new QPDFViewerView(this);
			view.setActivity(this);
			// This replaces the article layout, so the share and bookmark views found earlier stay
			// referenced but are no longer on screen.
			setContentView(view);

			try {
				InputStream in = getResources().getAssets().open("cv.pdf");
				PDFDocument doc = new PDFDocument(in, null);
				view.setDocument(doc);
			} catch (PDFException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		
		} else {
		
			WebView webview = (WebView) this.findViewById(R.id.webview);
			webview.getSettings().setJavaScriptEnabled(true);

			final WebSettings settings = webview.getSettings();
			settings.setDefaultTextEncodingName("utf-8");

			// Returning true keeps every navigation out of the WebView, so a tapped link goes to
			// OpenWith instead of loading in place.
			webview.setWebViewClient(new WebViewClient(){
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					OpenWith(url);
					return true;
				}
			});
			webview.getSettings().setPluginsEnabled(true);
			// Loads the original file URL, not the stripped asset path used above.
			webview.loadUrl(url);
		}

		title_shr = getIntent().getExtras().getString("title");

		try{

			// URLEncoder writes spaces as '+', so the title "Tips and Guide 1" becomes
			// "Tips+and+Guide+1".
			if(!body_shr.equals("")) body_share = URLEncoder.encode(body_shr,"UTF-8");
			if(!title_shr.equals("")) title_share = URLEncoder.encode(title_shr,"UTF-8");
			if(!url_shr.equals("")) url_share = URLEncoder.encode(url_shr,"UTF-8");
			if(!img_shr.equals("")) img_share = URLEncoder.encode(img_shr,"UTF-8");
		}catch(Exception e){

		}

		// The ids 1, 2 and 3 given here are the actionId values matched in onItemClick.
		ActionItem fb = new ActionItem(1, "Share via Facebook");
		ActionItem tw = new ActionItem(2, "Share via Twitter");
		ActionItem sms = new ActionItem(3, "Share via SMS");

		final QuickAction quickAction =  new QuickAction(this, 1);
		quickAction.addActionItem(fb);
		quickAction.addActionItem(tw);
		quickAction.addActionItem(sms);

		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				
				if(actionId==1){

					// %5B and %5D are the encoded '[' and ']', so the query names are p[title],
					// p[summary], p[url] and p[images][0]; the values are already encoded and are
					// appended as they are.
					final String url="https://www.facebook.com/sharer/sharer.php?s=100&p%5Btitle%5D="+title_share+"&p%5Bsummary%5D="+body_share+"&p%5Burl%5D="+url_share+"&p%5Bimages%5D%5B0%5D="+img_share+"&";

					Intent i=new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);

				}else if(actionId==2){

					final String url="https://twitter.com/intent/tweet?url="+""+"&text="+body_share;

					Intent i=new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);

				}else if(actionId==3){

					Intent sendIntent = new Intent(Intent.ACTION_VIEW);         
					// The SMS extra takes the raw body_shr, not the encoded form, because it is
					// not part of a URL.
					sendIntent.putExtra("sms_body", body_shr); 
					sendIntent.setType("vnd.android-dir/mms-sms");
					startActivity(sendIntent);

				}

			}
		});     


		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {         
			@Override
			public void onDismiss() {           
			}
		});

		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				quickAction.show (v);
			}
		});

		
		// checkBookmark sets the icon and isBookmarked first; each later click toggles from
		// whatever state is current.
		new checkBookmark().execute();
		imgbookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new toggleBookmark().execute(isBookmarked);				
			}
		});

	}

	void OpenWith(String url){
		Log.d("url", url);
		final String furl;

		String s=url.replace("file:///android_asset/", "");
		Log.d("url substr", s);

		// Matches both "http" and "https" URLs, which are kept unchanged.
		if(s.startsWith("http"))
			furl=s;
		else{
			furl="http://"+s;
			Log.d("url after", furl);
		}

		new AlertDialog.Builder(this) 
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle("Open Link")
		.setMessage("Do you want to allow Browser to open the link ?")
		.setPositiveButton("Allow", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(furl));
				startActivity(i);
			}

		})

		.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	String convertStreamToString(InputStream is) {
		String s = "";
		
		try {
			// The "\\A" delimiter matches only the start of input, so next() returns the whole
			// stream; an empty stream throws NoSuchElementException, and the method then returns
			// "".
			s = new Scanner(is).useDelimiter("\\A").next();
		
		}catch (NoSuchElementException e) {
		}
		return s;
	}
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	public class checkBookmark extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// The spinner and icon are swapped only when the spinner is not already showing.
			if(!loading.isShown()){
				loading.setVisibility(View.VISIBLE);
				imgbookmark.setVisibility(View.GONE);
			}
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			try{				
				File bookmarkFile = new File(getFilesDir().getPath()+"/bookmark.json");
				FileInputStream stream = new FileInputStream(bookmarkFile);
				String jString = null;

				try {
				    FileChannel fc = stream.getChannel();
				    // Maps the whole file read-only and decodes it with the platform default
				    // charset.
				    MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
				    jString = Charset.defaultCharset().decode(bb).toString();
				} finally {
				    stream.close();
				}
				jObject = new JSONObject(jString);				
			}catch(Exception e){
				// Any failure, such as a missing file or invalid JSON, leaves jObject null.
				jObject=null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			imgbookmark.setImageResource(R.drawable.fav);
			isBookmarked=0;
			try{
				// getString throws when the key is absent, and a null jObject throws as well; both
				// are caught, so the icon stays "fav" and isBookmarked stays 0.
				if(jObject.getString(url)!=null){
					imgbookmark.setImageResource(R.drawable.faved);
					isBookmarked=1;
				}
			}catch(Exception e){
			}
			loading.setVisibility(View.GONE);
			imgbookmark.setVisibility(View.VISIBLE);
		}
	}	

	public class toggleBookmark extends AsyncTask<Integer, Void, Void> {
		@Override
		protected void onPreExecute() {
			if(!loading.isShown()){
				loading.setVisibility(View.VISIBLE);
				imgbookmark.setVisibility(View.GONE);
			}
		}
		@Override
		protected Void doInBackground(Integer... IsBookmark) {

			// A value of 0 adds url with title_shr as its value, creating the object if no file
			// was read.
			if(IsBookmark[0]==0){

				try {
					if(jObject==null)
						jObject=new JSONObject();

					jObject.put(url, title_shr);
					isBookmarked=1;
				} catch (JSONException e) {
				}
			}else{
				jObject.remove(url);
				isBookmarked=0;
			}
			try {
				FileWriter file = new FileWriter(getFilesDir().getPath()+"/bookmark.json");
				file.write(jObject.toString());
				file.flush();
				file.close();
			} catch (IOException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			imgbookmark.setImageResource(R.drawable.fav);
			if(isBookmarked==1)
				imgbookmark.setImageResource(R.drawable.faved);

			loading.setVisibility(View.GONE);
			imgbookmark.setVisibility(View.VISIBLE);

		}
	}	

}
