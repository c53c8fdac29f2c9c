/*
 * Lists stored PbRequest rows newest first and opens the detail screen for a tapped row. Rows are
 * reloaded through a Single in onResume and after the Clear action. The loaded list is kept in
 * requests alongside the adapter, so a click position maps back to a record id.
 */
package com.dratavan.allo.pb_request

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dratavan.allo.R
import com.dratavan.selnerex.base.BaseActivity
import com.dratavan.selnerex.base.TitleBar
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.db.DbManager

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer

import java.util.ArrayList

class PbRequestListActivity : BaseActivity() {

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, PbRequestListActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

    }

    private var adapter: PbRequestListAdapter? = null
    /**
     * Holds the same list last given to the adapter; it is null until the first load completes,
     * and clicks are ignored until then.
     */
    private var requests: List<PbRequest>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pb_request_list)
        initTitleBar(R.string.pb_log)

        adapter = PbRequestListAdapter(ArrayList())
        findViewById<RecyclerView>(com.dratavan.selnerex.R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(com.dratavan.selnerex.R.id.recycler_view).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        adapter?.setOnItemClickListener { _, _, position ->
            val request = requests?.get(position)
            if (request != null) {
                PbRequestDetailActivity.start(this, request.id)
            }
        }

        // Clear deletes every stored row on the calling thread and then reloads, which leaves an
        // empty list.
        mTitleBar.addAction(object : TitleBar.TextAction("Clear") {
            override fun performAction(view: View) {
                DbManager.getDatabase().deleteAll(PbRequest::class.java)
                refreshRequests()
            }
        })
    }

    /**
     * Reloading on each resume picks up rows the interceptor saved while another screen was in
     * front.
     */
    override fun onResume() {
        super.onResume()
        refreshRequests()
    }

    private fun refreshRequests() {
        showLoading()
        createRequestSingle()
                .compose(RxHelper.handleSchedulers())
                .compose(bindToLifecycle())
                .subscribe(Consumer { requests ->
                    hideStatus()
                    adapter?.setNewData(requests)
                    this.requests = requests
                })
    }

    private fun createRequestSingle(): Single<List<PbRequest>> {
        return Single.create(RequestLoader.instance)
    }

    // Loads all stored requests, newest first
    private class RequestLoader : SingleOnSubscribe<List<PbRequest>> {

        companion object {
            /**
             * One shared loader serves every subscription; it keeps no fields, so each
             * subscription simply runs a new query.
             */
            val instance = RequestLoader()
        }

        override fun subscribe(emitter: SingleEmitter<List<PbRequest>>) {
            val pbRequestList = DbManager.getDatabase().queryAll(PbRequest::class.java)
            pbRequestList.reverse()
            emitter.onSuccess(pbRequestList)
        }
    }

}
