/*
 * Supplies an animation interpolator whose output starts at 0, overshoots and oscillates around 1,
 * and settles. The constructor's damping 0.2 and frequency 40.0 replace the field defaults.
 */
package app.ui;

import android.view.animation.Interpolator;

public final class DampedCosineInterpolator implements Interpolator {
    public double damping = 1.0;
    public double frequency = 4.0;

    public DampedCosineInterpolator() {
        this.damping = 0.2;
        this.frequency = 40.0;
    }

    // 1 - e^(-t / damping) * cos(frequency * t)
    @Override
    public final float getInterpolation(float f) {
        double d = -f;
        // At t = 1 the factor is e^(-5), about 0.0067, so the end value stays within that of 1.
        double exp = Math.pow(Math.E, d / this.damping);
        double d2 = f;
        double cos = Math.cos(this.frequency * d2);
        return (float) ((cos * (exp * -1.0d)) + 1.0d);
    }
}
