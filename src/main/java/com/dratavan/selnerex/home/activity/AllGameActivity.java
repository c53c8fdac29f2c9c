/*
 * Shows the games in a three-column grid and, when one is tapped, gets the current user out of any
 * voice room before opening the match screen for that game. A tap fetches the current user's room
 * info from the server, then branches: a valid room is dissolved through quitRoomThenJoin, a user
 * the data manager marks as room owner leaves through exitRoomThenJoin, and anyone else exits and
 * matching starts at once. Both helper paths may first show a confirmation dialog gated by a
 * DemoCache flag, and each keeps a progress dialog up while its server call is pending.
 */
package com.dratavan.selnerex.home.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import android.text.SpannableString;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.avroom.game.MatchActivity;
import com.dratavan.selnerex.base.BaseBindingActivity;
import com.dratavan.selnerex.bindadapter.BaseAdapter;
import com.dratavan.selnerex.common.widget.dialog.ConfirmDialog;
import com.dratavan.selnerex.common.widget.dialog.DialogHelper;
import com.dratavan.selnerex.databinding.ActivityRecyclerviewBindBinding;
import com.dratavan.selnerex.home.model.GameListModel;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.annotation.BindLayout;
import com.dratavan.xchat_android_library.net.rxnet.callback.Callback;

/**
 * 全部游戏
 */
@BindLayout(R.layout.activity_recyclerview_bind)
public class AllGameActivity extends BaseBindingActivity<ActivityRecyclerviewBindBinding> {


    /**
     * Created in init and bound to the layout as its view model; it is also the source of the game
     * list load.
     */
    private GameListModel gameListModel;

    @Override
    protected void init() {
        initTitleBar(getString(R.string.all_game));

        gameListModel = new GameListModel();
        mBinding.setViewModel(gameListModel);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        BaseAdapter<GameInfo> adapter = new BaseAdapter<GameInfo>(R.layout.item_home_game, 6) {
        };
        // Uses the outer adapter, not the listener's clickedAdapter; both refer to the same adapter
        // instance.
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> onGameSelected(adapter, position));
        mBinding.recyclerView.setAdapter(adapter);
        // Subscribing with no consumers starts the load; the results are not handled in this
        // method.
        gameListModel.loadData(false).subscribe();
    }

    /**
     * Runs on each item tap; position is read against the adapter only when the last server
     * callback arrives, so the game passed on is whatever sits at that position then.
     */
    private void onGameSelected(BaseAdapter<GameInfo> adapter, int position) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.all_game_choice, getString(R.string.select_game));

        getDialogManager().showProgressDialog(this);
        // Looks up the room for the current user's uid as a string; the progress dialog shown just
        // before is dismissed on both success and failure, and failure ends the flow with no
        // message.
        AvRoomModel.get().requestRoomInfoFromService(String.valueOf(AuthModel.get().getCurrentUid()), new Callback<RoomInfo>() {
            @Override
            public void onSuccess(RoomInfo roomInfo) {
                handleRoomInfo(roomInfo);
            }

            @Override
            public void onFail(int code, String error) {
                getDialogManager().dismissDialog();
            }

            public void handleRoomInfo(RoomInfo roomInfo) {
                getDialogManager().dismissDialog();
                // A valid room leads to dissolving it; an invalid one falls back on the local
                // room-owner state to choose between the owner's exit path and a plain exit.
                if (roomInfo.isValid()) {
                    quitRoomThenJoin(adapter, position);
                } else {
                    if (AvRoomDataManager.get().isRoomOwner()) {
                        exitRoomThenJoin(adapter, position);
                    } else {
                        // Both exit callbacks are empty, and MatchActivity starts right after the
                        // request is sent, without waiting for the exit to finish.
                        AvRoomModel.get().exitRoom(new Callback<RoomInfo>() {
                            @Override
                            public void onSuccess(RoomInfo roomInfo) {
                                handleRoomInfo(roomInfo);
                            }

                            public void handleRoomInfo(RoomInfo roomInfo) {

                            }

                            @Override
                            public void onFail(int code, String error) {

                            }
                        });
                        MatchActivity.start(AllGameActivity.this, adapter.getItem(position));
                    }
                }
            }
        });
    }

    /**
     * 退出房间再匹配
     */
    private void exitRoomThenJoin(BaseAdapter<GameInfo> adapter, int position) {
        // saveFirstMatchDialog runs before the dialog appears, so it runs whether the user then
        // presses OK or cancel; with the flag false the exit runs straight away.
        if (DemoCache.readFirstMatchDialog()) {
            DemoCache.saveFirstMatchDialog();
            // Cancel does nothing: the user stays in the room and no match screen opens.
            getDialogManager().showOkCancelDialog(getString(R.string.matching_player_closing_room), true, new ConfirmDialog.DialogListener() {
                @Override
                public void onOk() {
                    getDialogManager().showProgressDialog(AllGameActivity.this);
                    // Leaving the room must succeed before matching starts; on failure the
                    // progress dialog closes and an exit-failed toast shows instead.
                    AvRoomModel.get().exitRoom(new Callback<RoomInfo>() {
                        @Override
                        public void onSuccess(RoomInfo roomInfo) {
                            handleRoomInfo(roomInfo);
                        }

                        public void handleRoomInfo(RoomInfo roomInfo) {
                            getDialogManager().dismissDialog();
                            MatchActivity.start(AllGameActivity.this, adapter.getItem(position));
                        }

                        @Override
                        public void onFail(int code, String error) {
                            getDialogManager().dismissDialog();
                            toast(getString(R.string.exit_room_failed));
                        }
                    });
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void dismiss() {
                    DialogHelper.defaultDismiss(this);
                }
            });
        } else {
            // Same exit-then-match sequence as the confirmed branch, without a prompt.
            getDialogManager().showProgressDialog(this);
            AvRoomModel.get().exitRoom(new Callback<RoomInfo>() {
                @Override
                public void onSuccess(RoomInfo roomInfo) {
                    handleRoomInfo(roomInfo);
                }

                public void handleRoomInfo(RoomInfo roomInfo) {
                    getDialogManager().dismissDialog();
                    MatchActivity.start(AllGameActivity.this, adapter.getItem(position));
                }

                @Override
                public void onFail(int code, String error) {
                    getDialogManager().dismissDialog();
                    toast(getString(R.string.exit_room_failed));
                }
            });
        }
    }

    /**
     * 解散房间再匹配
     */
    private void quitRoomThenJoin(BaseAdapter<GameInfo> adapter, int position) {
        // Same flag rule as exitRoomThenJoin, but this prompt passes explicit title, message, OK
        // and cancel strings, with will_close_room_dissolve_users as the message.
        if (DemoCache.readFirstMatchDialog()) {
            DemoCache.saveFirstMatchDialog();
            getDialogManager().showOkCancelDialog(getString(R.string.matching_player),
                    new SpannableString(getString(R.string.will_close_room_dissolve_users)),
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    new ConfirmDialog.DialogListener() {
                        @Override
                        public void onOk() {
                            getDialogManager().showProgressDialog(AllGameActivity.this);
                            // The String result is ignored by handleCloseResult; any success
                            // starts matching, while failure shows a close-failed toast.
                            AvRoomModel.get().quitRoomForOurService(new Callback<String>() {
                                @Override
                                public void onSuccess(String closeResult) {
                                    handleCloseResult(closeResult);
                                }

                                public void handleCloseResult(String closeResult) {
                                    getDialogManager().dismissDialog();
                                    MatchActivity.start(AllGameActivity.this, adapter.getItem(position));
                                }

                                @Override
                                public void onFail(int code, String error) {
                                    getDialogManager().dismissDialog();
                                    toast(getString(R.string.close_room_failed));
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void dismiss() {
                            DialogHelper.defaultDismiss(this);
                        }
                    });
        } else {
            getDialogManager().showProgressDialog(this);
            // Unprompted version of the same close-then-match sequence.
            AvRoomModel.get().quitRoomForOurService(new Callback<String>() {
                @Override
                public void onSuccess(String closeResult) {
                    handleCloseResult(closeResult);
                }

                public void handleCloseResult(String closeResult) {
                    getDialogManager().dismissDialog();
                    MatchActivity.start(AllGameActivity.this, adapter.getItem(position));
                }

                @Override
                public void onFail(int code, String error) {
                    getDialogManager().dismissDialog();
                    toast(getString(R.string.close_room_failed));
                }
            });
        }
    }

}
