/*
 * Read when a sheet builds its views, so a change reaches every sheet built afterwards.
 */
package app.ui;

import com.lorvaria.query.yts.R;

/**
 * Colour resources that tint the next choice sheet: primaryColor for the item text, accentColor
 * for the cancel button. They are static, so each caller sets both right before building a sheet.
 */
public final class DialogColors {
    public static int primaryColor = R.color.colorPrimary;
    public static int accentColor = R.color.colorAccent;
}
