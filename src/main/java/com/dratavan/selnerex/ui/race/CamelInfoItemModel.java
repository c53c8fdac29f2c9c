/*
 * Epoxy model that feeds one proto spirit-info item, a selected id and a click listener into a
 * CamelInfoItemView inflated from item_race_camel_info. Epoxy binds it either fully or by diffing
 * against the previous model. handlePostBind then runs the bind listener and the state check, and
 * finishes by calling updateCarImage on the view. unbind clears the view's click listener after
 * the unbind callback. The click listener takes part in equality, hashing and diffing only as
 * present or absent.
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

public class CamelInfoItemModel extends EpoxyModel<CamelInfoItemView>
        implements GeneratedModel<CamelInfoItemView>, CamelInfoItemMarker {
    /**
     * The bind listener is called in handlePostBind and the unbind listener in unbind. equals and
     * hashCode test only whether each is null.
     */
    private OnModelBoundListener<CamelInfoItemModel, CamelInfoItemView> bindListener;
    private OnModelUnboundListener<CamelInfoItemModel, CamelInfoItemView> unbindListener;
    private OnModelVisibilityStateChangedListener<CamelInfoItemModel, CamelInfoItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<CamelInfoItemModel, CamelInfoItemView> visibilityListener;
    // flag to determine if an attribute was set or not
    private final BitSet assignedFlags = new BitSet(3);

    private PbBet.PbBetSpiritInfo item_PbBetSpiritInfo = null;
    /**
     * A boxed Long, so null stands for no selection and is passed to the view as it is.
     */
    private Long selectId_Long = null;
    /**
     * Compared only by presence in equals, hashCode and the diffing bind, so replacing one
     * non-null listener with another does not count as a change.
     */
    private CamelInfoController.ItemClickListener listener_Listener = null;

    @Override
    public void unbind(CamelInfoItemView object) {
        super.unbind(object);
        OnModelUnboundListener<CamelInfoItemModel, CamelInfoItemView> unboundListener = this.unbindListener;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }

        // Runs after the unbind listener, so a recycled view no longer holds this model's click
        // listener.
        object.setListener(null);
    }

    public CamelInfoItemModel setItem(PbBet.PbBetSpiritInfo item) {
        // setItem, selectId and listener set bits 0, 1 and 2. Each calls onMutation before storing
        // so Epoxy can reject edits after addTo, and each returns this.
        this.assignedFlags.set(0);
        onMutation();
        this.item_PbBetSpiritInfo = item;
        return this;
    }

    public CamelInfoItemModel selectId(Long selectId) {
        this.assignedFlags.set(1);
        onMutation();
        selectId_Long = selectId;
        return this;
    }

    public CamelInfoItemModel listener(CamelInfoController.ItemClickListener listener) {
        this.assignedFlags.set(2);
        onMutation();
        listener_Listener = listener;
        return this;
    }

    @Override
    public CamelInfoItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CamelInfoItemModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // addWithDebugValidation follows the add so the later validate calls have recorded state
        // to compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.item_race_camel_info;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CamelInfoItemView object, int position) {
        // Fails when the model was changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CamelInfoItemView object) {
        super.bind(object);
        // The full bind sets the selection and the listener before the item. Each setter is called
        // even with null.
        object.setSelectId(selectId_Long);
        object.setListener(listener_Listener);
        object.setItem(item_PbBetSpiritInfo);
    }

    @Override
    public void bind(final CamelInfoItemView object, EpoxyModel<?> previousModel) {
        // A previous model of another type cannot be diffed, so the full bind is used.
        if (!(previousModel instanceof CamelInfoItemModel)) {
            bind(object);
            return;
        }
        CamelInfoItemModel that = (CamelInfoItemModel) previousModel;
        super.bind(object);
        // Long values are compared with equals, so two separate Long objects both holding 7 match
        // and setSelectId is skipped.
        if ((selectId_Long == null) != (that.selectId_Long == null)) {
            object.setSelectId(selectId_Long);
        } else if (selectId_Long != null && !selectId_Long.equals(that.selectId_Long)) {
            object.setSelectId(selectId_Long);
        }
        // The listener is re-sent only when it changes between null and non-null. Otherwise the
        // view keeps the listener from the earlier bind.
        if ((listener_Listener == null) != (that.listener_Listener == null)) {
            object.setListener(listener_Listener);
        }
        // The item is re-sent when the proto objects differ by equals, or when exactly one of them
        // is null.
        if (this.item_PbBetSpiritInfo != null ? !this.item_PbBetSpiritInfo.equals(that.item_PbBetSpiritInfo)
                : that.item_PbBetSpiritInfo != null) {
            object.setItem(item_PbBetSpiritInfo);
        }
    }

    @Override
    public void handlePostBind(CamelInfoItemView object, int position) {
        OnModelBoundListener<CamelInfoItemModel, CamelInfoItemView> boundListener = this.bindListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // The check runs after the bind listener so that a mutation made inside it is reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // updateCarImage runs after every bind, including a diffed bind in which no setter was
        // called.
        object.updateCarImage();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns totalSpanCount, so with 4 columns each item takes all 4.
        return totalSpanCount;
    }

    @Override
    public String toString() {
        return "CamelInfoItemViewModel_{item_PbBetSpiritInfo=" + this.item_PbBetSpiritInfo
                + ", selectId_Long=" + selectId_Long
                + ", listener_Listener=" + listener_Listener
                + "}" + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CamelInfoItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CamelInfoItemModel that = (CamelInfoItemModel) obj;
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
        if (this.item_PbBetSpiritInfo != null ? !this.item_PbBetSpiritInfo.equals(that.item_PbBetSpiritInfo)
                : that.item_PbBetSpiritInfo != null) {
            return false;
        }
        if (selectId_Long != null ? !selectId_Long.equals(that.selectId_Long) : that.selectId_Long != null) {
            return false;
        }
        // Listener presence alone decides this check, in line with the diffing bind.
        if ((listener_Listener == null) != (that.listener_Listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (item_PbBetSpiritInfo != null ? item_PbBetSpiritInfo.hashCode() : 0);
        result = 31 * result + (selectId_Long != null ? selectId_Long.hashCode() : 0);
        // The listener adds 1 or 0 rather than its hash, keeping hashCode consistent with equals.
        result = 31 * result + (listener_Listener != null ? 1 : 0);
        return result;
    }
}
