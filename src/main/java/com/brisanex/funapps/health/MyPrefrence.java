/*
 * Stores one flag, whether the app was rated, in the private health_preferences file; every
 * instance reads and writes that same file, so a value set through one is seen by the others.
 */
package com.brisanex.funapps.health;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps in SharedPreferences whether this app was rated.
 */
public class MyPrefrence {

	private static final String RATE_THIS_APP="rate_this_app";
	SharedPreferences preferences;
	public MyPrefrence(Context context){
		preferences=context.getSharedPreferences("health_preferences", Context.MODE_PRIVATE);
	}

	public void setRateThisAppPref(boolean rated){
		// commit() writes synchronously, so an instance built right after this call already reads
		// the new value.
		preferences.edit().putBoolean(RATE_THIS_APP, rated).commit();
	}

	public boolean getRateThisAppPref(){
		return preferences.getBoolean(RATE_THIS_APP, false);
	}
}
