/*
 * Handles two buttons of the exchange screen by mode: 0 closes the activity, and any other value
 * shares the loaded rates as plain text. The share text is built from the activity's items,
 * fetchMode, selectedCity and the date from core.getCurrentDate, then sent through an ACTION_SEND
 * chooser. With null or empty items a no-data alert is shown instead, and any exception goes to
 * ErrorReporter.showError.
 */
package rates;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_Exch;
import com.lorvaria.query.yts.nets.ActivityExch;

public final class ExchShareClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityExch activity;

    public ExchShareClickListener(ActivityExch activityExch, int mode) {
        this.mode = mode;
        this.activity = activityExch;
    }

    @Override
    public final void onClick(View view) {
        ActivityExch activityExch = this.activity;
        switch (mode) {
            case 0:
                // Mode 0 finishes the activity without reading items.
                activityExch.finish();
                return;
            default:
                try {
                    // Null or empty items skip the whole share block and fall through to the
                    // no-data alert below.
                    if (activityExch.items != null && activityExch.items.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        // fetchMode 0 or 1 gets the currency heading and 2 the gold heading; any
                        // other value leaves the heading out but still writes the date line.
                        if (activityExch.fetchMode == 1 || activityExch.fetchMode == 0) {
                            sb.append("اسعار صرف العملات امام الريال اليمني اليوم");
                        }
                        if (activityExch.fetchMode == 2) {
                            sb.append("اسعار الذهب اليوم");
                        }
                        sb.append("\n");
                        sb.append("تاريخ : ");
                        sb.append(core.getCurrentDate());
                        sb.append("\n");
                        // The city line appears only when fetchMode is not 2; selectedCity "0" and
                        // "1" each add a city name, any other value leaves only the label, and a
                        // null selectedCity throws into the catch.
                        if (activityExch.fetchMode != 2) {
                            sb.append("المدينة :  ");
                            if (activityExch.selectedCity.equalsIgnoreCase("0")) {
                                sb.append("صنعاء ");
                            }
                            if (activityExch.selectedCity.equalsIgnoreCase("1")) {
                                sb.append("عدن ");
                            }
                            sb.append("\n");
                        }
                        // Example: with 15 items and fetchMode 0 the text lists items 0 to 9; with
                        // 3 items it lists all three.
                        if (activityExch.fetchMode != 2) {
                            // Currency rates share at most the first ten entries.
                            for (int i = 0; i < 10 && i < activityExch.items.size(); i++) {
                                sb.append(((Item_Exch) activityExch.items.get(i)).getName_xech());
                                sb.append(" | ");
                                sb.append("بيع ");
                                sb.append(((Item_Exch) activityExch.items.get(i)).getSell_xech());
                                sb.append(" ");
                                sb.append("شراء ");
                                sb.append(((Item_Exch) activityExch.items.get(i)).getBay_xech());
                                sb.append("\n ");
                            }
                        }
                        // Mode 2 lists every item, so 15 items give 15 lines, each as the name, a
                        // bar, the sell label and value, then the buy label and value.
                        if (activityExch.fetchMode == 2) {
                            for (int i = 0; i < activityExch.items.size(); i++) {
                                sb.append(((Item_Exch) activityExch.items.get(i)).getName_xech());
                                sb.append(" | ");
                                sb.append("بيع ");
                                sb.append(((Item_Exch) activityExch.items.get(i)).getSell_xech());
                                sb.append(" ");
                                sb.append("شراء ");
                                sb.append(((Item_Exch) activityExch.items.get(i)).getBay_xech());
                                sb.append("\n ");
                            }
                        }
                        // The footer ends with a store details link whose id is this app's package
                        // name.
                        String packageName = activityExch.getPackageName();
                        sb.append("\n ");
                        sb.append("متابعة اسعار العملات اولاً بأول والاستعلام عن خدمات و باقات شركات الاتصالات اليمنية وتفعيلها و رصيد الانترنت و تفعيل الانترنت و خدمات اخرى حمل تطبيق خدمات موبايل ");
                        sb.append("\n ");
                        sb.append("http://play.google.com/store/apps/details?id=");
                        sb.append(packageName);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "اختار للمشاركة");
                        intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
                        // createChooser lets the user pick the receiving app, under the fixed
                        // English title.
                        activityExch.startActivity(Intent.createChooser(intent, "Share via"));
                        return;
                    }
                    AppCompatActivity hostActivity = activityExch.activity;
                    core.showAlertDialog(hostActivity, hostActivity.getResources().getString(R.string.act_no_data), activityExch.activity.getResources().getString(R.string.alert_txt));
                    return;
                } catch (Exception e) {
                    android.support.v4.media.ErrorReporter.showError(e, activityExch.getBaseContext(), Toast.LENGTH_SHORT);
                    return;
                }
        }
    }
}
