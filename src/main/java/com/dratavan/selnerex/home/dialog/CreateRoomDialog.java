package com.dratavan.selnerex.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.home.activity.RoomGuideDialogActivity;

/**
 * Asks which kind of room to create: a normal room (type 3) or a CP room (type 5). The explain
 * line opens the room guide and leaves the choice open.
 */
public class CreateRoomDialog extends Dialog {

    public interface RoomTypeListener {
        void onNormalRoom();

        void onCpRoom();
    }

    private final RoomTypeListener listener;

    public CreateRoomDialog(Context context, RoomTypeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_room);
        findViewById(R.id.tv_normal).setOnClickListener(v -> {
            dismiss();
            listener.onNormalRoom();
        });
        findViewById(R.id.tv_cp).setOnClickListener(v -> {
            dismiss();
            listener.onCpRoom();
        });
        findViewById(R.id.tv_explain).setOnClickListener(v -> RoomGuideDialogActivity.start(getContext()));
    }

    public void showDialog() {
        show();
    }
}
