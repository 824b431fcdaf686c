// Stand-in for Google Play services (PlaceAutocompleteFragment), written for this project; not the vendor's code.
package com.google.android.gms.location.places.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Gazetteer;
import com.google.android.gms.location.places.Place;

/**
 * A search field placed in layouts by class name. On the keyboard's search or done action the
 * typed text is matched against the gazetteer names within the filter's country.
 */
public class PlaceAutocompleteFragment extends Fragment {
    private AutocompleteFilter filter;
    private PlaceSelectionListener listener;
    private CharSequence text;
    private EditText editText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        editText = new EditText(getActivity());
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setHint("Search");
        if (text != null)
            editText.setText(text);
        // In this stub the field itself does the search, taking the first gazetteer match when the
        // keyboard's search or done action is pressed, unlike Play services, whose fragment opens
        // a separate autocomplete screen when tapped and returns the chosen place from it.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE)
                    return false;
                search(v.getText().toString());
                return true;
            }
        });
        return editText;
    }

    @Override
    public void onDestroyView() {
        text = editText.getText().toString();
        editText = null;
        super.onDestroyView();
    }

    private void search(CharSequence query) {
        Place place = Gazetteer.match(query, filter);
        if (place != null)
            setText(place.getName());
        if (listener == null)
            return;
        if (place != null)
            listener.onPlaceSelected(place);
        else
            listener.onError(new Status(1, "No place matches \"" + query + "\""));
    }

    public void setFilter(AutocompleteFilter filter) {
        this.filter = filter;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    /** Shows the text now, or once the view is created. */
    public void setText(CharSequence text) {
        this.text = text;
        if (editText != null)
            editText.setText(text);
    }
}
