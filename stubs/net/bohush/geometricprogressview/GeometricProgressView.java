package net.bohush.geometricprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for GeometricProgressView, which no registry serves: an indeterminate
 * android.widget.ProgressBar.
 */
public class GeometricProgressView extends ProgressBar {
    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
