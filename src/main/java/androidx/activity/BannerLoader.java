/*
 * A Runnable that fills a screen's banner container with a banner. The mode picks which screen
 * class owner is cast to. That screen, its banner container and its current adView go to
 * App.loadBanner, and the returned view is stored back in adView. Mode and owner must match: a
 * case that casts owner to the wrong class throws ClassCastException.
 */
package androidx.activity;

import com.lorvaria.query.yts.App;
import com.lorvaria.query.yts.ioffer.ActivityOfferASTC;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGORG;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGWE;
import com.lorvaria.query.yts.ioffer.ActivityOfferSMOB;
import com.lorvaria.query.yts.ioffer.ActivityOfferSZAIN;
import com.lorvaria.query.yts.ioffer.ActivityOfferYMB;
import com.lorvaria.query.yts.ioffer.ActivityOfferYOU;
import com.lorvaria.query.yts.nets.ActivityAdenNet;
import com.lorvaria.query.yts.nets.ActivityExch;
import com.lorvaria.query.yts.nets.ActivityYemNet;

/**
 * Posted on a screen's banner container once it is laid out: fills the container with a banner
 * and keeps the banner in the screen's adView. The mode names the screen.
 */
public final class BannerLoader implements Runnable {
    /**
     * Selects the case in run. Only 12, 13, 14 and 17 to 23 have a case.
     */
    public final int mode;
    /**
     * Typed as Object so that one class can serve every screen; run casts it to the class the mode
     * names.
     */
    public final Object owner;

    public BannerLoader(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 12: {
                ActivityOfferASTC a = (ActivityOfferASTC) owner;
                // The current adView is passed in, and loadBanner's result replaces it, so the
                // field always holds the view from the last run. The name of the container field
                // differs per screen: bannerContainer, adContainer or adViewContainer.
                a.adView = App.loadBanner(a, a.bannerContainer, a.adView);
                return;
            }
            case 13: {
                ActivityOfferEGORG a = (ActivityOfferEGORG) owner;
                a.adView = App.loadBanner(a, a.adContainer, a.adView);
                return;
            }
            case 14: {
                ActivityOfferEGWE a = (ActivityOfferEGWE) owner;
                a.adView = App.loadBanner(a, a.adContainer, a.adView);
                return;
            }
            case 17: {
                ActivityOfferSMOB a = (ActivityOfferSMOB) owner;
                a.adView = App.loadBanner(a, a.bannerContainer, a.adView);
                return;
            }
            case 18: {
                ActivityOfferSZAIN a = (ActivityOfferSZAIN) owner;
                a.adView = App.loadBanner(a, a.bannerContainer, a.adView);
                return;
            }
            case 19: {
                ActivityOfferYMB a = (ActivityOfferYMB) owner;
                a.adView = App.loadBanner(a, a.adViewContainer, a.adView);
                return;
            }
            case 20: {
                ActivityOfferYOU a = (ActivityOfferYOU) owner;
                a.adView = App.loadBanner(a, a.adContainer, a.adView);
                return;
            }
            case 21: {
                ActivityAdenNet a = (ActivityAdenNet) owner;
                a.adView = App.loadBanner(a, a.bannerContainer, a.adView);
                return;
            }
            case 22: {
                ActivityExch a = (ActivityExch) owner;
                a.adView = App.loadBanner(a, a.bannerContainer, a.adView);
                return;
            }
            case 23: {
                ActivityYemNet a = (ActivityYemNet) owner;
                a.adView = App.loadBanner(a, a.bannerContainer, a.adView);
                return;
            }
            // Any other mode, 15 and 16 included, returns without touching any screen.
            default:
        }
    }
}
