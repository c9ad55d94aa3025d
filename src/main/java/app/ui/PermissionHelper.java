/*
 * Requests the contacts-read permission at runtime and logs the outcome under the tag
 * MPermissions. Below API 23 the permission counts as held and nothing is requested. Otherwise a
 * missing grant is passed to ActivityCompat.requestPermissions with code 1, and the answer goes to
 * the activity that was passed in. This class's onRequestPermissionsResult handles it only when
 * that activity is this instance, and it matches the result against the same static requestCode.
 * That field is shared by every instance, and each construction resets it to 153 until the next
 * request sets it back to 1.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class PermissionHelper extends AppCompatActivity {
    public static int requestCode;
    public Context activity;

    public static final int NO_REQUEST_CODE = 0;

    public PermissionHelper() {
        requestCode = 153;
    }

    public void requestContactsPermission(Activity activityContext) {
    activity = activityContext;

    String[] contactPermission = new String[]{"android.permission.READ_CONTACTS"};
    requestCode = 1;

    boolean hasPermission = true;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        String perm = contactPermission[0];
        Context ctx = activity;
        // With no stored activity, the check runs against this instance, which is also remembered
        // as the activity.
        if (ctx == null) {
            ctx = this;
            activity = this;
        }
        if (ContextCompat.checkSelfPermission(ctx, perm) != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
        }
    }

    if (hasPermission) {
        Log.d("MPermissions", "Get permission successfully=" + requestCode);
        return;
    } else {
        ArrayList<String> needed = new ArrayList<>();

        String perm = contactPermission[0];
        boolean denied = ContextCompat.checkSelfPermission(activityContext, perm) != PackageManager.PERMISSION_GRANTED;
        // the rationale is only asked for when the permission is not already denied
        boolean showRationale = !denied
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", perm))
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ActivityCompat.shouldShowRequestPermissionRationale(activityContext, perm);

        // Either condition adds the permission to the request; if neither holds, an empty array is
        // requested.
        if (denied || showRationale) {
            needed.add(perm);
        }

        ActivityCompat.requestPermissions(activityContext, needed.toArray(new String[0]), requestCode);
    }
}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // this.requestCode is the static field, not the parameter it shadows. A result for code 1
        // matches only while no newer instance has reset the field to 153.
        if (requestCode == this.requestCode) {
            boolean allGranted = true;
            // An empty grantResults array leaves allGranted true, as for an interrupted request,
            // and the branch below then returns without logging.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("MPermissions", "Get permission successfully=" + requestCode);
                    return;
                }
                return;
            }
            StringBuilder sb = new StringBuilder("Failed to get permission=");
            sb.append(requestCode);
            Log.d("MPermissions", sb.toString());
        }
    }
}
