/*
 * Contact form that builds an email from a chosen category and typed text and hands it to a
 * chooser, keeping the draft in the "contact" SharedPreferences. onCreate restores the draft
 * through LoadData. The back key asks whether to keep it, then either writes the current fields
 * with SaveData or resets them with SaveDataEmpty before calling AboutGroup.group.back(). The
 * category is stored as a bare word, "Problem", "Suggestion" or "Question", which LoadData
 * compares to pick the radio button.
 */
package com.branevel.weracehotwheelsguide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Support extends Activity{

	private InterstitialAd interstitialAd;

	RadioButton problem, suggestion, question;
	EditText body;
	Button send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		problem=(RadioButton) findViewById(R.id.problem);
		suggestion=(RadioButton) findViewById(R.id.suggestion);
		question=(RadioButton) findViewById(R.id.question);
		body=(EditText)findViewById(R.id.body);
		send=(Button) findViewById(R.id.send);

		//restore data
		LoadData();

		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("plain/text");

				intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {  Constant.EMAIL});
				String tag="";

				// With problem checked, the subject becomes "Problem : Ebook Template App for
				// Android"; with nothing checked, it has no prefix.
				if(problem.isChecked())
					tag="Problem : ";
				else if(suggestion.isChecked())
					tag="Suggestion : ";
				else if(question.isChecked())
					tag="Question : ";

				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, tag+"Ebook Template App for Android");
				String body_email=body.getText().toString()+"\n\n Sent from my Android";
				intent.putExtra(android.content.Intent.EXTRA_TEXT, body_email);

				// The chooser lets the user pick which mail app sends the message; 100 is the
				// request code.
				startActivityForResult(Intent.createChooser(intent, "Send email..."), 100);
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so leaving the screen depends on one of the dialog
		// buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			//Displays alert message
			new AlertDialog.Builder(getParent()) 
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle("Save Data")
			.setMessage("Do you want to keep data?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Toast.makeText(Support.this, "Info Saved", Toast.LENGTH_SHORT).show();

					// SAVE DATA
					SaveData();

					AboutGroup.group.back();
				}

			})

			.setNegativeButton("No", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					Toast.makeText(Support.this, "Info Discarded", Toast.LENGTH_SHORT).show();

					// DISCARD DATA
					SaveDataEmpty();

					AboutGroup.group.back();
				}
			}).show();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The tag is stored without the " : " used in the subject; with nothing checked it stores "",
	 * which LoadData matches to no button.
	 */
	public void SaveData() {
		SharedPreferences pref = getSharedPreferences("contact",Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		String tag="";

		if(problem.isChecked())
			tag="Problem";
		else if(suggestion.isChecked())
			tag="Suggestion";
		else if(question.isChecked())
			tag="Question";

		edit.putString("subject", tag);
		edit.putString("body", body.getText().toString());

		edit.commit();

	}

	/**
	 * Resets the subject to "Problem", so the next LoadData checks that button and clears the
	 * body.
	 */
	public void SaveDataEmpty(){
		SharedPreferences pref = getSharedPreferences("contact",Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();

		edit.putString("subject", "Problem");
		edit.putString("body", "");

		edit.commit();
	}

	public void LoadData() {
		SharedPreferences pref	= getSharedPreferences("contact",Context.MODE_PRIVATE);

		// A missing key yields "", so no radio button is checked.
		String tag=pref.getString("subject", "");
		
		if(tag.contentEquals("Problem"))
			problem.setChecked(true);
		else if(tag.contentEquals("Suggestion"))
			suggestion.setChecked(true);
		else if(tag.contentEquals("Question"))
			question.setChecked(true);

		body.setText(pref.getString("body", ""));
	}

	@Override
	public void onBackPressed() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			finish();
		} else {
			finish();
		}
	}

}
