/*
 * Shows a game result from a ResultBean and the screen's GameViewModel. show picks the title from
 * the result and the opponent's nick from viewModel.rightUser, then opens a ConfirmDialog whose
 * buttons either finish the activity or fetch a new game URL. That URL goes only to the listener
 * set through setOnLoadUrlListener. isPublic is read when show builds the buttons and again when
 * one is pressed.
 */
package com.dratavan.selnerex.avroom.game;

import android.app.Activity;
import android.content.Context;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_core.room.game.GameResultInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.ToastUtil;

/**
 * The end of a game on the game screen: win, lose or draw against the opponent; "again" loads a
 * new game page (not for games from the public hall), "leave" closes the screen.
 */
public class GameResultDialog {
    public interface OnLoadUrlListener {
        void onLoadUrl(String url);
    }

    private final Context context;
    private final GameResultInfo.ResultBean result;
    private final GameViewModel viewModel;
    private boolean isPublic;
    private OnLoadUrlListener onLoadUrlListener;

    public GameResultDialog(Context context, GameResultInfo.ResultBean result, GameViewModel viewModel) {
        this.context = context;
        this.result = result;
        this.viewModel = viewModel;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public void setOnLoadUrlListener(OnLoadUrlListener onLoadUrlListener) {
        this.onLoadUrlListener = onLoadUrlListener;
    }

    public void show() {
        int title;
        // Any result type other than "draw" counts as decided, and only the first winner is
        // compared with the signed-in uid. For example, winners [1001] with uid 1001 gives win,
        // and with uid 1002 gives lose.
        if ("draw".equals(result.getResultType())) {
            title = R.string.draw_u;
        } else {
            title = result.getWinners().get(0).getUid() == AuthModel.get().getCurrentUid() ? R.string.win_u : R.string.lose_u;
        }
        UserInfo opponent = viewModel.rightUser.get();
        // Until rightUser is loaded, the message is empty.
        String message = opponent == null ? "" : context.getString(R.string.game_result_opponent, opponent.getNick());
        new ConfirmDialog(context).show(context.getString(title), message,
                isPublic ? context.getString(R.string.game_leave) : context.getString(R.string.game_again),
                context.getString(R.string.game_leave), !isPublic, new ConfirmDialog.DialogListener() {
                    @Override
                    public void onOk() {
                        // In the public hall the positive button is also labelled leave, so it
                        // does the same as cancel.
                        if (isPublic) {
                            onCancel();
                        } else {
                            playAgain();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Only an Activity context can be finished. With any other context,
                        // nothing is finished.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                });
    }

    private void playAgain() {
        // Looks the game up by the result's id, then requests a new URL for it in the current
        // room. With no listener set, the URL is dropped. A failure in either step is shown as a
        // toast with its message.
        GameModel.get().getGameInfoById(result.getGameId())
                .flatMap(gameInfo -> GameModel.get().getGameUrl(AvRoomDataManager.get().getRoomId(), gameInfo.getGameId(), gameInfo.getGameChannel(), 0L))
                .subscribe(urlInfo -> {
                    if (onLoadUrlListener != null) {
                        onLoadUrlListener.onLoadUrl(urlInfo.getUrl());
                    }
                }, e -> ToastUtil.show(e.getMessage()));
    }
}
