package com.elsatro.client.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button for "get SMS code": start() disables it for 60 seconds and shows the seconds left, then
 * gives back its own text and enables it again, so the code is not asked for twice meanwhile.
 */
public class CountdownButton extends AppCompatButton {
    private static final long COUNTDOWN_MILLIS = 60 * 1000;
    private CountDownTimer timer;
    private CharSequence normalText;

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始倒计时
     */
    public void start() {
        if (timer != null) {
            timer.cancel();
        } else {
            normalText = getText();
        }
        setEnabled(false);
        timer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                stop();
            }
        };
        timer.start();
    }

    private void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The screen is gone: no more ticks on a detached view.
        stop();
        super.onDetachedFromWindow();
    }
}
