/*
 * Lays out the main menu's icon, like, help, language and two play buttons, sizing each as a fixed
 * fraction of the screen's pixel width or height and anchoring it with relative rules. Most sizes
 * are N/960 of width or N/640 of height in integer arithmetic, and margins are float percentages
 * cast to int, so both truncate. The constructor does all the work at once and needs the
 * activity's content view already set, because each view is fetched by id. The finger-first button
 * is pinned up from the bottom edge, and the normal play button is stacked above it.
 */
package com.dalrolio.layout;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import paris.kbcquiz.R;

public class MainScreenLayout {

    private Activity activity;
    private int screenWidth;
    private int screenHeight;

    public MainScreenLayout(Activity activity) {
        this.activity = activity;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;

        layoutMainViews();
    }

    private void layoutMainViews() {
        // Multiplying before dividing keeps precision in integer math: 1920 × 260 / 960 = 520 px
        // per side on a 1920-wide display.
        int kbcIconDim = (screenWidth * 260) / 960;
        RelativeLayout.LayoutParams kbcIconLayoutParam = new RelativeLayout.LayoutParams(kbcIconDim, kbcIconDim);
        kbcIconLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ImageView kbcIcon = (ImageView) activity.findViewById(R.id.kbcIcon);
        kbcIcon.setLayoutParams(kbcIconLayoutParam);

        int likeButtonWidth = (screenWidth * 137) / 960;
        // Heights use the 640 base: 1080 × 50 / 640 = 84.375, truncated to 84.
        int likeButtonHeight = (screenHeight * 50) / 640;

        // These give 1% insets, 19 px and 10 px on a 1920×1080 display. The left value is reused
        // below as the help and language group's right margin, so the like button and that group
        // sit the same distance in from their side edges.
        int likeMarginLeft = (int) (screenWidth * 0.01f);
        int likeMarginBottom = (int) (screenHeight * 0.01f);

        //layout like button
        RelativeLayout.LayoutParams fbLikeButtonLayoutParam = new RelativeLayout.LayoutParams(likeButtonWidth, likeButtonHeight);
        fbLikeButtonLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        fbLikeButtonLayoutParam.leftMargin = likeMarginLeft;
        fbLikeButtonLayoutParam.bottomMargin = likeMarginBottom;
        Button fbLikeButton = (Button) activity.findViewById(R.id.fbLikeBtn);
        fbLikeButton.setLayoutParams(fbLikeButtonLayoutParam);


        //layout help button
        int helpButtonDim = (screenWidth * 52) / 960;
        // The help button is square, 1920 × 52 / 960 = 104 px. Its RIGHT_OF rule resolves only if
        // languageSwitchBtn shares its RelativeLayout parent.
        RelativeLayout.LayoutParams helpButtonLayoutParam = new RelativeLayout.LayoutParams(helpButtonDim, helpButtonDim);
        helpButtonLayoutParam.addRule(RelativeLayout.RIGHT_OF, R.id.languageSwitchBtn);
        Button helpButton = (Button) activity.findViewById(R.id.helpBtn);
        helpButton.setLayoutParams(helpButtonLayoutParam);

        //language selection button
        int langButtonWidth = (screenWidth * 128) / 960;
        int langButtonHeight = (screenHeight * 50) / 640;
        RelativeLayout.LayoutParams languageSwitchBtnLayoutParam = new RelativeLayout.LayoutParams(
                langButtonWidth, langButtonHeight);
        languageSwitchBtnLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
        // This adds 3% of the width, 57 px at 1920, between the language button and the help
        // button placed to its right.
        int langBtnRightMargin = (int) (screenWidth * 0.03f);
        languageSwitchBtnLayoutParam.rightMargin = langBtnRightMargin;
        Button languageSwitchButton = (Button) activity.findViewById(R.id.languageSwitchBtn);
        languageSwitchButton.setLayoutParams(languageSwitchBtnLayoutParam);

        //layout help and language button
        RelativeLayout.LayoutParams helpLangLayoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Lifts the whole help and language group 8% of the height off the bottom, 86 px at 1080.
        int helpLangBottomMargin = (int) (screenHeight * 0.08f);
        helpLangLayoutParam.bottomMargin = helpLangBottomMargin;
        helpLangLayoutParam.rightMargin = likeMarginLeft;
        helpLangLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        helpLangLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeLayout helpLangLayout = (RelativeLayout) activity.findViewById(R.id.layouthelpLanguage);
        helpLangLayout.setLayoutParams(helpLangLayoutParam);

        //finger first button layout
        int fingerButtonWidth = (screenWidth * 485) / 960;
        // At 1920×1080 this button is 970 × 118, and the 15% bottom margin lifts it 162 px from
        // the bottom edge.
        int fingerButtonHeight = (screenHeight * 70) / 640;
        RelativeLayout.LayoutParams fingerFirstBtnLayoutParam = new RelativeLayout.LayoutParams(fingerButtonWidth, fingerButtonHeight);
        fingerFirstBtnLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        fingerFirstBtnLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int fingerBtnBottomMargin = (int) (screenHeight * 0.15f);
        fingerFirstBtnLayoutParam.bottomMargin = fingerBtnBottomMargin;
        Button fingerFirstBtn = (Button) activity.findViewById(R.id.fingerFirstBtn);
        fingerFirstBtn.setLayoutParams(fingerFirstBtnLayoutParam);


        //normal play button
        int normalPlaybuttonWidth = (screenWidth * 277) / 960;
        int normalPlaybuttonHeight = (screenHeight * 70) / 640;

        RelativeLayout.LayoutParams normalPlayButtonLayoutParam = new RelativeLayout.LayoutParams(normalPlaybuttonWidth, normalPlaybuttonHeight);
        // ABOVE ties this button to fingerFirstBtn, so resizing or moving that button moves this
        // one too. The 3% bottom margin, 32 px at 1080, is the gap between them.
        normalPlayButtonLayoutParam.addRule(RelativeLayout.ABOVE, R.id.fingerFirstBtn);
        normalPlayButtonLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int normalPlayButtonBottomMargin = (int) (screenHeight * 0.03f);
        normalPlayButtonLayoutParam.bottomMargin = normalPlayButtonBottomMargin;
        Button normalPlayButton = (Button) activity.findViewById(R.id.normalPlayBtn);
        normalPlayButton.setLayoutParams(normalPlayButtonLayoutParam);
    }


}
