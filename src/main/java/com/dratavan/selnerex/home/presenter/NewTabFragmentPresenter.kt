/*
 * Loads the new-room list page by page for a HomeRoomView. loadRooms(true) restarts at page 1 and
 * loadRooms(false) asks for the next page, with 20 rooms per request from IHomeModel.
 * Subscriptions are collected in a CompositeDisposable that exists from onCreatePresenter until
 * onDestroyPresenter.
 */
package com.dratavan.selnerex.home.presenter

import android.os.Bundle

import com.dratavan.selnerex.base.BaseMvpPresenter
import com.dratavan.selnerex.home.view.HomeRoomView
import com.dratavan.xchat_android_core.base.ModelHelper
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.home.bean.HomeRoom
import com.dratavan.xchat_android_core.home.model.IHomeModel

import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class NewTabFragmentPresenter : BaseMvpPresenter<HomeRoomView>() {
    private var disposable: CompositeDisposable? = null
    /**
     * Next page to request; it advances only after a non-empty page arrives.
     */
    private var pageIndex = 1

    override fun onCreatePresenter(savedInstanceState: Bundle?) {
        super.onCreatePresenter(savedInstanceState)
        disposable = CompositeDisposable()
    }

    override fun onDestroyPresenter() {
        super.onDestroyPresenter()
        if (disposable != null) {
            disposable!!.dispose()
            disposable = null
        }
    }

    fun loadRooms(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        }
        ModelHelper.getModel(IHomeModel::class.java)
             .getNewRoom(pageIndex, 20)
             .subscribe(object : SingleObserver<ServiceResult<List<HomeRoom>?>> {
                 override fun onSubscribe(d: Disposable) {
                     // Before onCreatePresenter or after onDestroyPresenter the disposable is
                     // null, so the subscription is not added to it.
                     disposable?.add(d)
                 }

                 override fun onSuccess(listServiceResult: ServiceResult<List<HomeRoom>?>) {
                     if (listServiceResult.isSuccess) {
                         val roomList: List<HomeRoom>? = listServiceResult.data
                         // Example: after a refresh loads 20 rooms, pageIndex is 2. If page 2
                         // comes back null or empty, finishRefresh runs and pageIndex stays 2, so
                         // the next load asks for page 2 again.
                         if (roomList.isNullOrEmpty()) {
                             mMvpView.finishRefresh(isRefresh)
                         } else {
                             mvpView.showRooms(isRefresh, roomList)
                             pageIndex++
                         }
                     } else {
                         mMvpView.showRoomsError(isRefresh, listServiceResult.errorMessage)
                     }
                 }

                 override fun onError(e: Throwable) {
                     // Stream errors reach the view with a null message, while server-side
                     // failures pass their errorMessage.
                     mMvpView.showRoomsError(isRefresh, null)
                 }
             })
    }
}
