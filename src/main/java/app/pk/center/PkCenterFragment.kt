/*
 * Shows a vertical, pull-to-refresh list of PbPkingRoomVo entries, each naming a left and a right
 * room, and opens whichever room the user taps. initiate sets up the RecyclerView and adapter,
 * starts the first load and wires the refresh and item-child click listeners. loadPkList requests
 * pages of 20 from IPkCore and fills the adapter, keeping page and lastId as paging state between
 * calls. joinRoom opens the chosen room directly, or asks for confirmation first when the user is
 * already in a room.
 */
package app.pk.center

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selnerex.main.proto.PbHttpResp
import com.selnerex.main.proto.PbRoom
import com.dratavan.allo.pk.activity.RoomPkCenterActivity
import com.dratavan.allo.pk.adapter.PkCenterAdapter
import com.dratavan.allo.pk.util.PkTwoImageView
import com.dratavan.selnerex.R
import com.dratavan.selnerex.avroom.activity.AVRoomActivity
import com.dratavan.selnerex.base.BaseFragment
import com.dratavan.selnerex.common.widget.dialog.DialogManager
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.VerticalEdgeDecoration
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.pk.IPkCore
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.DensityUtils

class PkCenterFragment : BaseFragment() {

    /**
     * Last page number loaded; reset to 1 on refresh and advanced only when a full page of 20
     * comes back.
     */
    private var page = 1
    /**
     * Paging cursor sent with each request; reset to 0 on refresh and replaced by resp.zone after
     * every non-empty response.
     */
    private var lastId: Long = 0
    private var adapter: PkCenterAdapter? = null

    override fun getRootLayoutId(): Int {
        return com.dratavan.allo.R.layout.fragment_pk_center
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initiate() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        adapter = PkCenterAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(VerticalEdgeDecoration(DensityUtils.dpToPx(mContext, 10f), true, false))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        loadPkList(false)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { loadPkList(false) }
        // Only clicks on a PkTwoImageView count; getEventUp() picks the side, where 1 joins the
        // left room, 2 the right, and any other value does nothing.
        adapter?.setOnItemChildClickListener { _, view, i ->
            val item: PbRoom.PbPkingRoomVo? = adapter?.getItem(i)
            if (item != null && view is PkTwoImageView) {
                when (view.getEventUp()) {
                    1 -> {
                        joinRoom(item.leftRoomUid, item.leftRoomNick)
                    }
                    2 -> {
                        joinRoom(item.rightRoomUid, item.rightRoomNick)
                    }
                }
            }
        }
    }

    private fun joinRoom(roomUId: Long, nick: String) {
        // A nonzero room uid means the user is already in a room, so switching asks first; a uid
        // of 0 opens the room straight away.
        if (AvRoomDataManager.get().getRoomUid() != 0L) {
            // Inside RoomPkCenterActivity, tapping the room the user is already in does nothing.
            if (activity != null && activity is RoomPkCenterActivity &&
                    AvRoomDataManager.get().getRoomUid() == roomUId) {
                return
            }

            var name = nick
            // Nicks longer than 10 characters are cut to 8 plus "...", so a 12-character nick
            // shows as 11 characters in the dialog.
            if (name.length > 10) {
                name = name.substring(0, 8) + ("...")
            }

            dialogManager
                    .showOkCancelDialog(getString(com.dratavan.allo.R.string.change_to_room, name), object : DialogManager.ConfirmDialogListener {
                        override fun onOk() {
                            AVRoomActivity.openRoom(mContext, roomUId)
                        }
                    })
        } else {
            AVRoomActivity.openRoom(mContext, roomUId)
        }

    }

    private fun loadPkList(loadMore: Boolean) {
        val p: Int
        // Load-more asks for the next page but leaves page unchanged until the response shows a
        // full page; a refresh resets page and lastId first.
        if (loadMore) {
            p = page + 1
        } else {
            page = 1
            p = page
            lastId = 0
        }

        // The spinner is shown only for a full reload, not for load-more.
        if (!loadMore) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = true
        }
        CoreManager.get(IPkCore::class.java).getInPkList(p, 20, lastId)
                .compose<PbHttpResp.PbPkingRoomListResp>(bindToLifecycle<PbHttpResp.PbPkingRoomListResp>())
                .subscribe({ resp ->
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
                    hideStatus()

                    if (loadMore) adapter?.loadMoreComplete()
                    // A null response shows the network error only on a refresh; during load-more
                    // the current list stays as it is.
                    if (resp == null) {
                        if (!loadMore) {
                            showNetworkErr()
                        }
                    } else {
                        if (CollectionUtils2.isEmpty(resp.pkingRoomVoListList)) {
                            if (!loadMore) showNoData()
                        } else {
                            // A short page marks the end of the list: 15 items calls loadMoreEnd
                            // and page stays put, while 20 items advances page.
                            if (resp.pkingRoomVoListList.size < 20) {
                                adapter?.loadMoreEnd()
                            } else {
                                page += 1
                            }
                            lastId = resp.zone
                            // Load-more appends to the current items; a refresh replaces them with
                            // a new ArrayList holding the response list.
                            if (loadMore) adapter?.addData(resp.pkingRoomVoListList)
                            else adapter?.setNewData(ArrayList(resp.pkingRoomVoListList))
                        }
                    }
                }, { _: Throwable ->
                    requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
                    // Any error shows the network error view, whether the call was a refresh or a
                    // load-more.
                    showNetworkErr()
                })
    }

}
