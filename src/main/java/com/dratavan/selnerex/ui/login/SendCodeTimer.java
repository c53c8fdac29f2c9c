/*
 * Runs the countdown on a resend TextView. Each tick disables the view and shows the remaining
 * whole seconds in pink. On finish the send label, clickability and purple color come back.
 * counting becomes true only at the first tick, not at start(), and false in onFinish.
 */
package com.dratavan.selnerex.ui.login;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dratavan.selnerex.R;

public class SendCodeTimer extends CountDownTimer {
    private TextView textView;
    private boolean counting;

    public SendCodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    public boolean isCounting() {
        return counting;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.counting = true;
        textView.setClickable(false);
        // Integer division truncates, so 59,999 ms left shows as 59.
        textView.setText(textView.getContext().getString(R.string.resend, String.valueOf(millisUntilFinished / 1000)));
        textView.setTextColor(textView.getResources().getColor(R.color.color_FE709B));
    }

    @Override
    public void onFinish() {
        this.counting = false;
        textView.setText(textView.getContext().getString(R.string.send));
        textView.setClickable(true);
        textView.setTextColor(textView.getResources().getColor(R.color.color_7938FA));
    }
}
