/*
 * Draws a rounded background, a ring of short line "dots" and an optional text label. One of two
 * init methods runs once from the constructor and fixes the paints, sizes, dot geometry and
 * per-dot colors. After that, only progress changes. setProgress shifts which color each dot gets
 * and posts a redraw through a handler that holds the view weakly. The handler is bound to the
 * thread that built the view, so a redraw requested from another thread still runs there.
 */
package app.dialog.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;

import app.dialog.dots.Dot;
import app.dialog.dots.DotFactory;

import java.lang.ref.WeakReference;
import java.util.List;

public final class DotRingView extends View {
    /**
     * Ring size in pixels; it is the base for the outer and inner dot radii and for the view's
     * size.
     */
    private int diameter;
    private List<Dot> dots;
    private Paint ringPaint;
    private Paint dotPaint;
    private Paint textPaint;
    private RectF bounds;
    private float cornerRadius;
    private int dotCount;
    /**
     * One color per dot, built by DotFactory from the start and end colors; onDraw rotates through
     * it by progress.
     */
    private int[] colors;
    /**
     * Offset into colors; the caller keeps it between 0 and dotCount - 1.
     */
    private int progress;
    private String text;
    private int textHeight;
    private int textWidth;
    private int padding;
    /**
     * Side length handed to DotFactory for placing the dots and used to center the label
     * horizontally.
     */
    private int totalSize;
    private boolean showText;

    /**
     * Created while the view is constructed, so its messages go to the looper of the thread that
     * built the view.
     */
    private Handler handler = new InvalidateHandler(this);

    /**
     * Uses the default typeface; the other constructor differs only in setting one on the text
     * paint.
     */
    public DotRingView(Context context, int diameter, int ringColor, float ringAlpha, float cornerRadius, int strokeWidth, int dotCount,
                       float dotAlpha, float outerRatio, float innerRatio, int dotColorStart, int dotColorEnd, String text,
                       float textSize, int textColor, float textAlpha, int padding, boolean showText) {
        super(context);
        this.padding = padding;
        this.init(diameter, ringColor, ringAlpha, cornerRadius, strokeWidth, dotCount, dotAlpha, outerRatio, innerRatio, dotColorStart,
                dotColorEnd, text, textSize, textColor, textAlpha, showText);
    }

    public DotRingView(Context context, int diameter, int ringColor, float ringAlpha, float cornerRadius, int strokeWidth, int dotCount,
                       float dotAlpha, float outerRatio, float innerRatio, int dotColorStart, int dotColorEnd, String text,
                       float textSize, int textColor, float textAlpha, int padding, boolean showText, Typeface typeface) {
        super(context);
        this.padding = padding;
        this.init(diameter, ringColor, ringAlpha, cornerRadius, strokeWidth, dotCount, dotAlpha, outerRatio, innerRatio, dotColorStart,
                dotColorEnd, text, textSize, textColor, textAlpha, showText, typeface);
    }

    private void init(int diameter, int ringColor, float ringAlpha, float cornerRadius, int strokeWidth, int dotCount, float dotAlpha, float outerRatio,
                      float innerRatio, int dotColorStart, int dotColorEnd, String text, float textSize, int textColor, float textAlpha, boolean showText) {
        // Converts the text size from sp to pixels; at a font scale of 3, the default 10 sp
        // becomes 30 px.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        // The label is laid out only when text is non-empty and the caller asked for it.
        this.showText = text != null && text.length() != 0 && showText;
        this.diameter = diameter;
        this.dotCount = dotCount;
        this.cornerRadius = cornerRadius;

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setAlpha((int) (ringAlpha * 255));

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(strokeWidth);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);

        // Measures the text's pixel bounds; without text, textHeight and textWidth stay 0.
        if (text != null && text.length() != 0) {
            this.text = text;
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(textColor);
            textPaint.setAlpha((int) (textAlpha * 255));
            textPaint.setTextSize(textSize);
            Rect rect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), rect);
            textHeight = rect.bottom - rect.top;
            textWidth = rect.right - rect.left;
        } else {
            // This sets the padding field, since init has no padding parameter; without text, the
            // view is just the ring size.
            padding = 0;
        }

        // With the label shown, the view is a square of diameter + textHeight + padding; for
        // example, 270 + 30 + 40 = 340. Hidden, it is diameter wide but still diameter +
        // textHeight + padding tall.
        if (this.showText) {
            bounds = new RectF(0, 0, this.diameter + textHeight + padding, this.diameter + textHeight + padding);
            totalSize = this.diameter + textHeight + padding;
        } else {
            bounds = new RectF(0, 0, this.diameter, this.diameter + textHeight + padding);
            totalSize = this.diameter;
        }

        DotFactory dotFactory = new DotFactory(dotCount);
        // Radii are cut to whole pixels; a 270 ring gives an outer radius of 148 (from 148.5) and
        // an inner radius of 72 (from 72.9).
        dots = dotFactory.createDots(this.diameter, (int) (this.diameter * outerRatio), (int) (this.diameter * innerRatio), dotCount, totalSize);
        // Alpha is scaled to 0–255, so 0.5 gives 127 for every dot color.
        colors = dotFactory.createColors(dotColorStart, dotColorEnd, dotCount, (int) (dotAlpha * 255));
    }

    /**
     * Same steps as the other init, plus the typeface on the text paint; a change to one should be
     * made in both.
     */
    private void init(int diameter, int ringColor, float ringAlpha, float cornerRadius, int strokeWidth, int dotCount, float dotAlpha, float outerRatio,
                      float innerRatio, int dotColorStart, int dotColorEnd, String text, float textSize, int textColor, float textAlpha, boolean showText, Typeface typeface) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        this.showText = text != null && text.length() != 0 && showText;
        this.diameter = diameter;
        this.dotCount = dotCount;
        this.cornerRadius = cornerRadius;

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setAlpha((int) (ringAlpha * 255));

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(strokeWidth);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);

        if (text != null && text.length() != 0) {
            this.text = text;
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setTypeface(typeface);
            textPaint.setColor(textColor);
            textPaint.setAlpha((int) (textAlpha * 255));
            textPaint.setTextSize(textSize);
            Rect rect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), rect);
            textHeight = rect.bottom - rect.top;
            textWidth = rect.right - rect.left;
        } else {
            padding = 0;
        }

        if (this.showText) {
            bounds = new RectF(0, 0, this.diameter + textHeight + padding, this.diameter + textHeight + padding);
            totalSize = this.diameter + textHeight + padding;
        } else {
            bounds = new RectF(0, 0, this.diameter, this.diameter + textHeight + padding);
            totalSize = this.diameter;
        }

        DotFactory dotFactory = new DotFactory(dotCount);
        dots = dotFactory.createDots(this.diameter, (int) (this.diameter * outerRatio), (int) (this.diameter * innerRatio), dotCount, totalSize);
        colors = dotFactory.createColors(dotColorStart, dotColorEnd, dotCount, (int) (dotAlpha * 255));
    }

    /**
     * Only stores the value and queues a message; the redraw happens later on the handler's
     * thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rounded background uses the same bounds whether or not the label is shown.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, ringPaint);
        for (int index = 0; index < dotCount; index++) {
            Dot dot = dots.get(index);
            // Each dot takes color (progress + index) % dotCount; with 12 dots and progress 3, dot
            // 0 gets colors[3] and dot 9 gets colors[0].
            dotPaint.setColor(colors[(progress + index) % dotCount]);
            canvas.drawLine(dot.getStartX(), dot.getStartY(), dot.getEndX(), dot.getEndY(), dotPaint);
        }
        if (text != null) {
            // Drawn whenever text was set, with the baseline at the ring's diameter. x centers the
            // text by integer halves; for example, 340 / 2 - 101 / 2 = 170 - 50 = 120.
            canvas.drawText(text, totalSize / 2 - textWidth / 2, diameter, textPaint);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Ignores the parent's measure specs and reports the same size that init gave the
        // background bounds.
        if (showText)
            setMeasuredDimension(diameter + textHeight + padding, diameter + textHeight + padding);
        else
            setMeasuredDimension(diameter, diameter + textHeight + padding);
    }

    /**
     * Turns any message into invalidate(); it holds the view only weakly, so queued messages do
     * not keep a discarded view alive.
     */
    private static class InvalidateHandler extends Handler {
        WeakReference<DotRingView> viewRef;

        public InvalidateHandler(DotRingView circleView) {
            this.viewRef = new WeakReference<DotRingView>(circleView);
        }

        @Override
        public void handleMessage(Message message) {
            DotRingView circleView = viewRef.get();
            // The view may already have been collected; in that case the message does nothing.
            if (circleView != null)
                circleView.invalidate();
        }
    }
}
