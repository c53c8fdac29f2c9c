/*
 * Epoxy model that carries one bet result record, a proto result object plus six display strings,
 * into a BetRecordItemView inflated from item_race_record. Chained setters fill the fields before
 * the model is added to a controller. Epoxy then runs handlePreBind, one of the two bind overloads
 * and handlePostBind, and later unbind when the view is recycled. equals and hashCode cover every
 * value field, so diffing can tell when a row changed. The bind overload that takes a previous
 * model uses the same comparisons to push only the values that differ to the view.
 */
package com.dratavan.selnerex.ui.race;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.selnerex.main.proto.PbBet;
import com.dratavan.selnerex.R;

import java.util.BitSet;

public class BetRecordItemModel extends EpoxyModel<BetRecordItemView>
        implements GeneratedModel<BetRecordItemView>, BetRecordItemMarker {
    /**
     * The bind listener runs in handlePostBind and the unbind listener runs in unbind. equals and
     * hashCode look only at whether each of the four is null, so two models holding different
     * non-null listeners still compare equal.
     */
    private OnModelBoundListener<BetRecordItemModel, BetRecordItemView> bindListener;
    private OnModelUnboundListener<BetRecordItemModel, BetRecordItemView> unbindListener;
    private OnModelVisibilityStateChangedListener<BetRecordItemModel, BetRecordItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<BetRecordItemModel, BetRecordItemView> visibilityListener;
    // flag to determine if an attribute was set or not
    private final BitSet assignedFlags = new BitSet(7);

    /**
     * Every value starts null, and a full bind passes that null straight to the view setter when
     * its builder method was never called.
     */
    private PbBet.PbBetResultInfo data_PbBetResultInfo = null;
    private String rewards_String = null;
    private String coin_String = null;
    private String result_String = null;
    private String target_String = null;
    private String time_String = null;
    private String victory_String = null;

    @Override
    public void unbind(BetRecordItemView object) {
        // The base unbind runs first. The unbind listener is read into a local once, then
        // null-checked and called with this model and the view.
        super.unbind(object);
        OnModelUnboundListener<BetRecordItemModel, BetRecordItemView> unboundListener = this.unbindListener;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    public BetRecordItemModel data(PbBet.PbBetResultInfo data) {
        // Each setter sets its own bit and calls onMutation before storing the value, so Epoxy can
        // reject a change to a model already added to a controller. It then returns this for
        // chaining. data uses bit 0, and rewards, coin, result, target, time and victory use bits
        // 1 to 6 in that order.
        this.assignedFlags.set(0);
        onMutation();
        this.data_PbBetResultInfo = data;
        return this;
    }

    public BetRecordItemModel rewards(String rewards) {
        this.assignedFlags.set(1);
        onMutation();
        rewards_String = rewards;
        return this;
    }

    public BetRecordItemModel coin(String coin) {
        this.assignedFlags.set(2);
        onMutation();
        coin_String = coin;
        return this;
    }

    public BetRecordItemModel result(String result) {
        this.assignedFlags.set(3);
        onMutation();
        result_String = result;
        return this;
    }

    public BetRecordItemModel target(String target) {
        this.assignedFlags.set(4);
        onMutation();
        target_String = target;
        return this;
    }

    public BetRecordItemModel time(String time) {
        this.assignedFlags.set(5);
        onMutation();
        time_String = time;
        return this;
    }

    public BetRecordItemModel victory(String victory) {
        this.assignedFlags.set(6);
        onMutation();
        victory_String = victory;
        return this;
    }

    @Override
    public BetRecordItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BetRecordItemModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo places the model in the controller. addWithDebugValidation then lets Epoxy
        // record its state, which the validate calls in handlePreBind and handlePostBind compare
        // against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.item_race_record;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BetRecordItemView object, int position) {
        // Fails with this message when the model's state no longer matches what was recorded at
        // addTo, that is, when a setter ran after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(BetRecordItemView object) {
        // A full bind calls all seven view setters in a fixed order (victory, data, result,
        // target, rewards, coin, time), even for values that are null.
        super.bind(object);
        object.setVictory(victory_String);
        object.setData(this.data_PbBetResultInfo);
        object.setResult(result_String);
        object.setTarget(target_String);
        object.setRewards(rewards_String);
        object.setCoin(coin_String);
        object.setTime(time_String);
    }

    @Override
    public void bind(final BetRecordItemView object, EpoxyModel<?> previousModel) {
        // A previous model of another type offers nothing to compare, so the full bind is used
        // instead.
        if (!(previousModel instanceof BetRecordItemModel)) {
            bind(object);
            return;
        }
        BetRecordItemModel that = (BetRecordItemModel) previousModel;
        super.bind(object);
        // A value is pushed only when it differs from the previous model's. The first test catches
        // null turning non-null or the reverse, and the second compares two non-null values. For
        // example, "Win" then "Win" skips setVictory, null then "Win" calls it, and "Win" then
        // null calls it with null.
        if ((victory_String == null) != (that.victory_String == null)) {
            object.setVictory(victory_String);
        } else if (victory_String != null && !victory_String.equals(that.victory_String)) {
            object.setVictory(victory_String);
        }
        // The proto result object follows the same rule through its own equals.
        if (this.data_PbBetResultInfo != null ? !this.data_PbBetResultInfo.equals(that.data_PbBetResultInfo)
                : that.data_PbBetResultInfo != null) {
            object.setData(this.data_PbBetResultInfo);
        }
        if ((result_String == null) != (that.result_String == null)) {
            object.setResult(result_String);
        } else if (result_String != null && !result_String.equals(that.result_String)) {
            object.setResult(result_String);
        }
        if ((target_String == null) != (that.target_String == null)) {
            object.setTarget(target_String);
        } else if (target_String != null && !target_String.equals(that.target_String)) {
            object.setTarget(target_String);
        }
        if ((rewards_String == null) != (that.rewards_String == null)) {
            object.setRewards(rewards_String);
        } else if (rewards_String != null && !rewards_String.equals(that.rewards_String)) {
            object.setRewards(rewards_String);
        }
        if ((coin_String == null) != (that.coin_String == null)) {
            object.setCoin(coin_String);
        } else if (coin_String != null && !coin_String.equals(that.coin_String)) {
            object.setCoin(coin_String);
        }
        if ((time_String == null) != (that.time_String == null)) {
            object.setTime(time_String);
        } else if (time_String != null && !time_String.equals(that.time_String)) {
            object.setTime(time_String);
        }
    }

    @Override
    public void handlePostBind(BetRecordItemView object, int position) {
        // The bind listener runs before the post-bind check. If the listener changes this model,
        // the check reports "changed during the bind call".
        OnModelBoundListener<BetRecordItemModel, BetRecordItemView> boundListener = this.bindListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always fills the whole row. With a 3-column grid this returns 3 for every position.
        return totalSpanCount;
    }

    @Override
    public String toString() {
        return "BetRecordItemViewModel_{data_PbBetResultInfo=" + this.data_PbBetResultInfo
                + ", rewards_String=" + rewards_String
                + ", coin_String=" + coin_String
                + ", result_String=" + result_String
                + ", target_String=" + target_String
                + ", time_String=" + time_String
                + ", victory_String=" + victory_String
                + "}" + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // The checks run in order: identity, type, the base model's equals, listener presence,
        // then each value field with a null-safe equals. Listener presence is compared here too,
        // so adding a bind listener alone makes two otherwise identical models unequal.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BetRecordItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BetRecordItemModel that = (BetRecordItemModel) obj;
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (this.data_PbBetResultInfo != null ? !this.data_PbBetResultInfo.equals(that.data_PbBetResultInfo)
                : that.data_PbBetResultInfo != null) {
            return false;
        }
        if (rewards_String != null ? !rewards_String.equals(that.rewards_String) : that.rewards_String != null) {
            return false;
        }
        if (coin_String != null ? !coin_String.equals(that.coin_String) : that.coin_String != null) {
            return false;
        }
        if (result_String != null ? !result_String.equals(that.result_String) : that.result_String != null) {
            return false;
        }
        if (target_String != null ? !target_String.equals(that.target_String) : that.target_String != null) {
            return false;
        }
        if (time_String != null ? !time_String.equals(that.time_String) : that.time_String != null) {
            return false;
        }
        if (victory_String != null ? !victory_String.equals(that.victory_String) : that.victory_String != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals. Each listener adds 1 or 0, each value adds its hashCode or 0, and each
        // step multiplies the running total by 31, so field order matters. int overflow simply
        // wraps.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (data_PbBetResultInfo != null ? data_PbBetResultInfo.hashCode() : 0);
        result = 31 * result + (rewards_String != null ? rewards_String.hashCode() : 0);
        result = 31 * result + (coin_String != null ? coin_String.hashCode() : 0);
        result = 31 * result + (result_String != null ? result_String.hashCode() : 0);
        result = 31 * result + (target_String != null ? target_String.hashCode() : 0);
        result = 31 * result + (time_String != null ? time_String.hashCode() : 0);
        result = 31 * result + (victory_String != null ? victory_String.hashCode() : 0);
        return result;
    }
}
