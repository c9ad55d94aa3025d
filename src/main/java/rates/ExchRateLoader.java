/*
 * Downloads a rate page with Jsoup and turns the rows of one table into Item_Exch objects on a
 * worker thread, then hands the list to onPostExecute on the UI thread. The table index comes from
 * activity.fetchMode, and the result lands in the activity's items, adapter and refreshLayout,
 * which must already be set before the task finishes.
 */
package rates;

import android.os.AsyncTask;

import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.model.Item_Exch;
import com.lorvaria.query.yts.nets.ActivityExch;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Reads rate rows on a background thread, then adds them to activity.items and refreshes the list
 * on the UI thread.
 */
public final class ExchRateLoader extends AsyncTask {
    public final ActivityExch activity;

    public ExchRateLoader(ActivityExch activityExch) {
        this.activity = activityExch;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        ArrayList<Item_Exch> read = new ArrayList<>();
        try {
            // The setting exch.rates.url, when given, replaces the page address.
            Connection connection = Jsoup.connect(System.getProperty("exch.rates.url", "http########".replace("########", "s:####WWW.$$$$n&&&&.net****.html").replace("####", "//").replace("$$$$", "almo").replace("&&&&", "tasaf").replace("****", "/rate")));
            Connection.Request request = connection.request();
            // The timeout is 30000 ms, that is 30 seconds, after which connection.get() fails with
            // an IOException and the task returns null.
            request.timeout(30000);
            // Takes the table at position fetchMode, so fetchMode 2 reads the third table; a page
            // with fewer tables throws IndexOutOfBoundsException, which the IOException catch does
            // not take.
            Elements rows = connection.get().select("table").get(activity.fetchMode).select("tr");
            // Starting at 2 skips the first two rows; each later row needs at least five cells,
            // one img and two styled spans.
            for (int i = 2; i < rows.size(); i++) {
                Element row = rows.get(i);
                String name = row.select("td").get(1).text();
                String sell = row.select("td").get(2).text();
                String buy = row.select("td").get(4).text();
                String imageUrl = row.select("td").select("img").get(0).attr("src");
                String style = row.select("td").select("span[style]").get(1).attr("style");
                int icon;
                // The second styled span's colour picks the icon: #ff0000 gives ic_up, #008800
                // gives down, and #b0ceea or any other style gives ic_stata.
                if (!style.equals("color:#b0ceea;")) {
                    if (style.equals("color:#ff0000;")) {
                        icon = R.drawable.ic_up;
                    } else if (style.equals("color:#008800;")) {
                        icon = R.drawable.down;
                    } else {
                        icon = R.drawable.ic_stata;
                    }
                } else {
                    icon = R.drawable.ic_stata;
                }
                read.add(new Item_Exch(name, sell, buy, imageUrl, icon));
            }
            return read;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Rows are appended, never cleared here, so running twice on the same list duplicates
        // them. A caught IOException brings no rows.
        if (result != null) {
            activity.items.addAll((ArrayList) result);
        }
        activity.adapter.notifyDataSetChanged();
        activity.refreshLayout.setRefreshing(false);
    }
}
