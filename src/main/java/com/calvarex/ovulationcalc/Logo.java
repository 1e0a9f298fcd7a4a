/*
 * Shows a splash layout, then opens CalcActivity and finishes itself. A Handler runs mTimerTask
 * 100 ms after each resume and then about once a second, counting mCounter down from 3. When the
 * counter drops below zero, the next screen starts.
 */
package com.calvarex.ovulationcalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

/**
 * Splash screen that opens the calculator after a short countdown.
 */
public class Logo extends Activity {
    private Handler mHandler = new Handler();
    private Runnable mTimerTask = new Runnable() {
        public void run() {
            long start = SystemClock.uptimeMillis();
            
            mCounter--;
            
            if (mCounter < 0) {
                Intent i = new Intent("com.calvarex.ovulationcalc.CalcActivity");
                startActivity(i);
                finish();
            } else {
                // Scheduling from this run's start time keeps the interval near one second;
                // starting from 3 the task runs four times, so the switch comes about three
                // seconds after the first run.
                mHandler.postAtTime(this, start + 1000);
            }
        }
    };
    
    private int mCounter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.logo);
        mCounter = 3;
    }
    @Override
    protected void onResume() {
        super.onResume();
        
        // Removing first keeps a repeated resume from queuing a second copy; mCounter is not
        // reset, so the countdown continues where it stopped.
        mHandler.removeCallbacks(mTimerTask);
        mHandler.postDelayed(mTimerTask, 100);
    }
    @Override
    protected void onPause() {
        super.onPause();
     
        mHandler.removeCallbacks(mTimerTask);
    }

    
}
