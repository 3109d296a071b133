/*
 * Menu screen with two buttons for films and series, each handled by SelectionClickListener with a
 * different mode. After layout, a LayoutPostRunnable runs.
 */
package com.example.myapplication;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import tasks.LayoutPostRunnable;

public class SelectionActivity extends AppCompatActivity {

    public LinearLayout pelisButton;
    public LinearLayout seriesButton;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The activity is closed explicitly after the default back handling.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_selection_activity);

        if (getSupportActionBar() != null) getSupportActionBar().hide();



        // references XML by id
        pelisButton = findViewById(R.id.movies_menu);
        seriesButton = findViewById(R.id.series_menu);

        // sets pelisButton action
        pelisButton.setOnClickListener(new SelectionClickListener(this, 0));

        // sets seriesButton action
        seriesButton.setOnClickListener(new SelectionClickListener(this, 1));
        // Posted to the button's queue, the runnable runs on the main thread after onCreate
        // returns, with mode 26.
        pelisButton.post(new LayoutPostRunnable(this, 26));
    }
}
