package app.offers;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * A screen's bottom-navigation handler.
 */
public interface OfferDataCallback extends BottomNavigationView.OnNavigationItemSelectedListener {
}
