/*
 * Runs the settings screen. It inflates the settings layout, tints its icons from Preferences and
 * mirrors text gravity and arrow direction when Arabic is active. It wires four cards: two open
 * agreement links, one opens a language chooser and one opens a company switcher. Each resume asks
 * the server whether company switching is enabled and shows or hides the company card to match.
 * Switching company logs out, logs in again with the stored credentials for the chosen company,
 * saves the new session to Preferences and restarts the host activity; a language change also
 * restarts it after saving the new code.
 */
package sge.aladdin.cmms.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.companyswitch.BinLinkedCompany;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrew;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdmin;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.ui.interfaces.Listeners;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.CrashlyticsLogger;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

/**
 * The view fields are filled by findViews and then read by setDynamicUi, the click listeners and
 * the server callbacks, so they are only usable once onViewCreated has run.
 */
public class FragmentSettings extends BaseFragment {

    /**
     * A single cached instance is returned by getInstance and reused across calls until it is
     * destroyed.
     */
    private static FragmentSettings fragment;

    /**
     * Null until findViews assigns them; cardCompany also anchors the snackbars shown for
     * switching and login errors.
     */
    CardView cardUserAgreement, cardPrivacyPolicy, cardLanguage, cardCompany;
    ImageView imgUserAgreement, imgArrowUserAgreement, imgUserPrivacy, imgArrowPrivacyPolicy,
            imgUserLang, imgArrowLanguage, imgUserCompanyLogo, imgArrowCompany;
    /**
     * Replaced on every company-card click and read again later by the company dialog's click
     * handler, so the dialog acts on whatever list the last lookup returned.
     */
    List<BinLinkedCompany> linkedCompanies;
    /**
     * Captured in onCreate and used as the context for dialogs, Preferences, logout, login and
     * restart; its concrete type picks which restartApp is called.
     */
    Activity activityMain;

    public static FragmentSettings getInstance() {
        return getInstance(null);
    }

    /**
     * The first call creates the instance and attaches the bundle, which may be null. Later calls
     * change arguments only when the instance is not resumed and the bundle is non-null. A null
     * bundle keeps the old arguments, and a resumed instance ignores the new bundle.
     */
    public static FragmentSettings getInstance(final Bundle bundle) {

        if (fragment == null) {
            fragment = new FragmentSettings();
            fragment.setArguments(bundle);
        } else {
            if ((!fragment.isResumed()) && bundle != null) {
                if (fragment.getArguments() == null) {
                    fragment.setArguments(bundle);
                } else {
                    // An existing arguments Bundle is updated in place rather than replaced;
                    // clearing it first stops keys missing from the new bundle from lingering.
                    fragment.getArguments().clear();
                    fragment.getArguments().putAll(bundle);
                }
            }
        }

        return fragment;
    }

    public FragmentSettings() {
        linkedCompanies = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMain = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is cleared only when it still points at this instance, so a newer instance
        // created by getInstance is not dropped when an older one is destroyed.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // findViews must run first, because setDynamicUi and setViewListener dereference the view
        // fields it assigns.
        findViews(view);
        setDynamicUi();
        setViewListener();
    }

    /**
     * Every icon and arrow gets the same single-colour tint list from the icon tint colour in
     * Preferences, read once per view.
     */
    private void setDynamicUi() {
        imgUserAgreement.setImageTintList(ColorStateList.valueOf(Preferences.getInstance(requireContext()).getIconTintColor(requireContext())));
        imgUserPrivacy.setImageTintList(ColorStateList.valueOf(Preferences.getInstance(requireContext()).getIconTintColor(requireContext())));
        imgUserLang.setImageTintList(ColorStateList.valueOf(Preferences.getInstance(requireContext()).getIconTintColor(requireContext())));
        imgUserCompanyLogo.setImageTintList(ColorStateList.valueOf(Preferences.getInstance(requireContext()).getIconTintColor(requireContext())));
        imgArrowUserAgreement.setImageTintList(ColorStateList.valueOf(Preferences.getInstance(requireContext()).getIconTintColor(requireContext())));
        imgArrowPrivacyPolicy.setImageTintList(ColorStateList.valueOf(Preferences.getInstance(requireContext()).getIconTintColor(requireContext())));
        imgArrowLanguage.setImageTintList(ColorStateList.valueOf(Preferences.getInstance(requireContext()).getIconTintColor(requireContext())));
        imgArrowCompany.setImageTintList(ColorStateList.valueOf(Preferences.getInstance(requireContext()).getIconTintColor(requireContext())));
    }

    private void setViewListener() {

        // Both link cards pass a title string and a link string to AppUtils.openLink with the host
        // activity as context.
        cardUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openLink(activityMain, getString(R.string.user_agreement),
                        getString(R.string.aladdin_user_agreement));
            }
        });

        cardPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openLink(activityMain, getString(R.string.privacy_policy),
                        getString(R.string.aladdin_privacy_policy));
            }
        });

        cardLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLanguageDialog();
            }
        });

        // Linked companies are first read locally for the current user, and the dialog opens at
        // once if there are more than one. Otherwise they are fetched from the server and read
        // again, and the dialog opens only if that second read finds more than one. The inherited
        // user field must be non-null when the card is tapped.
        cardCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkedCompanies = getLinkedCompanies(user.getUserId());
                // More than one is required because the dialog leaves out the current company;
                // with a single company only Cancel would be listed.
                if (linkedCompanies != null && linkedCompanies.size() > 1) {
                    openCompaniesDialog(user.getCompanyId());
                } else {
                    Aladdin.getInstance().getApiController().getUserController()
                        .getLinkedCompaniesAndRoles(getContext(), user.getUserId(), new APIController.OnServerResponseListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean bin) {
                            // A false result does nothing, and neither does a refreshed list that
                            // still holds one company or none.
                            if (bin) {
                                linkedCompanies = getLinkedCompanies(user.getUserId());
                                if (linkedCompanies != null && linkedCompanies.size() > 1) {
                                    openCompaniesDialog(user.getCompanyId());
                                }
                            }

                        }

                        @Override
                        public void onError(String message) {
                            // Server errors appear as a snackbar anchored on the company card.
                            AppUtils.showSnackBarMessage(
                                getContext(), cardCompany, message);
                        }
                    });
                }
            }
        });
    }

    /**
     * Lists every linked company except the current one, then Cancel. Example: A(1), B(2) and C(3)
     * with current id 2 give [A, C, Cancel]; tapping index 1 looks up "C" by name and starts the
     * switch to C.
     */
    private void openCompaniesDialog(int companyId) {

        ArrayList<String> listCompanies = new ArrayList();

        for (BinLinkedCompany linkedCompany : linkedCompanies) {
            if (companyId != linkedCompany.getCompanyId()) {
                listCompanies.add(linkedCompany.getCompanyName());
            }
        }
        listCompanies.add(getString(R.string.cancel_english));

        // The names are turned into an array because AlertDialog.Builder.setItems takes a
        // CharSequence array.
        final CharSequence[] companies = listCompanies.toArray(new String[listCompanies.size()]);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activityMain);
        alertDialog.setTitle(getString(R.string.switch_company));
        alertDialog.setMessage(null);

        alertDialog.setItems(companies, new DialogInterface.OnClickListener() {
            // which indexes listCompanies, so the chosen entry is matched back to a company by
            // name, ignoring case, and the first match wins. Cancel matches no company by design,
            // so the loop just ends and the dialog closes.
            public void onClick(DialogInterface dialog, int which) {
                for (BinLinkedCompany linkedCompany : linkedCompanies) {
                    if (linkedCompany.getCompanyName().equalsIgnoreCase(listCompanies.get(which))) {
                        callToLogout(linkedCompany);
                        break;
                    }
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Index 0 is English and 1 is Arabic. A choice is acted on only when it differs from the
     * current language; choosing the active one just closes the dialog.
     */
    private void openLanguageDialog() {
        final String[] lang = {getString(R.string.english), getString(R.string.arabic)};

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activityMain);
        alertDialog.setTitle(getString(R.string.choose_language));
        alertDialog.setMessage(null);
        alertDialog.setItems(lang, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Map<String, String> data = new HashMap<>();

                switch (which) {
                    case 0:
                        if (Preferences.getInstance(activityMain).isArabic()) {
                            Preferences.getInstance(activityMain).setLangCode("en");
                            // finishAffinity closes this activity and those below it in the task
                            // before restartApp is called. restartApp is only reached for the
                            // three known host types.
                            activityMain.finishAffinity();
                            if (activityMain instanceof ActivityManager) {
                                ((ActivityManager) activityMain).restartApp();
                            } else if (activityMain instanceof ActivityCrew) {
                                ((ActivityCrew) activityMain).restartApp();
                            } else if (activityMain instanceof ActivityCrewAdmin) {
                                ((ActivityCrewAdmin) activityMain).restartApp();
                            }
                        }

                        break;
                    case 1:
                        if (!Preferences.getInstance(activityMain).isArabic()) {
                            Preferences.getInstance(activityMain).setLangCode("ar");
                            // Same sequence as the English branch, but saving "ar".
                            activityMain.finishAffinity();
                            if (activityMain instanceof ActivityManager) {
                                ((ActivityManager) activityMain).restartApp();
                            } else if (activityMain instanceof ActivityCrew) {
                                ((ActivityCrew) activityMain).restartApp();
                            } else if (activityMain instanceof ActivityCrewAdmin) {
                                ((ActivityCrewAdmin) activityMain).restartApp();
                            }
                        }
                        break;
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Besides looking up views, this sets each label's text and aligns it to END for Arabic and
     * START otherwise. It shows the current language and company name and loads the app logo.
     */
    private void findViews(View v) {
        cardCompany = v.findViewById(R.id.cardCompany);
        cardUserAgreement = v.findViewById(R.id.cardUserAgreement);
        cardPrivacyPolicy = v.findViewById(R.id.cardPrivacyPolicy);
        cardLanguage = v.findViewById(R.id.cardLanguage);

        imgUserAgreement = v.findViewById(R.id.imgUserAgreement);
        imgArrowUserAgreement = v.findViewById(R.id.imgArrowUserAgreement);
        imgUserPrivacy = v.findViewById(R.id.imgUserPrivacy);
        imgArrowPrivacyPolicy = v.findViewById(R.id.imgArrowPrivacyPolicy);
        imgUserLang = v.findViewById(R.id.imgUserLang);
        imgArrowLanguage = v.findViewById(R.id.imgArrowLanguage);
        imgUserCompanyLogo = v.findViewById(R.id.imgUserCompanyLogo);
        imgArrowCompany = v.findViewById(R.id.imgArrowCompany);

        ((TextView) v.findViewById(R.id.tvUserAgreement)).setText(getString(R.string.user_agreement));
        ((TextView) v.findViewById(R.id.tvUserAgreement)).setGravity(Preferences.getInstance(activityMain).isArabic() ? Gravity.END : Gravity.START);

        ((TextView) v.findViewById(R.id.tvPrivacyPolicy)).setText(getString(R.string.privacy_policy));
        ((TextView) v.findViewById(R.id.tvPrivacyPolicy)).setGravity(Preferences.getInstance(activityMain).isArabic() ? Gravity.END : Gravity.START);

        ((TextView) v.findViewById(R.id.tvLanguage)).setText(getString(R.string.choose_language));
        ((TextView) v.findViewById(R.id.tvLanguage)).setGravity(Preferences.getInstance(activityMain).isArabic() ? Gravity.END : Gravity.START);

        ((TextView) v.findViewById(R.id.tvLanguageValue)).setText(Preferences.getInstance(activityMain).isArabic() ? getString(R.string.arabic) : getString(R.string.english));
        ((TextView) v.findViewById(R.id.tvLanguageValue)).setGravity(Preferences.getInstance(activityMain).isArabic() ? Gravity.END : Gravity.START);

        ((TextView) v.findViewById(R.id.tvCompany)).setText(getString(R.string.switch_company));
        ((TextView) v.findViewById(R.id.tvCompany)).setGravity(Preferences.getInstance(activityMain).isArabic() ? Gravity.END : Gravity.START);

        ((TextView) v.findViewById(R.id.tvCompanyValue)).setText(Preferences.getInstance(activityMain).getCompanyName());
        ((TextView) v.findViewById(R.id.tvCompanyValue)).setGravity(Preferences.getInstance(activityMain).isArabic() ? Gravity.END : Gravity.START);

        // In Arabic every arrow is turned 180 degrees so it points toward the mirrored layout's
        // leading edge.
        imgArrowUserAgreement.setRotation(Preferences.getInstance(activityMain).isArabic() ? 180 : 0);
        imgArrowPrivacyPolicy.setRotation(Preferences.getInstance(activityMain).isArabic() ? 180 : 0);
        imgArrowLanguage.setRotation(Preferences.getInstance(activityMain).isArabic() ? 180 : 0);
        imgArrowCompany.setRotation(Preferences.getInstance(activityMain).isArabic() ? 180 : 0);

        // Glide.with(this) ties the logo load to this fragment's lifecycle; the URL comes from the
        // mobile config preferences, not from the selected company.
        Glide.with(this).load(PreferencesMobileConfig.getInstance(requireContext()).getAppLogoUrl()).into(imgUserCompanyLogo);
    }

    /**
     * Despite its name, this only asks whether company switching is enabled and sets the company
     * card's visibility; a server error hides the card as well.
     */
    private void fetchLinkedCompanies() {
        Aladdin.getInstance().getApiController().getUserController()
                .isCompanySwitchingEnabled(getContext(), new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean enabled) {
                if (enabled) {
                    cardCompany.setVisibility(View.VISIBLE);
                } else {
                    cardCompany.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {
                Log.e("TAG", "" + message);
                cardCompany.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setFragmentListener(FragmentListener fragmentListener) {
        super.setFragmentListener(fragmentListener);
    }

    /**
     * Runs on every resume: it loads the user if missing, reports the settings title to the
     * listener, then checks switching again so the card reflects the latest server answer.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (user == null) {
            getUser();
        }

        if (getFragmentListener() != null) {
            getFragmentListener().fragmentResumed(getString(R.string.action_settings));
        }

        fetchLinkedCompanies();
    }

    /**
     * The target company, saved credentials and current language are read before logging out and
     * passed on to callToLoginAgain. Login is attempted whatever the succeed flag reports.
     */
    public void callToLogout(BinLinkedCompany linkedCompany) {
        int linkedId = linkedCompany.getCompanyId();
        String companyName = linkedCompany.getCompanyName();
        String username = Preferences.getInstance(activityMain).getUsername();
        String password = Preferences.getInstance(activityMain).getPassword();
        boolean isArabic = Preferences.getInstance(activityMain).isArabic();
        AppUtils.logOutUser(activityMain, new Listeners() {
            @Override
            public void logOut(boolean succeed) {
                callToLoginAgain(linkedId, companyName, username, password, isArabic);
            }
        });
    }

    /**
     * Logs in with the saved credentials against the chosen company id. On success it reloads the
     * user from the database, writes username, password, company and role to Preferences and marks
     * the session logged in. It then restores the language and restarts the host activity.
     */
    public void callToLoginAgain(int companyId, String companyName, String username, String password, boolean isArabic) {
        Aladdin.getInstance().getApiController().getUserController()
                .validateUser_POST(activityMain, username, password, companyId, false,
                        new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean bin) {
                                if (bin) {
                                    // The role falls back to an empty string when the stored user
                                    // is null, invalid or has no role, so setUserRole never
                                    // receives null.
                                    user = DatabaseManager.getInstance(activityMain).getReadManager().getUser();
                                    Preferences.getInstance(activityMain)
                                            .setUsername(username)
                                            .setPassword(password)
                                            .setCompanyId(companyId)
                                            .setCompanyName(companyName)
                                            .setUserRole(user != null && user.isValid() && user.getUserRole() != null ? user.getUserRole() : "")
                                            .setLoggedIn(true).commit();
                                    // The language captured before logout is saved again, so a
                                    // switch keeps the user's language; both branches differ only
                                    // in the code written.
                                    if (isArabic) {
                                        Preferences.getInstance(activityMain).setLangCode("ar");
                                        activityMain.finishAffinity();
                                        if (activityMain instanceof ActivityManager) {
                                            ((ActivityManager) activityMain).restartApp();
                                        } else if (activityMain instanceof ActivityCrew) {
                                            ((ActivityCrew) activityMain).restartApp();
                                        } else if (activityMain instanceof ActivityCrewAdmin) {
                                            ((ActivityCrewAdmin) activityMain).restartApp();
                                        }
                                    } else {
                                        Preferences.getInstance(activityMain).setLangCode("en");
                                        activityMain.finishAffinity();
                                        if (activityMain instanceof ActivityManager) {
                                            ((ActivityManager) activityMain).restartApp();
                                        } else if (activityMain instanceof ActivityCrew) {
                                            ((ActivityCrew) activityMain).restartApp();
                                        } else if (activityMain instanceof ActivityCrewAdmin) {
                                            ((ActivityCrewAdmin) activityMain).restartApp();
                                        }
                                    }
                                } else {
                                    // A false result from the server shows the generic login error
                                    // instead of the server message.
                                    AppUtils.showSnackBarMessage(activityMain, cardCompany,
                                            getString(R.string.error_logging_in));
                                }
                            }

                            @Override
                            public void onError(String message) {

                                AppUtils.showSnackBarMessage(activityMain, cardCompany, message);
                                // Login failures are also recorded through CrashlyticsLogger under
                                // the event name "Login" with the server message attached.
                                CrashlyticsLogger.logEvent(activityMain, user,
                                        "Login", "Error - " + message);

                            }
                        });
    }
}
