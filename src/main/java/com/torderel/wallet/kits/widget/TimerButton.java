/*
 * Runs a countdown on a Button: startCountdown disables it and schedules a TimerTask every second
 * on a java.util.Timer thread. Each tick posts message 901 to a Handler, which shows the remaining
 * seconds or hands them to TimerCountingListener.onTick, then counts down. At zero it calls
 * stopCounting, which restores the saved text, re-enables the button and calls onCancel. The timer
 * thread only sends messages; all view changes happen in the Handler.
 */
package com.torderel.wallet.kits.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

import com.torderel.wallet.kits.R;

import java.util.Timer;
import java.util.TimerTask;

import logging.AppLogger;

/**
 * 带时间倒计时的Button
 */
public class TimerButton extends Button {
    private TimerTask countdownTask;
    private Timer timer;
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The counting check drops ticks still queued after stopCounting.
            if (msg.what == 901 && counting) {
                AppLogger.debug("time:" + remainingSeconds);
                // Example: startCountdown(60) shows 60 after one second and 1 after sixty seconds,
                // and the sixty-first tick stops the countdown.
                if (remainingSeconds > 0) {
                    if (listener != null && listener instanceof TimerCountingListener) {
                        ((TimerCountingListener) listener).onTick(remainingSeconds);
                    } else {
                        setText(getResources().getString(R.string.kits_second,
                                remainingSeconds));
                    }
                    remainingSeconds--;
                } else {
                    stopCounting();
                }
            }
        }
    };
    private int remainingSeconds;
    private boolean counting;
    public interface TimerListener {
        void onStart();
        void onCancel();
    }
    public interface TimerCountingListener extends TimerListener{
        void onTick(int secondsLeft);
    }
    public TimerListener listener;
    private String originalText;

    /**
     * The two-argument constructor already saves the text and creates the timer.
     */
    public TimerButton(Context context) {
        this(context, null);
        originalText = getText().toString();
    }

    /**
     * Runs both when the countdown ends and on detach, so onCancel fires in either case.
     */
    public void stopCounting() {
        counting = false;
        handler.removeMessages(901);
        try {
            if (countdownTask != null) {
                countdownTask.cancel();
            }
            setCompoundDrawables(null, null, null, null);
            setText(originalText);
            if (listener != null) {
                listener.onCancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        countdownTask = null;
        setEnabled(true);
    }

    public void startCountdown(int seconds) {
        // Ignores a second start while one is running; countdownTask returns to null only in
        // stopCounting.
        if (countdownTask != null) {
            return;
        }
        setEnabled(false);
        if (listener != null) {
            listener.onStart();
        }
        counting = true;
        // The text is saved at start, so any text set before counting is what stopCounting
        // restores.
        originalText = getText().toString();
        remainingSeconds = seconds;
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                message.what = 901;
                handler.sendMessage(message);
            }
        };
        // The timer is null after a detach, so a new one is made when the button is reused.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(countdownTask, 1000L, 1000L);
    }

    /**
     * Both setters write the same field, so the last one wins; the Handler checks its type before
     * calling onTick.
     */
    public void setTimerCountingListenr(TimerCountingListener listener) {
        this.listener = listener;
    }
    public void setTimerListener(TimerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countdownTask != null) {
            stopCounting();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalText = getText().toString();
        timer = new Timer();
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        originalText = getText().toString();
        timer = new Timer();
    }
}
