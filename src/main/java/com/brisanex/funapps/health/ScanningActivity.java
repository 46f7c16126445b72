/*
 * Simulates a heart scan while the user holds the fingerprint button: pressing starts a looping
 * ECG sound, a heart animation and a fingerprint animation, and starts an ActiveThread. If the
 * finger stays down for _animationWaitTime ms, that thread opens ResultActivity and finishes this
 * screen. Lifting the finger earlier stops everything, resets the player, interrupts the thread
 * and shows a toast. The UI thread and the worker share mp, thread and the wait time, and onCreate
 * also adds a banner ad above the layout.
 */
package com.brisanex.funapps.health;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Date;

public class ScanningActivity extends Activity implements View.OnTouchListener{
	/**
	 * Delay in ms before ActiveThread opens the result screen; onTouch cancels a shorter hold.
	 */
	int _animationWaitTime=6000;
	/**
	 * Heart frame animation, rebuilt on every press and stopped on release.
	 */
	AnimationDrawable animation;	
	AnimationDrawable animation_finger;
	/**
	 * Shared by the touch handler, ActiveThread and onDestroy, and replaced with a fresh instance
	 * after an early release.
	 */
	MediaPlayer mp ;
	ImageButton _imgButton;
	ImageView _imgView;
	private Long animationTime;
	/**
	 * Press time, read on release to measure how long the finger was held.
	 */
	Date systemdate;
	private long animationtime;
	/**
	 * A new worker is started per press and interrupted on an early release.
	 */
	ActiveThread thread;
	Toast toast;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanner_screen);
        
		mp=MediaPlayer.create(ScanningActivity.this, R.raw.ecg1);
        
        
		_imgButton=findViewById(R.id.imageButton1);
	
		// A touch listener rather than a click listener, so both the press and the release are
		// seen.
		_imgButton.setOnTouchListener(this);
        
		overridePendingTransition(R.anim.fadein,R.anim.fadeout);
		Window window = this.getWindow();
        
        RelativeLayout adsLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        adsLayout.setGravity(Gravity.TOP);
		
        // Legacy com.google.ads banner, loaded with an empty AdRequest and laid over the content
        // view below.
        AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        adsLayout.addView(adView);
        AdRequest newAdReq = new AdRequest();
        adView.loadAd(newAdReq);
      //Finally add the layout to the main window
        window.addContentView(adsLayout, lp);
       
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases whichever player instance mp holds at this point.
		mp.release();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action=event.getAction();		
		if(action==MotionEvent.ACTION_DOWN){
			mp.start();
			animation=new AnimationDrawable();
	       	animation_finger=new AnimationDrawable();
			// 32 frames at 100 ms give a 3.2 s heart loop, and the two fingerprint frames at 200
			// ms give a 0.4 s loop.
			animation.addFrame(getResources().getDrawable(R.drawable.h1), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart2), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart3), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart4), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart5), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart6), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart7), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart8), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart9), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart10), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart11), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart12), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart13), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart14), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart15), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart16), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart17), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart18), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart19), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart20), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart21), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart22), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart23), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart24), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart25), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart26), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart27), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart28), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart29), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart30), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart31), 100);
			animation.addFrame(getResources().getDrawable(R.drawable.heart32), 100);
			animation_finger.addFrame(getResources().getDrawable(R.drawable.finger_print0), 200);
			animation_finger.addFrame(getResources().getDrawable(R.drawable.finger_print1), 200);
			
			animation.setOneShot(false);
	       	animation_finger.setOneShot(false);

        ImageView imageAnim = findViewById(R.id.imageView1);
        // The drawables are attached to their views before start() so the frames show on screen.
        imageAnim.setBackgroundDrawable(animation);
        
        ImageView imageAnim_finger = findViewById(R.id.imageButton1);
        imageAnim_finger.setBackgroundDrawable(animation_finger);
			animation.start();
			animation_finger.start();
			mp.setLooping(true);
			systemdate=new Date();
			// Measured straight after systemdate is set, so this is about 0 and is recomputed on
			// release.
			animationtime=((new Date().getTime())-(systemdate.getTime()));		
			thread = new ActiveThread();
			thread.start();
		}
		else if(action ==MotionEvent.ACTION_UP){
			animation.stop();
			animation_finger.stop();
			
			ImageView imageAnim_finger = findViewById(R.id.imageButton1);
			// Puts back the static fingerprint image in place of the animation.
			imageAnim_finger.setBackgroundResource(R.drawable.finger_print);
			if(mp.isPlaying()){
			mp.stop();
			}
			ImageView	imageAnim = findViewById(R.id.imageView1);			
		
				imageAnim.setBackgroundResource(R.drawable.balcnk);
				// time the finger was held down
				animationtime=((new Date().getTime())-(systemdate.getTime()));
				// A 2500 ms hold takes this branch, while a 7000 ms hold does not because the
				// worker has already opened the result screen.
				if(animationtime<_animationWaitTime){
					
					// A stopped MediaPlayer has to be prepared again before start(), so a newly
					// created one is kept ready for the next press.
					mp.release();
					mp =MediaPlayer.create(ScanningActivity.this, R.raw.ecg1);
					// Interrupting the sleep makes it throw, so run skips opening the result
					// screen.
					thread.interrupt();
					
					 	toast=	Toast.makeText(getBaseContext(),
								"Oops!!Removed your finger too Early",
								Toast.LENGTH_SHORT);
					 	toast.show();
					 	toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 100);
					
				}
					
			
		
		}
		// Returning false lets the button's own touch handling run; the clickable ImageButton
		// consumes the press, so the release still reaches this listener.
		return false;
	}
	public class ActiveThread extends Thread{
		public void run() {
			try {
				// Waits the full hold time; an interrupt lands in the empty catch and ends the
				// thread.
				Thread.sleep(_animationWaitTime);
				Intent info=new Intent(ScanningActivity.this,ResultActivity.class);
				// After opening the results it stops the sound and finishes, so back does not
				// return to this scanner.
				startActivity(info);
				if(mp.isPlaying()){
					mp.stop();
				}
				ScanningActivity.this.finish();
				
				
			} catch (Exception e) {

			}
				
		}
	}
	
}
