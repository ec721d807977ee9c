/*
 * Exposes the dialog style resource id as a plain constant for builders.
 */
package app.dialog;

import com.pelvenix.zambiancityguide.R;

public final class ThemeIds {
    public static final int ACPLDialog = R.style.ACPLDialog;
}
