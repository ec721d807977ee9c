/*
 * A Dialog subclass that passes its theme through and can measure the display.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Dialog with a theme that knows the screen's size.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The shorter side of the screen in pixels.
     */
    public int getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The smaller side is the same in both orientations: a 1080 by 1920 display gives 1080
        // either way.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
