/*
 * Shows one personnel record across three swipeable tabs: basic info, skills with weekly
 * availability, and certifications. onCreate reads the id, name and skills from the intent extras
 * and builds the pager. It then fills the pages from the local database and asks the server for
 * fresh details; each server reply re-reads the stored record and refreshes the visible page. The
 * inner pager adapter keeps every page view it inflates in an array, so populateViews can refill a
 * page when data arrives or the page is selected. Clicks on certification action buttons go
 * through the adapter into onClick, which reads an attachment list from the view's tag and then
 * opens, downloads or lists the files.
 */
package sge.aladdin.cmms.ui.activity.manager;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Country;
import sge.aladdin.cmms.database.entity.realm.PersonnelCertification;
import sge.aladdin.cmms.database.entity.realm.PersonnelDetails;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerPersonnelCertification;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.Preferences;
import sge.aladdin.cmms.utils.Utils;

/**
 * Plays three listener roles: click handler for certification attachment buttons, page listener
 * for the pager, and response listener for the personnel details request.
 */
public class ActivityManagerPersonnelDetails extends BaseActivity
        implements View.OnClickListener, ViewPager.OnPageChangeListener, APIController.OnServerResponseListener<Boolean> {
    /**
     * Holds this activity so the inner adapter can pass it as the context to the Preferences and
     * Constants styling helpers.
     */
    private Activity activity;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Created in initViews; loadPersonnelDetails checks it for null because it also runs whenever
     * a server response arrives.
     */
    private Adapter adapter;

    /**
     * Defaults to -1 when the extra is absent. The same id keys the database lookup, the server
     * request, and the local folder used for certificate attachments.
     */
    private int personnelId;
    private String personnelName;
    /**
     * The "" initializer is replaced in onCreate, where getStringExtra returns null if the extra
     * is missing. The skills tab shows this value as-is, not a value from personnelDetails.
     */
    private String personnelSkills = "";
    /**
     * Null until the database returns a stored record; populateViews does nothing while it is
     * null.
     */
    private PersonnelDetails personnelDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_personnel_details);

        setToolbar((Toolbar) findViewById(R.id.toolbar));
        setUpEnabled(true);

        activity = this;

        personnelId = getIntent().getIntExtra("extra_personnel_id", -1);
        personnelName = getIntent().getStringExtra("extra_personnel_name");
        personnelSkills = getIntent().getStringExtra("extra_personnel_skills");

        // Falls back to a fixed title when the caller passed no name.
        setToolbarTitle((personnelName == null) ? "Employee Name" : personnelName);

        findViews();
        initViews();

        loadPersonnelDetails();
        fetchPersonnelDetails();
    }

    /**
     * Looks up the tab bar and pager and colours the tabs from the user's Preferences; initViews
     * depends on both fields being set here.
     */
    private void findViews() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);

        tabLayout.setBackgroundColor(Preferences.getInstance(this).getToolBarBgColor(this));
        tabLayout.setTabTextColors(ColorStateList.valueOf(Preferences.getInstance(this).getTabTextColor(this)));
        tabLayout.setSelectedTabIndicatorColor(Preferences.getInstance(this).getTabIndicatorColor(this));
    }

    private void initViews() {
        adapter = new Adapter();

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        // Builds one tab per adapter page from getPageTitle; passing true makes the tabs follow
        // later adapter changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    /**
     * Shows a progress dialog and requests the details for the company of the inherited user
     * field; the reply arrives in onSuccess or onError below, and both hide the dialog.
     */
    private void fetchPersonnelDetails() {
        showProgressDialog(getString(R.string.loading_personnel_details), false);
        Aladdin.getInstance().getApiController().getPersonnelController().getPersonnelDetails(this,
                user.getCompanyId(), personnelId, this);
    }

    /**
     * Re-reads the stored record and refreshes only the page now shown. Other pages the pager
     * keeps alive are refreshed later, through onPageSelected, when the user reaches them.
     */
    private void loadPersonnelDetails() {
        personnelDetails = DatabaseManager.getInstance(this).getReadManager().getPersonnelDetails(personnelId);
        if (adapter != null) {
            adapter.populateViews(viewPager.getCurrentItem());
        }
    }

    /**
     * The Boolean result is ignored, so a true or a false reply both lead to reloading from the
     * database.
     */
    @Override
    public void onSuccess(Boolean success) {
        hideProgressDialog();
        loadPersonnelDetails();
    }

    /**
     * On failure the message appears as a snackbar and whatever record was loaded from the
     * database stays on screen.
     */
    @Override
    public void onError(String error) {
        hideProgressDialog();
        AppUtils.showSnackBarMessage(this, viewPager, error);
    }

    /**
     * Refills the newly selected page so it reflects the latest personnelDetails, which may have
     * changed since the page was first inflated.
     */
    @Override
    public void onPageSelected(int position) {
        adapter.populateViews(position);
    }

    /**
     * Expects the clicked view's tag to hold a List of Attachment. A missing tag or a non-list tag
     * gives "no attachments". An empty list gives a snackbar, one item is opened directly, and two
     * or more are offered in a bottom sheet. Any exception along the way, including a list holding
     * the wrong element type, is caught and reported as unable to open.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() != null && v.getTag() instanceof List) {
            try {
                List<Attachment> attachmentList = (List<Attachment>) v.getTag();
                if (attachmentList != null) {
                    if (attachmentList.size() == 0) {
                        AppUtils.showSnackBarMessage(this, viewPager, "No attachments");
                    } else {
                        // Exactly one attachment: its file type comes from the display name, while
                        // its stored name is used as the file name both on disk and for the
                        // download.
                        if (attachmentList.size() == 1) {
                            int attachmentId = attachmentList.get(0).getAttachmentId();
                            final String fileType = FileUtils.getFileType(attachmentList.get(0).getAttachmentName());
                            final String fileName = attachmentList.get(0).getAttachmentAzureName();
                            String fileUrl = attachmentList.get(0).getAttachmentUrl();

                            // Files are kept under the "certificate-attachment" folder for this
                            // personnelId. An already downloaded file opens at once without a
                            // network call.
                            if (FileUtils.attachmentExists(this, "certificate-attachment", personnelId, fileName)) {
                                openAttachment("certificate-attachment", personnelId, fileName, fileType);
                            } else {
                                showProgressDialog(getString(R.string.downloading_attachment), false);
                                // Not on disk yet: the file is downloaded first and opened only
                                // when the callback reports true; false or an error shows a
                                // snackbar and hides the progress dialog.
                                Aladdin.getInstance().getApiController().getAttachmentController().downloadAttachment(this,
                                        "certificate-attachment", personnelId, fileName, new APIController.OnServerResponseListener<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean obj) {
                                                hideProgressDialog();
                                                if (obj) {
                                                    openAttachment("certificate-attachment", personnelId, fileName, fileType);
                                                } else {
                                                    AppUtils.showSnackBarMessage(ActivityManagerPersonnelDetails.this, viewPager, "Unable to open attachment");
                                                }
                                            }

                                            @Override
                                            public void onError(String error) {
                                                hideProgressDialog();
                                                AppUtils.showSnackBarMessage(ActivityManagerPersonnelDetails.this, viewPager, error);
                                            }
                                        });
                            }
                        } else {
                            // Several attachments: they are shown in a horizontal list inside a
                            // bottom sheet instead of opening one.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                            AdapterAttachments adapterAttachments = new AdapterAttachments(this, "certificate-attachment", personnelId);
                            adapterAttachments.setRecyclerViewListener(new RecyclerViewListener<AdapterAttachments.ViewHolder, Attachment>() {
                                @Override
                                public void onItemClick(int position, View view, AdapterAttachments.ViewHolder holder, Attachment item) {
                                    // Each tap in the sheet goes to the inherited
                                    // handleAttachmentItemClick, with the same folder name and
                                    // personnelId as the single-file path, so both paths look up
                                    // files in the same place.
                                    handleAttachmentItemClick(personnelDetails, view, item,
                                            "certificate-attachment",
                                            personnelId, adapterAttachments, null, null);
                                }
                            });
                            // The list is the same tag object the button carried;
                            // notifyDataSetChanged makes the new adapter draw it before the sheet
                            // opens.
                            adapterAttachments.setAttachmentList(attachmentList);
                            adapterAttachments.notifyDataSetChanged();

                            showBottomSheetDialog(getString(R.string.attachments_label),
                                    layoutManager, adapterAttachments,
                                    true,
                                    null,
                                    false,
                                    false,
                                    null);
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are only logged and shown as a snackbar, so a bad tag never ends the
                // activity.
                e.printStackTrace();
                AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.unable_to_open_attachments));
            }
        } else {
            AppUtils.showSnackBarMessage(this, viewPager, getString(R.string.no_attachments));
        }
    }

    /**
     * Left empty; only page selection matters for refreshing content.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Left empty for the same reason as onPageScrolled.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pager adapter with three fixed pages. It also listens for clicks inside the certification
     * list and forwards action-button clicks to the activity.
     */
    private class Adapter extends PagerAdapter implements RecyclerViewListener<AdapterManagerPersonnelCertification.ViewHolder, PersonnelCertification> {
        /**
         * The order of these titles fixes the page positions 0, 1 and 2 that the switch statements
         * in instantiateItem and populateViews rely on. getString works here because the adapter
         * is built in initViews, after onCreate has started.
         */
        private final String[] titles = {
                getString(R.string.basic_info),
                getString(R.string.skills),
                getString(R.string.certification)
        };

        /**
         * One slot per page, indexed by position. instantiateItem fills a slot, and destroyItem
         * does not clear it.
         */
        private final View[] views;

        private Adapter() {
            views = new View[titles.length];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        private void setView(int index, View view) {
            views[index] = view;
        }

        /**
         * Returns null for an index at or beyond the array length; a negative index is not checked
         * and would throw.
         */
        private View getView(int index) {
            if (views.length > index) {
                return views[index];
            }

            return null;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = null;
            switch (position) {
                case 0: {
                    view = LayoutInflater.from(ActivityManagerPersonnelDetails.this).inflate(R.layout.pager_item_manager_personnel_basic_info, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
                    break;
                }
                case 1: {
                    view = LayoutInflater.from(ActivityManagerPersonnelDetails.this).inflate(R.layout.pager_item_manager_personnel_skill_availability, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
                    break;
                }
                case 2: {
                    // The certification layout's root must be a RecyclerView; any other root type
                    // makes this cast throw.
                    view = (RecyclerView) LayoutInflater.from(ActivityManagerPersonnelDetails.this).inflate(R.layout.pager_item_manager_personnel_certification, null);
                    setView(position, view);
                    populateViews(position);
                    container.addView(view);
                    break;
                }
            }
            return view;
        }

        /**
         * Does nothing while no record is loaded or the page has not been inflated yet. Each call
         * sends an analytics hit named for the page, so every selection and every data refresh
         * reports once.
         */
        private void populateViews(int position) {
            if (personnelDetails != null) {
                View view = getView(position);
                if (view != null) {
                    switch (position) {
                        case 0: {
                            sendAnalyticsHit("Personnel Information");

                            TextView txtFullNameLabel = view.findViewById(R.id.txtFullNameLabel);
                            TextView txtFullName = view.findViewById(R.id.full_name);
                            TextView txtRoleLabel = view.findViewById(R.id.txtRoleLabel);
                            TextView txtRole = view.findViewById(R.id.role);
                            TextView txtTypeLabel = view.findViewById(R.id.txtTypeLabel);
                            RadioGroup txtType = view.findViewById(R.id.personnel_type_group);
                            Utils.setLayoutGravity(ActivityManagerPersonnelDetails.this, txtType);
                            RadioButton txtTypeContractor = view.findViewById(R.id.personnel_type_contractor);
                            RadioButton txtTypeInhouse = view.findViewById(R.id.personnel_type_inhouse);
                            TextView txtEmpNoLabel = view.findViewById(R.id.txtEmpNoLabel);
                            TextView txtEmpNo = view.findViewById(R.id.employee_number);
                            TextView txtAddressLabel = view.findViewById(R.id.txtAddressLabel);
                            TextView txtAddress = view.findViewById(R.id.address);
                            TextView txtPhoneNoLabel = view.findViewById(R.id.txtPhoneNoLabel);
                            TextView txtPhoneCountryCode = view.findViewById(R.id.phone_number_country_code);
                            TextView txtPhone = view.findViewById(R.id.phone_number);
                            TextView txtEmailLabel = view.findViewById(R.id.txtEmailLabel);
                            TextView txtEmail = view.findViewById(R.id.email);
                            TextView txtStatusLabel = view.findViewById(R.id.txtStatusLabel);
                            TextView txtStatus = view.findViewById(R.id.status);

                            txtFullNameLabel.setTextColor(Preferences.getInstance(ActivityManagerPersonnelDetails.this).getLabelColor(ActivityManagerPersonnelDetails.this));
                            txtRoleLabel.setTextColor(Preferences.getInstance(ActivityManagerPersonnelDetails.this).getLabelColor(ActivityManagerPersonnelDetails.this));
                            txtTypeLabel.setTextColor(Preferences.getInstance(ActivityManagerPersonnelDetails.this).getLabelColor(ActivityManagerPersonnelDetails.this));
                            txtTypeContractor.setButtonTintList(ColorStateList.valueOf(Preferences.getInstance(ActivityManagerPersonnelDetails.this).getRadioButtonColor(ActivityManagerPersonnelDetails.this)));
                            txtTypeInhouse.setButtonTintList(ColorStateList.valueOf(Preferences.getInstance(ActivityManagerPersonnelDetails.this).getRadioButtonColor(ActivityManagerPersonnelDetails.this)));
                            txtEmpNoLabel.setTextColor(Preferences.getInstance(ActivityManagerPersonnelDetails.this).getLabelColor(ActivityManagerPersonnelDetails.this));
                            txtAddressLabel.setTextColor(Preferences.getInstance(ActivityManagerPersonnelDetails.this).getLabelColor(ActivityManagerPersonnelDetails.this));
                            txtPhoneNoLabel.setTextColor(Preferences.getInstance(ActivityManagerPersonnelDetails.this).getLabelColor(ActivityManagerPersonnelDetails.this));
                            txtEmailLabel.setTextColor(Preferences.getInstance(ActivityManagerPersonnelDetails.this).getLabelColor(ActivityManagerPersonnelDetails.this));
                            txtStatusLabel.setTextColor(Preferences.getInstance(ActivityManagerPersonnelDetails.this).getLabelColor(ActivityManagerPersonnelDetails.this));

                            // Entry 1 of this colour list is used for every value field below, so
                            // the list must hold at least two entries.
                            ArrayList<Integer> array = Preferences.getInstance(activity).getEditTextColor(activity);

                            txtFullName.setTextColor(array.get(1));
                            txtRole.setTextColor(array.get(1));
                            txtEmpNo.setTextColor(array.get(1));
                            txtAddress.setTextColor(array.get(1));
                            txtPhoneCountryCode.setTextColor(array.get(1));
                            txtPhone.setTextColor(array.get(1));
                            txtEmail.setTextColor(array.get(1));
                            txtStatus.setTextColor(array.get(1));

                            Constants.setEditTextDrawableBg(activity, txtFullName);
                            Constants.setEditTextDrawableBg(activity, txtRole);
                            Constants.setEditTextDrawableBg(activity, txtEmpNo);
                            Constants.setEditTextDrawableBg(activity, txtAddress);
                            Constants.setEditTextDrawableBg(activity, txtPhoneCountryCode);
                            Constants.setEditTextDrawableBg(activity, txtPhone);
                            Constants.setEditTextDrawableBg(activity, txtEmail);
                            Constants.setEditTextDrawableBg(activity, txtStatus);

                            txtRole.setText(personnelDetails.getUserRole());
                            txtStatus.setText(personnelDetails.getStatusName());
                            txtEmpNo.setText(personnelDetails.getEmpNo());
                            // typeId 0 checks the contractor button; any other value, for example
                            // 1 or 2, checks in-house.
                            txtType.check((personnelDetails.getTypeId() == 0) ? R.id.personnel_type_contractor : R.id.personnel_type_inhouse);
                            txtFullName.setText(personnelDetails.getName());
                            txtAddress.setText(personnelDetails.getAddress());
                            Country country = DatabaseManager.getInstance(ActivityManagerPersonnelDetails.this).getReadManager().getCountry(personnelDetails.getCountryId());
                            // A country code of 0 leaves the prefix blank; otherwise a plus sign
                            // is prepended, so a code of 44 shows as "+44".
                            txtPhoneCountryCode.setText((country.getCountryCode() == 0) ? "" : ("+" + country.getCountryCode()));
                            txtPhone.setText(personnelDetails.getPhone());
                            txtEmail.setText(personnelDetails.getEmail());
                            break;
                        }
                        case 1: {
                            sendAnalyticsHit("Personnel Information - Skills");
                            TextView txtFullNameLabel = view.findViewById(R.id.txtFullNameLabel);
                            TextView txtFullName = view.findViewById(R.id.full_name);
                            TextView txtSalaryLabel = view.findViewById(R.id.txtSalaryLabel);
                            TextView txtSalary = view.findViewById(R.id.salary);
                            TextView txtTeamLabel = view.findViewById(R.id.txtTeamLabel);
                            TextView txtTeam = view.findViewById(R.id.team);
                            TextView txtSkillsLabel = view.findViewById(R.id.txtSkillsLabel);
                            TextView txtSkills = view.findViewById(R.id.skills);

                            txtFullNameLabel.setTextColor(Preferences.getInstance(ActivityManagerPersonnelDetails.this).getLabelColor(ActivityManagerPersonnelDetails.this));
                            txtSalaryLabel.setTextColor(Preferences.getInstance(ActivityManagerPersonnelDetails.this).getLabelColor(ActivityManagerPersonnelDetails.this));
                            txtTeamLabel.setTextColor(Preferences.getInstance(ActivityManagerPersonnelDetails.this).getLabelColor(ActivityManagerPersonnelDetails.this));
                            txtSkillsLabel.setTextColor(Preferences.getInstance(ActivityManagerPersonnelDetails.this).getLabelColor(ActivityManagerPersonnelDetails.this));

                            ArrayList<Integer> array = Preferences.getInstance(activity).getEditTextColor(activity);

                            txtFullName.setTextColor(array.get(1));
                            txtSalary.setTextColor(array.get(1));
                            txtTeam.setTextColor(array.get(1));
                            txtSkills.setTextColor(array.get(1));

                            Constants.setEditTextDrawableBg(activity, txtFullName);
                            Constants.setEditTextDrawableBg(activity, txtSalary);
                            Constants.setEditTextDrawableBg(activity, txtTeam);
                            Constants.setEditTextDrawableBg(activity, txtSkills);

                            txtFullName.setText(personnelDetails.getName());
                            txtTeam.setText(personnelDetails.getTeamName());
                            // The "%s" format turns whatever getSalary returns into its string
                            // form for the text view.
                            txtSalary.setText(String.format("%s", personnelDetails.getSalary()));

                            // Skills come from the intent extra, not from the stored record, so a
                            // server refresh does not change them.
                            txtSkills.setText(personnelSkills);

                            // One call per weekday, Sunday to Saturday, each passing that day's
                            // hour count, its eight slot views and its total label.
                            setAvailabilityHours(personnelDetails.getSundayHours(), view, R.id.sunday_1, R.id.sunday_2, R.id.sunday_3, R.id.sunday_4,
                                    R.id.sunday_5, R.id.sunday_6, R.id.sunday_7, R.id.sunday_8, R.id.sunday_total);

                            setAvailabilityHours(personnelDetails.getMondayHours(), view, R.id.monday_1, R.id.monday_2, R.id.monday_3, R.id.monday_4,
                                    R.id.monday_5, R.id.monday_6, R.id.monday_7, R.id.monday_8, R.id.monday_total);

                            setAvailabilityHours(personnelDetails.getTuesdayHours(), view, R.id.tuesday_1, R.id.tuesday_2, R.id.tuesday_3, R.id.tuesday_4,
                                    R.id.tuesday_5, R.id.tuesday_6, R.id.tuesday_7, R.id.tuesday_8, R.id.tuesday_total);

                            setAvailabilityHours(personnelDetails.getWednesdayHours(), view, R.id.wednesday_1, R.id.wednesday_2, R.id.wednesday_3, R.id.wednesday_4,
                                    R.id.wednesday_5, R.id.wednesday_6, R.id.wednesday_7, R.id.wednesday_8, R.id.wednesday_total);

                            setAvailabilityHours(personnelDetails.getThursdayHours(), view, R.id.thursday_1, R.id.thursday_2, R.id.thursday_3, R.id.thursday_4,
                                    R.id.thursday_5, R.id.thursday_6, R.id.thursday_7, R.id.thursday_8, R.id.thursday_total);

                            setAvailabilityHours(personnelDetails.getFridayHours(), view, R.id.friday_1, R.id.friday_2, R.id.friday_3, R.id.friday_4,
                                    R.id.friday_5, R.id.friday_6, R.id.friday_7, R.id.friday_8, R.id.friday_total);

                            setAvailabilityHours(personnelDetails.getSaturdayHours(), view, R.id.saturday_1, R.id.saturday_2, R.id.saturday_3, R.id.saturday_4,
                                    R.id.saturday_5, R.id.saturday_6, R.id.saturday_7, R.id.saturday_8, R.id.saturday_total);
                            break;
                        }
                        case 2: {
                            sendAnalyticsHit("Personnel Information - Certification");
                            // Only acts when the inflated page really is a RecyclerView; otherwise
                            // the certification list is not filled.
                            if (view instanceof RecyclerView) {
                                RecyclerView recyclerView = (RecyclerView) view;
                                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                // The layout manager is created only on the first fill; later
                                // refreshes reuse the one already set.
                                if (recyclerView.getLayoutManager() == null) {
                                    layoutManager = new LinearLayoutManager(ActivityManagerPersonnelDetails.this);
                                    ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                                    recyclerView.setLayoutManager(layoutManager);
                                }
                                // Adapter and spacing decoration are set up only once. Adding the
                                // decoration on every refresh would stack the spacing each time
                                // the page is refilled.
                                if (recyclerView.getAdapter() == null) {
                                    AdapterManagerPersonnelCertification adapter = new AdapterManagerPersonnelCertification(ActivityManagerPersonnelDetails.this);
                                    adapter.setRecyclerViewListener(this);

                                    recyclerView.setAdapter(adapter);
                                    recyclerView.addItemDecoration(new SpaceItemDecoration(
                                            (int) getResources().getDimension(R.dimen.recycler_view_item_spacing), 0, 0,
                                            (int) getResources().getDimension(R.dimen.recycler_view_item_spacing)));

                                }
                                // On every call, including the first, the certification list is
                                // replaced with the current record's list and redrawn.
                                if (recyclerView.getAdapter() instanceof AdapterManagerPersonnelCertification) {
                                    AdapterManagerPersonnelCertification adapter = ((AdapterManagerPersonnelCertification) recyclerView.getAdapter());
                                    adapter.setPersonnelCertificationList(personnelDetails.getPersonnelCertifications());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Draws one day's availability as eight hour slots plus a total. All slots are reset to
         * not available, then slots 1 to hours are marked available. For hours = 3, slots 1 to 3
         * turn available and the label reads "3 hrs"; for hours = 1 it reads "1 hr". Hours of 0 or
         * less mark no slot. Hours above 8 mark all eight, while the label still shows the full
         * number, for example "10 hrs".
         */
        private void setAvailabilityHours(int hours, View view, int id1, int id2, int id3, int id4, int id5, int id6, int id7, int id8, int idTotal) {
            View hourSlot1 = view.findViewById(id1);
            View hourSlot2 = view.findViewById(id2);
            View hourSlot3 = view.findViewById(id3);
            View hourSlot4 = view.findViewById(id4);
            View hourSlot5 = view.findViewById(id5);
            View hourSlot6 = view.findViewById(id6);
            View hourSlot7 = view.findViewById(id7);
            View hourSlot8 = view.findViewById(id8);

            // The reset is needed because the same views are refilled on every refresh. Without
            // it, a drop from 6 to 4 hours would leave slots 5 and 6 still marked available.
            hourSlot1.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            hourSlot2.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            hourSlot3.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            hourSlot4.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            hourSlot5.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            hourSlot6.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            hourSlot7.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);
            hourSlot8.setBackgroundResource(R.drawable.personnel_time_unit_not_available_background);

            TextView txtDayTotal = view.findViewById(idTotal);

            // Values of i above 8 match no case, so they change nothing.
            for (int i = 1; i <= hours; i++) {
                switch (i) {
                    case 1:
                        hourSlot1.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
                        break;
                    case 2:
                        hourSlot2.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
                        break;
                    case 3:
                        hourSlot3.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
                        break;
                    case 4:
                        hourSlot4.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
                        break;
                    case 5:
                        hourSlot5.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
                        break;
                    case 6:
                        hourSlot6.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
                        break;
                    case 7:
                        hourSlot7.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
                        break;
                    case 8:
                        hourSlot8.setBackgroundResource(R.drawable.personnel_time_unit_available_background);
                        break;
                }
            }
            // Locale.US keeps the digits in the total the same whatever the device locale is.
            txtDayTotal.setText(String.format(Locale.US, "%d %s", hours, (hours == 1) ? "hr" : "hrs"));
        }

        /**
         * Only clicks on the action button are handled; this onClick resolves to the activity's
         * method, which reads the attachment list from the clicked view's tag.
         */
        @Override
        public void onItemClick(int position, View view, AdapterManagerPersonnelCertification.ViewHolder holder, PersonnelCertification item) {
            if (view.getId() == R.id.action_button) {
                onClick(view);
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
