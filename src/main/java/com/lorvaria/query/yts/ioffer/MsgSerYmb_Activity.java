/*
 * Lists the rows of the Mesges_ymb table in a RecyclerView, with pull-to-refresh and a search box
 * that narrows the list by service name or sub number. onCreate builds the list through setupList,
 * which creates the adapter and then loads the rows. loadMessages clears and refills items in
 * place. Refresh, query text, menu expansion and row events each go to a MsgSerYmbRefreshListener
 * built on this activity. filterItems hands the adapter a new filtered list. showOptionsDialog
 * opens a choice sheet for one row.
 */
package com.lorvaria.query.yts.ioffer;

import android.app.SearchManager;
import android.content.ComponentName;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.OfferSheetListener;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvaria.query.yts.App;
import com.lorvaria.query.yts.R;
import com.lorvaria.query.yts.iqram.core;
import com.lorvaria.query.yts.model.Item_msg;

import java.util.ArrayList;
import java.util.Locale;

import app.menu.ActionExpandListenerWrapper;

import app.orders.OrderListAdapter;

import app.callback.MsgSerYmbRefreshListener;
import app.callback.SearchDismissListener;

import app.ui.ChoiceDialogBuilder;
import app.ui.DialogColors;
import app.ui.Listener;

public class MsgSerYmb_Activity
extends AppCompatActivity
implements Listener {
    /**
     * Static, so it keeps its value across launches. onCreate reads the Title extra only when this
     * is null or empty, so a value set earlier takes priority.
     */
    public static String title = "";
    public RecyclerView recyclerView;
    public OrderListAdapter mAdapter;
    public core Appcore;
    /**
     * Holds every loaded row and is passed to the adapter at creation. loadMessages clears and
     * refills this list, then calls notifyDataSetChanged.
     */
    public ArrayList<Item_msg> items;
    public SwipeRefreshLayout swipeRefreshLayout;
    public SearchView searchView;
    public MsgSerYmb_Activity activity;
    public SearchManager searchManager;

    @Override
    public final void onSelect(int childList) {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(R.layout.activity_msg_ser_ymb);
            this.activity = this;
            // Must be set before setupList, because setupList loads rows through this object's
            // dataManager.
            this.Appcore = ((App)this.getApplicationContext()).getCore();
            this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler_view_mag);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getBaseContext(), LinearLayoutManager.VERTICAL, false));
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Runs after the layout manager and Appcore are set, since it attaches the adapter and
            // loads rows right away.
            this.setupList();
            if (title == null || title.equals("")) {
                try {
                    title = this.getIntent().getStringExtra("Title");
                }
                catch (Exception e) {
                }
            }
            this.setTitle(title);
        }
        catch (Exception exception) {
            android.support.v4.media.ErrorReporter.showError(exception, this.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onBackPressed() {
        this.finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(R.menu.search_main, menu);
        MenuItem actionMenuItem = menu.findItem(R.id.action_search);
        this.searchView = (SearchView)actionMenuItem.getActionView();
        this.searchManager = (SearchManager)this.getSystemService(SEARCH_SERVICE);
        // Both calls open the search field expanded at once, instead of showing only the search
        // icon.
        this.searchView.setIconified(false);
        this.searchView.setIconifiedByDefault(false);
        this.searchManager.setOnDismissListener(new SearchDismissListener());
        this.searchView.setSearchableInfo(this.searchManager.getSearchableInfo(this.getComponentName()));
        this.searchView.setSearchableInfo(this.searchManager.getSearchableInfo(new ComponentName(this, MsgSerYmb_Activity.class)));
        // Query text changes and expand or collapse events each go to their own
        // MsgSerYmbRefreshListener on this activity.
        this.searchView.setOnQueryTextListener(new MsgSerYmbRefreshListener(this));
        actionMenuItem.setOnActionExpandListener(new ActionExpandListenerWrapper(new MsgSerYmbRefreshListener(this)));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            return true;
        }
        if (id == R.id.action_close) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void setupList() {
        try {
            this.items = new ArrayList<>();
            this.mAdapter = new OrderListAdapter(this.getBaseContext(), this.items, this.recyclerView, 1);
            this.recyclerView.setAdapter(this.mAdapter);
            this.swipeRefreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh_mag);
            this.swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
            this.swipeRefreshLayout.setOnRefreshListener(new MsgSerYmbRefreshListener(this));
            this.mAdapter.rowListener = new MsgSerYmbRefreshListener(this);
            // Runs last because loadMessages uses both swipeRefreshLayout and mAdapter, which are
            // set just above.
            this.loadMessages();
        }
        catch (Exception exception) {
            android.support.v4.media.ErrorReporter.showError(exception, this.getBaseContext(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    public final void showOptionsDialog(String[] pref, Item_msg selItem) {
        new DialogColors();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        ChoiceDialogBuilder builder = new ChoiceDialogBuilder(this, fragmentManager);
        builder.cancelText = this.activity.getResources().getString(R.string.Cancel);
        builder.items = pref;
        builder.cancelable = true;
        builder.listener = new OfferSheetListener(this, selItem, 18);
        builder.show();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
    
    public final void loadMessages() {
        try {
            // The spinner is stopped before the query, so it still stops if the query throws.
            this.swipeRefreshLayout.setRefreshing(false);
            this.items.clear();
            // Each row becomes one Item_msg, built from the cursor's current position. An empty
            // table gives an empty list.
            Cursor cursor = this.Appcore.dataManager.query("SELECT * FROM Mesges_ymb");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Item_msg item = new Item_msg(cursor, this.getBaseContext());
                        this.items.add(item);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                this.mAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e) {
            // Any failure, including one raised while building an Item_msg, appears as a long
            // toast with the exception message.
            Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Matches without regard to case, using the default locale: a row is kept when its service
     * name or sub number contains the query. The query "Ab" becomes "ab" and keeps a row named
     * "CAB", and an empty query keeps every row. The result is a new list set on the adapter,
     * while items still holds all rows, so each filter starts from the full set.
     */
    public static void filterItems(MsgSerYmb_Activity activity, String query) {
        query = query.toLowerCase(Locale.getDefault());
        ArrayList<Item_msg> checked = new ArrayList<Item_msg>();
        for (Item_msg s : activity.items) {
            if (!s.getSer_Name().toLowerCase(Locale.getDefault()).contains(query) && !s.getSub_number().toLowerCase(Locale.getDefault()).contains(query)) continue;
            checked.add(s);
        }
        activity.mAdapter.items = checked;
        activity.mAdapter.notifyDataSetChanged();
    }

}
