/*
 * Robolectric tests of static helpers on core: removal of the Yemen country code, the current
 * date's digits under an Arabic default locale, and the app version name.
 */
package com.lorvaria.query.yts.iqram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void stripCountryCodeRemovesOnlyYemenPrefixes() {
        // Only "+967" and "00967" are removed; other country codes and a bare 967 pass through
        // unchanged.
        assertEquals("771234567", core.stripCountryCode("+967771234567"));
        assertEquals("771234567", core.stripCountryCode("00967771234567"));
        assertEquals("+966501234567", core.stripCountryCode("+966501234567"));
        assertEquals("967771234567", core.stripCountryCode("967771234567"));
    }

    @Test
    public void currentDateHasAsciiDigitsUnderArabicLocale() {
        // The default locale is JVM-wide, so it is restored in finally to keep later tests from
        // formatting with it.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("ar-YE"));
        try {
            // Without a flag, \d matches only ASCII 0-9, so a date written in the locale's own
            // digits fails the pattern.
            assertTrue(core.getCurrentDate(), core.getCurrentDate().matches("\\d{4}-\\d{2}-\\d{2}"));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void appVersionIsTheManifestVersionName() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("1.0", core.getAppVersion(context));
    }
}
