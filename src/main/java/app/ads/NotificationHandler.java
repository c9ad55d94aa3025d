/*
 * Loads stored notifications and shows them as rows on the notification screen, in two steps on
 * the handler's thread. Any kind other than 0 reads up to 500 rows from the iNotification table
 * and flattens them into one delimited string. It then splits that string back into a table of
 * string arrays, stores the table in the static cachedItems and starts DelayedTaskThread kind 0 to
 * signal the screen. Kind 0 turns cachedItems into views and then clears it, so the same items are
 * not added twice.
 */
package app.ads;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaria.query.yts.NotificationActivityAction;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;

import java.util.ArrayList;

public final class NotificationHandler extends Handler {
    public final int kind;
    public final NotificationActivityAction notificationActivity;

    public NotificationHandler(NotificationActivityAction action, int kind) {
        this.kind = kind;
        this.notificationActivity = action;
    }

    @Override
    public final void handleMessage(Message msg) {
        NotificationActivityAction na = this.notificationActivity;

        if (kind == 0) {
            // Null means nothing is waiting to be drawn, either because nothing was loaded yet or
            // because it was already drawn; the user gets a toast instead.
            if (NotificationActivityAction.cachedItems != null) {
                try {
                    core.hideKeyboard(na.activity);
                    if (NotificationActivityAction.cachedItems.size() > 0) {
                        for (int i = 0; i < NotificationActivityAction.cachedItems.size(); i++) {
                            na.labels = (String[]) NotificationActivityAction.cachedItems.get(i);
                            View row = View.inflate(na.activity, R.layout.item_notify, null);
                            // Rows alternate backgrounds by index: even indexes get the card style
                            // and odd ones the bordered style.
                            if (i % 2 == 0) {
                                row.setBackground(na.activity.getResources().getDrawable(R.drawable.but_style_card));
                            } else {
                                row.setBackground(na.activity.getResources().getDrawable(R.drawable.border_row_operation));
                            }
                            // The tag carries the whole field array, so NotificationClickListener
                            // can read the title and text on a tap without another query.
                            row.setTag(na.labels);

                            TextView txt;
                            txt = row.findViewById(R.id.txtMsgTitle);
                            txt.setText((na.labels)[1]);

                            txt = row.findViewById(R.id.txtMsgText);
                            txt.setText(na.labels[2]);

                            txt = row.findViewById(R.id.txtMsgDate);
                            CharSequence title = na.activity.getResources().getString(R.string.lyt_msg_date_title);
                            // Fields are 0 id, 1 title, 2 text, 3 date; index 4 holds the constant
                            // 0 added when the rows were read.
                            txt.setText(title + na.labels[3]);

                            row.setVerticalScrollBarEnabled(true);
                            row.setClickable(true);
                            row.setOnClickListener(na.messageClickListener);
                            // Index 0 puts each new row at the top, so the last cached item, the
                            // one with the highest id, ends up first.
                            na.messageTable.addView(row, 0);
                        }
                    }
                } catch (Exception e) {
                    // A failure while building rows shows its message, and the loop stops at that
                    // row.
                    Toast.makeText(na.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // Cleared even after an error, so NotificationPoller stops starting redraws for
                // this batch.
                NotificationActivityAction.cachedItems = null;
                na.messageTable.refreshDrawableState();
            } else {
                Toast.makeText(na.activity, na.activity.getResources().getString(R.string.act_notify_alert), Toast.LENGTH_SHORT).show();
            }

        } else {
            // Set to an empty list before the query, so NotificationPoller finds nothing to draw
            // until the rows below are added.
            NotificationActivityAction.cachedItems = new ArrayList<>();

            // Rows are joined with ",," and the fields of a row with "$$"
            String rows;
            try {
                // Sorts by the numeric value of NotifyId, so "10" comes after "9"; LIMIT keeps at
                // most 500 rows.
                Cursor cursor = na.appCore.dataManager.query("Select * from iNotification ORDER BY cast(NotifyId as integer) LIMIT 500");
                if (cursor != null && cursor.getCount() > 0) {
                    rows = "";
                    while (cursor.moveToNext()) {
                        String line = cursor.getString(cursor.getColumnIndexOrThrow("NotifyId")) + "$$"
                                + cursor.getString(cursor.getColumnIndexOrThrow("MotifyTitle")) + "$$"
                                + cursor.getString(cursor.getColumnIndexOrThrow("NotifyText")) + "$$"
                                + cursor.getString(cursor.getColumnIndexOrThrow("NotifyDate")) + "$$0";
                        // An empty rows marks the first line, which becomes the whole string; each
                        // later line is appended after the separator.
                        if (!rows.equals("")) {
                            rows = rows + ",," + line;
                            continue;
                        }
                        rows = line;
                    }
                } else {
                    rows = "";
                }
                cursor.close();
            } catch (Exception e) {
                // Any error, a null cursor included, leaves rows empty, which leads to the
                // no-notifications toast below.
                rows = "";
            }

            if (rows != null && !rows.equals("")) {
                // Splits the rows back apart with "$$" as the field separator. "7$$Hi$$Body$$d$$0"
                // becomes five fields. A field containing "$$" or ",," would change the split.
                String[] lines = rows.split(",,");
                // Sizes each table row from the first line's field count. That count is five,
                // because every line ends in the non-empty "$$0", so split drops no trailing
                // field.
                String[] fields = lines[0].split("\\$\\$");
                String[][] table = new String[lines.length][fields.length];
                int row = -1;
                int column;

                for (String text : lines) {
                    row++;
                    fields = text.split("\\$\\$");

                    column = -1;
                    for (String field : fields) {
                        column++;
                        table[row][column] = field;
                    }
                }

                for (String[] s : table) {
                    NotificationActivityAction.cachedItems.add(s);
                }

                // Drawing is deferred to DelayedTaskThread kind 0, which posts message 0 to the
                // screen's startTask handler.
                new DelayedTaskThread(na, 0).start();
            }

            else
                Toast.makeText(na.activity, "لا يوجد اي اشعارات جديدة", Toast.LENGTH_SHORT).show();
        }
    }
}
