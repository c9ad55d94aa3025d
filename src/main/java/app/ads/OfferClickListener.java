/*
 * Handles taps on the cards of the offer and network screens and turns each tap into one action:
 * starting another screen, opening the dial pad, sending a message through core, showing a choice
 * dialog or opening a web page in a custom tab. One listener is built per card from the hosting
 * activity, the card, a display string and a mode. onClick casts the activity to the screen type
 * that the mode names, plays a tap animation on the clicked view, then reads the card's integer
 * tag to pick the action. Several actions pass data to the next screen through static fields on
 * that screen's class, so that state is shared by every listener and the last write wins.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import anim.AnimationHelper;
import app.callback.YmbSimpleDialogListener;
import com.lorvaria.query.yts.ActivityQuestions;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.Sau_Manager;
import com.lorvaria.query.yts.ioffer.ActivityOfferAFON;
import com.lorvaria.query.yts.ioffer.ActivityOfferASTC;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGORG;
import com.lorvaria.query.yts.ioffer.ActivityOfferEGWE;
import com.lorvaria.query.yts.ioffer.ActivityOfferORG;
import com.lorvaria.query.yts.ioffer.ActivityOfferSBF;
import com.lorvaria.query.yts.ioffer.ActivityOfferSMOB;
import com.lorvaria.query.yts.ioffer.ActivityOfferSZAIN;
import com.lorvaria.query.yts.ioffer.ActivityOfferUMN;
import com.lorvaria.query.yts.ioffer.ActivityOfferWAI;
import com.lorvaria.query.yts.ioffer.ActivityOfferYMB;
import com.lorvaria.query.yts.ioffer.ActivityOfferYOU;
import com.lorvaria.query.yts.ioffer.ActivitySBFGift;
import com.lorvaria.query.yts.ioffer.MsgSerYmb_Activity;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.nets.ActivityAdenNet;
import com.lorvaria.query.yts.nets.ActivityYemNet;
import com.lorvaria.query.yts.nets.PointsActivity;
import app.ui.ChoiceDialogBuilder;
import app.ui.DialogColors;
import app.ui.Listener;

/**
 * All four fields are final and are set only in the constructor, so a listener always acts for the
 * same card, activity and mode. To change what a card does, attach a new listener.
 */
public final class OfferClickListener implements View.OnClickListener {

    // The 'mode' integer selects which offer screen's click handling runs;
    // the card's tag selects the action within that screen

    public final int mode;
    /**
     * The tag of this card, not of the clicked view, chooses the action, so the listener can sit
     * on a child view while the card carries the tag. The tag must hold an Integer because onClick
     * casts it to int.
     */
    public final CardView cardView;
    /**
     * Display text passed on to the next screen, mostly as its title. In the points dialog it is
     * passed on unchanged whichever item the user picks.
     */
    public final String value;
    /**
     * Must be an instance of the screen class that mode selects. onClick downcasts it without a
     * check, so a mismatch throws ClassCastException on the first tap, not at construction.
     */
    public final AppCompatActivity activity;

    /**
     * Stores the arguments without validation. A null activity or card surfaces only when onClick
     * runs and dereferences it.
     */
    public OfferClickListener(AppCompatActivity activity, CardView cardView, String value, int mode) {

        this.mode = mode;
        this.activity = activity;
        this.cardView = cardView;
        this.value = value;
    }

    /**
     * Dispatch has two levels: mode picks a screen block, then the card tag picks a case inside
     * it. A tag with no matching case does nothing after the animation. Any mode other than 0
     * through 10 reaches the default block, so mode 11 and mode -1 both treat the activity as
     * ActivityYemNet.
     */
    @Override
    public void onClick(View view) {

        switch (mode) {
            case 0: {
                //A_SAU
                Sau_Manager t = (Sau_Manager) activity;
                AnimationHelper.createAnimation(t.getBaseContext()).setInterpolator(AnimationHelper.interpolator);
                // The animation runs on view, the view that received the click, which need not be
                // cardView. It starts before the action is dispatched, so the press feedback
                // begins even when the action opens another screen.
                view.startAnimation(AnimationHelper.createAnimation(t.getBaseContext()));

                // Casting the Object tag to int compiles to a cast to Integer followed by
                // unboxing. A null tag throws NullPointerException and a tag of another type
                // throws ClassCastException before any case runs.
                switch ((int) cardView.getTag()) {

                    case 1: {

                        // Each case in this block follows the same order: store value in the
                        // target screen's static title, then start that screen. The Intent is
                        // built from and started by Sau_Manager.instance rather than t. If that
                        // static is null, the Intent constructor throws NullPointerException. Tags
                        // 1 to 8 each map to one offer screen.
                        ActivityOfferSMOB.title = value;
                        Intent ii = new Intent(Sau_Manager.instance, ActivityOfferSMOB.class);
                        Sau_Manager.instance.startActivity(ii);
                        break;
                    }

                    case 2: {

                        ActivityOfferASTC.title = value;
                        Intent ii = new Intent(Sau_Manager.instance, ActivityOfferASTC.class);
                        Sau_Manager.instance.startActivity(ii);
                        break;
                    }

                    case 3: {

                        ActivityOfferORG.title = value;
                        Intent ii = new Intent(Sau_Manager.instance, ActivityOfferORG.class);
                        Sau_Manager.instance.startActivity(ii);
                        break;
                    }

                    case 4: {

                        ActivityOfferUMN.title = value;
                        Intent ii = new Intent(Sau_Manager.instance, ActivityOfferUMN.class);
                        Sau_Manager.instance.startActivity(ii);
                        break;
                    }

                    case 5: {

                        ActivityOfferEGORG.title = value;
                        Intent ii = new Intent(Sau_Manager.instance, ActivityOfferEGORG.class);
                        Sau_Manager.instance.startActivity(ii);
                        break;
                    }

                    case 6: {

                        ActivityOfferEGWE.title = value;
                        Intent ii = new Intent(Sau_Manager.instance, ActivityOfferEGWE.class);
                        Sau_Manager.instance.startActivity(ii);
                        break;
                    }

                    case 7: {

                        ActivityOfferAFON.title = value;
                        Intent ii = new Intent(Sau_Manager.instance, ActivityOfferAFON.class);
                        Sau_Manager.instance.startActivity(ii);
                        break;
                    }

                    case 8: {

                        ActivityOfferSZAIN.title = value;
                        Intent ii = new Intent(Sau_Manager.instance, ActivityOfferSZAIN.class);
                        Sau_Manager.instance.startActivity(ii);
                        break;
                    }
                }
                // Without this break, control would fall into the mode 1 block and cast the same
                // activity to ActivityOfferEGORG, which would throw.
                break;
            }

            case 1: {

                //A_EGORG
                ActivityOfferEGORG t = (ActivityOfferEGORG) activity;
                AnimationHelper.createAnimation(t.getBaseContext()).setInterpolator(AnimationHelper.interpolator);
                view.startAnimation(AnimationHelper.createAnimation(t.getBaseContext()));

                switch ((int) cardView.getTag()) {

                    case 1: {

                        // ACTION_DIAL only opens the dialer with the number filled in. It places
                        // no call and so needs no call permission; the user still presses call.
                        Uri uri = Uri.parse("tel:400");
                        Intent ii = new Intent(Intent.ACTION_DIAL, uri);
                        t.startActivity(ii);
                        break;
                    }

                    case 2: {

                        // Hands a recipient number and a prefilled message body to core.sendSms,
                        // using the activity held in t's activity field rather than t itself.
                        // Nothing after the call depends on its outcome.
                        core.sendSms(t.activity, "600", "جميع العملاء يمكنهم ارسل رسالة SMSفارغة الى هذا الرقم قم بحذف النص وعمل مسافة ثم ارسال لاستلام رسائل ضبط الخدمة.");
                        break;
                    }

                    case 3: {

                        // The third argument is a color resource id, not a resolved color value.
                        // Each block passes its own, so the tab matches the screen that launched
                        // it.
                        core.openInCustomTab(t, "https://www.orange.eg", R.color.act_aorag);
                        break;
                    }

                    case 4: {

                        // The questions screen is set up through three static fields: title, color
                        // index and an asset page URL. All three are assigned before the Intent is
                        // built. Because they are static, every block that opens this screen
                        // overwrites all three, so values never leak from one card to the next.
                        ActivityQuestions.title = value;
                        // The blocks use indexes 1 through 7, with 3 shared by the two blocks that
                        // open a page for the same color resource.
                        ActivityQuestions.colorIndex = 3;
                        ActivityQuestions.url = "file:///android_asset/page/about_eg_org.html";
                        Intent ii = new Intent(t.activity, ActivityQuestions.class);
                        t.activity.startActivity(ii);
                        break;
                    }
                }
                break;
            }

            case 2: {

                //A_EGWE
                ActivityOfferEGWE t = (ActivityOfferEGWE) activity;
                AnimationHelper.createAnimation(t.getBaseContext()).setInterpolator(AnimationHelper.interpolator);
                view.startAnimation(AnimationHelper.createAnimation(t.getBaseContext()));

                switch ((int) cardView.getTag()) {

                    case 1: {

                        Uri uri = Uri.parse("tel:140");
                        Intent ii = new Intent(Intent.ACTION_DIAL, uri);
                        t.startActivity(ii);
                        break;
                    }

                    case 2: {

                        ActivityQuestions.title = value;
                        ActivityQuestions.colorIndex = 5;
                        ActivityQuestions.url = "file:///android_asset/page/about_egwe.html";
                        Intent ii = new Intent(t.activity, ActivityQuestions.class);
                        t.activity.startActivity(ii);
                        break;
                    }

                    case 3: {

                        core.openInCustomTab(t, "https://te.eg", R.color.act_egwe);
                        break;

                    }
                }
                break;
            }

            case 3: {

                //A_ORG
                ActivityOfferORG t = (ActivityOfferORG) activity;
                AnimationHelper.createAnimation(t.getBaseContext()).setInterpolator(AnimationHelper.interpolator);
                view.startAnimation(AnimationHelper.createAnimation(t.getBaseContext()));

                switch ((int) cardView.getTag()) {

                    case 1: {

                        Uri uri = Uri.parse("tel:442");
                        Intent ii = new Intent(Intent.ACTION_DIAL, uri);
                        t.startActivity(ii);
                        break;
                    }

                    case 2: {

                        // A raw '#' in a URI marks the start of a fragment, so the dialer would
                        // drop it and everything after it. Encoding it gives tel:*140%23, which
                        // keeps the whole code in the number.
                        Uri uri = Uri.parse("tel:*140" + Uri.encode("#"));
                        Intent ii = new Intent(Intent.ACTION_DIAL, uri);
                        t.startActivity(ii);
                        break;
                    }

                    case 3: {

                        core.openInCustomTab(t, "http://www.orange.jo", R.color.act_aorag);
                        break;
                    }

                    case 4: {

                        ActivityQuestions.title = value;
                        ActivityQuestions.colorIndex = 3;
                        ActivityQuestions.url = "file:///android_asset/page/about_jo_org.html";
                        // This block builds and starts the Intent from t.context rather than
                        // t.activity. Both are fields of the screen class, read here without null
                        // checks.
                        Intent ii = new Intent(t.context, ActivityQuestions.class);
                        t.context.startActivity(ii);
                        break;
                    }
                }
                break;
            }

            case 4: {

                //A_SBF
                ActivityOfferSBF t = (ActivityOfferSBF) activity;
                AnimationHelper.createAnimation(t.getBaseContext()).setInterpolator(AnimationHelper.interpolator);
                view.startAnimation(AnimationHelper.createAnimation(t.getBaseContext()));

                switch ((int) cardView.getTag()) {

                    case 1: {

                        // Sends the single-character body "1" to a short code through
                        // core.sendSms, from t.context. Nothing here waits for or checks whether
                        // the message was sent.
                        core.sendSms(t.context, "6633", "1");
                        break;
                    }

                    case 2: {

                        PointsActivity.pageTitle = value;
                        // Index 3 is used only by this block. The YMB dialog uses 0 and 1 and the
                        // YOU block uses 2, so each caller writes a distinct index before starting
                        // the screen.
                        PointsActivity.selectedIndex = 3;
                        Intent ii = new Intent(t.context, PointsActivity.class);
                        t.context.startActivity(ii);
                        break;
                    }

                    case 3: {

                        core.openInCustomTab(t, "http://www.sabafon.com.ye", R.color.act_sbf);
                        break;
                    }

                    case 4: {

                        // The gift screen also takes its title from a static field, set before the
                        // Intent is created, like the other launches in this file.
                        ActivitySBFGift.title = value;
                        Intent ii = new Intent(t.context, ActivitySBFGift.class);
                        t.context.startActivity(ii);
                        break;
                    }

                    case 5: {

                        ActivityQuestions.title = value;
                        ActivityQuestions.colorIndex = 7;
                        ActivityQuestions.url = "file:///android_asset/page/about_sabf.html";
                        Intent ii = new Intent(t.context, ActivityQuestions.class);
                        t.context.startActivity(ii);
                        break;

                    }
                }
                break;
            }

            case 5: {

                //A_SZAIN
                ActivityOfferSZAIN t = (ActivityOfferSZAIN) activity;
                AnimationHelper.createAnimation(t.getBaseContext()).setInterpolator(AnimationHelper.interpolator);
                view.startAnimation(AnimationHelper.createAnimation(t.getBaseContext()));

                switch ((int) cardView.getTag()) {

                    case 1: {

                        Uri uri = Uri.parse("tel:1717");
                        Intent ii = new Intent(Intent.ACTION_DIAL, uri);
                        t.startActivity(ii);
                        break;
                    }

                    case 2: {

                        ActivityQuestions.title = value;
                        ActivityQuestions.colorIndex = 6;
                        ActivityQuestions.url = "file:///android_asset/page/about_szain.html";
                        Intent ii = new Intent(t.activity, ActivityQuestions.class);
                        t.activity.startActivity(ii);
                        break;
                    }

                    case 3: {

                        core.openInCustomTab(t, "https://sa.zain.com/ar", R.color.act_szain);
                        break;
                    }
                }
                break;
            }

            case 6: {

                //A_UMN
                ActivityOfferUMN t = (ActivityOfferUMN) activity;
                AnimationHelper.createAnimation(t.getBaseContext()).setInterpolator(AnimationHelper.interpolator);
                view.startAnimation(AnimationHelper.createAnimation(t.getBaseContext()));

                switch ((int) cardView.getTag()) {

                    // Cases are listed 2 before 1, but order inside a switch does not matter: tag
                    // 1 opens the web page and tag 2 the questions screen.
                    case 2: {

                        ActivityQuestions.title = value;
                        ActivityQuestions.colorIndex = 4;
                        ActivityQuestions.url = "file:///android_asset/page/about_joumn.html";
                        Intent ii = new Intent(t.activity, ActivityQuestions.class);
                        t.activity.startActivity(ii);
                        break;
                    }

                    case 1: {

                        core.openInCustomTab(t, "https://www.umniah.com/", R.color.act_aumn3);
                        break;
                    }
                }
                break;
            }

            case 7: {

                //A_WAI
                ActivityOfferWAI t = (ActivityOfferWAI) activity;
                AnimationHelper.createAnimation(t.getBaseContext()).setInterpolator(AnimationHelper.interpolator);
                view.startAnimation(AnimationHelper.createAnimation(t.getBaseContext()));

                // Only tag 1 has an action here; any other Integer tag just plays the animation.
                // The cast still requires an Integer tag, with the same failures as the switch
                // blocks.
                if ((int) (cardView.getTag()) == 1)
                    core.openInCustomTab(t, "https://www.y-gsm.com/", R.color.act_yyy);
                break;
            }

            case 8: {

                //A_YMB
                ActivityOfferYMB t = (ActivityOfferYMB) activity;
                AnimationHelper.createAnimation(t.getBaseContext()).setInterpolator(AnimationHelper.interpolator);
                view.startAnimation(AnimationHelper.createAnimation(t.getBaseContext()));

                switch ((int) cardView.getTag()) {

                    case 1: {

                        // Item labels come from string resources at tap time, so they follow the
                        // current configuration. Index 0 is the first entry and index 1 the
                        // second; the selection listener receives these positions.
                        String[] s = {
                                t.activity.getResources().getString(R.string.activation_3G),
                                t.activity.getResources().getString(R.string.activation_4G)};

                        // DialogColors holds static fields, so these assignments remain in effect
                        // for any later reader until someone assigns them again. Both are set
                        // before the builder is created and shown.
                        DialogColors.accentColor = R.color.red1_yem11;
                        DialogColors.primaryColor = R.color.colorPrimary;
                        // getSupportFragmentManager is available because activity is typed
                        // AppCompatActivity. The builder receives both the activity and its
                        // fragment manager.
                        ChoiceDialogBuilder v = new ChoiceDialogBuilder(t.activity, t.getSupportFragmentManager());
                        v.cancelText = t.activity.getResources().getString(R.string.Cancel);
                        v.items = s;
                        v.cancelable = true;
                        // Selection handling for this dialog lives in YmbSimpleDialogListener,
                        // which is constructed with the screen t. Case 2 below uses an inline
                        // listener instead.
                        v.listener = new YmbSimpleDialogListener(t);
                        v.show();
                        break;
                    }

                    case 2: {

                        String[] s = {
                                t.activity.getResources().getString(R.string.act_Points_3G),
                                t.activity.getResources().getString(R.string.act_Points_4G)};

                        DialogColors.accentColor = R.color.red1_yem11;
                        DialogColors.primaryColor = R.color.colorPrimary;
                        ChoiceDialogBuilder v = new ChoiceDialogBuilder(t.activity, t.getSupportFragmentManager());
                        v.cancelText = t.activity.getResources().getString(R.string.Cancel);
                        v.items = s;
                        v.cancelable = true;
                        // The inline listener maps the chosen position directly to
                        // PointsActivity.selectedIndex: the first item gives 0 and the second
                        // gives 1. Any other index matches no case and starts nothing. onCancel is
                        // empty, so dismissing the dialog changes no state.
                        v.listener = new Listener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onSelect(int k) {
                            switch (k) {

                                case 0: {


                                    // value is the listener's final field, captured by the anonymous class.
                                    // The title is the card's value, not the text of the chosen
                                    // item.
                                    PointsActivity.pageTitle = value;
                                    PointsActivity.selectedIndex = 0;
                                    // t is read from the enclosing onClick; the anonymous class
                                    // can capture it because it is never reassigned.
                                    Intent ii = new Intent(t.activity, PointsActivity.class);
                                    t.activity.startActivity(ii);
                                    break;
                                }

                                case 1: {


                                    PointsActivity.pageTitle = value;
                                    PointsActivity.selectedIndex = 1;
                                    Intent ii = new Intent(t.activity, PointsActivity.class);
                                    t.activity.startActivity(ii);
                                    break;

                                }
                            }
                            }
                        };
                        v.show();
                        break;
                    }

                    case 3: {

                        core.openInCustomTab(t, "http://www.yemenmobile.com.ye", R.color.act_ymb);
                        break;
                    }

                    case 4: {

                        ActivityQuestions.title = value;
                        ActivityQuestions.colorIndex = 1;
                        ActivityQuestions.url = "file:///android_asset/page/about_ymb.html";
                        Intent ii = new Intent(t.activity, ActivityQuestions.class);
                        t.activity.startActivity(ii);
                        break;
                    }

                    case 5: {

                        // The message service screen takes its title through a static field, set
                        // just before the Intent is built.
                        MsgSerYmb_Activity.title = value;
                        Intent ii = new Intent(t.activity, MsgSerYmb_Activity.class);
                        t.activity.startActivity(ii);
                        break;
                    }
                }
                break;
            }

            case 9: {

                //A_YOU
                ActivityOfferYOU t = (ActivityOfferYOU) activity;
                AnimationHelper.createAnimation(t.getBaseContext()).setInterpolator(AnimationHelper.interpolator);
                view.startAnimation(AnimationHelper.createAnimation(t.getBaseContext()));

                switch ((int) cardView.getTag()) {

                    case 1: {

                        // Same pattern as the SBF block: the body "1" goes to a short code through
                        // core.sendSms, this time from t.activity.
                        core.sendSms(t.activity, "9009", "1");
                        break;
                    }

                    case 2: {

                        // Index 2 here is distinct from the 0 and 1 the YMB dialog writes and the
                        // 3 the SBF block writes.
                        PointsActivity.pageTitle = value;
                        PointsActivity.selectedIndex = 2;
                        Intent ii = new Intent(t.activity, PointsActivity.class);
                        t.activity.startActivity(ii);
                        break;
                    }

                    case 3: {

                        core.openInCustomTab(t, "https://www.you.com.ye", R.color.act_you3);
                        break;
                    }
                }
                break;
            }

            case 10: {

                //A_AdenNet
                ActivityAdenNet t = (ActivityAdenNet) activity;
                AnimationHelper.createAnimation(t.getBaseContext()).setInterpolator(AnimationHelper.interpolator);
                view.startAnimation(AnimationHelper.createAnimation(t.getBaseContext()));
                // url is assigned only in the cases that open a page. The dial case leaves it
                // unassigned, which compiles because nothing reads url after the switch.
                String url;

                switch ((int) cardView.getTag()) {
                    case 1:
                        url = "https://ssp.adennet4g.net/login.php";
                        core.openInCustomTab(t, url, R.color.act_aden_net);
                        break;

                    case 2:
                        url = "https://fast.com/";
                        core.openInCustomTab(t, url, R.color.act_aden_net);
                        break;

                    case 3:
                        url = "https://www.adennet4g.net/index.php/ar";
                        core.openInCustomTab(t, url, R.color.act_aden_net);
                        break;

                    case 4:
                        // The number keeps its leading '+', so the dialer receives it in
                        // international format.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+9672241401"));
                        t.startActivity(dialIntent);
                        break;
                }
                break;
            }

            // This block catches every mode not listed above, not just one value. A new screen
            // therefore needs its own case before this block, or its taps will be cast to
            // ActivityYemNet and throw. As the last block it needs no break.
            default: {

                //A_YEMNET
                ActivityYemNet t = (ActivityYemNet) activity;
                AnimationHelper.createAnimation(t.getBaseContext()).setInterpolator(AnimationHelper.interpolator);
                view.startAnimation(AnimationHelper.createAnimation(t.getBaseContext()));
                String url;

                // Seven tags: 1, 2, 4, 5 and 6 open pages in a custom tab tinted with the same
                // color, 3 opens the questions screen with color index 2, and 7 opens the dialer.
                // Any other tag does nothing after the animation.
                switch ((int) (cardView.getTag())) {

                    case 1:
                        url = "http://adsl.yemen.net.ye";
                        core.openInCustomTab(t, url, R.color.act_yem_net);
                        break;

                    case 2:
                        url = "http://speedtest.yemen.net.ye/";
                        core.openInCustomTab(t, url, R.color.act_yem_net);
                        break;

                    case 3:
                        ActivityQuestions.title = value;
                        ActivityQuestions.colorIndex = 2;
                        ActivityQuestions.url = "file:///android_asset/page/about_ymenet.html";
                        // Like the other launches of the questions screen, this one starts from
                        // t.activity after all three static fields are set.
                        Intent questionsIntent = new Intent(t.activity, ActivityQuestions.class);
                        t.activity.startActivity(questionsIntent);
                        break;

                    case 4:
                        url = "https://ptc.gov.ye/?page_id=2354";
                        core.openInCustomTab(t, url, R.color.act_yem_net);
                        break;

                    case 5:
                        url = "http://yemen.net.ye/";
                        core.openInCustomTab(t, url, R.color.act_yem_net);
                        break;

                    case 6:
                        url = "https://ptc.gov.ye/4g";
                        core.openInCustomTab(t, url, R.color.act_yem_net);
                        break;

                    case 7:
                        // As in the other dial cases, this only fills in the number; the user
                        // still has to place the call.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01331313"));
                        t.startActivity(dialIntent);
                        break;
                }
            }
        }
    }
}
