/*
 * Pages through the game list of the user's own family, 20 games per request, and passes each page
 * or error to a FamilyGameView. pageCounter holds the page to request next; loadGames uses it and
 * moves it on only after a success, while refresh first resets it to 1. requestGameList refuses to
 * send when no family is known or a request is already running. In those cases it returns a failed
 * Single, so they travel the same error path as network failures.
 */
package com.dratavan.selnerex.family.presenter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.base.BaseMvpPresenter;
import com.dratavan.selnerex.family.view.FamilyGameView;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.IFamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FamilyGameListPresenter extends BaseMvpPresenter<FamilyGameView> {
    /**
     * Page to request next, starting at 1.
     */
    private AtomicInteger pageCounter = new AtomicInteger(1);

    /**
     * Cleared inside the stream on success or error. The early error returns leave it untouched,
     * so a request that is still running keeps it set.
     */
    private boolean loading = false;

    public void refresh() {
        // The reset happens even while a request is running; that refresh is then refused as busy
        // and reported with page 1.
        pageCounter.set(1);
        loadGames();
    }

    public void loadGames() {
        requestGameList(pageCounter.get())
                .subscribe(new BiConsumer<List<FamilyGameInfo>, Throwable>() {
                    @Override
                    public void accept(List<FamilyGameInfo> familyGameModels, Throwable throwable) throws Exception {
                        if (throwable == null) {
                            // getAndIncrement gives the view the page just loaded and moves the
                            // counter on. For example, page 1 is shown and the next loadGames asks
                            // for page 2.
                            getMvpView().showGames(familyGameModels, pageCounter.getAndIncrement());
                        } else {
                            // Every failure, including the busy and no-family cases, goes to
                            // onGameSelected with the unchanged counter, so calling loadGames
                            // again retries the same page.
                            getMvpView().onGameSelected(throwable.getMessage(), pageCounter.get());
                        }
                    }
                });
    }

    private Single<List<FamilyGameInfo>> requestGameList(int page) {
        // The family is read from the model at request time; without one, nothing is sent.
        FamilyInfo familyInfo = ModelHelper.getModel(IFamilyModel.class).getMyFamily();
        if (familyInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.family_data_no_exist)));
        }

        if (loading) {
            return Single.error(new Throwable(BasicConfig.INSTANCE.getString(R.string.refreshing_and_waiting)));
        }
        loading = true;

        return ModelHelper.getModel(IFamilyModel.class).loadFamilyGameList(familyInfo.getFamilyId(), page, 20)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new Function<List<FamilyGameInfo>, SingleSource<List<FamilyGameInfo>>>() {
                    @Override
                    public SingleSource<List<FamilyGameInfo>> apply(List<FamilyGameInfo> familyGameModels) throws Exception {
                        loading = false;
                        return Single.just(familyGameModels);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loading = false;
                    }
                });
    }
}
