/*
 * Gathers static helpers that screens use for device and UI chores: copying the bundled SQLite
 * file from assets, checking connectivity, opening links, preparing SMS, normalising dates and
 * phone numbers, and styling text and dialogs. Constructing an instance copies the database file
 * first and then creates the SqliteDataManager exposed as dataManager. Several helpers catch their
 * own exceptions and either swallow them or show a toast, so those failures are absorbed rather
 * than thrown to the caller.
 */
package com.lorvaria.query.yts.iqram;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ErrorReporter;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.ioffer.Main_browser_web;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.core.content.ContextCompat;

@SuppressLint({"SimpleDateFormat", "ParcelCreator"})
public class core implements Parcelable {

    public final Context context;

    public final SqliteDataManager dataManager;

    public core(Context context) {
        this.context = context;
        try {
            // The copy runs on every construction and overwrites any existing file. An IOException
            // is only printed, so the data manager is still created afterwards.
            copyDatabase(this.context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        dataManager = new SqliteDataManager(this.context);
    }

    public static String getAppVersion(Context c) {
        try {
            PackageInfo pinfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            return pinfo.versionName;
        } catch (Exception e) {
            ErrorReporter.showError(e, c, Toast.LENGTH_SHORT);
        }
        // An empty string comes back when the package lookup fails, after the exception has been
        // passed to ErrorReporter.
        return "";
    }

    // Copies the bundled database from assets into the app's data directory.
    public static void copyDatabase(Context c) throws IOException {
        InputStream myInput = c.getAssets().open("Q_YTS.db");
        String dbFile = c.getApplicationInfo().dataDir + "/yem_db/Q_YTS.db";
        String path = c.getApplicationInfo().dataDir + ("/yem_db/");
        File dbDir = new File(path);
        if (!dbDir.exists()) {
            dbDir.mkdir();
        }

        // FileOutputStream truncates an existing file, so each call replaces the previous copy
        // completely.
        FileOutputStream myOutput = new FileOutputStream(dbFile);
        try {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop. Each pass writes exactly the
            // bytes read, so a last partial chunk of, say, 300 out of 1024 bytes is not padded.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            // Both streams are closed even when a read or write throws.
            myOutput.close();
            myInput.close();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A network that is still connecting counts as available, and a missing NetworkInfo counts
        // as unavailable. Only the mobile and Wi-Fi types are checked.
        boolean mobileNetworkState = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
        NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifiNetworkState = wifiInfo != null && wifiInfo.isConnectedOrConnecting();

        System.out.println(mobileNetworkState + " net " + wifiNetworkState);

        return mobileNetworkState || wifiNetworkState;
    }

    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            View focused = activity.getCurrentFocus();
            // With no focused view getCurrentFocus returns null and this call throws, so the catch
            // turns the method into a silent no-op.
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    // Opens the link in a Chrome custom tab, falling back to the in-app browser.
    public static void openInCustomTab(final Activity activity, String link, int colorRes) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // force an opaque toolbar colour
            builder.setToolbarColor(ContextCompat.getColor(activity, colorRes) | 0xff000000);
            CustomTabsIntent customTabsIntent = builder.build();
            Uri uri = Uri.parse(link);
            // Pinning the package makes launchUrl throw when that package cannot handle the
            // intent. That failure, or an unknown colour resource, falls through to
            // Main_browser_web, which receives the link under the extra key "y".
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(activity, uri);
        } catch (Exception e) {
            Bundle bundle_value = new Bundle();
            bundle_value.putString("y", link);
            Intent i = new Intent(activity, Main_browser_web.class);
            i.putExtras(bundle_value);
            activity.startActivity(i);
        }
    }

    public static String stripCountryCode(String number) {
        String ret = "";
        int offset = 0;

        // For example "+9671234" and "00967" followed by "1234" both yield "1234". Any other
        // number is returned unchanged, and a null number throws.
        if (number.startsWith("+967")) {
            offset = 4;
        } else if (number.startsWith("00967")) {
            offset = 5;
        } else return number;

        ret = number.substring(offset);
        return ret;

    }

    public static String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Adding zero days leaves the calendar at the current moment, so the result is today's
        // date in the default time zone.
        c.add(Calendar.DAY_OF_YEAR, 0);
        // The pattern is formatted with the default locale, so its digits may not be ASCII. The
        // replacements below rewrite them one at a time, for example "٣" becomes "3", and they
        // also turn any comma into a dot.
        String expDate = sdf.format(new Date(c.getTimeInMillis()));
        // normalise Arabic-Indic digits to ASCII
        expDate = expDate.replace(",", ".");
        expDate = expDate.replace("٠", "0");
        expDate = expDate.replace("١", "1");
        expDate = expDate.replace("٢", "2");
        expDate = expDate.replace("٣", "3");
        expDate = expDate.replace("٤", "4");
        expDate = expDate.replace("٥", "5");
        expDate = expDate.replace("٦", "6");
        expDate = expDate.replace("٧", "7");
        expDate = expDate.replace("٨", "8");
        expDate = expDate.replace("٩", "9");
        return expDate;
    }

    public static void sendSms(final AppCompatActivity activity, String to, String txt) {
        try {
            // ACTION_VIEW with an sms: URI opens a messaging app prefilled with the number and the
            // sms_body text, and this code does not send it. A missing handler is reported as a
            // toast.
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + to));
            sendIntent.putExtra("sms_body", txt);
            activity.startActivity(sendIntent);
        } catch (Exception ex) {
            Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public static void applyFont(Context context, TextView currentText, String Font, float Size) {
        try {
            // Size is applied before the typeface. If fonts/<Font> cannot be loaded, the exception
            // is swallowed and only the size change remains.
            currentText.setTextSize(Size);
            currentText.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format(Locale.US, "fonts/%s", Font)));
        } catch (Exception ignored) {

        }

    }

    public static void applyButtonFont(Context context, Button currentButton, String Font, float Size) {
        try {
            currentButton.setTextSize(Size);
            currentButton.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format(Locale.US, "fonts/%s", Font)));
        } catch (Exception ignored) {

        }

    }

    public static void applyFontThenSize(Context context, TextView currentText, String Font, float Size) {
        try {
            // The text is set to 18 before the typeface loads. If loading throws, the final
            // setTextSize is skipped and the text stays at 18 instead of Size.
            currentText.setTextSize(18f);
            currentText.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format(Locale.US, "fonts/%s", Font)));
            currentText.setTextSize(Size);

        } catch (Exception ignored) {

        }

    }

    public static void showAlertDialog(Context context, String text, String title) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // requestWindowFeature has to come before setContentView, since Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, back or an outside tap does not close it; only the
        // OK button wired below dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_alert);
        TextView txt = dialog.findViewById(R.id.txt_message);
        txt.setText(text);
        TextView txt_title = dialog.findViewById(R.id.txt_title);
        txt_title.setText(title);
        applyFont(context, txt, "cool.ttf", 17f);
        applyFont(context, txt_title, "cool.ttf", 19f);
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation_yem;
        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        applyButtonFont(context, btn_ok, "cool.ttf", 14f);
        btn_ok.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.dataManager);
    }
}
