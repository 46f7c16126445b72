/*
 * Shows a random heart rate and, on the back key, starts the rating prompt unless MyPrefrence says
 * the app was rated, then finishes this screen.
 */
package com.brisanex.funapps.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.Random;

/**
 * Result screen of the scan. The app reads no sensor, so the heart rate is picked at random
 * from 60 to 100 BPM.
 */
public class ResultActivity extends Activity{

	TextView bpmText;
	MyPrefrence preferences;
	protected void onCreate(Bundle savedInstanceState){
	
	super.onCreate(savedInstanceState);
	setContentView(R.layout.result);

	bpmText=findViewById(R.id.bpm_text_id);
	// nextInt(41) gives 0 to 40, so 0 shows 60 BPM and 40 shows 100 BPM.
	bpmText.setText((60+new Random().nextInt(41))+" BPM");
	preferences=new MyPrefrence(getApplicationContext());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Closes the result and, until the app was rated, opens the rating prompt.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Read on each back press rather than once in onCreate, so a rating stored meanwhile
			// is seen.
			if(!preferences.getRateThisAppPref()){
				startActivity(new Intent(this,Toast_activity.class));
			}
			finish();}
		
		// Other keys, and the back key after finish(), still go on to Activity's own handling.
		return super.onKeyDown(keyCode, event);
	}
}
