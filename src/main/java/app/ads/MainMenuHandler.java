/*
 * Handles taps in the main screen's list and its bottom navigation. Kind 1 maps a tapped item's
 * code to one of six offer or network screens. Any other kind maps codes 1 to 3 to Sau_Manager
 * with a matching status, and code 4 to the exchange screen. Each launch first stores the item's
 * title in a static field of the target, bumps AdManager's counter and hands the intent to
 * AdManager.showAdThenStart. Picking the department tab rebuilds the list with four items and
 * installs a kind 2 handler as its click listener.
 */
package app.ads;

import android.content.Intent;
import android.view.MenuItem;

import com.lorvaria.query.yts.MainActivity;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.Sau_Manager;
import com.lorvaria.query.yts.ioffer.ActivityOfferSBF;
import com.lorvaria.query.yts.ioffer.ActivityOfferWAI;
import com.lorvaria.query.yts.ioffer.ActivityOfferYMB;
import com.lorvaria.query.yts.ioffer.ActivityOfferYOU;
import com.lorvaria.query.yts.nets.ActivityAdenNet;
import com.lorvaria.query.yts.nets.ActivityExch;
import com.lorvaria.query.yts.nets.ActivityYemNet;

import java.util.ArrayList;

import items.OfferAdapter;
import items.NavItem;
import items.OnItemClickListener;
import app.offers.OfferDataCallback;

public final class MainMenuHandler implements OfferDataCallback, OnItemClickListener {
    /**
     * 1 for the home list; any other value (the department list uses 2) takes openOffer's default
     * branch.
     */
    public final int kind;
    public final MainActivity mainActivity;

    public MainMenuHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.mainActivity = activity;
    }

    /**
     * Codes are compared as strings, ignoring case. A code that matches no branch launches
     * nothing, and a null offer or code throws inside the try and is only logged.
     */
    public final void openOffer(NavItem offer) {
        MainActivity activity = this.mainActivity;

        switch (kind) {
            case 1: {
                try {
                    String code = offer.code;
                    String title = offer.title;

                    // These are separate ifs, not else-if, but the codes differ, so at most one
                    // branch runs per tap.
                    if (code.equalsIgnoreCase("1")) {
                        // The title travels through this static field, not as an intent extra, so
                        // it has to be set before the screen is launched.
                        ActivityOfferYMB.title = title;
                        Intent intent = new Intent(activity.instance, ActivityOfferYMB.class);
                        // The shared counter is bumped before showAdThenStart gets the intent, so
                        // it counts every launch from the menu.
                        AdManager.showCounter++;
                        AdManager.showAdThenStart(activity.instance, intent);
                    }

                    if (code.equalsIgnoreCase("2")) {
                        ActivityOfferYOU.title = title;
                        Intent intent = new Intent(activity.instance, ActivityOfferYOU.class);
                        AdManager.showCounter++;
                        AdManager.showAdThenStart(activity.instance, intent);
                    }

                    if (code.equalsIgnoreCase("3")) {
                        ActivityOfferSBF.title = title;
                        Intent intent = new Intent(activity.instance, ActivityOfferSBF.class);
                        AdManager.showCounter++;
                        AdManager.showAdThenStart(activity.instance, intent);
                    }

                    if (code.equalsIgnoreCase("4")) {
                        ActivityOfferWAI.title = title;
                        Intent intent = new Intent(activity.instance, ActivityOfferWAI.class);
                        AdManager.showCounter++;
                        AdManager.showAdThenStart(activity.instance, intent);
                    }

                    if (code.equalsIgnoreCase("5")) {
                        ActivityYemNet.title = title;
                        Intent intent = new Intent(activity.instance, ActivityYemNet.class);
                        AdManager.showCounter++;
                        AdManager.showAdThenStart(activity.instance, intent);
                    }

                    if (code.equalsIgnoreCase("6")) {
                        ActivityAdenNet.title = title;
                        Intent intent = new Intent(activity.instance, ActivityAdenNet.class);
                        AdManager.showCounter++;
                        AdManager.showAdThenStart(activity.instance, intent);
                    }

                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                try {
                    String code = offer.code;
                    String title = offer.title;

                    if (code.equalsIgnoreCase("1")) {
                        Sau_Manager.title = title;
                        // Status records which of the three codes was picked; DelayedTaskThread
                        // kind 1 later sends this value as the what of its message to the
                        // Sau_Manager screen.
                        Sau_Manager.status = 1;
                        Intent intent = new Intent(activity.instance, Sau_Manager.class);
                        AdManager.showCounter++;
                        AdManager.showAdThenStart(activity.instance, intent);
                    }

                    if (code.equalsIgnoreCase("2")) {
                        Sau_Manager.title = title;
                        Sau_Manager.status = 2;
                        Intent intent = new Intent(activity.instance, Sau_Manager.class);
                        AdManager.showCounter++;
                        AdManager.showAdThenStart(activity.instance, intent);
                    }

                    if (code.equalsIgnoreCase("3")) {
                        Sau_Manager.title = title;
                        Sau_Manager.status = 3;
                        Intent intent = new Intent(activity.instance, Sau_Manager.class);
                        AdManager.showCounter++;
                        AdManager.showAdThenStart(activity.instance, intent);
                    }

                    if (code.equalsIgnoreCase("4")) {
                        // On this branch, code 4 goes to the exchange screen instead of
                        // Sau_Manager, matching the fourth department item built in
                        // onNavigationItemSelected.
                        ActivityExch.title = title;
                        Intent intent = new Intent(activity.instance, ActivityExch.class);
                        AdManager.showCounter++;
                        AdManager.showAdThenStart(activity.instance, intent);
                    }

                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity activity = this.mainActivity;
        int itemId = menuItem.getItemId();

        if (itemId == R.id.navigation_home_main) {
            activity.navigationView.setItemBackgroundResource(R.color.dialog_color_alp);
            // Home rebuilds the main list and then reloads ads, because loaded native ads are
            // spliced into the list contents.
            activity.setupList();
            activity.initAds();
            return true;
        } else if (itemId == R.id.navigation_deprtmant) {
            activity.navigationView.setItemBackgroundResource(R.color.dialog_color_alp);

            try {
                // Replacing navItems matters beyond this list: NativeAdLoadedListener copies
                // navItems into the adapter when ads arrive.
                activity.navItems = new ArrayList<>();

                // The second argument is the code openOffer matches on. These four codes lead to
                // Sau_Manager statuses 1 to 3 and to the exchange screen.
                activity.navItems.add(new NavItem(
                        R.drawable.ic_sud,
                        "1",
                        activity.getString(R.string.title_sudu)
                ));

                activity.navItems.add(new NavItem(
                        R.drawable.ic_jord,
                        "2",
                        activity.getString(R.string.title_arden)
                ));

                activity.navItems.add(new NavItem(
                        R.drawable.ic_egy,
                        "3",
                        activity.getString(R.string.title_egb)
                ));

                activity.navItems.add(new NavItem(
                        R.drawable.ic_mony_ym,
                        "4",
                        activity.getString(R.string.title_sarf)
                ));

                activity.adapter = new OfferAdapter(activity.getBaseContext(), activity.navItems, activity.recyclerView);
                activity.recyclerView.setAdapter(activity.adapter);
                // A new handler with kind 2, so taps on these items take openOffer's default
                // branch instead of the home-list mapping.
                activity.adapter.clickListener = new MainMenuHandler(activity, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even when building the list failed, since the catch above only logs.
            activity.initAds();
            return true;
        }

        return false;
    }
}
