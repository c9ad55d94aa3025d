/*
 * Applies a fixed Typeface and colour to spanned text. Drawing and measuring both go through
 * applyTypeface, so measured widths match what is drawn.
 */
package com.lorvaria.query.yts.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
   public final Typeface typeface;
    /**
     * Each span paints with its own colour.
     */
    public final int textColor;
public CustomTypefaceSpan(Typeface typeface, int textColor) {
    super("");
    this.typeface = typeface;
    this.textColor = textColor;
}

@Override
public final void updateDrawState(TextPaint textPaint) {
    applyTypeface(textPaint, typeface);
}

@Override
public final void updateMeasureState(TextPaint ds) {
	applyTypeface(ds, typeface);
}

public void applyTypeface(Paint paint, Typeface typeface) {
    int oldStyle;

    Typeface old = paint.getTypeface();
    if (old == null) {
        oldStyle = Typeface.NORMAL;
    } else {
        oldStyle = old.getStyle();
    }

    // These are the styles the old typeface had but the new one lacks. Old BOLD over a new NORMAL
    // gives BOLD, so bold is simulated; a missing italic is not.
    int fakeStyle = oldStyle & ~typeface.getStyle();

    if ((fakeStyle & Typeface.BOLD) != 0) {
        paint.setFakeBoldText(true);
    }

    paint.setColor( textColor);

    paint.setTypeface(typeface);
}
}
