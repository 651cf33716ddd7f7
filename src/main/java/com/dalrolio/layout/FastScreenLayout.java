/*
 * Sizes and positions the fast-play screen's timer, question strip, four answer options and timer
 * counter as fractions of the display's pixel size. The constructor reads the display metrics once
 * and applies every size at once, so the activity must already have its content view set or the id
 * lookups return null. Relative rules place the timer above the question strip, and the strip
 * above the view with id androidLayoutA_BFast.
 */
package com.dalrolio.layout;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import paris.kbcquiz.R;

public class FastScreenLayout {

    private Activity activity;
    private int screenWidth;
    private int screenHeight;

    public FastScreenLayout(Activity activity) {
        this.activity = activity;
        // Raw pixel sizes of the display; the examples below assume 1080 wide and 1920 tall.
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        layoutFastViews();
    }

    private void layoutFastViews() {
        // The int cast truncates: 1080 × 0.17 = 183.6 gives 183 wide, and 1920 × 0.16 = 307.2
        // gives 307 tall.
        RelativeLayout.LayoutParams timerLayoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.17f), (int) (screenHeight * 0.16f));
        timerLayoutParams.addRule(RelativeLayout.ABOVE, R.id.questionStripFast);
        timerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout timerLayout = (RelativeLayout) activity.findViewById(R.id.timerFast);
        timerLayout.setLayoutParams(timerLayoutParams);

        // 98% of the width, centred, leaves a thin gap at each side: 1058 × 384 on a 1080×1920
        // display.
        RelativeLayout.LayoutParams questionStripLayoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.98f), (int) (screenHeight * 0.2f));
        questionStripLayoutParams.addRule(RelativeLayout.ABOVE, R.id.androidLayoutA_BFast);
        questionStripLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        TextView questionStrip = (TextView) activity.findViewById(R.id.questionStripFast);
        questionStrip.setLayoutParams(questionStripLayoutParams);

        // One height for all four options: 1920 × 0.12 = 230.4 becomes 230.
        int optionLayoutHeight = (int) (screenHeight * 0.12f);

        // Zero width with weight 1 gives each option an equal share of its LinearLayout parent's
        // width; these parameters take effect only under a LinearLayout parent.
        LinearLayout.LayoutParams optionALayoutParams = new LinearLayout.LayoutParams(0, optionLayoutHeight, 1f);
        optionALayoutParams.topMargin = (int) (screenHeight * 0.012F);
        RelativeLayout optionALayout = (RelativeLayout) activity.findViewById(R.id.optionLayoutAFast);
        optionALayout.setLayoutParams(optionALayoutParams);

        LinearLayout.LayoutParams optionBLayoutParams = new LinearLayout.LayoutParams(0, optionLayoutHeight, 1f);
        optionBLayoutParams.topMargin = (int) (screenHeight * 0.012F);
        RelativeLayout optionBLayout = (RelativeLayout) activity.findViewById(R.id.optionLayoutBFast);
        optionBLayout.setLayoutParams(optionBLayoutParams);

        LinearLayout.LayoutParams optionCLayoutParams = new LinearLayout.LayoutParams(0, optionLayoutHeight, 1f);
        optionCLayoutParams.topMargin = (int) (screenHeight * 0.012F);
        RelativeLayout optionCLayout = (RelativeLayout) activity.findViewById(R.id.optionLayoutCFast);
        optionCLayout.setLayoutParams(optionCLayoutParams);

        LinearLayout.LayoutParams optionDLayoutParams = new LinearLayout.LayoutParams(0, optionLayoutHeight, 1f);
        optionDLayoutParams.topMargin = (int) (screenHeight * 0.012F);
        RelativeLayout optionDLayout = (RelativeLayout) activity.findViewById(R.id.optionLayoutDFast);
        optionDLayout.setLayoutParams(optionDLayoutParams);

        // The counter wraps its text and sits 4% of the height below its parent's top, 76 px on a
        // 1920-tall display.
        RelativeLayout.LayoutParams timerCounterLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        timerCounterLayoutParams.topMargin = (int) (screenHeight * 0.04F);
        timerCounterLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        TextView timerCounterFast = (TextView) activity.findViewById(R.id.timerCounterFast);
        timerCounterFast.setLayoutParams(timerCounterLayoutParams);
    }
}
