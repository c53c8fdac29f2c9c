/*
 * Runs a feedback form in which the user picks one of four categories, writes at least ten
 * characters, can pick a date and time, and can attach up to three images before submitting
 * through FeedbackModel. Images go from camera or gallery to the takeSuccess callback, then to the
 * IFileModel upload, then to onPhotoUploaded, which appends the returned URL to photos, a list
 * shared with the grid adapter. feedbackType, tv_time's text and photos hold the form state:
 * saveFeedback reads it, and resetForm clears it once the success dialog is confirmed. The title
 * bar icon reflects an unread-feedback count fetched on every resume.
 */
package com.dratavan.allo.feedback

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fourmob.datetimepicker.date.DatePickerDialog
import com.jph.takephoto.app.TakePhotoActivity
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.TResult
import com.sleepbot.datetimepicker.time.RadialPickerLayout
import com.sleepbot.datetimepicker.time.TimePickerDialog
import com.dratavan.allo.R
import com.dratavan.selnerex.common.permission.PermissionActivity
import com.dratavan.selnerex.common.widget.dialog.DialogManager
import com.dratavan.selnerex.ui.user.ShowPhotoActivity
import com.dratavan.selnerex.ui.user.UserPhotoEditAdapter
import com.dratavan.selnerex.ui.widget.PopupDialogItem
import com.dratavan.xchat_android_core.base.ModelHelper
import com.dratavan.xchat_android_core.file.FileTypeEnum
import com.dratavan.xchat_android_core.file.IFileModel
import com.dratavan.xchat_android_core.model.FeedbackModel
import com.dratavan.xchat_android_core.user.IUserModel
import com.dratavan.xchat_android_core.user.bean.UserPhoto
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.DateUtils
import com.dratavan.xchat_android_library.utils.NetworkUtils
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher
import com.dratavan.xchat_android_library.utils.file.FileUtils
import com.dratavan.xchat_android_library.utils.log.MLog
import io.reactivex.functions.Consumer
import android.widget.EditText
import android.widget.GridView
import com.dratavan.selnerex.base.TitleBar

/**
 * Grid position 0 is the add tile, so grid position n maps to photos[n - 1] in both click
 * handlers.
 */
@Route(path = "/Jump/Pager/feedback/edit")
class FeedbackActivity : TakePhotoActivity(), UserPhotoEditAdapter.OnPhotoActionListener, View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private val title_bar by lazy { findViewById<TitleBar>(R.id.title_bar) }
    private val gridView by lazy { findViewById<GridView>(R.id.gridView) }
    private val et_content by lazy { findViewById<EditText>(R.id.et_content) }
    private val tv_cur_content_len by lazy { findViewById<TextView>(R.id.tv_cur_content_len) }
    private val tv_feedback_type_1 by lazy { findViewById<TextView>(R.id.tv_feedback_type_1) }
    private val tv_feedback_type_2 by lazy { findViewById<TextView>(R.id.tv_feedback_type_2) }
    private val tv_feedback_type_3 by lazy { findViewById<TextView>(R.id.tv_feedback_type_3) }
    private val tv_feedback_type_4 by lazy { findViewById<TextView>(R.id.tv_feedback_type_4) }
    private val tv_time by lazy { findViewById<TextView>(R.id.tv_time) }
    private val tv_submit by lazy { findViewById<TextView>(R.id.tv_submit) }

    /**
     * Built in onCreate; the later `!!` uses assume onCreate has run.
     */
    private var photoAdapter: UserPhotoEditAdapter? = null
    /**
     * Uploaded images in order, capped at three by onPhotoClick; each photoUrl is the URL returned
     * by the upload.
     */
    private val photos = ArrayList<UserPhoto>()
    /**
     * Values 1 to 4 match tv_feedback_type_1 to tv_feedback_type_4 and are sent as-is to
     * saveFeedbackV2.
     */
    private var feedbackType = 1
    /**
     * Created once in onCreate with the current date and reused on every tap of tv_time.
     */
    private var datePicker: DatePickerDialog? = null
    private var timePicker: TimePickerDialog? = null

    /**
     * Runs only after checkPermissionAndStartCamera's permissions are granted.
     */
    private val cameraCallback = object : PermissionActivity.PermissionListener {
        override fun onPermissionGranted() = takePhoto()
    }

    private val albumCallback = object : PermissionActivity.PermissionListener {
        override fun onPermissionGranted() {
            // Caps the compressed image at 500 * 1024 = 512000 bytes; it is set before the pick,
            // so takeSuccess receives the compressed path.
            val config = CompressConfig.Builder().create()
            config.setMaxSize(500 * 1024)
            takePhoto.onEnableCompress(config, true)
            takePhoto.onPickFromGallery()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_new)
        initTitleBar(getString(R.string.text_setting_feedback))

        // The adapter holds the same photos list; refreshPhotoGrid hands it over again and
        // notifies after each change.
        photoAdapter = UserPhotoEditAdapter(this, photos, this).apply {
            setDeleteMode(true)
        }
        gridView.adapter = photoAdapter

        et_content.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Counts the untrimmed text, so surrounding spaces show here but are not counted
                // by validateAndSubmit.
                tv_cur_content_len.text = s?.length.toString()
            }
        })
        tv_feedback_type_1.setOnClickListener(this)
        tv_feedback_type_2.setOnClickListener(this)
        tv_feedback_type_3.setOnClickListener(this)
        tv_feedback_type_4.setOnClickListener(this)
        tv_time.setOnClickListener(this)
        tv_submit.setOnClickListener(this)

        //日历选择时间
        val current = System.currentTimeMillis()
        val year = DateUtils.getYear(current)
        val month = DateUtils.getMonth(current)
        val day = DateUtils.getDayOfMonth(current)
        val hour = DateUtils.getHourOfDay(current)
        val minute = DateUtils.getMinute(current)
        // The picker's month is zero-based, which matches the +1 applied again in onDateSet.
        datePicker = DatePickerDialog.newInstance(this, year, month - 1, day, true)
        timePicker = TimePickerDialog.newInstance(this, hour, minute, true, true)
    }

    override fun onResume() {
        super.onResume()
        // Refetched on every resume, so coming back from the feedback list updates the icon.
        loadUnreadFeedbackCount()
    }

    override fun initTitleBar(title: String?) {
        // mTitleBar must be assigned before any call on it, including updateTitleBarAction below.
        mTitleBar = title_bar
        mTitleBar.setTitle(title)
        mTitleBar.setImmersive(true)
        mTitleBar.setTitleColor(resources.getColor(R.color.text_color_label))
        mTitleBar.setSubTitleColor(resources.getColor(R.color.text_color_dark))
        mTitleBar.setLeftImageResource(R.drawable.arrow_left)
        mTitleBar.setLeftClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) = finish()
        })
        mTitleBar.setActionTextColor(resources.getColor(R.color.text_color_label))
        // Shows the plain icon until loadUnreadFeedbackCount returns.
        updateTitleBarAction(0)
    }

    private fun updateTitleBarAction(unreadCount: Int) {
        // Clearing first makes repeated calls replace the single action instead of stacking icons.
        mTitleBar.removeAllActions()
        val actionIconRes: Int = if (unreadCount > 0)
            R.mipmap.ic_feedback_my_notview
        else
            R.mipmap.ic_feedback_my
        mTitleBar.addAction(MyFeedbackAction(actionIconRes))
    }

    private fun loadUnreadFeedbackCount() {
        FeedbackModel.get().notViewFeedbackCount()
                .compose(bindToLifecycle())
                .subscribe(
                        Consumer {
                            // A null result, a zero count and the error branch below all fall back
                            // to the plain icon.
                            if (it != null && it.count > 0)
                                updateTitleBarAction(it.count.toInt())
                            else
                                updateTitleBarAction(0)
                        },
                        Consumer {
                            updateTitleBarAction(0)
                        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_feedback_type_1 -> {
                highlightFeedbackType(tv_feedback_type_1)
                feedbackType = 1
            }
            R.id.tv_feedback_type_2 -> {
                highlightFeedbackType(tv_feedback_type_2)
                feedbackType = 2
            }
            R.id.tv_feedback_type_3 -> {
                highlightFeedbackType(tv_feedback_type_3)
                feedbackType = 3
            }
            R.id.tv_feedback_type_4 -> {
                highlightFeedbackType(tv_feedback_type_4)
                feedbackType = 4
            }
            R.id.tv_time -> {
                // A second tap while the dialog is attached closes it instead of showing it twice.
                if (datePicker!!.isAdded) {
                    datePicker!!.dismiss()
                } else {
                    datePicker!!.setVibrate(true)
                    // Only the years 2020 to 2036 can be chosen.
                    datePicker!!.setYearRange(2020, 2036)
                    datePicker!!.show(supportFragmentManager, "DATEPICKER_TAG")
                }
            }
            R.id.tv_submit -> {
                validateAndSubmit()
            }
        }
    }

    override fun onDateSet(dialog: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Picking a date opens the time picker at once and writes a 1-based month, e.g.
        // monthOfYear 2 and dayOfMonth 7 end in "-3-7".
        timePicker!!.show(supportFragmentManager, "TIMEPICKER_TAG")
        tv_time.text = "$year-${monthOfYear + 1}-$dayOfMonth"
    }

    override fun onTimeSet(view: RadialPickerLayout?, hourOfDay: Int, minute: Int) {
        // Appends to the date text without zero padding, e.g. hour 9 and minute 5 turn "...-3-7"
        // into "...-3-7 9:5".
        tv_time.text = "${tv_time.text} $hourOfDay:$minute"
    }

    private fun highlightFeedbackType(type: TextView) {
        // Resets all four buttons first, so only the tapped one stays highlighted.
        resetTypeButtons()
        type.setTextColor(resources.getColor(R.color.text_color_light))
        type.setBackgroundResource(R.drawable.btn_feedback_type_sel)
    }

    private fun resetTypeButtons() {
        tv_feedback_type_1.setTextColor(resources.getColor(R.color.text_color_label))
        tv_feedback_type_1.setBackgroundResource(R.mipmap.btn_feedback_type)
        tv_feedback_type_2.setTextColor(resources.getColor(R.color.text_color_label))
        tv_feedback_type_2.setBackgroundResource(R.mipmap.btn_feedback_type)
        tv_feedback_type_3.setTextColor(resources.getColor(R.color.text_color_label))
        tv_feedback_type_3.setBackgroundResource(R.mipmap.btn_feedback_type)
        tv_feedback_type_4.setTextColor(resources.getColor(R.color.text_color_label))
        tv_feedback_type_4.setBackgroundResource(R.mipmap.btn_feedback_type)
    }

    private fun validateAndSubmit() {
        // The check uses the trimmed text, so "  short   " fails even though the counter shows 10.
        val content = et_content.text.toString().trim()
        if (TextUtils.isEmpty(content) || content.length < 10) {
            toast(R.string.feedback_content_can_not_less_then_10_char)
            return
        }
        // Runs after the content check, so a short text is reported before a missing network.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toast(R.string.network_is_not_available)
            return
        }
        saveFeedback()
    }

    private fun saveFeedback() {
        // Sends the untrimmed text and tv_time's text as shown, which is empty when no date was
        // picked.
        val feedbackContent = et_content.text.toString()
        val processDate = tv_time.text.toString()

        // Joins URLs with commas, e.g. ["a", "b"] gives "a,b,"; with no photos it stays "".
        var photoLink = ""
        if (!CollectionUtils2.isEmpty(photos)) {
            photos.forEach { userPhoto ->
                photoLink += (userPhoto.photoUrl) + ","
            }
        }
        // Drops the trailing comma, so "a,b," becomes "a,b".
        if (!TextUtils.isEmpty(photoLink)) {
            photoLink = photoLink.substring(0, photoLink.length - 1)
        }
        val cacheLoginUserInfo = ModelHelper.getModel(IUserModel::class.java).cacheLoginUserInfo
        // Null when there is no cached login user.
        val region = cacheLoginUserInfo?.region


        // Both result branches dismiss this loading dialog.
        dialogManager.showLoading()
        FeedbackModel.get().saveFeedbackV2(feedbackType, region, feedbackContent, photoLink, processDate)
                .compose(bindToLifecycle())
                .subscribe(
                        { resp ->
                            dialogManager.dismissDialog()
                            // Passes the id of the saved feedback to the success dialog and the
                            // log upload.
                            showSubmitSuccessDialog(resp.id.toLong())
                        },
                        { err ->
                            dialogManager.dismissDialog()
                            toast(err.message)
                        })
    }

    private fun showSubmitSuccessDialog(feedbackId: Long) {
        dialogManager.showConfirmDialog(
                getString(R.string.feedback_submit_success), false,
                object : DialogManager.ConfirmDialogListener {
                    override fun onOk() {
                        // The form is cleared only when the user confirms the dialog.
                        resetForm()
                    }
                })
        // Starts right after the dialog is shown and does not wait for OK.
        FeedbackLogUploader().uploadAsync(feedbackId)
    }

    private fun resetForm() {
        // Restores both the type 1 highlight and its value, matching the initial state.
        tv_feedback_type_1.let { highlightFeedbackType(it) }
        feedbackType = 1
        tv_time.text = ""
        et_content.setText("")
        photos.clear()
        refreshPhotoGrid()
    }

    private fun refreshPhotoGrid() {
        photoAdapter!!.setPhotos(photos)
        photoAdapter!!.notifyDataSetChanged()
    }

    override fun onPhotoClick(position: Int) {
        if (position == 0) {
            // With three photos the add tile only shows a message.
            if (photos.size == 3) {
                toast(getString(R.string.photo_has_max_count))
                return
            }

            val takePhoto = PopupDialogItem(getString(R.string.take_a_photo)) { checkPermissionAndStartCamera() }
            val chooseFromAlbum = PopupDialogItem(getString(R.string.choose_from_photo_album)) { checkPermissionAndStartAlbum() }

            val items = ArrayList<PopupDialogItem>()
            items.add(takePhoto)
            items.add(chooseFromAlbum)
            dialogManager.showCommonPopupDialog(items, getString(R.string.cancel), false)
        } else {
            val baseUrls = ArrayList<UserPhoto>()
            baseUrls.addAll(photos)
            val intent = Intent(this, ShowPhotoActivity::class.java)
            // Shifts by one to index photos and passes a copy of the list to the viewer.
            intent.putExtra("position", position - 1)
            intent.putExtra("photoList", baseUrls)
            startActivity(intent)
        }
    }

    override fun onDeleteClick(position: Int) {
        // The add tile cannot be deleted; any other position removes photos[position - 1].
        if (position == 0) {
            return
        }
        val it = photos[position - 1]
        photos.remove(it)
        refreshPhotoGrid()
    }

    private fun checkPermissionAndStartCamera() {
        // The camera flow asks for camera and storage access, while the album flow asks only for
        // storage.
        checkPermission(
                cameraCallback,
                R.string.ask_camera,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    private fun checkPermissionAndStartAlbum() {
        checkPermission(
                albumCallback,
                R.string.ask_camera,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun takeFail(result: TResult?, msg: String?) {
        toast(msg)
    }

    @SuppressLint("CheckResult")
    override fun takeSuccess(result: TResult) {
        // compressPath is used for both flows, since compression is enabled before each capture or
        // pick.
        val url = result.image.compressPath
        dialogManager.showProgressDialog(this, getString(R.string.pls_waiting))

        val fileModel = ModelHelper.getModel(IFileModel::class.java)
        // Bound to the lifecycle, so the result is dropped once the activity ends; the returned
        // disposable is not kept.
        fileModel.uploadFile(url, FileTypeEnum.Image_Feedback)
                .compose(bindToLifecycle())
                .subscribe { result, throwable ->
                    if (throwable != null)
                        // Any upload error is reported as a network problem and closes the
                        // progress dialog.
                        onNetworkUnavailable()
                    else
                        onPhotoUploaded(result)
                }
    }

    private fun onNetworkUnavailable() {
        toast(getString(R.string.str_network_not_capable))
        dialogManager.dismissDialog()
    }

    fun onPhotoUploaded(url: String) {
        // Closes the progress dialog, appends the URL as a new photo and redraws the grid.
        MLog.debugDefaultTag("onUploadPhoto:$url")
        dialogManager.dismissDialog()
        val photo = UserPhoto()
        photo.photoUrl = url
        photos.add(photo)
        refreshPhotoGrid()
    }

    private fun takePhoto() {
        //要压缩的话：
        val file = FileUtils.getTempFile(this, "picture_" + System.currentTimeMillis() + ".jpg")
        // Creates the parent directory so the camera has somewhere to write the file.
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        val uri = Uri.fromFile(file)
        val config = CompressConfig.Builder().create()
        config.setMaxSize(500 * 1024)
        // Uses the same 512000-byte limit as the album flow but a different second flag.
        takePhoto.onEnableCompress(config, false)
        takePhoto.onPickFromCapture(uri)
    }

}
