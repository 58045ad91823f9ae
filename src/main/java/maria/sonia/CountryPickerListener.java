/*
 * Callback that a country picker uses to report the chosen country's name and code.
 */
package maria.sonia;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code);
}
