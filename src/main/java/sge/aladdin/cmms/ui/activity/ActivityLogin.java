/*
 * Runs the login screen, which moves through three stages: entering a mobile setup code, choosing
 * a company and language with credentials, and sending an already logged-in user to a role screen.
 * start() picks the stage from the stored URL prefix and the logged-in flag. A valid code leads
 * through downloadAppLogo and getTenantList to the login form. A successful login stores
 * credentials and a language code, closes the task and relaunches this activity, whose start()
 * then takes the logged-in path through saveFirebaseTokenAndStart, getThemeColor and startApp. The
 * fields bgColorPrimary and bgColorPrimaryOpacity hold the current login colour that many views
 * read, and the tenants and languages lists back the two spinners by index.
 */
package sge.aladdin.cmms.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Tenant;
import sge.aladdin.cmms.database.entity.realm.ThemeColor;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.crew.ActivityCrew;
import sge.aladdin.cmms.ui.activity.crewadmin.ActivityCrewAdmin;
import sge.aladdin.cmms.ui.activity.manager.ActivityManager;
import sge.aladdin.cmms.ui.interfaces.Listeners;
import sge.aladdin.cmms.ui.views.widgets.codeinput.CodeInputListener;
import sge.aladdin.cmms.ui.views.widgets.codeinput.CodeInputView;
import sge.aladdin.cmms.ui.views.widgets.codeinput.CodeInputWatcher;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.ColorUtils;
import sge.aladdin.cmms.utils.CrashlyticsLogger;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;
import sge.aladdin.cmms.utils.Validator;

/**
 * Acts as its own click, code-input and spinner-selection listener, so onClick and onItemSelected
 * tell their sources apart by view id.
 */
public class ActivityLogin extends BaseActivity implements
        View.OnClickListener, CodeInputWatcher, CodeInputListener, AdapterView.OnItemSelectedListener {
    private static final String TAG = "ActivityLogin";
    /**
     * Passed to requestPermissions in askNotificationPermission and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_POST_NOTIFICATIONS = Constants.PERMISSION_REQUEST_NOTIFICATION;
    /**
     * States of the indicator beside the setup code, handled by setSetupCodeResult; any other
     * value leaves the indicator as it is.
     */
    private final int CODE_RESULT_CLEAR = 0, CODE_RESULT_IN_PROGRESS = 1, CODE_RESULT_CORRECT = 2, CODE_RESULT_WRONG = 3;
    private RelativeLayout rlProgressView;
    /**
     * Created on the thread running onCreate, so the delayed start() posted through it runs on the
     * UI thread.
     */
    private Handler mHandler = new Handler();
    private RelativeLayout rlParentView;
    private LinearLayout loginCard;
    private ImageView logo;
    private View setupParent;
    private CodeInputView setupCode;
    private View codeResultParent;
    private ProgressBar codeProgress;
    private ImageView codeResultCorrect;
    private ImageView codeResultWrong;
    private View loginParent;
    private EditText username;
    private EditText password;
    private Spinner companySpinner, language_spinner;
    private Button actionButton;
    private CardView clearMobileCode;
    private View userAgreementParent;
    private ImageView userAgreementCheck;
    /**
     * Current login colour, reassigned by setLoginBgColor and onItemSelected and read whenever
     * progress bars or the selected company label are tinted.
     */
    int bgColorPrimary;
    /**
     * Language name taken from the selected tenant, or English when the tenant names none.
     */
    private String defaultLanguage;
    private String defaultLanguageCode;
    /**
     * The login colour at reduced alpha, used by setLoginBgColor as the screen background.
     */
    int bgColorPrimaryOpacity = 0;
    private TextView userAgreementLabel;
    /**
     * Backs the company spinner; index 0 always holds a placeholder tenant, so spinner positions
     * map straight to this list and real tenants start at 1.
     */
    final List<Tenant> tenants = new ArrayList<>();
    /**
     * Backs the language spinner with English at index 0 and Arabic at 1; onItemSelected and the
     * login success handler rely on these positions.
     */
    final List<String> languages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Set to the theme default here, but setLoginBgColor, reached through findViews, reassigns
        // it from the stored login colour.
        bgColorPrimary = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        // findViews must run before initViews because initViews and the colour setup both use the
        // widgets it assigns.
        findViews();
        initViews();

        // start() runs 500 ms after onCreate, posted to the UI thread through mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                start();
            }
        }, 500);
        sendAnalyticsHit("Login");
    }

    private void start() {
        // Three cases: a stored URL prefix plus the logged-in flag go straight into the app; a
        // prefix without a login loads tenants for the login form; no prefix shows the mobile code
        // entry.
        showProgressBar(false);

        if (!PreferencesMobileConfig.getInstance(this).getUrlPrefix().trim().isEmpty() &&
                Preferences.getInstance(this).getLoggedIn()) {
            //getToken & START
            saveFirebaseTokenAndStart();
        } else if (!PreferencesMobileConfig.getInstance(this).getUrlPrefix().trim().isEmpty() &&
                !Preferences.getInstance(this).getLoggedIn()) {
            // Start with login
                getTenants();
                // The notification permission is requested only on the two paths that stay on this
                // screen.
                askNotificationPermission();
        } else {
            // Show Input Mobile Code
            showMobileCode(true);
            askNotificationPermission();
        }
    }

    private void askNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        REQUEST_CODE_POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Fetches the tenant list for the already configured installation without clearing the
     * database, then fills both spinners and shows the login form; a false result or an error only
     * shows a toast and leaves the form hidden.
     */
    private void getTenants() {
        showProgressBar(true);
        Aladdin.getInstance().getApiController()
                .getTenantController()
                .getTenantList(this, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean object) {
                        showProgressBar(false);
                        if (object) {
                            // Tenants are read back from the database after the server call
                            // returns true, filtered by installation name and sorted by tenantName
                            // ascending.
                            List<Tenant> tenantList = new ArrayList<>();
                            tenantList.addAll(DatabaseManager.getInstance(ActivityLogin.this).getReadManager()
                                    .getTenants(Aladdin.getInstance().getApiController()
                                            .getInstallationName(ActivityLogin.this), "tenantName", Sort.ASCENDING));
                            // IS_SUBSCRIPTION is copied from the first tenant only, and stored as
                            // false when there are none; onActionButtonClick sends tenant id 0
                            // when it is true.
                            if (tenantList.size() > 0) {
                                Preferences.getInstance(ActivityLogin.this).savePreference("IS_SUBSCRIPTION", tenantList.get(0).isSubscription());
                            } else {
                                Preferences.getInstance(ActivityLogin.this).savePreference("IS_SUBSCRIPTION", false);


                            }
                            setCompanySpinner();
                            startWithLogin();
                        } else {
                            AppUtils.showToast(ActivityLogin.this, getString(R.string.failed_to_load_tenant_list));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        showProgressBar(false);
                        // A null message falls back to the generic tenant-list failure text.
                        AppUtils.showToast(ActivityLogin.this, message == null ? getString(R.string.failed_to_load_tenant_list) : message);
                    }
                });
    }

    /**
     * Hides the code entry and progress overlay, then shows the login form with its button
     * labelled Login.
     */
    private void startWithLogin() {
        showMobileCode(false);
        showProgressBar(false);
        showLoginPage();
        setActionButtonText("Login");
    }

    private void showMobileCode(boolean show) {
        // INVISIBLE keeps the setup panel's space in the layout, unlike the GONE used for the
        // reset button.
        setupParent.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void showResetMobileCode(boolean show) {
        clearMobileCode.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The progress bar is looked up on every call and tinted with the current bgColorPrimary, so
     * it follows the latest tenant colour.
     */
    private void showProgressBar(boolean show) {
        rlProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        ProgressBar pb = (ProgressBar) findViewById(R.id.progress_bar);
        pb.setIndeterminateTintList(ColorStateList.valueOf(bgColorPrimary));
    }

    private void findViews() {
        rlProgressView = findViewById(R.id.rlProgressView);
        rlParentView = findViewById(R.id.rlParentView);
        loginCard = findViewById(R.id.login_card);
        logo = findViewById(R.id.logo);
        setupParent = findViewById(R.id.setup_parent);
        setupCode = findViewById(R.id.setup_code);
        codeResultParent = findViewById(R.id.code_result_parent);
        codeProgress = findViewById(R.id.code_progress);
        codeResultCorrect = findViewById(R.id.code_result_correct);
        codeResultWrong = findViewById(R.id.code_result_wrong);
        loginParent = findViewById(R.id.login_parent);
        username = findViewById(R.id.email);
        password = findViewById(R.id.password);
        companySpinner = findViewById(R.id.company_spinner);
        language_spinner = findViewById(R.id.language_spinner);
        actionButton = findViewById(R.id.action_button);
        clearMobileCode = findViewById(R.id.clear_mobile_code);
        userAgreementParent = findViewById(R.id.user_agreement_parent);
        userAgreementCheck = findViewById(R.id.user_agreement_check);
        userAgreementLabel = findViewById(R.id.user_agreement_label);
        // These two calls come last because they read the stored config into widgets found above;
        // placed earlier they would reach unassigned fields.
        setCompanyLogo();
        setLoginBgColor();
    }

    /**
     * Derives both login colours from the stored login colour and applies them to the action
     * button, background, input fields, company box and icons.
     */
    private void setLoginBgColor() {
        bgColorPrimary = 0;
        bgColorPrimaryOpacity = 0;

        String bgColor = PreferencesMobileConfig.getInstance(this).getLoginBgColor();
        // Without a stored colour both values come from theme resources.
        if (Validator.isNullEmpty(bgColor)) {
            bgColorPrimary = ContextCompat.getColor(this, R.color.colorPrimaryDark);
            bgColorPrimaryOpacity = ContextCompat.getColor(this, R.color.colorLoginCardLight);
        } else {
            bgColorPrimary = Color.parseColor(bgColor);
            // Keeps the hex digits after the leading character and prefixes alpha 33; for example
            // #1A73E8 becomes #331A73E8, about 20 percent opaque (0x33 is 51 of 255).
            bgColorPrimaryOpacity = Color.parseColor("#33" +bgColor.substring(1));
        }
        //login screen
        actionButton.setBackgroundTintList(ColorStateList.valueOf(bgColorPrimary));
        rlParentView.setBackgroundColor(bgColorPrimaryOpacity);
        username.setTextColor(bgColorPrimary);
        Constants.setEditTextDrawableBg(this, username, bgColorPrimary, 0);
        ((TextInputLayout)findViewById(R.id.txtInputEmail)).setBoxStrokeColor(bgColorPrimary);
        ((TextInputLayout)findViewById(R.id.txtInputEmail)).setDefaultHintTextColor(ColorStateList.valueOf(bgColorPrimary));
        password.setTextColor(bgColorPrimary);
        Constants.setEditTextDrawableBg(this, password, bgColorPrimary, 0);
        ((TextInputLayout)findViewById(R.id.txtInputPwd)).setBoxStrokeColor(bgColorPrimary);
        ((TextInputLayout)findViewById(R.id.txtInputPwd)).setDefaultHintTextColor(ColorStateList.valueOf(bgColorPrimary));
        companySpinner.setBackgroundTintList(ColorStateList.valueOf(bgColorPrimary));
        Constants.setCardBorderColor(this, findViewById(R.id.llCompany), bgColorPrimary, 0);
        userAgreementCheck.setImageTintList(ColorStateList.valueOf(bgColorPrimary));
        ((ImageView)findViewById(R.id.imgBuilding)).setColorFilter(bgColorPrimary, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Shows the bundled logo when no logo URL is stored; otherwise Glide loads the URL
     * asynchronously into the same ImageView. It is called again whenever a tenant choice or setup
     * step changes the stored URL.
     */
    private void setCompanyLogo() {
        String logoUrl = PreferencesMobileConfig.getInstance(this).getAppLogoUrl();
        if(TextUtils.isEmpty(logoUrl)) {
            logo.setImageResource(R.drawable.logo_aladdin);
        } else {
            Glide.with(this).load(logoUrl).into(logo);
        }
    }

    /**
     * Wires listeners and puts the screen in its pre-login state: result indicator hidden, reset
     * button gone, action button invisible and detached, agreement row invisible.
     */
    private void initViews() {
        setupCode.setCodeInputWatcher(this);
        setupCode.setCodeInputListener(this);
        codeResultParent.setVisibility(View.GONE);
        companySpinner.setOnItemSelectedListener(this);
        language_spinner.setOnItemSelectedListener(this);

        showResetMobileCode(false);
        actionButton.setVisibility(View.INVISIBLE);
        // The click listener is removed so the hidden button cannot start a login; showLoginPage
        // attaches it again.
        actionButton.setOnClickListener(null);
        clearMobileCode.setOnClickListener(this);

        String userAgreementLabelText = "I accept the " + "End User Service Agreement";
        SpannableString spannableString = new SpannableString(userAgreementLabelText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppUtils.openLink(ActivityLogin.this, getString(R.string.user_agreement), getString(R.string.aladdin_user_agreement));
            }
        };

        spannableString.setSpan(clickableSpan, userAgreementLabelText.indexOf("End User Service Agreement"), userAgreementLabelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), userAgreementLabelText.indexOf("End User Service Agreement"), userAgreementLabelText.length(), 0);
        // Black is applied over the whole text, including the linked part.
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, userAgreementLabelText.length(), 0);

        userAgreementLabel.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
        userAgreementLabel.setMovementMethod(LinkMovementMethod.getInstance());
        userAgreementLabel.setOnClickListener(this);

        userAgreementCheck.setImageResource(R.drawable.tick);
        // The tag carries the checked state as a Boolean and starts true, matching the tick image
        // set just above.
        userAgreementCheck.setTag(true);
        userAgreementCheck.setOnClickListener(this);

        // Stays invisible until showLoginPage reveals it with the rest of the form.
        userAgreementParent.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the company list from the database with a placeholder first, binds it to the
     * spinner and then rebuilds the language spinner.
     */
    private void setCompanySpinner() {
        defaultLanguage = getString(R.string.english);

        tenants.clear();
        // Placeholder at index 0; onItemSelected and onActionButtonClick treat position 0 as no
        // company chosen.
        tenants.add(new Tenant());
        tenants.get(0).setTenantName("Select Company");

        tenants.addAll(DatabaseManager.getInstance(this).getReadManager()
                .getTenants(Aladdin.getInstance().getApiController()
                        .getInstallationName(this), "tenantName", Sort.ASCENDING));

        // The adapter reads the shared tenants list for count, items and labels, so each row shows
        // getTenantName rather than the tenant's toString.
        ArrayAdapter arrayAdapter = new ArrayAdapter<Tenant>(this,
                R.layout.spinner_login_company_selected_item, R.id.text, tenants) {
            @Override
            public int getCount() {
                return tenants.size();
            }

            @Override
            public Tenant getItem(int position) {
                return tenants.get(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the row layout; only the label text is
                // replaced.
                View view = super.getView(position, convertView, parent);

                TextView textView = view.findViewById(R.id.text);
                textView.setText(tenants.get(position).getTenantName());
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView textView = view.findViewById(R.id.text);
                textView.setText(tenants.get(position).getTenantName());
                return view;
            }
        };
        arrayAdapter.setDropDownViewResource(R.layout.spinner_login_company_dropdown_item);
        // Enabled again here because an earlier single-tenant load may have locked the spinner.
        companySpinner.setEnabled(true);

        companySpinner.setAdapter(arrayAdapter);

        // Exactly one real tenant (placeholder plus one) is preselected and locked; the selection
        // listener then applies that tenant's colour, logo and language.
        if(tenants.size() == 2) {
            companySpinner.setSelection(1);
            companySpinner.setEnabled(false);
        }


        setLanguageSpinner();
    }

    /**
     * Builds the fixed two-entry language list and binds it with the same row layouts as the
     * company spinner.
     */
    private void setLanguageSpinner() {
        languages.clear();
        languages.add(getString(R.string.english));
        languages.add(getString(R.string.arabic));

        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_login_company_selected_item, R.id.text, languages) {
            @Override
            public int getCount() {
                return languages.size();
            }

            @Override
            public String getItem(int position) {
                return languages.get(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView textView = view.findViewById(R.id.text);
                textView.setText(languages.get(position));
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView textView = view.findViewById(R.id.text);
                textView.setText(languages.get(position));
                return view;
            }
        };
        arrayAdapter.setDropDownViewResource(R.layout.spinner_login_company_dropdown_item);
        language_spinner.setEnabled(true);

        language_spinner.setAdapter(arrayAdapter);
    }

    @Override
    public void onCodeChanged(String code) {
        setSetupCodeResult(CODE_RESULT_CLEAR);
    }

    @Override
    public void onCodeReady(String code) {
        hideKeyboard();
        validateMobileCode(code);
    }

    /**
     * Validates the code with the server while showing progress and disabling input. A true result
     * continues to downloadAppLogo(true); false clears the code without a message; an error shows
     * the wrong mark for 1000 ms plus a snackbar.
     */
    private void validateMobileCode(String code) {
        setSetupCodeResult(CODE_RESULT_IN_PROGRESS);
        setupCode.setEnabled(false);
        // All stored preferences, including any earlier login, are cleared before the check,
        // whatever its outcome.
        Preferences.getInstance(this).clearAllPreferences();

        Aladdin.getInstance().getApiController()
                .getSetupController()
                .validateMobileCode(this, code, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean object) {
                        setupCode.setEnabled(true);

                        if (object) {
                            downloadAppLogo(true);
                        } else {
                            setupCode.clearCode();
                            setSetupCodeResult(CODE_RESULT_CLEAR);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        setupCode.clearCode();
                        setupCode.setEnabled(true);
                        setSetupCodeResult(CODE_RESULT_WRONG);

                        // Posted on the code view so the red mark disappears one second later.
                        setupCode.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setSetupCodeResult(CODE_RESULT_CLEAR);
                            }
                        }, 1000);

                        AppUtils.showSnackBarMessage(ActivityLogin.this, loginCard, message);
                    }
                });
    }

    /**
     * Each state sets the container and all three indicators explicitly, so the result never
     * depends on what was shown before.
     */
    private void setSetupCodeResult(int code) {
        // The progress tint is refreshed on every call to pick up colour changes.
        codeProgress.setIndeterminateTintList(ColorStateList.valueOf(bgColorPrimary));

        switch (code) {
            case CODE_RESULT_CLEAR:
                codeResultParent.setVisibility(View.GONE);
                codeProgress.setVisibility(View.GONE);
                codeResultCorrect.setVisibility(View.GONE);
                codeResultWrong.setVisibility(View.GONE);
                break;
            case CODE_RESULT_IN_PROGRESS:
                codeResultParent.setVisibility(View.VISIBLE);
                codeProgress.setVisibility(View.VISIBLE);
                codeResultCorrect.setVisibility(View.GONE);
                codeResultWrong.setVisibility(View.GONE);
                break;

            case CODE_RESULT_CORRECT:
                codeResultParent.setVisibility(View.VISIBLE);
                codeProgress.setVisibility(View.GONE);
                codeResultCorrect.setVisibility(View.VISIBLE);
                codeResultWrong.setVisibility(View.GONE);
                break;

            case CODE_RESULT_WRONG:
                codeResultParent.setVisibility(View.VISIBLE);
                codeProgress.setVisibility(View.GONE);
                codeResultCorrect.setVisibility(View.GONE);
                codeResultWrong.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setActionButtonText(String text) {
        actionButton.setText(text);
    }

    /**
     * Deletes all stored entities and reports through the listener; getTenantList waits for that
     * callback before fetching.
     */
    private void emptyDatabase(DatabaseManager.DatabaseListener listener) {
        DatabaseManager.getInstance(this).deleteAll(listener);
    }

    /**
     * Used after a new mobile code: wipes the database, fetches tenants, fills the spinners and,
     * one second later, clears the indicator and shows the login form. Unlike getTenants it keeps
     * the code indicator in step with the request.
     */
    private void getTenantList() {

        setSetupCodeResult(CODE_RESULT_IN_PROGRESS);

        showProgressBar(true);

        emptyDatabase(new DatabaseManager.DatabaseListener() {
            @Override
            public void success(boolean object) {
                // The tenant request starts inside the deletion callback, only after the delete
                // has reported back.
                Aladdin.getInstance().getApiController()
                        .getTenantController()
                        .getTenantList(ActivityLogin.this, new APIController.OnServerResponseListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean object) {
                                showProgressBar(false);
                                if (object) {
                                    List<Tenant> tenantList = new ArrayList<>();
                                    tenantList.addAll(DatabaseManager.getInstance(ActivityLogin.this).getReadManager()
                                            .getTenants(Aladdin.getInstance().getApiController()
                                                    .getInstallationName(ActivityLogin.this), "tenantName", Sort.ASCENDING));
                                    if (tenantList.size() > 0) {
                                        Preferences.getInstance(ActivityLogin.this).savePreference("IS_SUBSCRIPTION", tenantList.get(0).isSubscription());
                                    } else {
                                        Preferences.getInstance(ActivityLogin.this).savePreference("IS_SUBSCRIPTION", false);
                                    }
                                    setCompanySpinner();

                                    // The switch to the login form is delayed one second, posted
                                    // on the code view.
                                    setupCode.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setSetupCodeResult(CODE_RESULT_CLEAR);
                                            showLoginPage();
                                            setActionButtonText("Login");
                                        }
                                    }, 1000);
                                } else {
                                    // A false result only clears the indicator; the code entry
                                    // stays visible.
                                    setSetupCodeResult(CODE_RESULT_CLEAR);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                showProgressBar(false);
                                // On error the wrong mark stays, since no delayed clear is posted
                                // here.
                                setSetupCodeResult(CODE_RESULT_WRONG);
                                AppUtils.showSnackBarMessage(ActivityLogin.this, loginCard, message);
                            }
                        });
            }
        });
    }

    /**
     * Asks the server for the app logo, then shows whatever logo URL is stored and continues
     * either way: fromMod true goes to getTenantList, which wipes the database first, and false
     * goes to getTenants.
     */
    private void downloadAppLogo(boolean fromMod) {
        Log.e(TAG, "downloadAppLogo: " );
        showProgressBar(true);
        Aladdin.getInstance().getApiController()
                .getSetupController()
                .getAppLogo(this, new APIController.OnServerResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean object) {
                        Log.e(TAG, "SUCCESS " );
                        // Called on success and error alike, so the bundled logo shows when no URL
                        // was stored.
                        setCompanyLogo();
                        if(fromMod) {
                            showProgressBar(false);
                            getTenantList();
                        } else {
                            getTenants();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        Log.e(TAG, "onError " );
                        setCompanyLogo();
                        if(fromMod) {
                            getTenantList();
                        } else {
                            getTenants();
                        }
                    }
                });
    }

    /**
     * bringToFront moves the login panel above the setup panel in the parent's drawing order; the
     * action button gets its click listener only here.
     */
    private void showLoginPage() {
        loginParent.bringToFront();
        loginParent.setVisibility(View.VISIBLE);
        showMobileCode(false);
        actionButton.setVisibility(View.VISIBLE);
        showResetMobileCode(true);
        actionButton.setOnClickListener(this);
        userAgreementParent.setVisibility(View.VISIBLE);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.company_spinner) {

            // bgColorPrimary is first rebuilt from the stored colour, which at this point still
            // belongs to the previous selection.
            String bgColor = PreferencesMobileConfig.getInstance(this).getLoginBgColor();
            if (Validator.isNullEmpty(bgColor)) {
                bgColorPrimary = ColorUtils.getColor(this, R.color.colorPrimaryDark);
            } else {
                bgColorPrimary = Color.parseColor(bgColor);
            }

            ((TextView)companySpinner.getAdapter().getView(position, view, parent).findViewById(R.id.text)).setError(null);
            // getView receives the shown view as convertView and rebinds it, so setError and
            // setTextColor act on the visible label; position 0 is the placeholder and is only
            // recoloured.
            if (position == 0) {
                ((TextView)companySpinner.getAdapter().getView(position, view, parent).findViewById(R.id.text)).setTextColor(bgColorPrimary);
            } else {
                // The tenant's colour and logo URL are written to the mobile config first, because
                // setLoginBgColor and setCompanyLogo read them back from there.
                PreferencesMobileConfig.getInstance(this).setLoginBgColor(tenants.get(position).getPrimaryColor());

                PreferencesMobileConfig.getInstance(this).setAppLogoUrl(tenants.get(position).getLogoURL());
                setLoginBgColor();
                setCompanyLogo();

                PreferencesMobileConfig.getInstance(this).setCompanyAddress(tenants.get(position).getAddress());

                // A tenant without a language falls back to English at index 0; a name equal to
                // the English word for Arabic, trimmed and compared without case, selects index 1;
                // any other name selects English.
                if(Validator.isNullEmpty(tenants.get(position).getLanguageName())){
                    defaultLanguage = getString(R.string.english);
                    language_spinner.setSelection(0);
                } else {
                    defaultLanguage = tenants.get(position).getLanguageName();
                    if(tenants.get(position).getLanguageName().trim().equalsIgnoreCase(getString(R.string.arabic_in_english))) {
                        language_spinner.setSelection(1);
                    } else {
                        language_spinner.setSelection(0);
                    }
                }

                ((TextView)companySpinner.getAdapter().getView(position, view, parent).findViewById(R.id.text)).setTextColor(bgColorPrimary);
            }
        } else if (parent.getId() == R.id.language_spinner) {

            ((TextView)language_spinner.getAdapter().getView(position, view, parent).findViewById(R.id.text)).setTextColor(ColorUtils.getColor(this, R.color.colorPrimaryLightText));

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Only a non-null Boolean tag that is true counts as accepted; a missing tag or one of another
     * type reads as not accepted.
     */
    private boolean getUserAgreementCheck() {
        return userAgreementCheck.getTag() != null
                && userAgreementCheck.getTag() instanceof  Boolean
                && (Boolean) userAgreementCheck.getTag();
    }

    private void toggleUserAgreementCheck() {
        // The image is chosen from the new tag value, so it always matches the stored state.
        userAgreementCheck.setTag(!getUserAgreementCheck());
        userAgreementCheck.setImageResource(getUserAgreementCheck() ? R.drawable.tick : R.drawable.untick);
    }

    /**
     * Checks the form in order and stops at the first failure: e-mail, password, company, then
     * agreement. Only when every check passes does it send the login request.
     */
    private void onActionButtonClick() {
        if (username.getText().toString().trim().isEmpty()) {
            username.setError("Enter E-mail");
        } else if (password.getText().toString().trim().isEmpty()) {
            password.setError("Enter Password");
        } else if (companySpinner.getVisibility() == View.VISIBLE && companySpinner.getSelectedItemPosition() == 0) {
            TextView errorText = (TextView)companySpinner.getSelectedView();
            // An empty error string shows the error icon on the label without a message.
            errorText.setError("");
            errorText.setTextColor(ColorUtils.getColor(this, R.color.colorAlert));
        } else if(!getUserAgreementCheck()) {
            // The snackbar gets a light background, so its text views are recoloured below.
            Snackbar snackbar = AppUtils.createSnackBar(this, userAgreementCheck, getString(R.string.user_agreement_mandatory), Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(ColorUtils.getColor(this, R.color.background2));

            // Walks the SnackbarLayout children to the SnackbarContentLayout and recolours every
            // TextView inside, the action view included.
            if (snackbar.getView() instanceof Snackbar.SnackbarLayout) {
                for (int i = 0; i < ((Snackbar.SnackbarLayout) snackbar.getView()).getChildCount(); i++) {
                    View v = ((Snackbar.SnackbarLayout)snackbar.getView()).getChildAt(i);
                    if(v instanceof SnackbarContentLayout) {
                        for (int j = 0; j < ((SnackbarContentLayout) v).getChildCount(); j++) {
                            View c = ((SnackbarContentLayout) v).getChildAt(j);
                            if(c instanceof TextView) {
                                ((TextView)c).setTextColor(ColorUtils.getColor(this, R.color.colorPrimaryDarkText));
                            }
                        }
                    }
                }
            }

            snackbar.setAction("Learn\nMore", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                    AppUtils.openLink(ActivityLogin.this, getString(R.string.user_agreement), getString(R.string.aladdin_user_agreement));
                }
            });
            // Set after the loop so the action text ends with its own colour instead of the
            // message colour.
            snackbar.setActionTextColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
            snackbar.show();
        } else {
            // Clears errors left by earlier failed attempts.
            username.setError(null);
            password.setError(null);

            ((TextView)companySpinner.getSelectedView()).setError(null);

            // Credentials are trimmed; subscription tenants send company id 0, otherwise the
            // selected tenant's id and name are used.
            Aladdin.getInstance().getApiController()
                    .getUserController()
                    .validateUser_POST(
                            this, username.getText().toString().trim(),
                            password.getText().toString().trim(),
                            Preferences.getInstance(this).getBoolean("IS_SUBSCRIPTION") ? 0 : ((Tenant) companySpinner.getSelectedItem()).getTenantId(),
                            Preferences.getInstance(this).getBoolean("IS_SUBSCRIPTION"),
                            new APIController.OnServerResponseListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean object) {
                                    if (object) {
                                        // The user is read back from the database; without a valid
                                        // user or with a null role an empty role is stored.
                                        User u = DatabaseManager.getInstance(ActivityLogin.this).getReadManager().getUser();

                                        // The setters chain and commit stores them; the logged-in
                                        // flag makes the next start() take the logged-in path.
                                        Preferences.getInstance(ActivityLogin.this)
                                                .setUsername(username.getText().toString().trim())
                                                .setPassword(password.getText().toString().trim())
                                                .setCompanyId(Preferences.getInstance(ActivityLogin.this).getBoolean("IS_SUBSCRIPTION") ? 0 : ((Tenant) companySpinner.getSelectedItem()).getTenantId())
                                                .setCompanyName(Preferences.getInstance(ActivityLogin.this).getBoolean("IS_SUBSCRIPTION") ? "" : ((Tenant) companySpinner.getSelectedItem()).getTenantName())
                                                .setUserRole(u != null && u.isValid() && u.getUserRole() != null ? u.getUserRole() : "")
                                                .setLoggedIn(true)
                                                .commit();


                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            defaultLanguageCode = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
                                            Log.e(TAG, "getLanguageN+3: " +defaultLanguage );

                                        } else {
                                            defaultLanguageCode = Resources.getSystem().getConfiguration().locale.getLanguage();
                                            Log.e(TAG, "getLanguageN+4: " +defaultLanguage );
                                        }

                                        // Position 1 (Arabic) stores ar and anything else en;
                                        // finishAffinity closes this task's activities and
                                        // restartApp opens a fresh login screen, whose start() now
                                        // routes into the app.
                                        if (language_spinner.getSelectedItemPosition() == 1){
                                            Preferences.getInstance(ActivityLogin.this).setLangCode("ar");
                                            finishAffinity();
                                            restartApp();
                                        }else {
                                            Preferences.getInstance(ActivityLogin.this).setLangCode("en");
                                            finishAffinity();
                                            restartApp();
                                        }

                                    } else {
                                        AppUtils.showSnackBarMessage(ActivityLogin.this, loginCard, getString(R.string.error_logging_in));
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                    // Shows the server message and logs a failed login event.
                                    AppUtils.showSnackBarMessage(ActivityLogin.this, loginCard, message);
                                    CrashlyticsLogger.logEvent(ActivityLogin.this, user, "Login",  "Error - " + message);
                                }
                            });
        }
    }


    /**
     * Launches a new instance of this login screen; start() in that instance decides where to go.
     */
    public void restartApp() {
        Intent intent = new Intent(this, ActivityLogin.class);
        startActivity(intent);
    }


    /**
     * Refreshes stored profile values from the database user, loads miscellaneous data and then
     * the theme colour, and registers the messaging token alongside. Without a valid user it goes
     * straight to getThemeColor, after which startApp logs out.
     */
    private void saveFirebaseTokenAndStart() {
        showProgressBar(true);
        User user = DatabaseManager.getInstance(this).getReadManager().getUser();
        if (user != null && user.isValid()) {
            Preferences.getInstance(this)
                    .setUsername(user.getUserName())
                    .setCompanyId(user.getCompanyId())
                    .setUserRole(user.getUserRole())
                    .setLoggedIn(true)
                    .commit();

            Aladdin.getInstance().getApiController().getMiscellaneousController()
                    .getMiscellaneousData(this, user.getUserId(), user.getUserRole(), user.getUserRoleId(),
                            user.getCompanyId(),
                            new APIController.OnServerResponseListener<Boolean>() {
                                // getThemeColor runs whether the data call succeeds or fails.
                                @Override
                                public void onSuccess(Boolean object) {
                                    getThemeColor();
                                }

                                @Override
                                public void onError(String message) {
                                    getThemeColor();
                                }
                            });

            // Get firebase token
            String token = FirebaseInstanceId.getInstance().getToken();
            // A null or empty token is skipped; otherwise it is sent with a null listener and
            // nothing waits on the result.
            if (token != null && !token.isEmpty()) {
                // Add online token to server
                Aladdin.getInstance().getApiController().getUserController()
                        .saveFirebaseMessagingToken(getApplicationContext(), user.getUserId(),
                                Preferences.getInstance(this).getCompanyId(), token, null);
            }
        } else {
            getThemeColor();
        }
    }

    /**
     * Loads the theme colour for the stored company id; on error a default ThemeColor is applied,
     * so startApp runs in both cases.
     */
    private void getThemeColor() {
        showProgressBar(true);
        Aladdin.getInstance().getApiController()
                .getMiscellaneousController()
                .getThemeColor(this, Preferences.getInstance(this).getCompanyId(),
                        new APIController.OnServerResponseListener<ThemeColor>() {
                            @Override
                            public void onSuccess(ThemeColor object) {
                                setThemeColor(object);
                                startApp();
                            }

                            @Override
                            public void onError(String message) {
                                setThemeColor(new ThemeColor());
                                startApp();
                            }
                        });
    }

    /**
     * Routes a valid user by stored role: crew, crew-admin, or any other value including empty to
     * the manager screen, then finishes this activity. Without a valid user it logs out and
     * reopens the login screen.
     */
    private void startApp() {
        showProgressBar(false);
        User user = DatabaseManager.getInstance(this).getReadManager().getUser();
        if (user != null && user.isValid()) {
            CrashlyticsLogger.logEvent(this, user, "Login",  "Success - " + user.getCompanyId() + " - " + user.getEmail());
            Log.e(TAG, "USER-ROLE: " + Preferences.getInstance(this).getUserRole().toLowerCase());
            if (Preferences.getInstance(this).getUserRole().toLowerCase().equalsIgnoreCase("crew")) {
                startMyActivity(ActivityCrew.class, true);
            } else if (Preferences.getInstance(this).getUserRole().toLowerCase().equalsIgnoreCase("crew-admin")) {
                startMyActivity(ActivityCrewAdmin.class, true);
            } else {
                startMyActivity(ActivityManager.class, true);
            }
            finish();
        } else {
            AppUtils.logOutUser(this, new Listeners() {
                @Override
                public void logOut(boolean status) {
                    startMyActivity(ActivityLogin.class, true);
                    finish();
                }
            });
        }
    }

    /**
     * Writes the theme's primary colour into the preference-backed colours used across the app and
     * passes null for the remaining tab, calendar, text, label and filter settings.
     */
    private void setThemeColor(ThemeColor themeColor) {
        Preferences.getInstance(this).setToolBarBgColor(this, themeColor.getPrimaryColor());
        Preferences.getInstance(this).setToolBarSearchBgColor(this, themeColor.getPrimaryColor());

        Preferences.getInstance(this).setFloatingMainBtnColor(this, themeColor.getPrimaryColor());
        Preferences.getInstance(this).setFloatingSecBtnColor(this, themeColor.getPrimaryColor());
        Preferences.getInstance(this).setFloatingTextColor(this, themeColor.getPrimaryColor());

        Preferences.getInstance(this).setTabTextColor(this, null);
        Preferences.getInstance(this).setTabIndicatorColor(this, null);

        Preferences.getInstance(this).setCalendarTextColor(this, null);
        Preferences.getInstance(this).setButtonBgColor(this, themeColor.getPrimaryColor());
        Preferences.getInstance(this).setButtonTextColor(this, null);

        Preferences.getInstance(this).setFilterNormalItemColor(this, null, null);
        Preferences.getInstance(this).setFilterSelectedItemColor(this, themeColor.getPrimaryColor(), null);

        Preferences.getInstance(this).setEditTextBgDrawableColor(this, themeColor.getPrimaryColor(), null);
        Preferences.getInstance(this).setEditTextColor(this, null, null, null);

        Preferences.getInstance(this).setSelectUnSelectTextColor(this, null, null);
        Preferences.getInstance(this).setIconTintColor(this, themeColor.getPrimaryColor());

        Preferences.getInstance(this).setLabelColor(this, null);
        Preferences.getInstance(this).setRadioButtonColor(this, themeColor.getPrimaryColor());

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for each view this activity registered as a click target.
        switch (v.getId()) {
            case R.id.action_button:
                onActionButtonClick();
                break;
            case R.id.clear_mobile_code:
                // Asks for confirmation; Yes logs the user out, clears the mobile configuration
                // holding the URL prefix that start() checks, and opens a new login screen.
                new AlertDialog.Builder(this, R.style.AppTheme_NoActionBar_MyDialog)
                        .setCancelable(true)
                        .setTitle("Reset Mobile Code")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                AppUtils.logOutUser(ActivityLogin.this, new Listeners() {
                                    @Override
                                    public void logOut(boolean status) {
                                        PreferencesMobileConfig.getInstance(ActivityLogin.this).clearAllPreferences();
                                        startMyActivity(ActivityLogin.class, true);
                                    }
                                });
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.user_agreement_check:
                toggleUserAgreementCheck();
                break;
            // Tapping the label toggles the box as well.
            case R.id.user_agreement_label:
                toggleUserAgreementCheck();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_POST_NOTIFICATIONS:
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                    REQUEST_CODE_POST_NOTIFICATIONS);
                        }
                    }
                }
                break;
        }
    }

}
