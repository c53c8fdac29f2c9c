// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.session.actions.ImageAction):
// picks an image from the gallery and sends it as an image message of the chat.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class ImageAction extends BaseAction {
    private static final int PICK_IMAGE_REQUEST = 0x1c0;

    public ImageAction() {
        super(android.R.drawable.ic_menu_gallery, titleRes());
    }

    /** The app's "input_panel_photo" string, looked up by name so the stand-in needs no R of its own. */
    private static int titleRes() {
        Context context = NimUIKit.getContext();
        int id = context.getResources().getIdentifier("input_panel_photo", "string", context.getPackageName());
        return id != 0 ? id : android.R.string.untitled;
    }

    @Override
    public void onClick() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null || getActivity() == null) {
            return;
        }
        String path = pathOf(data.getData());
        if (path != null) {
            onPicked(new File(path));
        }
    }

    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // an unreadable provider gives no path
        }
        return null;
    }

    /** Called with the picked image file; sends it to the chat. */
    protected void onPicked(File file) {
        IMMessage message = new IMMessage(getAccount(), getSessionType(), MsgTypeEnum.image);
        message.setContent(file.getPath());
        sendMessage(message);
    }
}
