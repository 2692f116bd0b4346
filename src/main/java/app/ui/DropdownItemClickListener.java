/*
 * Turns a click on a row of the country popup's list into a selection. The country at the clicked
 * position goes to the popup's listener, if one is set, and the popup is then dismissed either
 * way.
 */
package app.ui;

import app.di2.Checks;
import android.view.View;
import android.widget.AdapterView;


public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final CountryPopup popup;

    public DropdownItemClickListener(CountryPopup countryPopup) {
        this.popup = countryPopup;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        CountryPopup countryPopup = this.popup;
        Checks.checkNotNullParameter(countryPopup, "this$0");
        CountryPopup.CountrySelectionListener listener = countryPopup.getListener();
        if (listener != null) {
            listener.onCountrySelected(countryPopup.getCountries().get(i));
        }
        countryPopup.dismiss();
    }
}
