/*
 * Shows PK opponents in two three-column grids: one for the response's doughtyOpponentList and one
 * for its otherOpponentList, loaded in pages of 20 from IPkCore. initiate builds the adapters,
 * attaches the scroll and pull-to-refresh listeners and starts the first request. requestPkSquare
 * either resets paging and replaces both lists, or appends the next page to the second grid. The
 * fields page, zone, loadingMore and requestingMore carry paging state between the scroll listener
 * and each response. Tapping an item's tv_op view opens PkInitiateDialogActivity for that
 * opponent, behind a one-second tap guard.
 */
package app.pk.center

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selnerex.main.proto.PbHttpResp
import com.dratavan.allo.R
import com.dratavan.allo.pk.activity.PkInitiateDialogActivity
import com.dratavan.allo.pk.adapter.PkLaunchAdapter
import com.dratavan.selnerex.base.BaseFragment
import com.dratavan.selnerex.ui.widget.recyclerview.decoration.SpaceItemDecoration
import com.dratavan.xchat_android_core.pk.IPkCore
import com.dratavan.xchat_android_library.coremanager.CoreManager
import com.dratavan.xchat_android_library.utils.CollectionUtils2
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import io.reactivex.functions.Consumer
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Both adapters send their child clicks to this fragment's onItemChildClick.
 */
class PkSquareFragment : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Each view property calls findViewById on every access and goes through requireView, so
     * reading one before the view exists or after it is destroyed throws.
     */
    private val rv_worthy_opponent: RecyclerView get() = requireView().findViewById(R.id.rv_worthy_opponent)
    private val rv_all_player: RecyclerView get() = requireView().findViewById(R.id.rv_all_player)
    private val scroll_view: NestedScrollView get() = requireView().findViewById(R.id.scroll_view)
    private val refresh_layout: SwipeRefreshLayout get() = requireView().findViewById(R.id.refresh_layout)
    private val tv_worthy_label: TextView get() = requireView().findViewById(R.id.tv_worthy_label)
    private val tv_all_label: TextView get() = requireView().findViewById(R.id.tv_all_label)
    private var worthyAdapter: PkLaunchAdapter? = null
    /**
     * Sent with every page request and replaced by the zone each response returns. A refresh
     * resets it to 0.
     */
    private var zone: Long = 0
    private var allAdapter: PkLaunchAdapter? = null
    /**
     * Set once a response brings fewer than 20 other opponents. While it is true, reaching the
     * bottom starts no request; only a refresh clears it.
     */
    private var loadingMore: Boolean = false
    // True while a load-more request is waiting for its response.
    private var requestingMore: Boolean = false
    private var lastClickTime = 0L
    /**
     * Paging counter. A refresh sets it to 1, and a response only moves it forward when it carries
     * other opponents.
     */
    private var page = 1

    override fun getRootLayoutId() = R.layout.fragment_pk_launch

    /**
     * Both adapters exist before the first request is sent, so the response callback always finds
     * them. Both grids use 3 columns with 10dp spacing.
     */
    override fun initiate() {
        worthyAdapter = PkLaunchAdapter(mutableListOf())
        allAdapter = PkLaunchAdapter(mutableListOf())
        rv_worthy_opponent.layoutManager = GridLayoutManager(mContext, 3)
        rv_worthy_opponent.adapter = worthyAdapter
        rv_worthy_opponent.addItemDecoration(
                SpaceItemDecoration(
                        DensityUtils.dpToPx(mContext, 10f),
                        DensityUtils.dpToPx(mContext, 10f),
                        false
                )
        )
        rv_all_player.addItemDecoration(
                SpaceItemDecoration(
                        DensityUtils.dpToPx(mContext, 10f),
                        DensityUtils.dpToPx(mContext, 10f),
                        false
                )
        )
        rv_all_player.layoutManager = GridLayoutManager(mContext, 3)
        rv_all_player.adapter = allAdapter

        worthyAdapter!!.onItemChildClickListener = this
        allAdapter!!.onItemChildClickListener = this

        // load the next page once the content is scrolled to the bottom
        scroll_view.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            val childAt = v.getChildAt(0)
            val height = childAt.measuredHeight

            // Fires only when the view is scrolled exactly to the bottom. For example, with
            // content 2400px tall in a 1600px viewport, it fires at scrollY 800, unless the last
            // page was reached or a load-more is still pending.
            if (scrollY == height - v.measuredHeight && !loadingMore && !requestingMore) {
                requestPkSquare(true)
            }
        }
        requestPkSquare(false)
        refresh_layout.setOnRefreshListener { requestPkSquare(false) }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view?.id == R.id.tv_op) {
            // The cast holds because both grids use PkLaunchAdapter.
            val item = (adapter as PkLaunchAdapter).getItem(position)
            if (item == null) {
                ToastUtils.show(mContext.getString(R.string.data_error))
                return
            }

            // Taps less than 1000 ms apart are dropped. The timestamp is set before the status
            // check, so a tap on a status 1 or 3 item also starts the one-second window.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return
            }
            lastClickTime = System.currentTimeMillis()
            // no invite dialog for opponents with status 1 or 3
            if (item.pkStatus == 1 || item.pkStatus == 3) {
                return
            }

            // activity!! throws if the fragment is no longer attached when the tap arrives.
            PkInitiateDialogActivity.Starter.startForSquare(activity!!, item)
        }
    }

    /**
     * With loadMore false, the method resets page, zone and both flags, shows the refresh spinner,
     * and later replaces both grids. With loadMore true, it marks a request pending so the scroll
     * listener cannot send another, and later appends only to the second grid.
     */
    private fun requestPkSquare(loadMore: Boolean) {
        val requestPage: Int
        if (loadMore) {
            requestPage = page + 1
            requestingMore = true
        } else {
            page = 1
            requestPage = page
            zone = 0
            loadingMore = false
            requestingMore = false
        }

        if (!loadMore) {
            refresh_layout.isRefreshing = true
        }

        CoreManager.get(IPkCore::class.java)
                .getPkSquare(requestPage, 20, zone)
                .compose(bindToLifecycle())
                .subscribe(
                        Consumer<PbHttpResp.PbPkSquareResp> {
                            // The spinner is cleared in every case. The pending flag is cleared
                            // only for load-more, which lets the next bottom-scroll try again.
                            refresh_layout.isRefreshing = false
                            if (loadMore) {
                                requestingMore = false
                            }
                            hideStatus()
                            // A null response shows the network error only on a refresh. A null
                            // load-more response is dropped silently.
                            if (it == null) {
                                if (!loadMore) {
                                    showNetworkErr()
                                }
                                return@Consumer
                            }

                            // A short page marks the end. For example, 12 results set loadingMore,
                            // and further scrolling requests nothing.
                            if (CollectionUtils2.isEmpty(it.otherOpponentListList) || it.otherOpponentListList.size < 20) {
                                loadingMore = true
                            }

                            if (!CollectionUtils2.isEmpty(it.otherOpponentListList)) {
                                page++
                            }
                            zone = it.zone
                            // Load-more touches only the second grid. The first grid is filled
                            // only on a refresh.
                            if (loadMore) {
                                allAdapter?.addData(it.otherOpponentListList)
                            } else {
                                // If both lists are empty on a refresh, the no-data state is shown
                                // and the method returns before the adapters or section visibility
                                // change.
                                if (CollectionUtils2.isEmpty(it.doughtyOpponentListList) && CollectionUtils2.isEmpty(it.otherOpponentListList)) {
                                    showNoData()
                                    return@Consumer
                                }
                                // Each section hides its label together with its grid when its
                                // list is empty, so an empty section takes no space.
                                if (CollectionUtils2.isEmpty(it.doughtyOpponentListList)) {
                                    tv_worthy_label.visibility = View.GONE
                                    rv_worthy_opponent.visibility = View.GONE
                                } else {
                                    tv_worthy_label.visibility = View.VISIBLE
                                    rv_worthy_opponent.visibility = View.VISIBLE
                                }
                                if (CollectionUtils2.isEmpty(it.otherOpponentListList)) {
                                    tv_all_label.visibility = View.GONE
                                    rv_all_player.visibility = View.GONE
                                } else {
                                    tv_all_label.visibility = View.VISIBLE
                                    rv_all_player.visibility = View.VISIBLE
                                }

                                // The lists are copied into new ArrayLists, so each adapter holds
                                // its own mutable list for later addData calls.
                                worthyAdapter?.setNewData(ArrayList(it.doughtyOpponentListList))
                                allAdapter?.setNewData(ArrayList(it.otherOpponentListList))
                            }
                        },
                        Consumer<Throwable> {
                            // An error leaves loadingMore unchanged, so a failed load-more can be
                            // retried by scrolling again. The error view is shown only for a
                            // refresh.
                            refresh_layout.isRefreshing = false
                            if (loadMore) {
                                requestingMore = false
                            }
                            if (!loadMore) {
                                showNetworkErr()
                            }
                        }
                )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
