/*
 * Shows a dialog that holds an animated ring of dots. The nested Builder collects the settings,
 * and build() wraps them in a dialog. On the first show() after construction or dismissal, the
 * ring view is created at a size taken from the screen. Each show() then starts a Timer that steps
 * the ring's highlighted dot fps times a second. Dismissing cancels the timer, resets the step
 * counter and drops the view, so the next show() builds a fresh ring from the builder's current
 * values.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;

import app.dialog.view.DotRingView;

import java.util.Timer;
import java.util.TimerTask;

public class RingProgressDialog extends BaseDialog {

    /**
     * Kept for the life of the dialog because show() reads the settings each time it has to
     * rebuild the ring view.
     */
    private Builder builder;
    /**
     * Step counter advanced on the timer thread and reset to 0 on dismiss; it decides which dot
     * the ring highlights next.
     */
    private int tick = 0;
    private Timer timer;
    private DotRingView ringView;

    /**
     * Reached only through Builder.build(), so every dialog shares its builder's settings and
     * theme.
     */
    private RingProgressDialog(Builder builder) {
        super(builder.context, builder.theme);
        this.builder = builder;
        // Dismissing stops the animation and drops the view here, so a dismissed dialog holds no
        // running timer.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface w) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // Resetting the counter makes the next show() start again from the first dot.
                tick = 0;
                // Clearing the view forces the next show() to build a new ring, which picks up
                // builder changes made since.
                ringView = null;
            }
        });
    }

    @Override
    public void show() {
        if (ringView == null) {
            // The ring size is the screen value scaled by sizeRatio; for example, 1080 with the
            // default 0.25 gives a 270-pixel ring.
            int ringSize = (int) (this.getScreenSize(builder.context) * builder.sizeRatio);
            // The typeface is passed only when one was set; otherwise the view keeps the default
            // text paint.
            if (builder.typeface != null)
                ringView = new DotRingView(builder.context, ringSize, builder.ringColor, builder.ringAlpha, builder.cornerRadius,
                        builder.strokeWidth, builder.dotCount, builder.dotAlpha, builder.outerRatio, builder.innerRatio,
                        builder.dotColorStart, builder.dotColorEnd, builder.text, builder.textSize, builder.textColor, builder.textAlpha,
                        builder.padding, builder.showText, builder.typeface);
            else
                ringView = new DotRingView(builder.context, ringSize, builder.ringColor, builder.ringAlpha, builder.cornerRadius,
                        builder.strokeWidth, builder.dotCount, builder.dotAlpha, builder.outerRatio, builder.innerRatio,
                        builder.dotColorStart, builder.dotColorEnd, builder.text, builder.textSize, builder.textColor, builder.textAlpha,
                        builder.padding, builder.showText);
        }
        super.setContentView(ringView);
        super.show();
        // Timer period in milliseconds; the default 9 fps gives 1000 / 9 = 111.1, truncated to 111
        // ms.
        long delay = (long) (1000 / builder.fps);
        // A second show() before dismiss replaces the timer, so the running one is stopped first.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        // Runs on the Timer thread, on the ring this show() put up, which a dismiss may already
        // have dropped. setProgress only stores the value and posts the redraw through the view's
        // handler.
        final DotRingView ring = ringView;
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // With 12 dots, tick runs 0, 1, …, 11, giving progress 0 to 11. At tick 12 the
                // progress wraps back to 0, and tick is then set to 1.
                int progress = tick % builder.dotCount;
                // 100 runs the animation forward, anything else backwards
                if (builder.direction == 100)
                    ring.setProgress(progress);
                else
                    ring.setProgress(builder.dotCount - 1 - progress);
                // Restarting at 1 on each wrap keeps tick between 1 and dotCount - 1, so it never
                // grows without bound.
                if (progress == 0)
                    tick = 1;
                else
                    tick++;
            }
        }, delay, delay);
    }

    /**
     * Holds every ring setting with a default; the setters return the builder for chaining, and
     * only some fields have setters.
     */
    public static class Builder {

        private Context context;
        private Typeface typeface;

        /**
         * The default dialog style comes from ThemeIds.
         */
        private int theme = ThemeIds.ACPLDialog;
        private float sizeRatio = 0.25f;
        private float outerRatio = 0.55f;
        private float innerRatio = 0.27f;
        private int ringColor = Color.BLACK;
        private int dotColorStart = Color.WHITE;
        private int dotColorEnd = Color.DKGRAY;
        /**
         * Also sets how many colors are built and the modulus the animation wraps at.
         */
        private int dotCount = 12;
        private int strokeWidth = 9;
        private float dotAlpha = 0.5f;

        private float cornerRadius = 20f;
        private float ringAlpha = 0.5f;
        private int direction = 100;
        /**
         * Frames per second of the animation; show() turns it into the timer period.
         */
        private float fps = 9;
        /**
         * When text is null or empty, the view draws no label and zeroes its padding.
         */
        private String text = null;

        private int textColor = Color.WHITE;
        private float textAlpha = 0.5f;
        private float textSize = 10;
        private int padding = 40;

        /**
         * Has effect only when text is non-empty.
         */
        private boolean showText = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this builder, so later setter calls reach it
         * the next time it builds its ring.
         */
        public RingProgressDialog build() {
            return new RingProgressDialog(this);
        }

        public Builder setDotColorEnd(int dotColorEnd) {
            this.dotColorEnd = dotColorEnd;
            return this;
        }

        public Builder setDotColorStart(int dotColorStart) {
            this.dotColorStart = dotColorStart;
            return this;
        }
    }
}
