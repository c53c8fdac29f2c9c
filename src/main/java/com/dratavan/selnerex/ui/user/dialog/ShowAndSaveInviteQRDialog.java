/*
 * Renders an invite URL as a QR code and lets the user save the QR area as a PNG in the public
 * Pictures folder. onCreate caches the views and enables saving only when a url was injected.
 * onResume redraws the code at 180dp square on every resume. Saving shows a progress dialog, waits
 * one second, captures the content layout, writes the file and then finishes the activity whatever
 * the outcome.
 */
package com.dratavan.selnerex.ui.user.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseActivity;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.QRCodeUtils;
import com.dratavan.xchat_android_library.utils.ViewCaptureUtils;
import com.dratavan.xchat_android_library.utils.file.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@Route(path = "/Jump/Pager/user/invite_qr_dialog")
public class ShowAndSaveInviteQRDialog extends BaseActivity implements View.OnClickListener {

    ImageView qrImageView = null;
    View qrContentLayout = null;
    Button saveButton = null;
    /**
     * Created on the save click and kept so onDestroy can cancel the pending capture.
     */
    private Handler handler = null;
    @Autowired(name = "url")
    public String qrUrl;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save_qr_code) {
            getDialogManager().showProgressDialog();
            saveButton.setVisibility(View.GONE);
            qrContentLayout.setVisibility(View.INVISIBLE);
            handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The file is named after the current time down to the second, fourteen digits
                    // followed by .png.
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date date = new Date(System.currentTimeMillis());
                    String storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator;
                    String fileName = df.format(date) + ".png";
                    try {
                        Bitmap bitmap = ViewCaptureUtils.captureView(qrContentLayout);
                        FileUtils.saveBitmap(bitmap, storage + fileName, Bitmap.CompressFormat.PNG);
                        toast(getString(R.string.rc_save_picture_at));
                    } catch (Exception e) {
                        toast(getString(R.string.fail_to_save));
                    } finally {
                        getDialogManager().dismissDialog();
                        ShowAndSaveInviteQRDialog.this.finish();
                    }
                }
            };
            // The capture runs on the main thread one second after the click.
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_qr_code);
        qrImageView = findViewById(R.id.img_qr);
        saveButton = findViewById(R.id.btn_save_qr_code);
        qrContentLayout = findViewById(R.id.layout_qr_content);

        // With no url the save button gets no listener, so tapping it does nothing.
        if (!TextUtils.isEmpty(qrUrl)) {
            saveButton.setOnClickListener(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        qrImageView.setImageBitmap(QRCodeUtils.createQRCode(qrUrl
                , DensityUtils.dip2px(context, 180)
                , DensityUtils.dip2px(context, 180)));
    }

    @Override
    protected void onDestroy() {
        // Drops the pending save runnable if the activity is destroyed during the one-second wait,
        // so it does not capture views or call finish afterwards.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
