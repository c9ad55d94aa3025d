/*
 * Binds a copy of the given names to a spinner through a platform ArrayAdapter and registers
 * itself as the spinner's selection listener, so each pick first updates selectedIndex and then
 * calls onSelectedListener.onSelect with the position.
 */
package app.spinner;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lorvaria.query.yts.iqram.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.Listener;

/**
 * Fills a spinner with the city names and tells onSelectedListener the index of each city picked.
 */
public final class CitySpinnerHelper implements AdapterView.OnItemSelectedListener {
    public final List<String> values;
    public int selectedIndex;
    public Listener onSelectedListener;

    public CitySpinnerHelper(core appCore, Spinner spinner, String[] names) {
        // Copied into an ArrayList because Arrays.asList is fixed-size; the adapter uses this list
        // directly, so a change to values shows once the adapter is notified.
        this.values = new ArrayList<>(Arrays.asList(names));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        // onSelectedListener may be null; the index is recorded either way.
        if (onSelectedListener != null) {
            onSelectedListener.onSelect(position);
        }
    }

    /**
     * Nothing to do: selectedIndex keeps the last position picked.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
