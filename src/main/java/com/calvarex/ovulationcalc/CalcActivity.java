/*
 * Lets the user pick the first day of the last period and an average cycle length, then computes
 * the expected ovulation date and the start of the next period and shows them in ResultActivity.
 * The date picker and seek bar are the shared state. getHint reads both, and the seek listener
 * mirrors the bar into a label. onPause stores the picked date through SettingsService so that
 * onCreate can restore it on the next launch. Cycle length is always mDurationStart plus the bar's
 * progress, and a how-to dialog is built on demand through the activity's managed dialog calls.
 */
package com.calvarex.ovulationcalc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.admob.android.ads.AdManager;

import java.text.DateFormat;
import java.util.Calendar;

public class CalcActivity extends Activity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Dialog ids passed to showDialog; onPrepareDialog and onCreateDialog branch on them.
     */
    protected static final int RESULT = 0;
    protected static final int HOWTO = 1;

    private TextView mDuration;
    private SeekBar durationSeek;
    private DateFormat dateFormatter = DateFormat
            .getDateInstance(DateFormat.MEDIUM);
    private DatePicker firstDayDatePicker;

    /**
     * Shortest cycle length offered; the seek bar's progress is added to it, so progress 5 means a
     * 28-day cycle.
     */
    private int mDurationStart = 23;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        
        AdManager.setTestDevices( new String[] {    // Android emulator
                "emulator"
        } );
        AdManager.setAllowUseOfLocation(true);
        
        firstDayDatePicker = (DatePicker) findViewById(R.id.first_day);
        
        // Zero is the stored default when no date has been saved, so in that case the picker keeps
        // its own initial date.
        long t = SettingsService.getInstance(getApplicationContext()).getLastPeriodTime();
        if (t != 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(t);
            firstDayDatePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        }
        
        findViewById(R.id.processButton).setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
              // The text is computed when the button is pressed and passed as the message extra,
              // which ResultActivity displays and shares.
              Intent i = new Intent("com.calvarex.ovulationcalc.ResultActivity");
              i.putExtra("message", getHint());
              startActivity(i);
          }  
        });
        
        findViewById(R.id.howtoButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(HOWTO);  
            }  
          });
        
        durationSeek = (SeekBar) findViewById(R.id.seek_age);
        durationSeek.setOnSeekBarChangeListener(this);
        

        // mDuration must be assigned before setProgress below, because changing the progress calls
        // onProgressChanged, which writes to this label.
        mDuration = (TextView) findViewById(R.id.text_age);
        
        // Starting at 5 selects a 28-day cycle and fills the label through the listener.
        durationSeek.setProgress(5);
    }

    
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        if (id == RESULT) {
            ((ResultDialog) dialog).prepare();
        } else {
            super.onPrepareDialog(id, dialog);
        }
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == HOWTO) {
            return new HowToDialog(CalcActivity.this);
        } else {
            return super.onCreateDialog(id);
        }
        
    }

    
    public class HowToDialog extends Dialog implements android.view.View.OnClickListener {
        
        
        public HowToDialog(Context context) {
            super(context);
            
            setContentView(R.layout.dialog_how);

            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Width is the screen width less 40 pixels; the height is kept as the window already
            // has it.
            getWindow().setLayout(display.getWidth() - 40, getWindow().getAttributes().height);
            
            setTitle("How it's work");
            getWindow().setBackgroundDrawableResource(R.drawable.dialog_bgr);
            
            View v = findViewById(R.id.errorClose);
            v.setOnClickListener(this);
        }
        
        public void onClick(View v) {
            dismiss();
        }

        
    }

    
    
    public class ResultDialog extends Dialog implements android.view.View.OnClickListener {

        public ResultDialog(Context context, boolean isNewGame) {
            super(context);
            
            getWindow().setBackgroundDrawableResource(R.drawable.dialog_bgr);
            setContentView(R.layout.error_dialog_layout);
            setTitle("Ovulation Calculator");
            
            View v = findViewById(R.id.errorClose);
            v.setOnClickListener(this);

            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            
            getWindow().setLayout(display.getWidth() - 40, getWindow().getAttributes().height);
        }

        /**
         * Fills the text view from getHint each time the dialog is shown, so it reflects the
         * current picker and bar values.
         */
        public void prepare() {
            TextView tv = ((TextView) findViewById(R.id.errorDialogTextView));
            
            tv.setText(getHint());
        }
        
        

        public void onClick(View v) {
            dismiss();
        }
        
    }
    

    /**
     * Ovulation is taken as 14 days before the next period, so the calendar is moved forward by
     * the cycle length minus 14 days and then by 14 more. Example: progress 5 gives a 28-day
     * cycle, so ovulation is the first day plus 14 days and the next period is the first day plus
     * 28. The time of day from getInstance is kept, but only the date is printed.
     */
    public CharSequence getHint() {
        StringBuffer sb = new StringBuffer();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, firstDayDatePicker.getYear());
        c.set(Calendar.MONTH, firstDayDatePicker.getMonth());
        c.set(Calendar.DAY_OF_MONTH, firstDayDatePicker.getDayOfMonth());
        
        
        
        int cycle = mDurationStart + durationSeek.getProgress();
        
        // Adding to DAY_OF_YEAR rolls over month and year boundaries as needed.
        c.add(Calendar.DAY_OF_YEAR, cycle - 14);
        sb.append("\nYour date of ovulation is around ");
        sb.append(dateFormatter.format(c.getTime()));
        sb.append("\nThis is also the best time for conception.");

        c.add(Calendar.DAY_OF_YEAR, 14);
        sb.append("\nYour First Day of Next Menstrual Period is around ");
        sb.append(dateFormatter.format(c.getTime()));

        return sb.toString();
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        switch (seekBar.getId()) {
        case R.id.seek_age:
            // The label shows the same sum that getHint uses for the cycle length.
            mDuration.setText(Utils.getCycleLengthText(mDurationStart + progress));
            break;
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    @Override
    protected void onPause() {
        super.onPause();
        
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, firstDayDatePicker.getYear());
        c.set(Calendar.MONTH, firstDayDatePicker.getMonth());
        c.set(Calendar.DAY_OF_MONTH, firstDayDatePicker.getDayOfMonth());    
        
        // Saved on every pause so that onCreate can restore the picked date on the next launch.
        SettingsService.getInstance(getApplicationContext()).setLastPeriodTime(c.getTimeInMillis());
    }
    
}
