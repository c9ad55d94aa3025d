/*
 * Closes the activity given at construction when clicked, casting it by kind: 0 to
 * ActivityQuestions, 1 to Dialog_notify, anything else to Sau_Manager.
 */
package app.ads;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.query.yts.ActivityQuestions;
import com.lorvaria.query.yts.Dialog_notify;
import com.lorvaria.query.yts.Sau_Manager;

public final class FinishClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public FinishClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((ActivityQuestions) activity).finish();
                return;
            case 1:
                ((Dialog_notify) activity).finish();
                return;
            // The cast throws ClassCastException if the activity is not the type that kind
            // implies.
            default:
                ((Sau_Manager) activity).finish();
                return;
        }
    }
}
