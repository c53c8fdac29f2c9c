/*
 * Picks an image for sending, rotates the file in place to its correct orientation, then passes it
 * to ImageAction.
 */
package com.dratavan.selnerex.ui.im.actions;

import com.jph.takephoto.uitl.ImageRotateUtil;
import com.netease.nim.uikit.business.session.actions.ImageAction;

import java.io.File;

/**
 * <p> 图片选择后，旋转到正确角度。 </p>
 */
public class RotateImageAction extends ImageAction {
    @Override
    protected void onPicked(File file) {
        try {
            ImageRotateUtil.of().correctImage(file.getPath());
        } catch (Exception exception){
            exception.printStackTrace();
        }
        // A failed rotation is only printed, so the file is still sent.
        super.onPicked(file);
    }
}
