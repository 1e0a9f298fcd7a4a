/*
 * Drives CalcActivity through Robolectric. It reads the cycle-length label as the seek bar moves,
 * sets a first day on the date picker, presses the process button and checks the dates in the
 * message extra of the intent that opens ResultActivity. Other tests open and close the
 * how-it-works dialog and check that a picked date outlives the activity instance.
 */
package com.calvarex.ovulationcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CalcActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views are laid out and
     * their listeners attached before a test touches them.
     */
    private ActivityController<CalcActivity> open() {
        return Robolectric.buildActivity(CalcActivity.class,
                new Intent("com.calvarex.ovulationcalc.CalcActivity")).setup();
    }

    /** Calculates for the given first day and 28-day cycles, returns the result intent. */
    private Intent calculate(CalcActivity calc, int year, int month, int day) {
        ((DatePicker) calc.findViewById(R.id.first_day)).updateDate(year, month, day);
        calc.findViewById(R.id.processButton).performClick();
        // getNextStartedActivity pops the intent the click started. The resolveActivity check lets
        // that intent be implicit, as long as the package manager maps it to ResultActivity.
        Intent result = shadowOf(calc).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(result, 0).activityInfo.name);
        return result;
    }

    @Test
    public void calculateOpensResultWithDates() {
        CalcActivity calc = open().get();
        TextView label = calc.findViewById(R.id.text_age);
        SeekBar seek = calc.findViewById(R.id.seek_age);
        assertEquals("Average Length of Cycles 28 days", label.getText().toString());
        // Progress 7 reads 30 days, so the label follows the bar at once, without any button
        // press.
        seek.setProgress(7);
        assertEquals("Average Length of Cycles 30 days", label.getText().toString());
        seek.setProgress(5);

        // DatePicker months are zero-based, so 0 is January. From Jan 1, the expected ovulation
        // (Jan 15) is 14 days on and the next period (Jan 29) is 28 days on.
        String message = calculate(calc, 2026, 0, 1).getStringExtra("message");
        assertTrue(message, message.contains("ovulation is around Jan 15, 2026"));
        assertTrue(message, message.contains("Next Menstrual Period is around Jan 29, 2026"));
    }

    @Test
    public void lateDecemberRollsIntoNextYear() {
        // Month 11 is December. Dec 20 plus 14 days passes Dec 31 after 11 days and lands on Jan
        // 3. Plus 28 days lands on Jan 17, so the year must roll over to 2027 as well.
        String message = calculate(open().get(), 2026, 11, 20).getStringExtra("message");
        assertTrue(message, message.contains("ovulation is around Jan 3, 2027"));
        assertTrue(message, message.contains("Next Menstrual Period is around Jan 17, 2027"));
    }

    @Test
    public void howItWorksShowsAndClosesDialog() {
        CalcActivity calc = open().get();
        calc.findViewById(R.id.howtoButton).performClick();
        // getLatestDialog returns the dialog most recently created, so the howto click must be
        // what builds it. The text check reads every view in the dialog's window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog.getWindow().getDecorView()).innerText()
                .contains(calc.getString(R.string.HowTo)));

        // errorClose is looked up in the dialog's own view tree, not the activity's.
        dialog.findViewById(R.id.errorClose).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void chosenDateIsKept() {
        ActivityController<CalcActivity> first = open();
        ((DatePicker) first.get().findViewById(R.id.first_day)).updateDate(2025, 5, 10);
        // Building a second instance after pausing the first requires the date to be saved by the
        // time onPause returns and restored on a fresh create. Month 5 is June.
        first.pause();

        DatePicker picker = open().get().findViewById(R.id.first_day);
        assertEquals(2025, picker.getYear());
        assertEquals(5, picker.getMonth());
        assertEquals(10, picker.getDayOfMonth());
    }
}
