/*
 * Shows a rate-this-app prompt with two buttons. "Rate" opens the app's store page, marks the app
 * as rated in MyPrefrence and closes. "Later" and the back key only close the prompt.
 */
package com.brisanex.funapps.health;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

public class Toast_activity extends Activity implements View.OnClickListener{

	ImageButton ratingButton;
	ImageButton laterImageButton;
	MyPrefrence preferences;
	protected void onCreate(Bundle savedInstanceState){
	
	super.onCreate(savedInstanceState);
	setContentView(R.layout.toast);

	ratingButton=findViewById(R.id.rating_button_id);
	laterImageButton=findViewById(R.id.later_button_id);
	ratingButton.setOnClickListener(this);
	laterImageButton.setOnClickListener(this);
	// Built on the application context rather than this activity.
	preferences=new MyPrefrence(getApplicationContext());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rating_button_id:
			// The market scheme is handled by an installed app store, and with none installed
			// startActivity throws ActivityNotFoundException.
			Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brisanex.funapps.health"));
			try {
				startActivity(intent);
				// Set only on the rate path, once the store opens; later and back leave the preference unchanged.
				preferences.setRateThisAppPref(true);
			} catch (ActivityNotFoundException e) {
				// No app-store app: close the prompt unrated.
			}
			// Runs whether or not the store opened.
			finish();
			break;

		case R.id.later_button_id:
			finish();
			break;
		
		default:
			break;
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on key down, and the event still goes on to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();}
			
		
		return super.onKeyDown(keyCode, event);
	}
	
	
	
	
}
