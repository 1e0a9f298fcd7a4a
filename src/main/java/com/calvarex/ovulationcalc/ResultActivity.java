/*
 * Shows the result text passed in the message extra and lets the user go back or share that same
 * text by SMS or email. onCreate reads the extra into mMsg, which both share methods send.
 */
package com.calvarex.ovulationcalc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ResultActivity extends Activity implements View.OnClickListener {

    private TextView messageView;
    private String mMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
        
        // getStringExtra returns null when the extra is absent.
        mMsg = getIntent().getStringExtra("message");
        messageView = (TextView) findViewById(R.id.message);
        // Lets the text scroll when it is longer than the view.
        messageView.setMovementMethod(new ScrollingMovementMethod());
        messageView.setText(mMsg);
        Button b = (Button) findViewById(R.id.btn_back1);
        b.setOnClickListener(this);
        b = (Button) findViewById(R.id.btn_sms1);
        b.setOnClickListener(this);
        b = (Button) findViewById(R.id.btn_email1);
        b.setOnClickListener(this);

    }

    public void onClick(View v) {
        int id = v.getId();
        // process buttons here
        switch (id) {
        case R.id.btn_back1:
            this.finish();
            break;
        case R.id.btn_sms1:
            sendSMS();
            break;
        case R.id.btn_email1:
            sendEmail();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private void sendSMS() {
        // Opens the messaging app with mMsg prefilled through the sms_body extra.
        Intent defaultSms = new Intent(Intent.ACTION_VIEW,Uri.parse("sms:#"));
        defaultSms.putExtra("sms_body", mMsg);
        startActivity(defaultSms);

    }

    private void sendEmail() {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { "" });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,mMsg);
        // The chooser lets the user pick which mail app receives the text; the recipient and
        // subject are left empty.
        startActivity(Intent.createChooser(emailIntent,"Send mail..."));

    }
    
}
