package sge.aladdin.cmms.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;

/**
 * Singleton class for management of the Fragment Change Log screen.
 */
public class FragmentChangeLog extends BaseFragment {

    /* Instance */
    private static FragmentChangeLog fragment;

    /**
     * Method used to get instance of the class.
     */
    public static FragmentChangeLog getInstance() {
        return getInstance(null);
    }

    /**
     * Method used to get instance of the class.
     *
     * @param arguments Bundle
     */
    public static FragmentChangeLog getInstance(Bundle arguments) {
        // The instance lives in a static field, so every call returns the same fragment; a new one
        // is created only on the first call after the last one was destroyed, with whatever
        // arguments that call passed, including null.
        if (fragment == null) {
            fragment = new FragmentChangeLog();
            fragment.setArguments(arguments);
        } else if (!fragment.isResumed()) {
            // Arguments change only while the fragment is not resumed, and null arguments never
            // clear existing ones. A resumed fragment keeps its current arguments.
            if (arguments != null) {
                if (fragment.getArguments() == null) {
                    fragment.setArguments(arguments);
                } else {
                    // The existing Bundle is emptied and refilled in place, so keys missing from
                    // the new arguments do not survive.
                    fragment.getArguments().clear();
                    fragment.getArguments().putAll(arguments);
                }
            }
        }
        return fragment;
    }

    /**
     * Sets the listener for the Fragment interactions.
     */
    @Override
    public void setFragmentListener(FragmentListener fragmentListener) {
        super.setFragmentListener(fragmentListener);
    }

    /**
     * Override OnCreate call from Android Framework to handle creating the object.
     *
     * @param savedInstanceState Useful in case of recreating the activity to previous state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The title is read only here, so arguments replaced later through getInstance do not
            // change it until the fragment is created again.
            super.setFragmentTitle(getArguments().getString("fragment_title"));
        }
    }

    /**
     * Override OnCreateView call from Android Framework to inflate the layout of this Fragment.
     *
     * @param inflater           The framework needs to know which layout resource to be used for showing the
     *                           content of this Fragment.
     * @param container          Parent view that the fragment's UI is attached to.
     * @param savedInstanceState Useful in case the activity needs to be recreated to different state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_log, container, false);
    }

    /**
     * Override OnResume call from Android Framework to notify the listener that this Fragment is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getFragmentListener() != null) {
            getFragmentListener().fragmentResumed(getString(R.string.fragment_title_change_log));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this) {
            fragment = null;
        }
    }
}
