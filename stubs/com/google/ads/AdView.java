// Stand-in for the ads SDK's AdView: no ad service is reached; a loaded banner is a plain
// placeholder that names the ad unit.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {

	private final String adUnitId;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// Ignores the request and reaches no ad service, unlike the SDK.
		setText("Ad banner: " + adUnitId);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}
}
