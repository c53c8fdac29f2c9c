// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter):
// the message list adapter. Each message type maps to a MsgViewHolderBase subclass, whose
// layout it inflates and binds.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class BaseMultiItemFetchLoadAdapter extends BaseQuickAdapter<IMMessage, BaseMultiItemFetchLoadAdapter.Holder> {
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();
    private final HolderFactory factory;

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<IMMessage> data, HolderFactory factory) {
        super(recyclerView, data);
        this.factory = factory;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> type = factory.holderFor(getItem(position));
        int index = holderTypes.indexOf(type);
        if (index < 0) {
            holderTypes.add(type);
            index = holderTypes.size() - 1;
        }
        return index;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            Constructor<? extends MsgViewHolderBase> c =
                    holderTypes.get(viewType).getDeclaredConstructor(BaseMultiItemFetchLoadAdapter.class);
            c.setAccessible(true);
            MsgViewHolderBase msgHolder = c.newInstance(this);
            FrameLayout root = new FrameLayout(parent.getContext());
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            msgHolder.create(root);
            return new Holder(root, msgHolder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderTypes.get(viewType), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.msgHolder.bind(getItem(position));
    }

    /** Picks the view holder class that shows a message. */
    public interface HolderFactory {
        Class<? extends MsgViewHolderBase> holderFor(IMMessage message);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase msgHolder;

        Holder(View itemView, MsgViewHolderBase msgHolder) {
            super(itemView);
            this.msgHolder = msgHolder;
        }
    }
}
