/*
 * Opens ResultActivity with a message extra and checks three things. The text view shows the
 * message unchanged, the SMS and email buttons hand the same text to other apps through intents,
 * and back finishes the activity.
 */
package com.calvarex.ovulationcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * The leading newline is part of the expected text, so the view must show the extra exactly as
     * sent.
     */
    private static final String MSG = "\nYour date of ovulation is around Jan 15, 2026";

    @Test
    public void showsMessageSendsItAndGoesBack() {
        Intent intent = new Intent("com.calvarex.ovulationcalc.ResultActivity");
        intent.putExtra("message", MSG);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals(MSG, ((TextView) result.findViewById(R.id.message)).getText().toString());

        result.findViewById(R.id.btn_sms1).performClick();
        // Each getNextStartedActivity call removes the intent it returns, so the email check below
        // reads the email click's intent, not this one.
        Intent sms = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:#", sms.getDataString());
        assertEquals(MSG, sms.getStringExtra("sms_body"));

        result.findViewById(R.id.btn_email1).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The two-argument getParcelableExtra exists only from API 33, so Robolectric must run
        // this test at that level or later.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(MSG, email.getStringExtra(Intent.EXTRA_TEXT));

        result.findViewById(R.id.btn_back1).performClick();
        assertTrue(result.isFinishing());
    }
}
