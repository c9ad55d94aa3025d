/*
 * Moves a view vertically along with a running insets animation. The view's translation goes from
 * translationBase at fraction 0 to zero at fraction 1.
 */
package app.sheet.callback;

import android.view.View;
import android.view.WindowInsets;
import android.view.animation.LinearInterpolator;

import java.util.List;

import viewcompat.InsetsAnimation;
import viewcompat.InsetsCompat;

public final class WindowInsetsApplier
{
	public final int[] location;
	public final View view;
	public int lastTranslation;
	public int translationBase;
	public WindowInsets insets;

	public WindowInsetsApplier(View view)
	{
		this.location = new int[2];
		this.view = view;
	}

	// Follows the first running animation whose type mask has bit 8 set.
	public final void onApplyInsets(InsetsCompat windowInsetsCompat, List list)
	{
		for(InsetsAnimation windowInsetsAnimationCompat : (List<InsetsAnimation>)list)
		{
			if((windowInsetsAnimationCompat.impl.getTypeMask() & 8) != 0)
			{
				int i = this.translationBase;
				float b = windowInsetsAnimationCompat.impl.getInterpolatedFraction();
				LinearInterpolator linearInterpolator = anim.Interpolators.LINEAR;
				// Example: a translationBase of 200 and a fraction of 0.25 give round(-50) + 200,
				// a translation of 150.
				float f = (float) Math.round(b * (0 - i)) + i;
				this.view.setTranslationY(f);
				return;
			}
		}
	}
}
