/*
 * Draws a circular skip countdown with a red arc that grows while a number counts down, then
 * leaves the splash screen. start() animates the currentangle and time properties through their
 * setters, and each setCurrentangle call repaints. When the angle animation ends, the view opens
 * GameActivity and finishes its Activity, or it runs again while SplashAdActivity.isInstalling is
 * set.
 */
package com.welrilio.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.welrilio.activity.GameActivity;
import com.welrilio.activity.SplashAdActivity;

public class SplashCountDownView extends View {
    /**
     * Sweep of the arc in degrees; the starting value of 10 shows a short arc before start() runs.
     */
    private int currentangle = 10;
    private int time = 3;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getCurrentangle() {
        return currentangle;
    }

    /**
     * Only this setter invalidates, so repaints during start() come from the angle animation, and
     * each repaint also shows the current time value.
     */
    public void setCurrentangle(int currentangle) {
        this.currentangle = currentangle;
        invalidate();
    }

    private int width, height;
    private Paint paint = new Paint();


    public SplashCountDownView(Context context) {
        this(context, null);
    }

    public SplashCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SplashCountDownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.SERIF);
        paint.setFakeBoldText(false);
        paint.setSubpixelText(false);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Geometry is taken from width alone, so the circle fits a square view; with width 120 the
        // circle is centred at (60,60) with radius 60, and the arc box spans 20 to 100 on both
        // axes.
        width = getWidth();
        height = getHeight();
        paint.setColor(Color.GRAY);
        paint.setTextSize(22);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawText("跳过" + time, width / 2 - 28, width / 2 + 4, paint);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(2);
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        // The arc starts at 0 degrees, three o'clock, and sweeps clockwise by currentangle.
        canvas.drawArc(new RectF(width / 6, width / 6, width - width / 6, width - width / 6), 0, currentangle, false, paint);

    }

    public void start() {

        // Property names must match the setCurrentangle and setTime setters; with one end value
        // each animation starts from the current getter value, so the angle goes 10 to 360 and the
        // time goes 3 to 0 over 4000 ms.
        ObjectAnimator angleAnimator = ObjectAnimator.ofInt(this, "currentangle", 360);
        ObjectAnimator timeAnimator = ObjectAnimator.ofInt(this, "time", 0);
        angleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Keep counting while an install is in progress, otherwise go to the game
                if (!SplashAdActivity.isInstalling) {
                    // The context must be an Activity, or this cast fails.
                    Intent intent = new Intent(getContext(), GameActivity.class);
                    getContext().startActivity(intent);
                    ((Activity) getContext()).finish();
                } else {
                    // On a restart both values are already at their end values, so the view stays
                    // unchanged and checks the flag again every 4000 ms.
                    start();
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        angleAnimator.setDuration(4000);
        timeAnimator.setDuration(4000);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(angleAnimator, timeAnimator);
        set.start();

    }

    private void setEnable() {
    }
}
