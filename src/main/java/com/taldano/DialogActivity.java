/*
 * Shows a confirmation screen from the dialog layout, with a translucent status bar and slide
 * transitions. Confirming posts a LoginExEvent on the default EventBus and then closes after the
 * exit transition. Cancelling only closes, so subscribers to that event react to confirmation
 * alone.
 */
package com.taldano;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.transition.Slide;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.taldano.android.R;

import org.greenrobot.eventbus.EventBus;

public class DialogActivity extends AppCompatActivity {

    private Button mOkButton;
    private Button mCancleButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Enter and exit both slide over 500 ms. The finishAfterTransition calls in the click
        // handlers let the exit slide play before the activity closes.
        getWindow().setEnterTransition(new Slide().setDuration(500));
        getWindow().setExitTransition(new Slide().setDuration(500));
        setContentView(R.layout.dialog);
        setTitle("");
        mOkButton = (Button) findViewById(R.id.ok);
        mCancleButton = (Button) findViewById(R.id.cancel);
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finishing starts, so the confirmation goes out even
                // though this screen then closes.
                EventBus.getDefault().post(new LoginExEvent());
                finishAfterTransition();
            }
        });
        mCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAfterTransition();
            }
        });
    }
}
