/*
 * Lets a manager list, add and delete additional improvement cost records for one asset, whose id
 * comes from the launching intent. The screen switches between a cost list with a floating add
 * button and an add form. The form's text fields, switch and month picker all write into one
 * shared AssetAdditionalImprovementCost, which insertNewCostData checks and sends. The activity is
 * the server listener for both save and delete, so every success reloads the list and then asks
 * the server to recalculate depreciation. Whether the list or the form shows depends on the
 * fetched list and, after a failed save, on saveInProgress.
 */
package sge.aladdin.cmms.ui.activity.manager

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.angads25.toggle.interfaces.OnToggledListener
import com.github.angads25.toggle.model.ToggleableView
import com.github.angads25.toggle.widget.LabeledSwitch
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.whiteelephant.monthpicker.MonthPickerDialog

import java.text.DateFormatSymbols
import java.util.Calendar

import sge.aladdin.cmms.Aladdin
import sge.aladdin.cmms.R
import sge.aladdin.cmms.constants.Constants
import sge.aladdin.cmms.controller.APIController
import sge.aladdin.cmms.database.entity.realm.AssetAdditionalImprovementCost
import sge.aladdin.cmms.database.manager.DatabaseManager
import sge.aladdin.cmms.ui.activity.BaseActivity
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerAssetAdditionalImpCosts
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener
import sge.aladdin.cmms.utils.Preferences
import sge.aladdin.cmms.utils.StringUtils

class ActivityManagerDepreciationCostNew : BaseActivity(),
    APIController.OnServerResponseListener<Boolean>, View.OnClickListener,
    MonthPickerDialog.OnDateSetListener{

    /* POJOs */
    private var assetId = 0
    /**
     * The record the add form is building. The text watchers, the switch and onDateSet write into
     * it as the user edits, insertNewCostData reads and sends it, and clearInputFields replaces it
     * with a fresh instance.
     */
    private var assetAdditionalImprovementCost: AssetAdditionalImprovementCost = AssetAdditionalImprovementCost()
    /**
     * Stays null until the first fetch succeeds. After that it holds the local database rows for
     * assetId, and updateListUI and onBackPressed use it to decide between the list and the form.
     */
    private var costsList: List<AssetAdditionalImprovementCost>? = null
    /** True while a new cost record is being sent, so a failure can bring the form back. */
    private var saveInProgress = false

    /* UI elements */
    private var datePickerBuilder: MonthPickerDialog.Builder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_depreciation_cost_new)
        setToolbar(findViewById(R.id.toolbar))
        setUpEnabled(true)
        setToolbarTitle("Additional Improvement Cost")

        /* Text Color */
        findViewById<TextView>(R.id.label_date_of_expense).setTextColor(Preferences.getInstance(this).getLabelColor(this))
        findViewById<TextView>(R.id.label_extend_useful_life).setTextColor(Preferences.getInstance(this).getLabelColor(this))
        findViewById<TextView>(R.id.label_amount).setTextColor(Preferences.getInstance(this).getLabelColor(this))
        findViewById<TextView>(R.id.label_description).setTextColor(Preferences.getInstance(this).getLabelColor(this))
        findViewById<LabeledSwitch>(R.id.switch_extend_life).setColorBorder(
            Preferences.getInstance(this).getTabIndicatorColor(this))
        findViewById<LabeledSwitch>(R.id.switch_extend_life).setColorOn(
            Preferences.getInstance(this).getTabIndicatorColor(this))

        /* Others */
        val editTextColor = Preferences.getInstance(this).getEditTextColor(this)
        // Every value field takes element 1 of the colour collection from Preferences. The labels
        // above use the label colour instead.
        findViewById<TextView>(R.id.tv_expense_date).setTextColor(editTextColor.get(1))
        findViewById<EditText>(R.id.et_useful_life).setTextColor(editTextColor.get(1))
        findViewById<EditText>(R.id.et_amount).setTextColor(editTextColor.get(1))
        findViewById<EditText>(R.id.et_description).setTextColor(editTextColor.get(1))

        Constants.setEditTextDrawableBg(this, findViewById<TextView>(R.id.tv_expense_date))
        Constants.setEditTextDrawableBg(this, findViewById<EditText>(R.id.et_useful_life))
        Constants.setEditTextDrawableBg(this, findViewById<EditText>(R.id.et_amount))
        Constants.setEditTextDrawableBg(this, findViewById<EditText>(R.id.et_description))

        findViewById<Button>(R.id.btn_add_cost).backgroundTintList = ColorStateList.
                                                                            valueOf(Preferences.getInstance(this).getButtonBgColor(this))

        /* Mandatory fields labels */
        findViewById<TextView>(R.id.label_amount).text =
            StringUtils.getMandatoryLabelledString(findViewById<TextView>(R.id.label_amount).text.toString()).toString()
        findViewById<TextView>(R.id.label_date_of_expense).text =
            StringUtils.getMandatoryLabelledString(findViewById<TextView>(R.id.label_date_of_expense).text.toString())
        findViewById<TextView>(R.id.label_description).text =
            StringUtils.getMandatoryLabelledString(findViewById<TextView>(R.id.label_description).text.toString())
        findViewById<TextView>(R.id.label_extend_useful_life).text =
            StringUtils.getMandatoryLabelledString(findViewById<TextView>(R.id.label_extend_useful_life).text.toString())

        // The asset id, the first list fetch and all form listeners are only set up when an intent
        // is present. Without one, assetId stays 0.
        val intent: Intent? = intent
        if (intent != null) {
            // A missing extra gives 0, and that id is then used for the fetch, the save and the
            // recalculation.
            assetId = intent.getIntExtra("extra_asset_id", 0)
            fetchCostsList()

            findViewById<EditText>(R.id.et_useful_life).addTextChangedListener(usefulLifeTextWatcher)
            findViewById<EditText>(R.id.et_amount).addTextChangedListener(amountTextWatcher)
            findViewById<EditText>(R.id.et_description).addTextChangedListener(descriptionTextWatcher)
            // Turning the switch on stores the flag and shows the useful-life field. Turning it
            // off hides the field but leaves any extension value already typed in the record.
            findViewById<LabeledSwitch>(R.id.switch_extend_life).setOnToggledListener(object : OnToggledListener {
                override fun onSwitched(toggleableView: ToggleableView, isOn: Boolean) {
                    assetAdditionalImprovementCost.isExtendUsefulLife = isOn

                    if (isOn) {
                        findViewById<EditText>(R.id.et_useful_life).visibility = View.VISIBLE
                    } else {
                        findViewById<EditText>(R.id.et_useful_life).visibility = View.GONE
                    }
                }

            })
        }

        // Captured by the scroll listener and kept for the life of the activity. It remembers a
        // past vertical scroll step and is not a position.
        var lastPos = 0
        findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                /* Do not hide/show FAB if the add cost layout is open */
                if (findViewById<RelativeLayout>(R.id.layout_root_improvement_cost_add).visibility == View.VISIBLE)
                    return
                // lastPos is only refreshed when onScrolled runs while the list reports the idle
                // state. Example: lastPos 0 and a scroll of dy 8 hides the FAB, while dy -8 or 0
                // shows it.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (dy != lastPos) {
                        lastPos = dy
                    }
                }
                if (dy > lastPos) {
                    findViewById<FloatingActionButton>(R.id.fab_add_costs).hide()
                } else {
                    findViewById<FloatingActionButton>(R.id.fab_add_costs).show()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * Routes clicks to the base class first, then handles this screen's ids. Any other id gets
     * only the base handling.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_add_cost -> {
                insertNewCostData()
            }
            R.id.fab_add_costs -> {
                showAddCostsLayout()
            }
            R.id.toolbar_back_button -> {
                this.onBackPressed()
            }
            R.id.tv_expense_date -> {
                // The picker opens on the current month and year, and the builder is kept in
                // datePickerBuilder.
                val mcurrentTime = Calendar.getInstance()
                datePickerBuilder = MonthPickerDialog.Builder(this,
                                        this,
                                        mcurrentTime.get(Calendar.YEAR),
                                        mcurrentTime.get(Calendar.MONTH))

                datePickerBuilder?.let {
                    it.setMinYear(1990)
                    it.setTitle("Select Date of Expense")
                    it.build().show()
                }
            }
        }
    }

    override fun onDateSet(selectedMonth: Int, selectedYear: Int) {
        /*
         * Since selectedMonth ranges from [0..11], and we require the month in range [1..12]
         * Hence, increment it by one and then send the data over.
         */
        assetAdditionalImprovementCost.month = selectedMonth + 1
        assetAdditionalImprovementCost.year = selectedYear
        // Looks up the month name with the 0-based index before the +1 shift, in the default
        // locale. Example: selectedMonth 2 stores month 3 and shows the third month name followed
        // by the year.
        val monthName = DateFormatSymbols().months[selectedMonth]

        findViewById<TextView>(R.id.tv_expense_date).text = "$monthName $selectedYear"
    }

    /**
     * If mandatory input fields are ok, add a new record into the cost list.
     */
    private fun insertNewCostData() {
        // month & year
        if (assetAdditionalImprovementCost.month == 0 || assetAdditionalImprovementCost.year == 0) {
            showToast(getString(R.string.error_msg_month_or_year_not_selected))
            return
        }

        // useful life extension value
        if ((findViewById<LabeledSwitch>(R.id.switch_extend_life)).isOn && assetAdditionalImprovementCost.extendUsefulLifeBy == 0) {
            findViewById<EditText>(R.id.et_useful_life).error =
                getString(R.string.error_msg_value_cannot_be_empty_or_zero)
            return
        }

        // cost amount
        if (assetAdditionalImprovementCost.amount == 0) {
            findViewById<EditText>(R.id.et_amount).error =
                getString(R.string.error_msg_value_cannot_be_empty_or_zero)
            return
        }

        // cost description
        if (assetAdditionalImprovementCost.description.trim() == "") {
            findViewById<EditText>(R.id.et_description).error =
                getString(R.string.error_msg_field_is_empty)
            return
        }

        // The form is hidden before the request is sent. If the save fails, the form is shown
        // again with the entered values.
        hideAddCostsLayout()
        saveInProgress = true

        showProgressDialog("Adding new record...", false)
        // Passes this activity as the listener, so the result arrives in onSuccess or onError
        // below.
        Aladdin.getInstance().apiController.assetDepreciationAdditionalCostController.
                                                saveCostsData(this, assetAdditionalImprovementCost, assetId, user, this)
    }

    /**
     * Also receives the result of a delete from the row dialog. Either way the list is refetched
     * and a recalculation is started. Both calls run asynchronously, each with its own progress
     * dialog.
     */
    override fun onSuccess(response: Boolean) {
        hideProgressDialog()
        saveInProgress = false

        fetchCostsList()
        calculateDepreciationData()
    }

    override fun onError(error: String) {
        hideProgressDialog()
        showToast(error)
        // saveInProgress is true only between a save request and its reply. A failed delete
        // therefore only shows the toast, while a failed save reopens the form without clearing
        // it.
        if (saveInProgress) {
            saveInProgress = false
            setToolbarTitle("Add New Cost")
            findViewById<RelativeLayout>(R.id.layout_root_improvement_cost_add).visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.fab_add_costs).hide()
        }
    }

    /**
     * Fetch the list of additional cost records
     */
     private fun fetchCostsList() {
        showProgressDialog(getString(R.string.loading_list), false)
        // The server call fills the local database. On success the list is read from
        // DatabaseManager for assetId, not from the response value. On error, costsList and the
        // screen stay as they were.
        Aladdin.getInstance().apiController.assetDepreciationAdditionalCostController.
                                                getCostsList(this, assetId, object : APIController.OnServerResponseListener<Boolean> {
            override fun onSuccess(response: Boolean) {
                hideProgressDialog()
                costsList =  DatabaseManager.getInstance(this@ActivityManagerDepreciationCostNew).readManager.getAdditionalImprovementCostsList(assetId)
                updateListUI()
            }

            override fun onError(error: String) {
                hideProgressDialog()
            }
        })
    }

    /**
     * Tapping any row asks whether to delete that record. Yes sends the entity, which may be null,
     * with this activity as the listener, so success reloads the list and recalculates through
     * onSuccess.
     */
    private val recyclerViewListener: RecyclerViewListener<AdapterManagerAssetAdditionalImpCosts.ViewHolder, AssetAdditionalImprovementCost?> =
        object : RecyclerViewListener<AdapterManagerAssetAdditionalImpCosts.ViewHolder, AssetAdditionalImprovementCost?> {
            override fun onItemClick(position: Int, v: View, holder: AdapterManagerAssetAdditionalImpCosts.ViewHolder,
                                     entity: AssetAdditionalImprovementCost?) {
                val alertDialog = AlertDialog.Builder(this@ActivityManagerDepreciationCostNew)
                alertDialog.setTitle(getString(R.string.dialog_title_delete_record))
                alertDialog.setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
                alertDialog.setPositiveButton("Yes") { _, _ ->
                    showProgressDialog("Deleting record...", false)
                    Aladdin.getInstance().apiController.assetController.assetDepreciationAdditionalCostController.
                                                        deleteCostsData(this@ActivityManagerDepreciationCostNew,
                                                                        entity, this@ActivityManagerDepreciationCostNew)
                }
                alertDialog.show()
            }
        }

    /**
     * Does nothing while costsList is null. An empty list opens the add form in place of the list.
     * Otherwise the form is hidden and a new adapter and layout manager are attached on each call.
     */
    private fun updateListUI() {
        costsList?.let {
            if (it.isEmpty()) {
                showAddCostsLayout()
                return
            }

            hideAddCostsLayout()
            val adapter = AdapterManagerAssetAdditionalImpCosts(this, it, recyclerViewListener)
            findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        }
    }

    /**
     * Clears the form first, so opening it from the FAB or an empty list always starts a new
     * record.
     */
    private fun showAddCostsLayout() {
        clearInputFields()
        setToolbarTitle("Add New Cost")
        findViewById<RelativeLayout>(R.id.layout_root_improvement_cost_add).visibility = View.VISIBLE
        findViewById<FloatingActionButton>(R.id.fab_add_costs).hide()
    }

    private fun clearInputFields() {
        // The entity is replaced before the fields are emptied. The setText calls then fire the
        // watchers, which write 0 or an empty string into the new instance. The switch position is
        // left unchanged.
        assetAdditionalImprovementCost = AssetAdditionalImprovementCost()
        findViewById<TextView>(R.id.tv_expense_date).text = ""
        findViewById<EditText>(R.id.et_useful_life).setText("")
        findViewById<EditText>(R.id.et_amount).setText("")
        findViewById<EditText>(R.id.et_description).setText("")
    }

    private fun hideAddCostsLayout() {
        setToolbarTitle("Additional Improvement Cost")
        findViewById<FloatingActionButton>(R.id.fab_add_costs).show()
        findViewById<RelativeLayout>(R.id.layout_root_improvement_cost_add).visibility = View.GONE
    }

    /**
     * Initiate the recalculation of the depreciated values since a change
     * has been made in the list of costs.
     */
    private fun calculateDepreciationData() {
        // Only closes the progress dialog on either outcome. Nothing on screen changes with the
        // result.
        showProgressDialog("Calculating Depreciation Data...", false)
        Aladdin.getInstance().apiController.assetController.assetDepreciationAdditionalCostController.
                                                            calculateDepreciationData(this, assetId, user, object : APIController.OnServerResponseListener<Boolean> {
            override fun onSuccess(response: Boolean) {
                hideProgressDialog()
            }

            override fun onError(error: String) {
                hideProgressDialog()
            }
        })
    }

    override fun onBackPressed() {
        // Check if the ADD COST layout is displayed
        // => if yes, then hide it and show the List layout again
        // Otherwise, exit the activity
        if (findViewById<RelativeLayout>(R.id.layout_root_improvement_cost_add).visibility == View.VISIBLE) {
            if (costsList?.isNotEmpty() == true) {
                hideAddCostsLayout()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    private val usefulLifeTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // Keeps the extension value in step with every edit. Empty text stores 0, and text such as
        // "12" is parsed with toInt and stored as 12.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s == null || s.isEmpty()) {
                assetAdditionalImprovementCost.extendUsefulLifeBy = 0
                return
            }
            assetAdditionalImprovementCost.extendUsefulLifeBy = s.toString().toInt()
        }
        override fun afterTextChanged(s: Editable) {}
    }

    private val amountTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // Same handling as the useful-life field. Empty text stores 0, which insertNewCostData
        // then rejects as a missing amount.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s == null || s.isEmpty()) {
                assetAdditionalImprovementCost.amount = 0
                return
            }
            assetAdditionalImprovementCost.amount = s.toString().toInt()
        }
        override fun afterTextChanged(s: Editable) {}
    }

    private val descriptionTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // Stores the raw text, or an empty string when the field is cleared. Blank-only input is
        // caught later by the trim check in insertNewCostData.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s == null || s.isEmpty()) {
                assetAdditionalImprovementCost.description = ""
                return
            }
            assetAdditionalImprovementCost.description = s.toString()
        }
        override fun afterTextChanged(s: Editable) {}
    }
}
