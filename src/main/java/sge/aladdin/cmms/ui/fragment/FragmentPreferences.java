/*
 * Builds a settings screen from the preferences XML resource. Its one list preference, under the
 * key qrType, holds the chosen QR reader type, which is copied into the app's Preferences store
 * and shown as the preference's summary. The class extends the library preference fragment rather
 * than BaseFragment, so it keeps its own listener field, which onResume uses to report the screen
 * title. getInstance shares one static instance that onDestroy releases, and both
 * onCreatePreferences and onResume look the list preference up again and reattach its summary and
 * change listener.
 */
package sge.aladdin.cmms.ui.fragment;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.utils.Preferences;

public class FragmentPreferences extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

    /* Instance */
    private static FragmentPreferences fragment;

    private FragmentListener fragmentListener;

    /* Preference */
    private ListPreference qrReaderListPreference;

    public static FragmentPreferences getInstance() {
        return getInstance(null);
    }

    public static FragmentPreferences getInstance(Bundle arguments) {
        if (fragment == null) {
            fragment = new FragmentPreferences();
            fragment.setArguments(arguments);
        } else if (!fragment.isResumed()) {
            if (arguments != null) {
                if (fragment.getArguments() == null) {
                    fragment.setArguments(arguments);
                } else {
                    fragment.getArguments().clear();
                    fragment.getArguments().putAll(arguments);
                }
            }
        }
        return fragment;
    }

    public void setFragmentListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);
        findPreference();
        initPreference();
    }

    private void findPreference() {
        // The cast assumes the qrType entry in the XML is a ListPreference; a missing key yields
        // null, which initPreference skips.
        qrReaderListPreference = (ListPreference) findPreference("qrType");
    }

    private void initPreference() {
        if (qrReaderListPreference != null) {
            setQrReaderTypeSummary();
            qrReaderListPreference.setOnPreferenceChangeListener(this);
        }
    }

    private void setQrReaderTypeSummary() {
        // A stored type that is empty (read with an empty default) shows the fixed default label;
        // otherwise the stored value itself becomes the summary.
        if (Preferences.getInstance(getContext()).getQrReaderType("").isEmpty()) {
            qrReaderListPreference.setSummary("Fast Reader (Default)");
        } else {
            qrReaderListPreference.setSummary(Preferences.getInstance(getContext()).getQrReaderType());
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Non-string values are not stored, but the summary is still refreshed; returning true
        // lets the ListPreference keep the new value as well.
        if (newValue instanceof String) {
            // QR Type Preference has been changed.
            Preferences.getInstance(getContext()).setQrReaderType((String) newValue);

        }
        setQrReaderTypeSummary();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragmentListener != null) {
            fragmentListener.fragmentResumed(getString(R.string.fragment_title_preferences));
        }
        findPreference();
        initPreference();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this) {
            fragment = null;
        }
    }
}
