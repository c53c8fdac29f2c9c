/*
 * Maps a CommandState's status, plus a flag saying whether data was loaded, onto
 * LoadingStateManager calls. A null manager does nothing.
 */
package com.dratavan.selnerex.utils;

/**
 * 负责根据 CommandState 和是否加载到了数据，来更新页面的加载状态
 */
public class LoadStateDispatcher {

    public static void dispatchState(LoadingStateManager loadingStateManager,
                                     boolean hasLoadData, CommandState commandState,
                                     boolean needHideLoading) {
        if (loadingStateManager == null) {
            return;
        }
        // needHideLoading overrides the command state: content is shown even when commandState is
        // null.
        if (needHideLoading) {
            loadingStateManager.showContent();
            return;
        }
        if (commandState == null) {
            return;
        }
        switch (commandState.getStatus()) {
            // Passing false shows the loading view over the current view instead of hiding it.
            case RUNNING:
                loadingStateManager.showLoading(false);
                break;
            // Success with no data shows the empty view rather than the content.
            case SUCCESS:
                loadingStateManager.hideLoading();
                if (hasLoadData) {
                    loadingStateManager.showContent();
                } else {
                    loadingStateManager.showEmpty();
                }
                break;
            case NO_NET:
                loadingStateManager.hideLoading();
                loadingStateManager.showNoNet();
                break;
            case FAILED:
                loadingStateManager.hideLoading();
                loadingStateManager.showError();
                break;
            // Any other status leaves the views as they are.
            default:
                break;
        }
    }

}
