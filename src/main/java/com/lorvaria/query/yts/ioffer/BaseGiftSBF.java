/*
 * Provides a compound view for the gift screen that holds the chosen number, the current service
 * code and the selected offer, and turns the offer into a dial intent. The constructor only
 * inflates the layout; setup must then be called with the screen and the number so that it finds
 * the inner views, attaches SbfClickListener instances and marks the view active, and resetState
 * clears everything back. queryOffers builds SQL text from a string resource and starts a
 * ReferenceCleanerThread with it. onSelect reads offerData, checks the dial template and the
 * number, and opens the dialer. The static appContext is shared by every instance, and it must be
 * the gift screen when onSelect dials, since it is cast to ActivitySBFGift.
 */
package com.lorvaria.query.yts.ioffer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.CardTableHandler;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;

import app.ads.ReferenceCleanerThread;
import app.callback.SbfClickListener;
import app.ui.Listener;

public class BaseGiftSBF extends LinearLayout implements Listener {


    public static Cursor lastCursor;
    /**
     * Static, and overwritten by every constructor and by setup, so it holds the last context
     * given to any instance.
     */
    public static Context appContext;
    public final CardTableHandler clickHandler = new CardTableHandler(this, 11);
    public final View rootView;
    public final SbfClickListener radioListener = new SbfClickListener(this, 0);
    /**
     * onSelect reads indices 0, 1, 2 and 4, so this needs at least five entries; resetState sets
     * it to null.
     */
    public String[] offerData;
    public String offerCode;
    public String dialTemplate;
    public RadioButton prepidRadio;
    public RadioButton pstpidRadio;
    public RadioButton sabanetRadio;
    public TextView dataLabel;
    public TableLayout offersTable;
    public LinearLayout offersLayout;
    public String phoneNumber = "";
    /**
     * Becomes true in setup; the gift screen resets this view only when this flag is set.
     */
    public boolean active = false;
    /**
     * Null until resetState sets it to "0"; queryOffers calls equals on it, so it must be set
     * before the first query.
     */
    public String serviceCode;

    /**
     * Runs only for a nine-character number; otherwise the table is just emptied. For example,
     * with service "5", XXX in the resource becomes 5 and YYYY becomes '0' in quotes, and a mode-1
     * ReferenceCleanerThread is started with the resulting text.
     */
    public static void queryOffers(BaseGiftSBF giftView, String service) {
        String query;
        giftView.offersTable.removeAllViews();
        if (giftView.phoneNumber.length() == 9) {
            if (!giftView.serviceCode.equals(service)) {
                giftView.serviceCode = service;
            }
            query = appContext.getResources().getString(R.string.sql_gift_sbf)
                    .replace("XXX", giftView.serviceCode)
                    .replace("YYYY", "'0'");
            new ReferenceCleanerThread(giftView, query, 1).start();
        }
    }

    /**
     * The layout is inflated with no parent and then added, so it becomes this view's child.
     */
    public BaseGiftSBF(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context;
        this.rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.activity_base_gift_sbf, null);
        this.addView(this.rootView);
    }

    /**
     * The views are looked up here and not in the constructor, so every other method that uses
     * them needs setup to have run first.
     */
    public final void setup(ActivitySBFGift activity, String phone) {
        appContext = activity;
        this.phoneNumber = phone;
        this.active = true;
        this.offersTable = findViewById(R.id.table_Offers);
        this.offersLayout = findViewById(R.id.lyt_offers);
        this.dataLabel = findViewById(R.id.lbl_data2);
        RadioGroup radioGroup = findViewById(R.id.radio_Group);
        this.prepidRadio = findViewById(R.id.rdo_prepid);
        this.prepidRadio.setOnClickListener(new SbfClickListener(this, 1));
        pstpidRadio = findViewById(R.id.rdo_pstpid);
        pstpidRadio.setOnClickListener(new SbfClickListener(this, 2));
        this.sabanetRadio = this.findViewById(R.id.rdo_sabanet);
        this.sabanetRadio.setOnClickListener(new SbfClickListener(this, 3));
        this.setOffersEnabled(true, false);
    }

    /**
     * offersLayout becomes INVISIBLE, so it keeps its space, and the three radios are unchecked
     * and enabled again.
     */
    public final void resetState() {
        this.setOffersEnabled(true, false);
        this.dataLabel.setText("");
        this.phoneNumber = "";
        this.offerCode = "";
        this.dialTemplate = "";
        this.serviceCode = "0";
        this.offersLayout.setVisibility(INVISIBLE);
        this.prepidRadio.setChecked(false);
        this.pstpidRadio.setChecked(false);
        this.sabanetRadio.setChecked(false);
        this.offerData = null;
        this.setRadio(true);
        this.offersTable.removeAllViews();
    }

    private void setRadio(boolean enabled) {
        this.pstpidRadio.setEnabled(enabled);
        this.prepidRadio.setEnabled(enabled);
        this.sabanetRadio.setEnabled(enabled);
    }

    @Override
    public final void onSelect(int position) {
        // offerData must be filled before a selection arrives; a null array throws here before any
        // branch runs.
        String offerCost = this.offerData[0];
        String service = this.offerData[1];
        this.offerCode = this.offerData[2];
        this.dialTemplate = this.offerData[4];
        // Position 0 dials the offer, position 1 only shows a toast, and any other position does
        // nothing.
        if (position == 0) {
            core.hideKeyboard((Activity) appContext);
            boolean checkState = false;
            if (this.dialTemplate != null) {
                // A blank template or "0" means there is no dial code, so an alert is shown and
                // nothing is dialed; a null template gets its own alert.
                if (this.dialTemplate.isEmpty() || this.dialTemplate.trim().equals("") || this.dialTemplate.equals("0")) {
                    core.showAlertDialog(appContext, appContext.getResources().getString(R.string.TryAgain2), appContext.getResources().getString(R.string.alert_txt));
                } else
                    checkState = true;
            } else {
                core.showAlertDialog(appContext, "خطاء في كود الخدمة", appContext.getResources().getString(R.string.alert_txt));
            }
            try {
                // validatePhone runs only when the template has passed, and it shows its own alert
                // when the number fails.
                if (checkState && this.validatePhone()) {
                    // Example: template "*100*xx" with 712345678 gives "*100*712345678"; '#' is
                    // encoded so the dialer keeps it.
                    String dial = this.dialTemplate.replace("xx", this.phoneNumber).replace("#", Uri.encode("#"));
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dial));
                    appContext.startActivity(intent);
                    // The number gifted to is kept in the screen's gift history.
                    ((ActivitySBFGift) appContext).giftHistory.add(this.phoneNumber);
                }
            } catch (Exception e) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (position == 1) {
            Toast.makeText(appContext, "1111", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCancel() {
    }

    public final boolean validatePhone() {
        core.hideKeyboard((Activity) appContext);
        String phone = this.phoneNumber;
        // The checks run in order: empty or blank, then shorter than nine, then the number must
        // start with 71, be exactly nine characters long and not be 711111111. For example,
        // 7123456789 is long enough but has ten characters, so it gets the last alert and false.
        if (phone.isEmpty() || phone.trim().equals("")) {
            core.showAlertDialog(appContext, appContext.getResources().getString(R.string.lyt_phone_tran), appContext.getResources().getString(R.string.alert_txt));
        } else if (phone.length() < 9) {
            core.showAlertDialog(appContext, "رقم الهاتف قصير", appContext.getResources().getString(R.string.alert_txt));
        } else {
            String prefix = phone.substring(0, 2);
            if (prefix.equals("71") && phone.length() == 9 && !phone.equals("711111111")) {
                return true;
            }

            core.showAlertDialog(appContext, "لا يسمح ادخال رقم خدمة العملاء", appContext.getResources().getString(R.string.alert_txt));
        }
        return false;
    }

    public final void setOffersEnabled(boolean enabled, boolean selected) {
        this.offersTable.setEnabled(enabled);
    }


}
