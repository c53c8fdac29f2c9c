/*
 * Shows the egg ranking with a total value, fetched once from a POST endpoint when init runs. The
 * response is kept in rankResponse so that the adapter's history link can switch to the last
 * ranking list and the close button can switch back; close finishes the activity only while the
 * current list is shown. The screen also finishes on room event 2 from the chat room event stream.
 * updateRankList feeds the adapter and shows or hides the empty view for every list shown.
 */
package com.dratavan.selnerex.avroom.treasurebox

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.selnerex.main.proto.PbHttpReq
import com.selnerex.main.proto.PbHttpResp
import com.selnerex.main.proto.PbRank
import com.trello.rxlifecycle2.android.ActivityEvent
import com.dratavan.selnerex.R
import com.dratavan.selnerex.base.BaseBindingActivity
import com.dratavan.selnerex.databinding.ActivityEggRankinglistBinding
import com.dratavan.xchat_android_core.manager.IMNetEaseManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_library.annotation.BindLayout
import com.dratavan.xchat_android_library.net.rxnet.RxNet
import com.dratavan.xchat_android_library.pb.PbRequestBody
import com.dratavan.xchat_android_library.utils.StringUtils2
import io.reactivex.functions.Predicate
import retrofit2.http.POST

@BindLayout(R.layout.activity_egg_rankinglist)
@Route(path = "/Jump/Pager/rank/egg")
class RankinglistActivity : BaseBindingActivity<ActivityEggRankinglistBinding>() {

    /**
     * Passed to filter in init, so only events whose code is 2 reach finish().
     */
    private object RoomEventFilter : Predicate<RoomEvent> {
        override fun test(roomEvent: RoomEvent): Boolean {
            // Room event 2 closes this screen
            return roomEvent.event == 2
        }
    }

    /**
     * Null until the first fetch succeeds; before then the history link and close both pass null
     * and show the empty state.
     */
    private var rankResponse: PbHttpResp.PbRankParentResp? = null
    private var adapter: EggRankingAdapter? = null

    @SuppressLint("CheckResult", "SetTextI18n")
    private fun loadRankList() {
        // The empty view shows while loading and is hidden only when updateRankList gets a
        // non-empty list.
        showNoData(
                R.mipmap.ic_list_no_data,
                getString(R.string.no_list_data),
                0
        )
        dialogManager.showProgressDialog()
        // Asks only for page 1 with 10 entries; no later page is ever requested.
        val req = PbHttpReq.PbRankReq.newBuilder().setPage(1).setPageSize(10).build()
        val body = PbRequestBody.create(req)
        rankService.fetchRankList(body)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    dialogManager.dismissDialog()
                    rankResponse = it
                    // The screen opens on the current ranking, so the history link is visible.
                    updateRankList(it.rankVoListList, false)
                    mBinding.tvEggPrice.text = "${it.rankTotal}"
                }, {
                    dialogManager.dismissDialog()
                    if (StringUtils2.isNotEmpty(it.message)) {
                        toast(it.message)
                    } else {
                        toast(R.string.data_error)
                    }
                    // After the error toast, which shows the error's message or a generic string,
                    // the empty view is shown again.
                    showNoData(
                            R.mipmap.ic_list_no_data,
                            getString(R.string.no_list_data),
                            0
                    )
                })
    }

    @SuppressLint("CheckResult")
    override fun init() {
        mBinding.clickListener = this
        adapter = EggRankingAdapter().apply {
            // Runs when the header's history link is tapped and shows the last ranking with
            // isLastRank true, which hides the link and makes close return to the current list.
            historyClick = {
                val value = rankResponse?.lastRankVoListList
                updateRankList(value, true)
            }
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        mBinding.clickListener = this

        IMNetEaseManager.get()
                .chatRoomEventObservable
                .compose(bindToLifecycle())
                .filter(RoomEventFilter)
                .subscribe { finish() }

        loadRankList()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ib_close -> {
                // Close acts as back: from the last ranking it returns to the current list, and
                // otherwise it leaves the screen.
                if (adapter?.isLastRankShown == true) {
                    val value = rankResponse?.rankVoListList
                    updateRankList(value, false)
                } else {
                    finish()
                }
            }
        }
    }

    private fun updateRankList(list: List<PbRank.PbRankVo>?, isLastRank: Boolean) {
        adapter?.setRankData(list, isLastRank)
        // A null or empty list shows the empty view, while the adapter still draws its header row.
        if (list.isNullOrEmpty()) {
            showNoData(
                    R.mipmap.ic_list_no_data,
                    getString(R.string.no_list_data),
                    0
            )
        } else {
            hideNoData()
        }
    }

    /**
     * Built while the activity is constructed, so it already exists when init calls loadRankList.
     */
    private val rankService = RxNet.create(RankService::class.java)

    private interface RankService {
        // The body carries a protobuf request, and the reply is parsed as a PbRankParentResp.
        @POST("/allrank/pb/eggRank")
        fun fetchRankList(@retrofit2.http.Body body: PbRequestBody): io.reactivex.Single<PbHttpResp.PbRankParentResp>
    }
}
