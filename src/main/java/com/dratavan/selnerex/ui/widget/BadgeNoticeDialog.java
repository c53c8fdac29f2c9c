/*
 * Plays a badge-lighting SVGA animation in a full-screen dialog built on ToastDialog.
 * showBadgeNotice turns a BadgeNoticeAttachment into an SvgaInfo, copies its image and text
 * replacements into it, shows the dialog and then queues the animation on the SvgaView. The view
 * is only looked up in onCreate, which runs on the first show, so showing must come before
 * queueing. When an animation finishes or fails and nothing else is waiting, the dialog closes
 * itself, and dismissing it clears any remaining queue.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.ui.widget.dialog.ToastDialog;
import com.dratavan.xchat_android_core.im.custom.bean.BadgeNoticeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.BadgeNoticeTextType;
import com.dratavan.xchat_android_library.svga.SvgaCallback;
import com.dratavan.xchat_android_library.svga.SvgaContentMode;
import com.dratavan.xchat_android_library.svga.SvgaInfo;
import com.dratavan.xchat_android_library.svga.SvgaPriority;
import com.dratavan.xchat_android_library.svga.SvgaText;
import com.dratavan.xchat_android_library.svga.SvgaTextAlignment;
import com.dratavan.xchat_android_library.svga.SvgaType;
import com.dratavan.xchat_android_library.svga.SvgaView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p> 勋章点亮动画 </p>
 *
 */

public class BadgeNoticeDialog extends ToastDialog {


    /**
     * 勋章点亮动画
     */
    private SvgaView svgaView;

    public BadgeNoticeDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * 显示勋章动画
     *
     * @param attachment badgeNoticeAttachment 勋章点亮通知附件
     */
    public void showBadgeNotice(BadgeNoticeAttachment attachment) {

        // A null attachment is ignored and the dialog's state is left unchanged.
        if (attachment == null) {
            return;
        }

        // The source URL and loop value come straight from the attachment; the other arguments are
        // the same for every badge notice.
        SvgaInfo svgaInfo = SvgaInfo.Companion.create(attachment.getSourceUrl(),
                attachment.getLoop(),
                0,
                true,
                SvgaContentMode.MatchWidth,
                SvgaPriority.Normal,
                SvgaType.Other);

        HashMap<String, String> imageMap = attachment.getImageMap();
        // Each image key and value is copied as given into the SvgaInfo image map; a null or empty
        // map adds nothing.
        if (imageMap != null && imageMap.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = imageMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                ((HashMap<String, String>) svgaInfo.getImageMap()).put(next.getKey(), next.getValue());
            }
        }

        HashMap<String, BadgeNoticeTextType> textMap = attachment.getTextMap();
        if (textMap != null && textMap.size() > 0) {
            Iterator<Map.Entry<String, BadgeNoticeTextType>> iterator = textMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, BadgeNoticeTextType> next = iterator.next();
                BadgeNoticeTextType textType = next.getValue();
                // A text entry with a null value is skipped rather than failing the whole notice.
                if (textType == null) {
                    continue;
                }
                // The integer text size is widened to a float, so 14 becomes 14.0f, and the
                // alignment code is mapped through SvgaTextAlignment.fromType.
                SvgaText svgaText = new SvgaText(textType.getText(),
                        Float.valueOf(Integer.valueOf(textType.getTextSize()).floatValue()),
                        textType.getColor(),
                        SvgaTextAlignment.Companion.fromType(textType.getAlignment()));
                ((HashMap<String, SvgaText>) svgaInfo.getTextMap()).put(next.getKey(), svgaText);
            }
        }

        // On the first call, showing triggers onCreate, which looks up svgaView; a notice that
        // arrives while the dialog is already open skips this and joins the existing queue.
        if (!isShowing()) {
            show();
        }

        if (svgaView != null) {
            svgaView.enqueue(svgaInfo);
        } else {
            // Without a view there is nothing to play, so the dialog is closed again.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The queue is cleared after the window goes, so pending notices are dropped rather than
        // played on a later show.
        super.dismiss();
        if (svgaView != null) {
            svgaView.clearQueue(); // 结束动画
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_badge_notice);
        // Stretches the window to fill the screen in both directions.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        svgaView = findViewById(R.id.svga_view);
        if (svgaView == null) {
            dismiss();
        }

        svgaView.setCallback(new SvgaCallback() {
            @Override
            public void onError(@NonNull SvgaView svgaView, @Nullable SvgaInfo svgaInfo) {
                // An error that carries no SvgaInfo is ignored and does not close the dialog.
                if (svgaInfo == null) {
                    return;
                }

                // Because the dialog closes only when the view has nothing pending, several queued
                // notices play one after another in the same dialog.
                if (!svgaView.hasPending()) {
                    dismiss();
                }
            }

            @Override
            public void onFinished(@NonNull SvgaView svgaView, @Nullable SvgaInfo svgaInfo) {
                if (!svgaView.hasPending()) {
                    dismiss();
                }
            }

            @Override
            public void onRepeat(@NonNull SvgaView svgaView, @Nullable SvgaInfo svgaInfo) {

            }

            @Override
            public void onStart(@NonNull SvgaView svgaView, @Nullable SvgaInfo svgaInfo) {

            }
        });
    }
}
