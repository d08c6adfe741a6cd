/*
 * Animation that moves a ProgressBar from one value to another. On each frame it also writes the
 * current value into a TextView as a percentage rounded to a multiple of ten.
 */
package com.melvavex.tmteatr.customui;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressBarAnimation extends Animation {
    private ProgressBar progressBar;
    private TextView progressText;
    private float from;
    private float  to;

    public ProgressBarAnimation(ProgressBar progressBar, float from , float to, TextView progressText) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
        this.progressText = progressText;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);

        // Linear interpolation; for example, from 20 to 80 at interpolatedTime 0.5 gives 50.
        float value = from + (to - from) * interpolatedTime;

        // Capped at 100; values below zero are not clamped.
        if(value > 100)
            value = 100;
        progressBar.setProgress((int) value);
        // Rounds to the nearest ten: 47 gives 4.7, rounded to 5, shown as "50%".
        String percentage = (Math.round(value/10) * 10) + "%";
        progressText.setText(percentage);
    }
}
