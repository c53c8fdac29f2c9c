/*
 * Sends a picked image as a chat message after running ImageRotateUtil's orientation correction on
 * its path. A pick arrives either through the parent's onPicked callback or as an ImagePickEvent.
 * The constructor registers each instance with EventBus, and events are delivered on the main
 * thread.
 */
package com.dratavan.xchat_android_core.customer_server;

import com.jph.takephoto.uitl.ImageRotateUtil;
import com.qiyukf.unicorn.api.msg.MessageService;
import com.dratavan.xchat_android_core.customer_server.event.ImagePickEvent;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RotateImageAction extends CustomPickImageAction {

    public RotateImageAction(int title, int iconResId) {
        super(title, iconResId, false);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPicked(File file) {
        try {
            ImageRotateUtil.of().correctImage(file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MessageService.sendMessage(buidlImageMessage(file));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagePick(ImagePickEvent event) {
        onPicked(event.file);
    }
}
