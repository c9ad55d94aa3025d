/*
 * Shows a short notice whose title and message come from the starting Intent's "titl" and "msg"
 * extras; the exit button closes the screen through a FinishClickListener.
 */
package com.lorvaria.query.yts;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.FinishClickListener;

public class Dialog_notify extends AppCompatActivity
{
    public TextView titleText;
    public TextView detailText;

    public Button exitButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_notify);

        titleText = findViewById(R.id.txt_notify_title);
        detailText = findViewById(R.id.txt_detail_notify);
        exitButton = findViewById(R.id.btn_exit_notify);

        // A missing extra leaves that view with the text from the layout.
        if (getIntent().hasExtra("titl")) {
            titleText.setText(getIntent().getStringExtra("titl"));
        }

        if (getIntent().hasExtra("msg")) {

            detailText.setText(getIntent().getStringExtra("msg"));
        }

        exitButton.setOnClickListener(new FinishClickListener(this, 1));
    }
}
