/*
 * Shows the tags fetched from the server as selectable labels and reports a newly chosen tag to
 * the caller. onCreate reads the current room, wires the label, cancel and OK listeners, and
 * starts the tag request; on success showTags fills the labels and preselects the room's own tag.
 * Label clicks keep selectedTab and roomTag in step with the chosen position, and OK hands
 * selectedTab to tagCallback only when it differs from the room's tag. Dismissing the dialog
 * disposes the request if it is still running, and setTagCallback must be called before OK is
 * pressed for the choice to be delivered.
 */
package com.dratavan.selnerex.avroom.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.donkingliang.labels.LabelsView;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.auth.IAuthModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_library.base.ValueCallback;
import com.dratavan.xchat_android_library.utils.CollectionUtils2;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

public class SelectRoomTagDialog extends AppCompatDialog {

    private LabelsView labelsView;
    private View btnCancel;
    private View btnOk;


    /**
     * Last list received from the server; label positions index straight into it, which holds
     * because showTags builds the labels from this same list in the same order.
     */
    private List<RoomSettingTabInfo> tabList;
    private RoomSettingTabInfo selectedTab;
    private RoomInfo roomInfo;
    private String roomTag;
    private List<String> tagNames;
    private ValueCallback<RoomSettingTabInfo> tagCallback;
    /**
     * Handle of the tag request, kept so the dismiss listener can cancel it.
     */
    private Disposable tagRequest;

    public SelectRoomTagDialog(Context context) {
        super(context, R.style.TranslucentNoTitle);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_room_tag);
        // Read once at creation; the OK handler and the roomTag default below read it without a
        // null check, so the dialog expects a room to be current when it is shown.
        roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        labelsView = findViewById(R.id.labels_view);
        btnCancel = findViewById(com.dratavan.allo.R.id.btn_cancel);
        btnOk = findViewById(R.id.btn_ok);
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position) {
                // Before the tags arrive tabList is null, so a click then only records the label
                // text and leaves selectedTab unchanged.
                if (!CollectionUtils2.isEmpty(tabList)) {
                    selectedTab = tabList.get(position);
                }
                roomTag = labelText;
                labelsView.setSelects(position);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires only for a real change: with the room on tag id 4, picking
                // the tag with id 4 just closes the dialog, while picking id 6 passes that tag on
                // first.
                if (selectedTab != null && selectedTab.getId() != roomInfo.getTagId() && tagCallback != null) {
                    tagCallback.onValue(selectedTab);
                }
                dismiss();
            }
        });
        // Starts from the room's own tag text, using an empty string when the room has none.
        roomTag = roomInfo.getRoomTag();
        if (roomTag == null) {
            roomTag = "";
        }

        // The BiConsumer gets either the list or an error, never both; an error only shows its
        // message and leaves the labels empty.
        tagRequest = new RoomSettingModel().requestTagAll(ModelHelper.getModel(IAuthModel.class).getTicket()).subscribe(new BiConsumer<List<RoomSettingTabInfo>, Throwable>() {
            @Override
            public void accept(List<RoomSettingTabInfo> roomTabInfos, Throwable throwable) throws Exception {
                if (throwable != null) {
                    ToastUtils.show(throwable.getMessage());
                } else {
                    showTags(roomTabInfos);
                }
            }
        });


        // Cancelling on dismiss keeps a late response from calling showTags after the dialog has
        // closed.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (tagRequest != null && !tagRequest.isDisposed()) {
                    tagRequest.dispose();
                }
            }
        });

    }

    private void showTags(List<RoomSettingTabInfo> roomTabInfos) {
        // Stored even when empty, so the click guard reads the latest result.
        tabList = roomTabInfos;
        if (CollectionUtils2.isEmpty(roomTabInfos)) {
            ToastUtils.show(getContext().getString(R.string.room_tag_empty));
            return;
        }
        tagNames = new ArrayList<>();
        for (RoomSettingTabInfo info : roomTabInfos) {
            tagNames.add(info.getName());
        }
        // The cast holds because tagNames is always created as an ArrayList just above.
        labelsView.setLabels((ArrayList<String>) tagNames);
        if (roomInfo != null) {
            int tagId = roomInfo.getTagId();
            // Counts the tags before the one matching the room's tag: with ids 5, 7, 9 and room
            // tag 7 it stops at 1; with no match it ends at 3, the list size, and selectedTab
            // keeps its earlier value.
            int checkPosition = 0;
            for (RoomSettingTabInfo info : tabList) {
                if (info.getId() == tagId) {
                    selectedTab = info;
                    roomTag = info.getName();
                    break;
                }
                checkPosition++;
            }
            labelsView.setSelects(checkPosition);
        }
    }

    /**
     * Must be set before OK is pressed; with no callback the OK button only dismisses the dialog.
     */
    public void setTagCallback(ValueCallback<RoomSettingTabInfo> tagCallback) {
        this.tagCallback = tagCallback;
    }
}
