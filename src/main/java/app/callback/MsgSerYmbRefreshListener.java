package app.callback;

import android.support.v4.media.b_2;

import androidx.appcompat.widget.l3_2;

import com.lorvaria.query.yts.ioffer.MsgSerYmb_Activity;

import app.refresh.ItemClickListener;

/**
 * Pull-to-refresh for the messages screen. It switches the spinner on before reloading, and any
 * exception is caught so the refresh never throws.
 */
public final class MsgSerYmbRefreshListener implements ItemClickListener, l3_2 {
    public final MsgSerYmb_Activity activity;

    public MsgSerYmbRefreshListener(MsgSerYmb_Activity act) {
        this.activity = act;
    }

    @Override
    public final void refreshData() {
        try {
            activity.swipeRefresh.setRefreshing(true);
            activity.loadMessages();
        } catch (Exception e) {
            b_2.v(e, activity.getBaseContext(), 0);
        }
    }
}
