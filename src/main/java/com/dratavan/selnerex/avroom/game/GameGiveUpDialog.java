package com.dratavan.selnerex.avroom.game;

import android.content.Context;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;

/**
 * Asks a player who leaves a running game whether to give it up; giving up ends the game as a loss.
 */
public class GameGiveUpDialog {
    public interface OnGiveUpListener {
        void onGiveUp();
    }

    private final Context context;
    private final OnGiveUpListener listener;

    public GameGiveUpDialog(Context context, OnGiveUpListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        new ConfirmDialog(context).show(null, context.getString(R.string.game_give_up_tips),
                context.getString(R.string.game_give_up), null, true, listener::onGiveUp);
    }
}
