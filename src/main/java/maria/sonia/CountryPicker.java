/*
 * Shows a dialog listing every ISO country by its display name in the default locale, sorted by
 * that name, and passes the tapped row's name and two-letter code to the listener. Create it
 * through newInstance, which stores the title that onCreateDialog reads. Call setListener before
 * the user can tap a row.
 */
package maria.sonia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Locale;
import java.util.TreeMap;

/**
 * Lists the countries by name, sorted, and hands the chosen one's name and ISO code to the listener.
 */
public class CountryPicker extends DialogFragment {

    private CountryPickerListener listener;

    public static CountryPicker newInstance(String title) {
        CountryPicker picker = new CountryPicker();
        Bundle args = new Bundle();
        args.putString("title", title);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TreeMap<String, String> countries = new TreeMap<>();
        for (String code : Locale.getISOCountries()) {
            // Keyed by display name, so rows sort alphabetically. Two codes that share a name
            // collapse into one row, and the later code wins.
            countries.put(new Locale("", code).getDisplayCountry(), code);
        }
        final String[] names = countries.keySet().toArray(new String[0]);
        // A TreeMap walks its keys and values in the same order, so names[i] and codes[i] belong
        // together.
        final String[] codes = countries.values().toArray(new String[0]);
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSelectCountry(names[which], codes[which]);
                    }
                })
                .create();
    }
}
