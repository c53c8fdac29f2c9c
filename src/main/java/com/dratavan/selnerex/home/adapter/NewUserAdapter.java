/*
 * Shows new users as rows with an avatar, nickname, one-line signature, age and gender, and a
 * follow button. Tapping the button of a user not yet followed calls the praise model with that
 * user's uid. On success the item is marked as following, and the whole list is rebound so the
 * button switches to the followed icon. Either way, the server's reply string or the error message
 * is shown as a toast.
 */
package com.dratavan.selnerex.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.selnerex.R;
import com.dratavan.selnerex.utils.UserViewHelper;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.home.bean.NewUser;
import com.dratavan.xchat_android_core.praise.IPraiseModel;
import com.dratavan.xchat_android_core.utils.ImageLoadUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class NewUserAdapter extends BaseQuickAdapter<NewUser, BaseViewHolder> {

    private Context context;

    public NewUserAdapter(Context context, List<NewUser> data) {
        super(R.layout.layout_new_user, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewUser item) {
        if (item == null) {
            return;
        }
        ImageLoadUtils.loadAvatar(context, item.getAvatar(), helper.getView(R.id.avatar), true);
        helper.setText(R.id.tv_name, item.getNick());
        // Empty descriptions fall back to the default introduction string; otherwise line breaks
        // become spaces so the signature reads as one line.
        if (TextUtils.isEmpty(item.getUserDesc())) {
            helper.setText(R.id.tv_signature, context.getString(R.string.default_instro));
        } else {
            helper.setText(R.id.tv_signature, item.getUserDesc().replaceAll("\n", " ").replaceAll("\r", " "));
        }
        UserViewHelper.bindAgeAndGender(helper.getView(R.id.v_gender), helper.getView(R.id.tv_age), item.getGender(), item.getBirth());
        if (item.isFollowing()) {
            helper.setImageResource(R.id.iv_op, R.mipmap.ic_new_user_ok);
        } else {
            helper.setImageResource(R.id.iv_op, R.mipmap.ic_new_user_add);
        }
        // A new listener is set on every bind, so a recycled view always acts on the item it
        // currently shows.
        helper.getView(R.id.iv_op).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already-followed users are ignored, so repeated taps after a success send no
                // further request.
                if (item == null || item.isFollowing()) return;
                ModelHelper.getModel(IPraiseModel.class).praise(item.getUid(), true).subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.show(s);
                        if (item == null) return;
                        item.setFollowing(true);
                        // Rebinding all rows is what swaps this row's icon to the followed image.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
            }
        });
    }
}
