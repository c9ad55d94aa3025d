/*
 * Static actions that the sheet listeners run for offers and bundles. Each action dials a code,
 * sends an SMS or opens CompPhoneInfo to ask for a number. If the item's type is unknown, or a
 * number cannot be asked, an alert is shown instead. The askNumber path sets static fields on
 * CompPhoneInfo before starting it.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.CompPhoneInfo;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_Offers_yme;
import com.lorvaria.query.yts.model.Item_yem;

/**
 * The actions of the offer and bundle sheets of androidx.appcompat.app.OfferSheetListener and
 * BundleSheetListener, as OfferActionCallback and UmnDialogListener act. country is the
 * CompPhoneInfo country of a screen that takes a number back through CompPhoneInfo.callback, or 0
 * for a screen that takes none.
 */
public final class SheetActions {

    /**
     * By period: "no" dials ope_code, or ope_prefix to deactivate; "no_sms" sends ope_prefix to
     * ope_code; "yes" asks the number for the ope_code template (TryAgain2 to deactivate or where
     * country is 0); anything else shows the TryAgain alert.
     */
    public static void offer(AppCompatActivity a, Item_yem item, boolean deactivate, int country) {
        if (item.period.equalsIgnoreCase("no")) {
            // A "no" offer dials ope_prefix when deactivating and ope_code when activating.
            dial(a, deactivate ? item.ope_prefix : item.ope_code);
        } else if (item.period.equalsIgnoreCase("no_sms")) {
            core.sendSms(a, item.ope_code, item.ope_prefix);
        } else if (item.period.equalsIgnoreCase("yes") && !deactivate && country != 0) {
            askNumber(a, item.offer_name, item.ope_code, country);
        } else {
            // For example, a "yes" offer with country 0 shows TryAgain2, while a period such as
            // "maybe" shows TryAgain.
            alert(a, item.period.equalsIgnoreCase("yes") ? R.string.TryAgain2 : R.string.TryAgain);
        }
    }

    /**
     * By TP_Activ, with the same words as period: "no" dials CG_Code, "no_sms" sends CG_prefix to
     * CG_Code, "yes" asks the number for the CG_Code template.
     */
    public static void bundle(AppCompatActivity a, Item_Offers_yme item, int country) {
        if (item.TP_Activ.equalsIgnoreCase("no")) {
            dial(a, item.CG_Code);
        } else if (item.TP_Activ.equalsIgnoreCase("no_sms")) {
            core.sendSms(a, item.CG_Code, item.CG_prefix);
        } else if (item.TP_Activ.equalsIgnoreCase("yes") && country != 0) {
            askNumber(a, item.Name, item.CG_Code, country);
        } else {
            alert(a, item.TP_Activ.equalsIgnoreCase("yes") ? R.string.TryAgain2 : R.string.TryAgain);
        }
    }

    /** Fills the dialer with the code, its '#' encoded so that the tel: URI keeps it. */
    public static void dial(Activity a, String code) {
        // For example, the code *123# becomes tel:*123%23. Without the encoding, the tel: URI
        // would treat the # as a fragment mark and drop it.
        a.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + code.replace("#", Uri.encode("#")))));
    }

    static void askNumber(Activity a, String title, String template, int country) {
        // CompPhoneInfo reads these static fields when it starts, so they are set first. A later
        // call overwrites them.
        CompPhoneInfo.title = title;
        CompPhoneInfo.code = template;
        CompPhoneInfo.CompCountry = country;
        a.startActivity(new Intent(a, CompPhoneInfo.class));
    }

    static void alert(Activity a, int text) {
        // The resource id is turned into text here, and alert_txt is the alert's second text.
        core.showAlertDialog(a, a.getString(text), a.getString(R.string.alert_txt));
    }
}
