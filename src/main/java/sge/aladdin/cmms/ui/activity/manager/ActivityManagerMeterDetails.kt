/*
 * Runs a form to create or edit one asset meter. A single AssetMeterDetails object is shared by
 * the text watchers, the radio listener, the bottom-sheet listeners and the date-picker callback,
 * and each of them writes user edits into it. The update menu item validates that object and sends
 * it to the server. Without a meter-id extra the form starts from an empty object. Otherwise it
 * waits for a server call to succeed, then reads the meter from the local database and fills the
 * form, while the UOM and personnel lists load asynchronously behind progress dialogs.
 */
package sge.aladdin.cmms.ui.activity.manager

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter

import java.util.Calendar
import java.util.regex.Pattern

import sge.aladdin.cmms.Aladdin
import sge.aladdin.cmms.R
import sge.aladdin.cmms.constants.Constants
import sge.aladdin.cmms.controller.APIController
import sge.aladdin.cmms.database.entity.realm.AssetMeterDetails
import sge.aladdin.cmms.database.entity.realm.Parameter
import sge.aladdin.cmms.database.entity.realm.Personnel
import sge.aladdin.cmms.database.entity.realm.UOM
import sge.aladdin.cmms.database.manager.DatabaseManager
import sge.aladdin.cmms.ui.activity.BaseActivity
import sge.aladdin.cmms.ui.adapters.AdapterParameter
import sge.aladdin.cmms.ui.adapters.AdapterPersonnel
import sge.aladdin.cmms.ui.adapters.manager.AdapterManagerAssetUom
import sge.aladdin.cmms.ui.interfaces.DateTimeListener
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener
import sge.aladdin.cmms.utils.AppUtils
import sge.aladdin.cmms.utils.Preferences
import sge.aladdin.cmms.utils.StringUtils

class ActivityManagerMeterDetails : BaseActivity(), DateTimeListener, View.OnClickListener{

    /**
     * Read from the intent, copied into meterDetails.assetId and passed to the personnel picker.
     */
    private var assetId = 0
    /**
     * Stays 0 until a start date is known; onClick treats year == 0 as no start date chosen and
     * refuses to open the end-date picker.
     */
    private var year = 0
    private var hour = 0
    var month = 0
    var day = 0
    var minutes = 0

    /**
     * The object every listener edits and updateMeter sends. It is null until showMeterDetails
     * loads or creates it, and listeners write through ?., so edits made before then are dropped.
     */
    var meterDetails: AssetMeterDetails? = null
    /**
     * 0 means a new meter. The intent default is 0, and the menu title and success message switch
     * on it.
     */
    private var meterId = 0
    /**
     * Null until preloadUomList succeeds; the UOM sheet and getUomNameById read it as it stands at
     * that moment.
     */
    private var uomList: List<UOM>? = null
    private var updateMenuBtn: MenuItem? = null

    /**
     * Set by onClick before opening the shared date picker, so selectedDateTime knows whether the
     * result is the start date or the end date.
     */
    private var isStartDate = true

    /**
     * Frequency pick: closes the sheet, stores the parameter id on the meter and shows its name; a
     * null parameter id throws here.
     */
    private val meterFrequencyRecyclerViewListener = object : RecyclerViewListener<AdapterParameter.ViewHolder, Parameter> {
        override fun onItemClick(position: Int, layout: View?, holder: AdapterParameter.ViewHolder?, parameter: Parameter) {
            hideBottomSheet()
            meterDetails?.frequencyId = parameter.id!!
            findViewById<TextView>(R.id.et_meter_frequency).text = parameter.name
        }
    }

    /**
     * elements[0] holds the full personnel list and elements[1] the selected ids. Names follow the
     * order of the selected ids, and an id with no matching Personnel is skipped for both the
     * display and addPersonnelId.
     */
    private val personnelRecyclerViewListener = object : RecyclerViewListener<AdapterPersonnel.ViewHolder, Array<Any>> {
        override fun onItemClick(position: Int, layout: View?, holder: AdapterPersonnel.ViewHolder?, elements: Array<Any>) {
            hideBottomSheet()
            val personnels = elements[0] as List<Personnel>
            val personnelIds = elements[1] as List<Int>
            meterDetails?.initPersonnelIds()
            val personnelNames = arrayListOf<String>()
            personnelIds.forEach { personnelId ->
                for (personnel in personnels) {
                    if (personnel.personnelId == personnelId) {
                        personnelNames.add(personnel.personnelName)
                        meterDetails?.addPersonnelId(personnel.personnelId)
                        break
                    }
                }
            }
            // Each name gets a bullet prefix and its own line, e.g. two picks show as two bulleted
            // lines.
            val personnelName = personnelNames.joinToString("\n", transform = { personnelName ->
                "\u2022  $personnelName"
            })
            // crew is the stored id list joined by commas, e.g. ids 7 and 3 become "7,3".
            val crew = meterDetails?.personnelListIds!!.joinToString(",") { personnelId ->
                "${personnelId.value}"
            }
            meterDetails?.crew = crew
            findViewById<TextView>(R.id.et_meter_personnel).text = personnelName
        }
    }

    /**
     * UOM pick: closes the sheet, stores uomId and shows the unit's name.
     */
    private val uomRecyclerViewListener = object : RecyclerViewListener<AdapterManagerAssetUom.ViewHolder, UOM> {
        override fun onItemClick(position: Int, layout: View?, holder: AdapterManagerAssetUom.ViewHolder?, uom: UOM) {
            hideBottomSheet()
            meterDetails?.uomId = uom.uomId
            findViewById<TextView>(R.id.et_meter_uom).text = uom.name
        }
    }

    fun isEmailValid(email: String): Boolean {
        val expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
        return Pattern.compile(expression).matcher(email).matches()
    }

    /**
     * Shared by both radio groups because the button ids differ. Status active is 1 and inactive
     * is 0; type cumulative is 1 and absolute is 2.
     */
    private val radioGroupChangeListener = RadioGroup.OnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
        when (checkedId) {
            R.id.rb_meter_status_active -> {
                meterDetails?.statusId = 1
            }
            R.id.rb_meter_status_inactive -> {
                meterDetails?.statusId = 0
            }
            R.id.rb_meter_type_absolute -> {
                meterDetails?.meterTypeId = 2
            }
            R.id.rb_meter_type_cumulative -> {
                meterDetails?.meterTypeId = 1
            }
        }
    }

    /**
     * Starts true and is replaced by each meter-code check result; validateFields rejects the form
     * while it is false.
     */
    private var isMeterCodeNew = true
    private val meterCodeTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // Each keystroke starts a server check. Replies can arrive late or out of order, so each
        // callback first compares the field's current text with the code it checked and ignores a
        // stale reply.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val apiController = Aladdin.getInstance().apiController
            val code = s.toString()
            apiController.assetMeterController.checkMeterCode(this@ActivityManagerMeterDetails, code, object : APIController.OnServerResponseListener<Boolean>{
                override fun onSuccess(response: Boolean) {
                    if (findViewById<EditText>(R.id.et_meter_code).text.toString() != code) return
                    isMeterCodeNew = response
                    // A duplicate code blanks meterDetails.meterCode and flags the field, so the
                    // form cannot be saved with it.
                    if (!isMeterCodeNew){
                        meterDetails?.meterCode = ""
                        val meterCode = findViewById<EditText>(R.id.et_meter_code)
                        meterCode.error = getString(R.string.error_msg_meter_code_already_exists)
                    } else {
                        meterDetails?.meterCode = code
                    }
                }

                override fun onError(error: String) {
                    if (findViewById<EditText>(R.id.et_meter_code).text.toString() != code) return
                    // A failed check also blanks the code, so validation fails until a later check
                    // succeeds. The toast is skipped when the field was cleared to empty.
                    meterDetails?.meterCode = ""
                    if (code.isNotEmpty()) AppUtils.showToast(this@ActivityManagerMeterDetails, error)
                }
            })

        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    private val meterNameTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            meterDetails?.meterName = s.toString()
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    /**
     * Parses the field on every change. Empty or non-numeric text such as "" or "1a" throws, and
     * the catch stores 0, which validateFields rejects; "12" stores 12.
     */
    private val everyTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            try {
                meterDetails?.every = s.toString().toInt()
            }catch (ex: java.lang.Exception){
                meterDetails?.every = 0
                ex.printStackTrace()
            }

        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    private val emailTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // Only a matching address is stored. Any other text blanks meterDetails.email, which
        // validateFields then reports as invalid.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (isEmailValid(s.toString())){
                meterDetails?.email = s.toString()
            } else {
                meterDetails?.email = ""
                val email = findViewById<EditText>(R.id.et_meter_email)
                email.error = getString(R.string.error_msg_invalid_email)
            }

        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    /**
     * Applies preference colours, field backgrounds and mandatory-star labels first, then picks
     * add or edit mode from the intent extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_meter_details)
        setToolbar(findViewById(R.id.toolbar))
        setUpEnabled(true)

        //Set the form.
        findViewById<TextView>(R.id.label_asset_meter_code).setTextColor(Preferences.getInstance(this).getLabelColor(this))
        findViewById<TextView>(R.id.label_asset_meter_name).setTextColor(Preferences.getInstance(this).getLabelColor(this))
        findViewById<TextView>(R.id.label_asset_meter_uom).setTextColor(Preferences.getInstance(this).getLabelColor(this))
        findViewById<TextView>(R.id.label_asset_meter_start_date).setTextColor(Preferences.getInstance(this).getLabelColor(this))
        findViewById<TextView>(R.id.label_asset_meter_end_date).setTextColor(Preferences.getInstance(this).getLabelColor(this))
        findViewById<TextView>(R.id.label_asset_meter_frequency).setTextColor(Preferences.getInstance(this).getLabelColor(this))
        findViewById<TextView>(R.id.label_asset_meter_every).setTextColor(Preferences.getInstance(this).getLabelColor(this))

        findViewById<TextView>(R.id.label_select_personnel).setTextColor(Preferences.getInstance(this).getLabelColor(this))
        findViewById<Button>(R.id.btn_assign_personnel).backgroundTintList = ColorStateList.valueOf(Preferences.getInstance(this).getButtonBgColor(this))

        findViewById<TextView>(R.id.label_asset_meter_type).setTextColor(Preferences.getInstance(this).getLabelColor(this))
        findViewById<RadioButton>(R.id.rb_meter_type_cumulative).buttonTintList = ColorStateList.valueOf(Preferences.getInstance(this).getRadioButtonColor(this))
        findViewById<RadioButton>(R.id.rb_meter_type_absolute).buttonTintList = ColorStateList.valueOf(Preferences.getInstance(this).getRadioButtonColor(this))


        findViewById<TextView>(R.id.label_email).setTextColor(Preferences.getInstance(this).getLabelColor(this))
        findViewById<TextView>(R.id.label_asset_meter_status).setTextColor(Preferences.getInstance(this).getLabelColor(this))
        findViewById<RadioButton>(R.id.rb_meter_status_active).buttonTintList = ColorStateList.valueOf(Preferences.getInstance(this).getRadioButtonColor(this))
        findViewById<RadioButton>(R.id.rb_meter_status_inactive).buttonTintList = ColorStateList.valueOf(Preferences.getInstance(this).getRadioButtonColor(this))

        Constants.setEditTextDrawableBg(this, findViewById<EditText>(R.id.et_meter_code))
        Constants.setEditTextDrawableBg(this, findViewById<EditText>(R.id.et_meter_name))
        Constants.setEditTextDrawableBg(this, findViewById<TextView>(R.id.et_meter_uom))
        Constants.setEditTextDrawableBg(this, findViewById<TextView>(R.id.et_meter_start_date))
        Constants.setEditTextDrawableBg(this, findViewById<TextView>(R.id.et_meter_end_date))
        Constants.setEditTextDrawableBg(this, findViewById<TextView>(R.id.et_meter_frequency))
        Constants.setEditTextDrawableBg(this, findViewById<EditText>(R.id.et_meter_every))
        Constants.setEditTextDrawableBg(this, findViewById<TextView>(R.id.et_meter_personnel))
        Constants.setEditTextDrawableBg(this, findViewById<EditText>(R.id.et_meter_email))

        // Index 1 of the returned colour array is the one used for field text.
        val editTextColor = Preferences.getInstance(this).getEditTextColor(this)
        findViewById<EditText>(R.id.et_meter_code).setTextColor(editTextColor[1])
        findViewById<EditText>(R.id.et_meter_name).setTextColor(editTextColor[1])
        findViewById<TextView>(R.id.et_meter_start_date).setTextColor(editTextColor[1])
        findViewById<TextView>(R.id.et_meter_end_date).setTextColor(editTextColor[1])
        findViewById<TextView>(R.id.et_meter_frequency).setTextColor(editTextColor[1])
        findViewById<EditText>(R.id.et_meter_every).setTextColor(editTextColor[1])
        findViewById<TextView>(R.id.et_meter_personnel).setTextColor(editTextColor[1])
        findViewById<EditText>(R.id.et_meter_email).setTextColor(editTextColor[1])

        //Set mandatory star labels
        findViewById<TextView>(R.id.label_asset_meter_code).text = StringUtils.getMandatoryLabelledString(findViewById<TextView>(R.id.label_asset_meter_code).text.toString())
        findViewById<TextView>(R.id.label_asset_meter_name).text = StringUtils.getMandatoryLabelledString(findViewById<TextView>(R.id.label_asset_meter_name).text.toString())
        findViewById<TextView>(R.id.label_asset_meter_uom).text = StringUtils.getMandatoryLabelledString(findViewById<TextView>(R.id.label_asset_meter_uom).text.toString())


        findViewById<TextView>(R.id.label_asset_meter_frequency).text = StringUtils.getMandatoryLabelledString(findViewById<TextView>(R.id.label_asset_meter_frequency).text.toString())
        findViewById<TextView>(R.id.label_asset_meter_every).text = StringUtils.getMandatoryLabelledString(findViewById<TextView>(R.id.label_asset_meter_every).text.toString())


        findViewById<TextView>(R.id.label_asset_meter_type).text = StringUtils.getMandatoryLabelledString(findViewById<TextView>(R.id.label_asset_meter_type).text.toString())
        findViewById<TextView>(R.id.label_asset_meter_status).text = StringUtils.getMandatoryLabelledString(findViewById<TextView>(R.id.label_asset_meter_status).text.toString())


        findViewById<TextView>(R.id.label_asset_meter_start_date).text = StringUtils.getMandatoryLabelledString(findViewById<TextView>(R.id.label_asset_meter_start_date).text.toString())
        findViewById<TextView>(R.id.label_asset_meter_end_date).text = StringUtils.getMandatoryLabelledString(findViewById<TextView>(R.id.label_asset_meter_end_date).text.toString())

        // The presence of extra_meter_id, not its value, decides the mode. Without it the form
        // opens empty under "Add Meter", and the return leaves onCreate. With it, the toolbar
        // shows the passed meter code and the data is loaded first.
        intent?.let { intent ->
            assetId = intent.getIntExtra("extra_asset_id", 0)
            meterId = intent.getIntExtra("extra_meter_id", 0)
            if (!intent.hasExtra("extra_meter_id")) {
                setToolbarTitle("Add Meter")
                showMeterDetails(meterId)
                return
            }
            val toolbarTitle = intent.getStringExtra("extra_meter_code")
            setToolbarTitle(toolbarTitle)
            loadMeterData(meterId)

        }
    }


    /**
     * A new meter shows CREATE. An existing meter shows UPDATE, and the item is visible only when
     * isAssetMeterEditable returns true.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_work_order_update, menu)
        updateMenuBtn = menu.findItem(R.id.action_update)
        if (meterId == 0){
            updateMenuBtn?.title = "CREATE"
        } else {
            updateMenuBtn?.title = "UPDATE"
            updateMenuBtn!!.isVisible = isAssetMeterEditable()
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The update item saves; every item still goes on to the base handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_update) {
            updateMeter()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Caches the UOM list for the picker and, when it arrives, shows the name for
     * meterDetails.uomId as it is at that moment. A failure only closes the dialog, leaving
     * uomList null.
     */
    private fun preloadUomList(){
        showProgressDialog(getString(R.string.loading_uom_list), false)
        val apiController = Aladdin.getInstance().apiController
        apiController.assetMeterController.getUomList(this, user.companyId, object : APIController.OnServerResponseListener<List<UOM>> {
            override fun onSuccess(response: List<UOM>) {
                hideProgressDialog()
                uomList = response
                meterDetails?.let {
                    findViewById<TextView>(R.id.et_meter_uom).text = getUomNameById(it.uomId!!)
                }
            }

            override fun onError(error: String) {
                hideProgressDialog()
            }
        })
    }

    /**
     * showMeterDetails runs only after the server call succeeds; the form then reads the meter
     * from the local database. On error the activity shows the message and closes, so the form
     * never opens without its data.
     */
    private fun loadMeterData(meterId: Int){
        showProgressDialog(getString(R.string.loading_meter_details), false)
        val apiController = Aladdin.getInstance().apiController
        apiController.assetMeterController.getAssetMeterDetails(this, meterId, object : APIController.OnServerResponseListener<Boolean>{
            override fun onSuccess(response: Boolean) {
                hideProgressDialog()
                meterDetails = DatabaseManager.getInstance(this@ActivityManagerMeterDetails).readManager.getMeterDetails(meterId)
                showMeterDetails(meterId)
            }

            override fun onError(error: String) {
                hideProgressDialog()
                AppUtils.showToast(this@ActivityManagerMeterDetails, error)
                finish()
            }
        })
    }

    /**
     * Creates an empty AssetMeterDetails when nothing was loaded, then fills each field from it
     * and attaches the listeners.
     */
    private fun showMeterDetails(meterId: Int){
        preloadUomList()
        if (meterDetails == null){
            meterDetails = AssetMeterDetails()
        }
        meterDetails?.let { meterDetails ->
            meterDetails.assetId = assetId


            // The code watcher is attached after setText, so the loaded code is not checked
            // against the server and stays as loaded.
            findViewById<EditText>(R.id.et_meter_code).setText(meterDetails.meterCode)
            findViewById<EditText>(R.id.et_meter_code).addTextChangedListener(meterCodeTextWatcher)
            // The email watcher is attached before setText, so the loaded address, or the user's
            // own when the meter has none, is validated at once and copied into
            // meterDetails.email.
            findViewById<EditText>(R.id.et_meter_email).addTextChangedListener(emailTextWatcher)
            findViewById<EditText>(R.id.et_meter_email).setText(meterDetails.email?: user.email)

            findViewById<TextView>(R.id.et_meter_start_date).text = meterDetails.meterStartDateString
            findViewById<TextView>(R.id.et_meter_end_date).text = meterDetails.meterEndDateString

            // meterStartDate holds a date part and a time part joined by "T". The date part seeds
            // year, month (0-based, from Calendar) and day, so the end-date picker gets a minimum.
            // hour and minutes are not restored here.
            if (!meterDetails.meterStartDate.isNullOrEmpty()){
                val startDate = Constants.SIMPLE_DATE_FORMAT_EXTENDED.parse(meterDetails.meterStartDate?.split("T")!![0])
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = startDate!!.time
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH)
                day = calendar.get(Calendar.DAY_OF_MONTH)
            }


            // The name and every watchers are attached before setText, so setting the loaded
            // values writes them straight back into meterDetails.
            findViewById<EditText>(R.id.et_meter_name).addTextChangedListener(meterNameTextWatcher)
            findViewById<EditText>(R.id.et_meter_name).setText(meterDetails.meterName)

            findViewById<EditText>(R.id.et_meter_every).addTextChangedListener(everyTextWatcher)
            findViewById<EditText>(R.id.et_meter_every).setText(meterDetails.every.toString())

            //Meter type
            findViewById<RadioGroup>(R.id.rg_meter_type).setOnCheckedChangeListener(radioGroupChangeListener)
            // Any meterTypeId other than 1 selects absolute, and any statusId other than 1 selects
            // inactive. Checking a button fires radioGroupChangeListener, which writes the
            // matching id back.
            if (meterDetails.meterTypeId == 1){
                findViewById<RadioButton>(R.id.rb_meter_type_cumulative).isChecked = true
            } else {
                findViewById<RadioButton>(R.id.rb_meter_type_absolute).isChecked = true
            }

            //Meter status
            findViewById<RadioGroup>(R.id.rg_meter_status).setOnCheckedChangeListener(radioGroupChangeListener)
            if (meterDetails.statusId == 1){
                findViewById<RadioButton>(R.id.rb_meter_status_active).isChecked = true
            } else {
                findViewById<RadioButton>(R.id.rb_meter_status_inactive).isChecked = true
            }

            // The frequency label comes from the local parameter group "WO_RECURRING_PERIOD",
            // looked up by frequencyId.
            findViewById<TextView>(R.id.et_meter_frequency).text = DatabaseManager.getInstance(this).readManager.getParameter("WO_RECURRING_PERIOD", meterDetails.frequencyId).name

            getSelectedPersonnelName()
        }
    }

    /**
     * Linear scan where the last match wins. It returns "" when the list has not loaded or has no
     * match.
     */
    private fun getUomNameById(uomId: Int): String{
        var uom = ""
        uomList?.forEach {
            if (it.uomId == uomId){
                uom = it.name!!
            }
        }
        return uom
    }



    /**
     * Runs after the server personnel call succeeds. Each stored id is looked up in the local
     * database, and ids without a record are left out. The trailing newline and any other
     * whitespace or control characters at the ends are trimmed.
     */
    private fun getSelectedPersonnelName(){
        showProgressDialog(getString(R.string.loading_personels), false)
        val apiController = Aladdin.getInstance().apiController
        apiController.personnelController.getPersonnelList(this, user.userId, user.companyId, object : APIController.OnServerResponseListener<List<Personnel>> {
            override fun onSuccess(response: List<Personnel>) {
                hideProgressDialog()
                var personnelNames = ""
                meterDetails!!.personnelListIds?.forEach {personnelId ->
                    val personnel = DatabaseManager.getInstance(this@ActivityManagerMeterDetails).readManager.getPersonnel(personnelId.value)
                    personnel?.let {
                        personnelNames += "\u2022  ${it.personnelName}\n"
                    }
                }
                findViewById<TextView>(R.id.et_meter_personnel).text = personnelNames.trim { it <= ' ' }

            }

            override fun onError(error: String) {
                hideProgressDialog()
                AppUtils.showToast(this@ActivityManagerMeterDetails, error)
            }
        })
    }


    /**
     * The indexed assignment is Calendar.set(year, month, date, hours, minutes). The stored value
     * is the date format, "T", then the time format, and the display uses a separate format.
     */
    override fun selectedDateTime(year: Int, month: Int, date: Int, hours: Int, minutes: Int) {
        val calendar = Calendar.getInstance()
        calendar[year, month, date, hours] = minutes
        val dateString = Constants.SIMPLE_DATE_FORMAT_EXTENDED.format(calendar.time) + "T" + Constants.SIMPLE_TIME_FORMAT.format(calendar.time)
        val dateDisplay = Constants.WORK_ORDER_SCHEDULED_DATE_FORMAT.format(calendar.time)
        // Only a start pick updates year, month, day, hour and minutes, which later bound the
        // end-date picker.
        if (isStartDate){
            this.year = year
            this.month = month
            this.day = date
            this.hour = hours
            this.minutes = minutes
            meterDetails?.meterStartDate = dateString
            meterDetails?.meterStartDateString = dateDisplay
            findViewById<TextView>(R.id.et_meter_start_date).text = dateDisplay
        } else {
            meterDetails?.meterEndDate = dateString
            meterDetails?.meterEndDateString = dateDisplay
            findViewById<TextView>(R.id.et_meter_end_date).text = dateDisplay
        }

    }

    /**
     * Opens one of the pickers; each result arrives through the listeners or selectedDateTime.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when(view!!.id){
            R.id.btn_assign_personnel, R.id.ll_assign_personnel -> {
                // Copies the stored ids without duplicates so the personnel sheet can pre-select
                // them.
                val selectedPersonnelListId = mutableListOf<Int>()
                if (meterDetails?.personnelListIds != null){
                    meterDetails!!.personnelListIds?.forEach {
                        if (!selectedPersonnelListId.contains(it.value)){
                            selectedPersonnelListId.add(it.value)
                        }
                    }
                }
                showPersonnels(selectedPersonnelListId, 0, assetId, 0, personnelRecyclerViewListener)
            }

            R.id.ll_meter_frequency -> {
                showMeterFrequencyList(meterFrequencyRecyclerViewListener)
            }

            R.id.ll_meter_start_date -> {
                isStartDate = true
                showDateTimePicker(true, true, this)
            }

            // The end date needs a start date first. The picker minimum is the start day plus the
            // start hour and minutes, e.g. a start of 2 March 09:30 gives that as the earliest
            // choice.
            R.id.ll_meter_end_date -> {
                isStartDate = false
                if (year == 0){
                    showToast("Start date not selected!")
                    return
                }
                val min = MonthAdapter.CalendarDay(year, month, day)
                showDateTimePicker(true, true, this, min, hour, minutes)
            }

            R.id.ll_meter_uom -> {
                // Passes uomList as it is now, which is null while the list is still loading.
                showBottomSheetDialog("Select UOM", AdapterManagerAssetUom(this, uomList, uomRecyclerViewListener), true, uomRecyclerViewListener, false)
            }
        }
    }

    /**
     * One call covers both create and update. On success the activity closes; on error the form
     * stays open with the message.
     */
    private fun updateMeter() {
        if (!validateFields()) {
            return
        }
        showProgressDialog(getString(R.string.updating_asset_meter_details), false)
        val apiController = Aladdin.getInstance().apiController
        apiController.assetController.updateMeterDetails(this, user, meterDetails!!, object : APIController.OnServerResponseListener<Boolean> {
            override fun onSuccess(response: Boolean) {
                AppUtils.showSnackBarMessage(this@ActivityManagerMeterDetails, findViewById(android.R.id.content), if(meterId == 0) "New meter added" else "Meter details updated")
                hideProgressDialog()
                finish()
            }

            override fun onError(error: String) {
                hideProgressDialog()
                AppUtils.showSnackBarMessage(this@ActivityManagerMeterDetails, findViewById(android.R.id.content), error)
            }
        })
    }

    /**
     * Checks run in a fixed order and stop at the first failure: duplicate code, blank code, name,
     * UOM, start date, end date, frequency, every, then email. Each failure shows either a field
     * error or a toast.
     */
    private fun validateFields(): Boolean{
        if (!isMeterCodeNew){
            val meterCode = findViewById<EditText>(R.id.et_meter_code)
            meterCode.error = getString(R.string.error_msg_meter_code_already_exists)
            return false
        }
        if (meterDetails!!.meterCode.isNullOrEmpty()){
            val meterCode = findViewById<EditText>(R.id.et_meter_code)
            meterCode.error = "Meter Code cannot be blank"
            return false
        }

        if (meterDetails!!.meterName.isNullOrEmpty()){
            val meterName = findViewById<EditText>(R.id.et_meter_name)
            meterName.error = "Meter Name cannot be blank"
            return false
        }

        if (meterDetails!!.uomId == 0){
            val uom = findViewById<TextView>(R.id.et_meter_uom)
            uom.error = "Please select a unit of measurement"
            return false
        }
        // The UOM field is a TextView filled by the picker, so its earlier error is cleared here
        // once a UOM is set.
        findViewById<TextView>(R.id.et_meter_uom).error = null

        if (meterDetails!!.meterStartDate.isNullOrEmpty()){
            showToast("Start date cannot be empty")
            return false
        }

        if (meterDetails!!.meterEndDate.isNullOrEmpty()){
            showToast("End date cannot be empty")
            return false
        }

        if (meterDetails!!.frequencyId == 0){
            showToast("Frequency is not selected")
            return false
        }

        if (meterDetails!!.every == 0){
            val every = findViewById<EditText>(R.id.et_meter_every)
            every.error = getString(R.string.error_msg_value_cannot_be_empty_or_zero)
            return false
        }


        // An invalid address clears meterDetails.email, so an empty value here means the current
        // address is not valid.
        if (meterDetails!!.email.isNullOrEmpty()){
            val email = findViewById<EditText>(R.id.et_meter_email)
            email.error = getString(R.string.error_msg_invalid_email)
            return false
        }

        return true
    }


}
