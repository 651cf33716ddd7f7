/*
 * Runs the home menu: on creation it starts loading an interstitial ad, constructs AppInitializer,
 * gets the shared QuestionRepository and wires the buttons to this activity's onClick. A language
 * toggle sets hindiMode and swaps the button artwork between Hindi and English images. The two
 * play buttons read hindiMode to pick a question file, load it into the repository, then start the
 * matching game activity. The ad listener callbacks only act when the ad finishes loading, by
 * showing it.
 */
package com.welvetor.kbcquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.app.data.QuestionRepository;
import com.app.util.AppInitializer;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import paris.kbcquiz.R;

public class HomeScreen extends Activity implements View.OnClickListener, InterstitialAdListener {

	/**
	 * Every button here sends its clicks to onClick through bindViews; kbcLogo takes no clicks and
	 * only has its background swapped.
	 */
	private Button shareButton, fingerFirstButton, normalPlayButton, fbLikeButton, languageSwitchButton, helpButton;
	private ImageView kbcLogo;
	/**
	 * Cycles 0 to 1 to 2, and 2 is reset to 0 at once, so presses alternate between Hindi and
	 * English.
	 */
	private int languageToggleCount = 0;
	/**
	 * Starts false, so a fresh screen plays in English; only the play buttons read it.
	 */
	private boolean hindiMode = false;
	/**
	 * Set in onCreate before the buttons are bound, so onClick can use it without a null check.
	 */
	private QuestionRepository questionLoader;
	private InterstitialAd interstitialAd;

    /**
     * Loading is asynchronous; registering this activity as listener is what lets onAdLoaded show
     * the ad later.
     */
    private void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

	/**
	 * Must run after setContentView, otherwise the lookups find no views.
	 */
	private void bindViews() {
		normalPlayButton = (Button) findViewById(R.id.normalPlayBtn);
		normalPlayButton.setOnClickListener(this);
		fingerFirstButton = (Button) findViewById(R.id.fingerFirstBtn);
		fingerFirstButton.setOnClickListener(this);
		shareButton = (Button) findViewById(R.id.shareBtn);
		shareButton.setOnClickListener(this);
		fbLikeButton = (Button) findViewById(R.id.fbLikeBtn);
		fbLikeButton.setOnClickListener(this);
		languageSwitchButton = (Button) findViewById(R.id.languageSwitchBtn);
		languageSwitchButton.setOnClickListener(this);
		kbcLogo = (ImageView) findViewById(R.id.kbcIcon);
		helpButton = (Button) findViewById(R.id.helpBtn);
		helpButton.setOnClickListener(this);
		
	}

	/**
	 * The chooser asks the user which app to share the plain text through each time.
	 */
	private void shareApp() {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_TEXT,
				"I am using an awesome Quiz app. Get your Quiz App To Increase G.K. on Android now! link:- https://play.google.com/store/apps/details?id=com.example.quizapp");
		i.setType("text/plain");
		startActivity(Intent.createChooser(i, "Share  To...."));
	}

	@Override
	public void onClick(View v) {
		// Views whose id matches no case are ignored.
		switch (v.getId()) {
		
		case R.id.shareBtn: shareApp();
			                break;
			                
        // Toggles between Hindi (count 1) and English (count 2, then reset to 0)
        case R.id.languageSwitchBtn :languageToggleCount++;
                                     // Example: first press takes the count from 0 to 1 and shows
                                     // the Hindi art, with the language button showing the English
                                     // image to switch back; the second press takes it to 2 and
                                     // this branch is skipped.
                                     if(languageToggleCount==1){
                                    	 hindiMode = true;
                                    	 languageSwitchButton.setBackgroundResource(R.drawable.english);
                             			 shareButton.setBackgroundResource(R.drawable.share_hindi);
         								fbLikeButton.setBackgroundResource(R.drawable.facebook_like_hindi);
        								kbcLogo.setBackgroundResource(R.drawable.icon_hindi);
        								normalPlayButton.setBackgroundResource(R.drawable.normal_play_hindi);
        								fingerFirstButton.setBackgroundResource(R.drawable.fastest_finger_play_hindi);

                                     }
                                     else if(languageToggleCount==2){
                                    	 hindiMode = false;
                                    	 // Resetting here keeps the count within 0 to 2, so the
                                    	 // next press lands on 1 again.
                                    	 languageToggleCount=0;
                                    	 languageSwitchButton.setBackgroundResource(R.drawable.hindi);
                                    	 shareButton.setBackgroundResource(R.drawable.share);
     									fbLikeButton.setBackgroundResource(R.drawable.facebook_like);
    									kbcLogo.setBackgroundResource(R.drawable.icon_english);
    									normalPlayButton.setBackgroundResource(R.drawable.normal_play);
    									fingerFirstButton.setBackgroundResource(R.drawable.fastest_finger_play);
                                     }
		                             break;

     	case R.id.normalPlayBtn:  if(hindiMode){
     		                         // The Hindi question file is loaded into the repository
     		                         // before the Hindi game screen is started.
     		                         questionLoader.getGameQuestions().load("kbcdb_hindi.txt", this);
     		                         startActivity(new Intent(this,GameScreenHindi.class));
     		                         // Called straight after startActivity so the slide-in
     		                         // animation applies to this transition.
     		                         overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
     		                       }
     		                       else {
     		                    	  questionLoader.getGameQuestions().load("kbcdb_eng.txt",this );  
     		                    	  startActivity(new Intent(this,GameScreen.class));
     		                    	  overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
     		                       }
    	                         break;

     	// Same order as normal play, using the fastest-finger question set and screens.
     	case R.id.fingerFirstBtn:if(hindiMode){
     		                         questionLoader.getFastestFingerQuestions().load("fastest_hindi.txt", this);
      		                         startActivity(new Intent(this,FastestFingerHindi.class));
      		                         overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
     		                       }
     		                       else 
     		                       {
     		                    	  questionLoader.getFastestFingerQuestions().load("fastest.txt",this );  
     		                    	  startActivity(new Intent(this,FastestFinger.class));
     		                    	  overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
     		                       }
	                              break;
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the ad object when the activity is destroyed.
		if(interstitialAd!=null)
		{
		interstitialAd.destroy();
		}
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);
		// The ad request starts before the repository and views are set up.
		loadInterstitialAd();
		// The instance is not stored.
		new AppInitializer(this);
		questionLoader = QuestionRepository.getInstance(this);
		bindViews();
	}

	public void onBackPressed() {
		super.onBackPressed();
		// Uses the reverse slide animation from the one used when opening a game screen.
		overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
	}
	@Override
	protected void onResume() {
		super.onResume();

	}
	@Override
	protected void onPause() {
		super.onPause();

	}
	
	// Shows the interstitial as soon as it has loaded
	@Override
	public void onAdLoaded(Ad ad) {
    	// Rechecks the ad's loaded state before showing it.
    	if (interstitialAd != null && interstitialAd.isAdLoaded()) {
           interstitialAd.show();
       }
		
	}

	/**
	 * A failed load is ignored and the menu works without an ad.
	 */
	@Override
	public void onError(Ad ad, AdError error) {
		
	}

	@Override
	public void onAdClicked(Ad ad) {
		
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		
	}

	/**
	 * No new ad is requested on dismissal; loadInterstitialAd runs only from onCreate, so each
	 * creation of the activity requests one ad.
	 */
	@Override
	public void onInterstitialDismissed(Ad ad) {
		
	}

}
