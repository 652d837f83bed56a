/*
 * Shows the signed-in user's profile and switches among three modes: read-only viewing, changing
 * the password, and editing name, address and phone. The single currentAction field picks the
 * mode, and initViews redraws every row and button to match it. onClick moves between modes (after
 * a confirm dialog when entries would be lost), checks the fields, or posts the change through the
 * API controller's user controller. Every resume returns to view mode and asks the server for the
 * profile; its success callback reloads the inherited user and redraws. findViews must run before
 * initViews and setDynamicUi, because those read the view fields it assigns.
 */
package sge.aladdin.cmms.ui.fragment;

import android.animation.LayoutTransition;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.interfaces.FragmentListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.CrashlyticsLogger;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.Utils;

public class FragmentProfile extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, APIController.OnServerResponseListener<Boolean> {

    /**
     * Mode values 0, 1 and 2; currentAction holds one of them and initViews switches on it to
     * choose which of the three render methods runs.
     */
    private final int ACTION_VIEW = 0, ACTION_CHANGE_PASSWORD = 1, ACTION_EDIT_PROFILE = 2;
    /**
     * Starts in view mode and is forced back to it by onResume and fetchUserDetails, so a
     * half-finished edit or password change does not survive a pause and resume.
     */
    private int currentAction = ACTION_VIEW;

    /**
     * Single shared instance handed out by both getInstance overloads; onDestroy clears it only
     * when the destroyed fragment is this same object.
     */
    private static FragmentProfile fragment = null;
    private LinearLayout parent;
    private TextView emailLabel, passwordLabel, newPasswordLabel, confirmNewPasswordLabel, fullNameLabel, countryLabel, addressLabel, phoneNumberLabel;
    private EditText email, password, newPassword, confirmNewPassword, fullName, country, address, phoneNumber;
    private LinearLayout actionButtonParent;
    private Button cancelButton, changePasswordButton, actionButton;

    /**
     * Set in onCreate from the "from_main_activity" argument, defaulting to false when the key is
     * absent.
     */
    private boolean fromMainActivity;

    /**
     * Passes a null bundle, so an existing instance keeps whatever arguments it already has.
     */
    public static FragmentProfile getInstance() {
        return getInstance(null);
    }

    /**
     * The first call creates the instance and attaches the bundle, which may be null. Later calls
     * return the same instance; if it is not resumed and a bundle is given, the new values replace
     * the old ones. When arguments already exist, their contents are cleared and refilled rather
     * than setArguments being called again, so keys from an earlier bundle do not remain. While
     * the fragment is resumed, the bundle is ignored.
     */
    public static FragmentProfile getInstance(final Bundle bundle) {
        if (fragment == null) {
            fragment = new FragmentProfile();
            fragment.setArguments(bundle);
        } else if (!fragment.isResumed() && bundle != null) {
            if (fragment.getArguments() == null) {
                fragment.setArguments(bundle);
            } else {
                fragment.getArguments().clear();
                fragment.getArguments().putAll(bundle);
            }
        }
        return fragment;
    }

    /**
     * Only forwards to the base class; the listener it stores is later read through
     * getFragmentListener in onResume.
     */
    @Override
    public void setFragmentListener(FragmentListener fragmentListener) {
        super.setFragmentListener(fragmentListener);
    }

    /**
     * Reads the title and the main-activity flag only when arguments exist. The analytics event is
     * logged only for a valid user, with a message made of the company id, a spaced dash and the
     * email.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            setFragmentTitle(getArguments().getString("fragment_title"));
            fromMainActivity = getArguments().getBoolean("from_main_activity", false);
        }

        if (user != null && user.isValid())
            CrashlyticsLogger.logEvent(getContext(), user, "Profile", user.getCompanyId() + " - " + user.getEmail());
    }

    /**
     * Inflates without attaching; the container is given only so the root gets the right layout
     * parameters.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    /**
     * Refreshes the inherited user through the base getUser call, then redraws in whatever mode
     * currentAction holds.
     */
    private void getUserFromDB() {
        getUser();
        initViews();
    }

    /**
     * Pull-to-refresh callback; it re-requests the profile, which also puts the screen back in
     * view mode.
     */
    @Override
    public void onRefresh() {
        fetchUserDetails();
    }

    /**
     * The mode is set to view before the request, so the redraw triggered by onSuccess shows
     * read-only details. The request carries the user id, the user read through the database read
     * manager with getUser(true), and this fragment as the response listener.
     */
    private void fetchUserDetails() {
        currentAction = ACTION_VIEW;
        Aladdin.getInstance().getApiController().getUserController()
                .getUserProfile(getContext(), user.getUserId(), DatabaseManager.getInstance(getContext()).getReadManager().getUser(true), this);
    }

    /**
     * The Boolean result is not checked; the user is reloaded and the screen redrawn whenever the
     * call succeeds.
     */
    @Override
    public void onSuccess(Boolean object) {
        getUserFromDB();
    }

    /**
     * The error text from the server call is shown as a snackbar anchored on the details layout.
     */
    @Override
    public void onError(String errorCode) {
        AppUtils.showSnackBarMessage(getContext(), parent, errorCode);
    }

    /**
     * Order matters: fields are found first, then filled for the current mode, then coloured from
     * the preferences.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        initViews();
        setDynamicUi();
    }

    /**
     * Applies theme colours from Preferences: the label colour to all eight labels, the entry at
     * index 1 of the edit-text colour list to all eight fields, the themed background to each
     * field, and the button background tint and text colour to the change-password and action
     * buttons. The colour list must hold at least two entries. The cancel button is not restyled
     * here.
     */
    private void setDynamicUi() {
        ArrayList<Integer> editTextColor = Preferences.getInstance(requireContext()).getEditTextColor(requireContext());
        emailLabel.setTextColor(Preferences.getInstance(requireContext()).getLabelColor(requireContext()));
        passwordLabel.setTextColor(Preferences.getInstance(requireContext()).getLabelColor(requireContext()));
        newPasswordLabel.setTextColor(Preferences.getInstance(requireContext()).getLabelColor(requireContext()));
        confirmNewPasswordLabel.setTextColor(Preferences.getInstance(requireContext()).getLabelColor(requireContext()));
        fullNameLabel.setTextColor(Preferences.getInstance(requireContext()).getLabelColor(requireContext()));
        countryLabel.setTextColor(Preferences.getInstance(requireContext()).getLabelColor(requireContext()));
        addressLabel.setTextColor(Preferences.getInstance(requireContext()).getLabelColor(requireContext()));
        phoneNumberLabel.setTextColor(Preferences.getInstance(requireContext()).getLabelColor(requireContext()));

        email.setTextColor(editTextColor.get(1));
        password.setTextColor(editTextColor.get(1));
        newPassword.setTextColor(editTextColor.get(1));
        confirmNewPassword.setTextColor(editTextColor.get(1));
        fullName.setTextColor(editTextColor.get(1));
        country.setTextColor(editTextColor.get(1));
        address.setTextColor(editTextColor.get(1));
        phoneNumber.setTextColor(editTextColor.get(1));

        Constants.setEditTextDrawableBg(requireContext(), email);
        Constants.setEditTextDrawableBg(requireContext(), password);
        Constants.setEditTextDrawableBg(requireContext(), newPassword);
        Constants.setEditTextDrawableBg(requireContext(), confirmNewPassword);
        Constants.setEditTextDrawableBg(requireContext(), fullName);
        Constants.setEditTextDrawableBg(requireContext(), country);
        Constants.setEditTextDrawableBg(requireContext(), address);
        Constants.setEditTextDrawableBg(requireContext(), phoneNumber);
        changePasswordButton.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(requireContext()).getButtonBgColor(requireContext())));
        actionButton.setBackgroundTintList(ColorStateList.valueOf(Preferences.getInstance(requireContext()).getButtonBgColor(requireContext())));

        changePasswordButton.setTextColor(Preferences.getInstance(requireContext()).getButtonTextColor(requireContext()));
        actionButton.setTextColor(Preferences.getInstance(requireContext()).getButtonTextColor(requireContext()));
    }

    /**
     * Binds every field to its layout id; Utils.setGravity is applied only to the three password
     * fields and the phone field.
     */
    private void findViews(final View view) {
        parent = view.findViewById(R.id.profile_details_parent);
        emailLabel = view.findViewById(R.id.email_label);
        email = view.findViewById(R.id.email);
        passwordLabel = view.findViewById(R.id.current_password_label);
        password = view.findViewById(R.id.current_password);
        Utils.setGravity(getActivity(), password);
        newPasswordLabel = view.findViewById(R.id.new_password_label);
        newPassword = view.findViewById(R.id.new_password);
        Utils.setGravity(getActivity(), newPassword);
        confirmNewPasswordLabel = view.findViewById(R.id.confirm_new_password_label);
        confirmNewPassword = view.findViewById(R.id.confirm_new_password);
        Utils.setGravity(getActivity(), confirmNewPassword);
        fullNameLabel = view.findViewById(R.id.full_name_label);
        fullName = view.findViewById(R.id.full_name);
        countryLabel = view.findViewById(R.id.country_label);
        country = view.findViewById(R.id.country);
        addressLabel = view.findViewById(R.id.address_label);
        address = view.findViewById(R.id.address);
        phoneNumberLabel = view.findViewById(R.id.phone_label);
        phoneNumber = view.findViewById(R.id.phone);
        Utils.setGravity(getActivity(), phoneNumber);
        actionButtonParent = view.findViewById(R.id.action_button_parent);
        cancelButton = view.findViewById(R.id.cancel_button);
        changePasswordButton = view.findViewById(R.id.change_password_button);
        actionButton = view.findViewById(R.id.action_button);
    }

    /**
     * CHANGING transitions are enabled so that the layouts animate their size when rows are shown
     * or hidden between modes. The null checks let this run without a bound view for those two
     * layouts; the switch then renders the mode held in currentAction.
     */
    private void initViews() {

        if (parent != null) {
            parent.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        }

        if (actionButtonParent != null) {
            actionButtonParent.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        }

        switch (currentAction) {
            case ACTION_VIEW:
                viewProfileDetails();
                break;
            case ACTION_CHANGE_PASSWORD:
                enableChangePassword();
                break;
            case ACTION_EDIT_PROFILE:
                enableEditing();
                break;
        }
    }

    /**
     * Does nothing without a valid user. All fields are disabled; the four profile rows are shown
     * and the three password rows hidden. The hidden current-password field is still filled with
     * the password kept in Preferences. Only the change-password and edit buttons are visible.
     */
    private void viewProfileDetails() {
        if (user == null || !user.isValid())
            return;

        if (email != null) {
            email.setText(user.getEmail() == null ? "" : user.getEmail());
            email.setEnabled(false);
        }

        // The field's visibility is set inside the label's null check, and its text inside its own
        // check; this same pattern repeats for every row in all three render methods.
        if (passwordLabel != null) {
            passwordLabel.setVisibility(View.GONE);
            password.setVisibility(View.GONE);
        }
        if (password != null) {
            password.setText(Preferences.getInstance(getContext()).getPassword());
            password.setEnabled(false);
        }

        if (newPasswordLabel != null) {
            newPasswordLabel.setVisibility(View.GONE);
            newPassword.setVisibility(View.GONE);
        }
        if (newPassword != null) {
            newPassword.setText("");
            newPassword.setEnabled(false);
        }

        if (confirmNewPasswordLabel != null) {
            confirmNewPasswordLabel.setVisibility(View.GONE);
            confirmNewPassword.setVisibility(View.GONE);
        }
        if (confirmNewPassword != null) {
            confirmNewPassword.setText("");
            confirmNewPassword.setEnabled(false);
        }

        if (fullNameLabel != null) {
            fullNameLabel.setVisibility(View.VISIBLE);
            fullName.setVisibility(View.VISIBLE);
        }
        if (fullName != null) {
            fullName.setText(user.getFullName() == null ? "" : user.getFullName());
            fullName.setEnabled(false);
        }

        if (countryLabel != null) {
            countryLabel.setVisibility(View.VISIBLE);
            country.setVisibility(View.VISIBLE);
        }
        if (country != null) {
            country.setText(user.getCountry() == null ? "" : user.getCountry());
            country.setEnabled(false);
        }

        if (addressLabel != null) {
            addressLabel.setVisibility(View.VISIBLE);
            address.setVisibility(View.VISIBLE);
        }
        if (address != null) {
            // The literal text "null" in any letter case is shown as empty, so an address stored
            // as "NULL" displays as a blank field; the phone gets the same treatment below.
            address.setText(user.getAddress() == null || user.getAddress().equalsIgnoreCase("null") ? "" : user.getAddress());
            address.setEnabled(false);
        }

        if (phoneNumberLabel != null) {
            phoneNumberLabel.setVisibility(View.VISIBLE);
            phoneNumber.setVisibility(View.VISIBLE);
        }
        if (phoneNumber != null) {
            phoneNumber.setText(user.getPhone() == null || user.getPhone().equalsIgnoreCase("null") ? "" : user.getPhone());
            phoneNumber.setEnabled(false);
        }

        // Cancel is hidden in view mode because there is nothing to leave; listeners are
        // reattached on every redraw and all point to onClick.
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this);

        changePasswordButton.setVisibility(View.VISIBLE);
        changePasswordButton.setText(getString(R.string.fragment_profile_change_password));
        changePasswordButton.setOnClickListener(this);

        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(getString(R.string.fragment_profile_edit));
        actionButton.setOnClickListener(this);
    }

    /**
     * Does nothing without a valid user. The three password rows are shown and enabled; the
     * current password is prefilled from Preferences and the new and confirm fields are cleared.
     * The profile rows are hidden and disabled, and the address and phone labels also get the
     * TextInputLayoutDisabled text appearance.
     */
    private void enableChangePassword() {
        if (user == null || !user.isValid())
            return;

        if (email != null) {
            email.setText(user.getEmail() == null ? "" : user.getEmail());
            email.setEnabled(false);
        }

        if (passwordLabel != null) {
            passwordLabel.setVisibility(View.VISIBLE);
            password.setVisibility(View.VISIBLE);
        }
        if (password != null) {
            password.setText(Preferences.getInstance(getContext()).getPassword());
            password.setEnabled(true);
        }

        if (newPasswordLabel != null) {
            newPasswordLabel.setVisibility(View.VISIBLE);
            newPassword.setVisibility(View.VISIBLE);
        }
        if (newPassword != null) {
            newPassword.setText("");
            newPassword.setEnabled(true);
        }

        if (confirmNewPasswordLabel != null) {
            confirmNewPasswordLabel.setVisibility(View.VISIBLE);
            confirmNewPassword.setVisibility(View.VISIBLE);
        }
        if (confirmNewPassword != null) {
            confirmNewPassword.setText("");
            confirmNewPassword.setEnabled(true);
        }

        if (fullNameLabel != null) {
            fullNameLabel.setVisibility(View.GONE);
            fullName.setVisibility(View.GONE);
        }
        if (fullName != null) {
            fullName.setText(user.getFullName() == null ? "" : user.getFullName());
            fullName.setEnabled(false);
        }

        if (countryLabel != null) {
            countryLabel.setVisibility(View.GONE);
            country.setVisibility(View.GONE);
        }
        if (country != null) {
            country.setText(user.getCountry() == null ? "" : user.getCountry());
            country.setEnabled(false);
        }

        if (addressLabel != null) {
            addressLabel.setTextAppearance(R.style.TextInputLayoutDisabled);
            addressLabel.setVisibility(View.GONE);
            address.setVisibility(View.GONE);
        }
        if (address != null) {
            address.setText(user.getAddress() == null || user.getAddress().equalsIgnoreCase("null") ? "" : user.getAddress());
            address.setEnabled(false);
        }

        if (phoneNumberLabel != null) {
            phoneNumberLabel.setTextAppearance(R.style.TextInputLayoutDisabled);
            phoneNumberLabel.setVisibility(View.GONE);
            phoneNumber.setVisibility(View.GONE);
        }
        if (phoneNumber != null) {
            phoneNumber.setText(user.getPhone() == null || user.getPhone().equalsIgnoreCase("null") ? "" : user.getPhone());
            phoneNumber.setEnabled(false);
        }

        // The change-password button is relabelled with the update text, so a second tap on it
        // submits, and the edit button is hidden while cancel is shown.
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(this);

        changePasswordButton.setVisibility(View.VISIBLE);
        changePasswordButton.setText(R.string.update_pwd);
        changePasswordButton.setOnClickListener(this);

        actionButton.setVisibility(View.GONE);
        actionButton.setText(getString(R.string.fragment_profile_edit));
        actionButton.setOnClickListener(this);
    }

    /**
     * Does nothing without a valid user. Name, address and phone become editable while email and
     * country stay disabled, and the password rows are hidden. The action button is relabelled
     * with the update text so the next tap submits, the change-password button is hidden, and
     * cancel is shown.
     */
    private void enableEditing() {
        if (user == null || !user.isValid())
            return;

        if (email != null) {
            email.setText(user.getEmail() == null ? "" : user.getEmail());
            email.setEnabled(false);
        }

        if (passwordLabel != null) {
            passwordLabel.setVisibility(View.GONE);
            password.setVisibility(View.GONE);
        }
        if (password != null) {
            password.setText(Preferences.getInstance(getContext()).getPassword());
            password.setEnabled(false);
        }

        if (newPasswordLabel != null) {
            newPasswordLabel.setVisibility(View.GONE);
            newPassword.setVisibility(View.GONE);
        }
        if (newPassword != null) {
            newPassword.setText("");
            newPassword.setEnabled(false);
        }

        if (confirmNewPasswordLabel != null) {
            confirmNewPasswordLabel.setVisibility(View.GONE);
            confirmNewPassword.setVisibility(View.GONE);
        }
        if (confirmNewPassword != null) {
            confirmNewPassword.setText("");
            confirmNewPassword.setEnabled(false);
        }

        if (fullNameLabel != null) {
            fullNameLabel.setVisibility(View.VISIBLE);
            fullName.setVisibility(View.VISIBLE);
        }
        if (fullName != null) {
            fullName.setText(user.getFullName() == null ? "" : user.getFullName());
            fullName.setEnabled(true);
        }

        if (countryLabel != null) {
            countryLabel.setVisibility(View.VISIBLE);
            country.setVisibility(View.VISIBLE);
        }
        if (country != null) {
            country.setText(user.getCountry() == null ? "" : user.getCountry());
            country.setEnabled(false);
        }

        if (addressLabel != null) {
            addressLabel.setVisibility(View.VISIBLE);
            address.setVisibility(View.VISIBLE);
        }
        if (address != null) {
            address.setText(user.getAddress() == null || user.getAddress().equalsIgnoreCase("null") ? "" : user.getAddress());
            address.setEnabled(true);
        }

        if (phoneNumberLabel != null) {
            phoneNumberLabel.setVisibility(View.VISIBLE);
            phoneNumber.setVisibility(View.VISIBLE);
        }
        if (phoneNumber != null) {
            phoneNumber.setText(user.getPhone() == null || user.getPhone().equalsIgnoreCase("null") ? "" : user.getPhone());
            phoneNumber.setEnabled(true);
        }

        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(this);

        changePasswordButton.setVisibility(View.GONE);
        changePasswordButton.setText(getString(R.string.fragment_profile_change_password));
        changePasswordButton.setOnClickListener(this);

        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(getString(R.string.update));
        actionButton.setOnClickListener(this);
    }

    /**
     * True in any mode except password mode, so the first tap on the change-password button only
     * opens the form.
     */
    private boolean justShowViewForUpdatePassword() {
        return currentAction != ACTION_CHANGE_PASSWORD;
    }

    /**
     * Submittable only in password mode when all three fields are non-empty after trimming and the
     * new and confirm values match. For example, " abc " and "abc" match because both sides are
     * trimmed before contentEquals compares the characters.
     */
    private boolean updatePassword() {
        return currentAction == ACTION_CHANGE_PASSWORD
                && !password.getText().toString().trim().isEmpty() && !newPassword.getText().toString().trim().isEmpty()
                && !confirmNewPassword.getText().toString().trim().isEmpty()
                && newPassword.getText().toString().trim().contentEquals(confirmNewPassword.getText().toString().trim());
    }

    /**
     * Only the new and confirm fields count as unsaved work; the current-password field is
     * prefilled by the render method, so its text alone does not trigger the prompt.
     */
    private boolean promptForDiscardUpdatePassword() {
        return currentAction == ACTION_CHANGE_PASSWORD && (!newPassword.getText().toString().trim().isEmpty()
                || !confirmNewPassword.getText().toString().trim().isEmpty());
    }

    private boolean justShowViewForEditProfile() {
        return currentAction != ACTION_EDIT_PROFILE;
    }

    /**
     * Submittable only in edit mode with name, address and phone all non-empty after trimming;
     * country is not checked because it cannot be edited.
     */
    private boolean editProfile() {
        return currentAction == ACTION_EDIT_PROFILE
                && !fullName.getText().toString().trim().isEmpty() && !address.getText().toString().trim().isEmpty()
                && !phoneNumber.getText().toString().trim().isEmpty();
    }

    /**
     * True whenever edit mode is active, whether or not any field was changed, so leaving edit
     * mode always asks first.
     */
    private boolean promptForDiscardProfileChanges() {
        return currentAction == ACTION_EDIT_PROFILE;
    }

    /**
     * All error markers are cleared first so only the result of this tap is shown. The branches
     * are tried in a fixed order: discard prompt, submit, open the mode, then mark the first empty
     * or mismatched field.
     */
    @Override
    public void onClick(View v) {
        if (password != null) {
            password.setError(null);
        }
        if (newPassword != null) {
            newPassword.setError(null);
        }
        if (confirmNewPassword != null) {
            confirmNewPassword.setError(null);
        }
        if (fullName != null) {
            fullName.setError(null);
        }
        if (address != null) {
            address.setError(null);
        }
        if (phoneNumber != null) {
            phoneNumber.setError(null);
        }

        switch (v.getId()) {
            // Trace from view mode: there is no pending password and editProfile is false, so
            // justShowViewForEditProfile switches to edit mode. In edit mode with a blank address,
            // the submit and open checks fail, the name check passes, and the address gets the
            // error.
            case R.id.action_button: {
                if (promptForDiscardUpdatePassword()) {
                    // The dialog's confirm action moves to edit mode, dropping the typed passwords
                    // when the redraw clears those fields.
                    showAlertDialog(getString(R.string.cancel_change_pwd), ACTION_EDIT_PROFILE);
                } else if (editProfile()) {
                    actionUpdateProfile();
                } else if (justShowViewForEditProfile()) {
                    currentAction = ACTION_EDIT_PROFILE;
                    initViews();
                } else if (fullName.getText().toString().trim().isEmpty()) {
                    fullName.setError(getString(R.string.full_name_cant_be_empty));
                } else if (address.getText().toString().trim().isEmpty()) {
                    address.setError(getString(R.string.address_cant_be_empty));
                } else if (phoneNumber.getText().toString().trim().isEmpty()) {
                    phoneNumber.setError(getString(R.string.phone_no_cant_be_empty));
                }
                break;
            }
            // From edit mode this always asks before discarding profile changes; from view mode it
            // opens the password form; in password mode it submits or marks the first failing
            // field.
            case R.id.change_password_button: {
                if (promptForDiscardProfileChanges()) {
                    showAlertDialog(getString(R.string.discard_profile_changes), ACTION_CHANGE_PASSWORD);
                } else if (updatePassword()) {
                    actionChangePassword();
                } else if (justShowViewForUpdatePassword()) {
                    currentAction = ACTION_CHANGE_PASSWORD;
                    initViews();
                } else if (password.getText().toString().trim().isEmpty()) {
                    password.setError(getString(R.string.ente_your_current_pwd));
                } else if (newPassword.getText().toString().trim().isEmpty()) {
                    newPassword.setError(getString(R.string.enter_your_new_pwd));
                } else if (confirmNewPassword.getText().toString().trim().isEmpty()) {
                    confirmNewPassword.setError(getString(R.string.confirm_your_new_pwd));
                } else if (!newPassword.getText().toString().trim().contentEquals(confirmNewPassword.getText().toString().trim())) {
                    // A non-null empty message marks the new-password field as well, while the
                    // mismatch text appears only on the confirm field.
                    newPassword.setError("");
                    confirmNewPassword.setError(getString(R.string.pwd_not_match));
                }
                break;
            }
            // Asks before leaving password mode when new or confirm text exists, and always asks
            // before leaving edit mode. For example, in password mode with both new fields empty,
            // it goes straight back to view mode.
            case R.id.cancel_button: {
                if (promptForDiscardUpdatePassword()) {
                    showAlertDialog(getString(R.string.cancel_change_pwd), ACTION_VIEW);
                } else if (promptForDiscardProfileChanges()) {
                    showAlertDialog(getString(R.string.discard_profile_changes), ACTION_VIEW);
                } else {
                    currentAction = ACTION_VIEW;
                    initViews();
                }
                break;
            }
        }
    }

    /**
     * Yes sets the requested mode and redraws; No only dismisses. Because the dialog is
     * cancelable, back or an outside tap also leaves the mode unchanged.
     */
    private void showAlertDialog(String message, int nextAction) {
        new AlertDialog.Builder(getContext()).setCancelable(true).setMessage(message).setPositiveButton(getString(R.string.dialog_asset_expired_contracts_warning_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                currentAction = nextAction;
                initViews();
            }
        }).setNegativeButton(getString(R.string.dialog_asset_expired_contracts_warning_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Posts the company id, user id and the trimmed name, address and phone; country is not sent.
     * A true status shows a success snackbar and re-fetches, which returns to view mode. False or
     * an error shows a snackbar and stays in edit mode, so the entries remain for another try.
     */
    private void actionUpdateProfile() {

        Aladdin.getInstance().getApiController().getUserController()
                .postEditUserProfile(getContext(), user.getCompanyId(), user.getUserId(), fullName.getText().toString().trim(), address.getText().toString().trim(), phoneNumber.getText().toString().trim(), new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean status) {
                        if (status) {
                            AppUtils.showSnackBarMessage(getContext(), parent, getString(R.string.profile_update_successfully));
                            fetchUserDetails();
                        } else
                            AppUtils.showSnackBarMessage(getContext(), parent, getString(R.string.error_updating_profile_info));
                    }

                    @Override
                    public void onError(String error) {
                        AppUtils.showSnackBarMessage(getContext(), parent, error);
                    }
                });
    }

    /**
     * Posts the user id and the trimmed current, new and confirm passwords. On a true status the
     * new password is saved to Preferences before fetchUserDetails, because the redraw that
     * follows clears the new-password field. False or an error leaves password mode and its
     * entries as they are.
     */
    private void actionChangePassword() {
        Aladdin.getInstance().getApiController().getUserController()
                .postChangeUserPassword(getContext(), user.getUserId(), password.getText().toString().trim(), newPassword.getText().toString().trim(), confirmNewPassword.getText().toString().trim(), new APIController.OnServerResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean status) {
                if (status) {
                    Preferences.getInstance(getContext()).setPassword(newPassword.getText().toString().trim());
                    AppUtils.showSnackBarMessage(getContext(), parent, getString(R.string.pwd_changed_successfully));
                    fetchUserDetails();
                } else
                    AppUtils.showSnackBarMessage(getContext(), parent, getString(R.string.error_changing_pwd));
            }

            @Override
            public void onError(String error) {
                AppUtils.showSnackBarMessage(getContext(), parent, error);
            }
        });
    }

    /**
     * Every resume discards any mode in progress and reloads the profile. The listener is told the
     * title from the string resource, not the one read from the arguments.
     */
    @Override
    public void onResume() {
        super.onResume();

        currentAction = ACTION_VIEW;
        fetchUserDetails();

        if (getFragmentListener() != null) {
            getFragmentListener().fragmentResumed(getString(R.string.fragment_title_profile));
        }
    }

    /**
     * The static field is cleared only if it still points to this instance, so destroying an older
     * fragment does not drop a newer one handed out by getInstance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this) {
            fragment = null;
        }
    }
}
