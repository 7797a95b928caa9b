/*
 * Builds its only view in code, a ListView with no layout file, filled from the label array
 * through a stock one-line ArrayAdapter. The activity itself is the click listener, so a tap
 * reaches onItemClick with the row's position, and that position picks the class to start from the
 * second array.
 */
package com.rentevan.krishnafluteringtones;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's start: lists the six player screens, each named by the clip it opens on, and opens
 * the one chosen. Each screen's Up arrow comes back here (parentActivityName in the manifest).
 */
public class ringtonelist extends AppCompatActivity implements AdapterView.OnItemClickListener {

	// screennamelist and screenlist are parallel arrays indexed by the list position.
	String[] screennamelist = {"2.Flute 2", "6.Flute 6", "8.Flute 8", "9.Flute 9", "10.Flute 10", "12.Flute 12"};
	Class<?>[] screenlist = {ringtone2.class, ringtone6.class, ringtone8.class, ringtone9.class, ringtone10.class, ringtone12.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, screennamelist));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 2, shown as "8.Flute 8", starts ringtone8 through an explicit Intent that
		// carries no extras; a position past the arrays' length would throw.
		startActivity(new Intent(this, screenlist[position]));
	}
}
