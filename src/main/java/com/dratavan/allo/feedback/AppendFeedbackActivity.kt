/*
 * Screen for adding a follow-up to an existing feedback entry. The user types text, attaches up to
 * three photos from the camera or the gallery, and submits. Each photo goes through a permission
 * check, then capture or pick with compression, then an upload whose returned URL is appended to
 * photoList and redrawn in the grid. On submit, the trimmed text and the comma-joined photo URLs
 * are sent with feedbackId, and a success dialog closes the screen.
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

import com.alibaba.android.arouter.facade.annotation.Route
import com.selnerex.main.proto.PbCommon
import com.jph.takephoto.app.TakePhotoActivity
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.TResult
import com.netease.nim.uikit.common.util.sys.TimeUtil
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
import com.dratavan.xchat_android_core.user.bean.UserPhoto
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher
import com.dratavan.xchat_android_library.utils.file.FileUtils
import com.dratavan.xchat_android_library.utils.log.MLog

import io.reactivex.functions.Consumer

import java.util.ArrayList

import android.widget.EditText
import android.widget.GridView
import android.widget.TextView

/**
 * 追加反馈
 */
@Route(path = "/Jump/Pager/feedback/append")
class AppendFeedbackActivity : TakePhotoActivity(), UserPhotoEditAdapter.OnPhotoActionListener, View.OnClickListener {
    private val gridView by lazy { findViewById<GridView>(R.id.gridView) }
    private val et_content by lazy { findViewById<EditText>(R.id.et_content) }
    private val tv_cur_content_len by lazy { findViewById<TextView>(R.id.tv_cur_content_len) }
    private val tv_submit by lazy { findViewById<TextView>(R.id.tv_submit) }

    /**
     * Built in onCreate, so refreshPhotoGrid must not run before that.
     */
    private var photoAdapter: UserPhotoEditAdapter? = null
    /**
     * Uploaded photos in the order they were added; grid position p shows photoList[p - 1] because
     * position 0 is the add tile.
     */
    private val photoList = ArrayList<UserPhoto>()
    /**
     * Both are parsed from string extras in onCreate; the id goes to appendFeedback and the save
     * time only formats the title.
     */
    private var feedbackId: Long = 0L
    private var feedbackSaveTime: Long = 0L

    /**
     * Position 0 opens the camera/album picker unless three photos are attached already; any other
     * position opens the viewer at index position - 1, so tapping grid cell 2 shows photoList[1].
     */
    override fun onPhotoClick(position: Int) {
        if (position == 0) {
            if (photoList.size == 3) {
                toast(getString(R.string.photo_has_max_count))
                return
            }
            val dialogItems = ArrayList<PopupDialogItem>()
            dialogItems.add(PopupDialogItem(getString(R.string.take_a_photo)) {
                checkPermissionAndStartCamera()
            })
            dialogItems.add(PopupDialogItem(getString(R.string.choose_from_photo_album)) {
                checkPermissionAndStartAlbum()
            })
            dialogManager.showCommonPopupDialog(dialogItems, getString(R.string.cancel), false)
        } else {
            val photoUrls = ArrayList<UserPhoto>()
            photoUrls.addAll(photoList)
            val intent = Intent(this, ShowPhotoActivity::class.java)
            intent.putExtra("position", position-1)
            intent.putExtra("photoList", photoUrls)
            startActivity(intent)
        }
    }

    /**
     * Position 0 is the add tile and is ignored; otherwise the photo at position - 1 is removed
     * and the grid redrawn.
     */
    override fun onDeleteClick(position: Int) {
        if (position != 0) {
            val item = photoList[position - 1]
            photoList.remove(item)
            refreshPhotoGrid()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_append_feedback)
        feedbackId = intent.getStringExtra("feedbackId").toLong()
        feedbackSaveTime = intent.getStringExtra("feedbackSaveTime").toLong()
        initTitleBar(TimeUtil.getDateTimeString(feedbackSaveTime, "yyyy-MM-dd"))
        photoAdapter = UserPhotoEditAdapter(this, photoList, this)
        photoAdapter?.setDeleteMode(true)
        gridView.adapter = photoAdapter
        // The counter shows the raw length including spaces, while submitFeedback checks the
        // trimmed length, so a count of 10 can still be rejected.
        et_content.addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                tv_cur_content_len.text = s?.length.toString()
            }

        })

        tv_submit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_submit -> submitFeedback()
        }
    }

    /**
     * Rejects text under 10 characters after trimming, then sends it with the photo URLs; the
     * loading dialog is dismissed on every outcome: null response, non-200 code, success or error.
     */
    private fun submitFeedback() {
        val contentStr = et_content.text.toString()
        val content = contentStr.trim()
        if (TextUtils.isEmpty(content) || content.length < 10) {
            toast(R.string.feedback_content_can_not_less_then_10_char)
            return
        }
        // For URLs u1 and u2 the loop builds "u1,u2," and the substring below removes the trailing
        // comma to give "u1,u2"; with no photos the string stays empty.
        var photoStr = ""
        if (!CollectionUtils2.isEmpty(photoList)) {
            photoList.forEach {
                photoStr += "${it.photoUrl},"
            }
        }
        if (!TextUtils.isEmpty(photoStr)) {
            photoStr = photoStr.substring(0, photoStr.length - 1)
        }
        dialogManager.showLoading()
        // bindToLifecycle ends the subscription with the activity's lifecycle, so the callbacks do
        // not run against a destroyed screen.
        FeedbackModel.get().appendFeedback(feedbackId, content, photoStr).compose<PbCommon.PbHttpBizResp>(bindToLifecycle<PbCommon.PbHttpBizResp>())
            .subscribe(Consumer<PbCommon.PbHttpBizResp> {
                if (it == null) {
                    dialogManager.dismissDialog()
                    toast(R.string.netword_error)
                } else {
                    // Only code 200 counts as success; any other code shows the server's message.
                    if (it.code != 200) {
                        dialogManager.dismissDialog()
                        toast(it.message)
                    } else {
                        dialogManager.dismissDialog()
                        toast(R.string.success)
                        showSubmitSuccessDialog()
                    }
                }
            }, Consumer<Throwable> {
                dialogManager.dismissDialog()
                toast(it.message)
            })
    }

    /**
     * 发表成功的提示
     */
    private fun showSubmitSuccessDialog() {
        val successMsg = getString(R.string.feedback_submit_success)
        // Only onOk finishes the activity; the other two overrides just call the defaults.
        dialogManager.showOkDialog(successMsg, false, object : DialogManager.ConfirmDialogListener {
            override fun onOk() {
                finish()
            }

            override fun dismiss() {
                super.dismiss()
            }

            override fun onCancel() {
                super.onCancel()
            }

        })
    }

    /**
     * Needs camera and storage permissions; takePhoto runs only once cameraPermissionCallback
     * reports them granted.
     */
    private fun checkPermissionAndStartCamera() {
        //检查运行时权限
        checkPermission(
            cameraPermissionCallback,
            R.string.ask_camera,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    private var cameraPermissionCallback = object : PermissionActivity.PermissionListener {
        override fun onPermissionGranted() {
            takePhoto()
        }
    }

    private fun takePhoto() {
        //临时文件，每次输出都命名为不同的文件名
        val file = FileUtils.getTempFile(this, "picture_" + System.currentTimeMillis() + ".jpg")
        // Creates the temp directory if it is missing; the timestamp in the name gives each
        // capture its own file.
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }

        //把文件地址转换Uri
        val imageUri = Uri.fromFile(file)


        //设置压缩规则，最大500kb
        val config = CompressConfig.Builder().create()
        // 512000 bytes is the 500 KB cap named in the comment above.
        config.setMaxSize(512000)
        getTakePhoto().onEnableCompress(config, false)
        //开启拍照
        getTakePhoto().onPickFromCapture(imageUri)
    }

    private var albumPermissionCallback = object : PermissionActivity.PermissionListener {
        override fun onPermissionGranted() {
            //设置压缩规则，最大500kb
            val config = CompressConfig.Builder().create()
            config.setMaxSize(512000)
            getTakePhoto().onEnableCompress(config, true)
            getTakePhoto().onPickFromGallery()
        }
    }

    /**
     * The album needs only the two storage permissions; its callback enables compression before
     * opening the gallery.
     */
    private fun checkPermissionAndStartAlbum() {
        checkPermission(
            albumPermissionCallback,
            R.string.ask_camera,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    override fun takeFail(result: TResult?, msg: String?) {
        toast(msg)
    }

    /**
     * Uploads the compressed image; a failure shows a network toast, a non-null URL goes to
     * onPhotoUploaded, and both paths close the progress dialog.
     */
    @SuppressLint("CheckResult")
    override fun takeSuccess(result: TResult) {
        val waiting = getString(R.string.pls_waiting)
        dialogManager.showProgressDialog(this, waiting)
        val fileModel = ModelHelper.getModel(IFileModel::class.java)
        fileModel.uploadFile(result.image.compressPath, FileTypeEnum.Image_Feedback)
            .compose<String>(bindToLifecycle<String>()).subscribe(
                fun(url: String?, throwable: Throwable?) {
                if (throwable != null) {
                    showNetworkError()
                } else if (url != null) {
                    onPhotoUploaded(url)
                }
            })
    }

    private fun showNetworkError() {
        toast(getString(R.string.str_network_not_capable))
        dialogManager.dismissDialog()
    }


    /**
     * Last step of the photo flow, so the add tile's three-photo check sees the new entry.
     */
    fun onPhotoUploaded(url: String) {
        MLog.debugDefaultTag("onUploadPhoto:" + url)
        dialogManager.dismissDialog()
        val dp = UserPhoto()
        dp.photoUrl = url
        photoList.add(dp)
        refreshPhotoGrid()
    }

    private fun refreshPhotoGrid() {
        photoAdapter!!.setPhotos(photoList)
        photoAdapter!!.notifyDataSetChanged()
    }
}
