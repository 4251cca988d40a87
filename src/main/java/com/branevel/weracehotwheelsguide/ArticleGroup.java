/*
 * Lists the titles from Constant.ARTICLE_TITLES and opens Articles for a tapped row. The row's
 * title and URL go along as intent extras.
 */
package com.branevel.weracehotwheelsguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class ArticleGroup extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);

		((TextView) findViewById(R.id.title)).setText("Articles");

		ListView lv = (ListView) findViewById(R.id.mylist);
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.row, R.id.name, Constant.ARTICLE_TITLES));

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				Intent intent= new Intent(ArticleGroup.this, Articles.class);
				// Titles and URLs are matched only by index, so the two arrays must stay in the
				// same order. For example, position 2 sends ARTICLE_TITLES[2] together with
				// ARTICLE_URLS[2].
				intent.putExtra("title", Constant.ARTICLE_TITLES[position]);
				intent.putExtra("url", Constant.ARTICLE_URLS[position]);

				startActivity(intent);
			}
		});
	}
}
