/*
 * Epoxy model that pushes three strings, camel, coin and odds, into a CamelBetSuccessView inflated
 * from item_race_pay_success. Setters fill the fields before the model is added to a controller.
 * Epoxy then validates the model, binds it either fully or by diffing against the previous model,
 * runs the bind listener and checks again, and later calls unbind on recycle. equals and hashCode
 * cover all three strings plus the presence of each listener, and the diffing bind relies on the
 * same comparisons.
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
import com.dratavan.selnerex.R;

import java.util.BitSet;

public class CamelBetSuccessModel extends EpoxyModel<CamelBetSuccessView>
        implements GeneratedModel<CamelBetSuccessView>, CamelBetSuccessMarker {
    /**
     * The bind listener is called from handlePostBind and the unbind listener from unbind.
     * Equality and hashing consider only whether each of the four listeners is null.
     */
    private OnModelBoundListener<CamelBetSuccessModel, CamelBetSuccessView> bindListener;
    private OnModelUnboundListener<CamelBetSuccessModel, CamelBetSuccessView> unbindListener;
    private OnModelVisibilityStateChangedListener<CamelBetSuccessModel, CamelBetSuccessView> visibilityStateListener;
    private OnModelVisibilityChangedListener<CamelBetSuccessModel, CamelBetSuccessView> visibilityListener;
    // flag to determine if an attribute was set or not
    private final BitSet assignedFlags = new BitSet(3);

    /**
     * Each string is null until its setter runs, and null is passed through to the view unchanged.
     */
    private String camel_String = null;
    private String coin_String = null;
    private String odds_String = null;

    @Override
    public void unbind(CamelBetSuccessView object) {
        super.unbind(object);
        OnModelUnboundListener<CamelBetSuccessModel, CamelBetSuccessView> unboundListener = this.unbindListener;
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    public CamelBetSuccessModel camel(String camel) {
        // Sets bit 0, 1 or 2 for camel, coin or odds. onMutation runs before the store so Epoxy
        // can refuse changes after addTo, and this is returned for chaining.
        this.assignedFlags.set(0);
        onMutation();
        camel_String = camel;
        return this;
    }

    public CamelBetSuccessModel coin(String coin) {
        this.assignedFlags.set(1);
        onMutation();
        coin_String = coin;
        return this;
    }

    public CamelBetSuccessModel odds(String odds) {
        this.assignedFlags.set(2);
        onMutation();
        odds_String = odds;
        return this;
    }

    @Override
    public CamelBetSuccessModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CamelBetSuccessModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // After joining the controller, addWithDebugValidation lets Epoxy record the state that
        // the pre-bind and post-bind checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.item_race_pay_success;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CamelBetSuccessView object, int position) {
        // Fails when a setter changed the model after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(CamelBetSuccessView object) {
        // A full bind calls setCamel, setOdds and setCoin in that order, each even when its value
        // is null.
        super.bind(object);
        object.setCamel(camel_String);
        object.setOdds(odds_String);
        object.setCoin(coin_String);
    }

    @Override
    public void bind(final CamelBetSuccessView object, EpoxyModel<?> previousModel) {
        // Without a previous model of this type there is nothing to diff, so the full bind runs.
        if (!(previousModel instanceof CamelBetSuccessModel)) {
            bind(object);
            return;
        }
        CamelBetSuccessModel that = (CamelBetSuccessModel) previousModel;
        super.bind(object);
        // Each string is sent only when it changed. A null-versus-non-null mismatch counts as a
        // change, and otherwise two non-null values are compared with equals. Odds "2.5" followed
        // by "2.5" skips setOdds, while "2.5" followed by "3.0" calls it.
        if ((camel_String == null) != (that.camel_String == null)) {
            object.setCamel(camel_String);
        } else if (camel_String != null && !camel_String.equals(that.camel_String)) {
            object.setCamel(camel_String);
        }
        if ((odds_String == null) != (that.odds_String == null)) {
            object.setOdds(odds_String);
        } else if (odds_String != null && !odds_String.equals(that.odds_String)) {
            object.setOdds(odds_String);
        }
        if ((coin_String == null) != (that.coin_String == null)) {
            object.setCoin(coin_String);
        } else if (coin_String != null && !coin_String.equals(that.coin_String)) {
            object.setCoin(coin_String);
        }
    }

    @Override
    public void handlePostBind(CamelBetSuccessView object, int position) {
        // The bind listener gets the model, the view and the adapter position, and the state check
        // follows so that a mutation made inside the listener is reported.
        OnModelBoundListener<CamelBetSuccessModel, CamelBetSuccessView> boundListener = this.bindListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count, for example 2 of 2, so each item spans the whole row.
        return totalSpanCount;
    }

    @Override
    public String toString() {
        return "CamelBetSuccessViewModel_{camel_String=" + camel_String
                + ", coin_String=" + coin_String
                + ", odds_String=" + odds_String
                + "}" + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Identity and type are checked first, then the base model's equals, then listener
        // presence, then the three strings with null-safe comparisons.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CamelBetSuccessModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CamelBetSuccessModel that = (CamelBetSuccessModel) obj;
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
        if (camel_String != null ? !camel_String.equals(that.camel_String) : that.camel_String != null) {
            return false;
        }
        if (coin_String != null ? !coin_String.equals(that.coin_String) : that.coin_String != null) {
            return false;
        }
        if (odds_String != null ? !odds_String.equals(that.odds_String) : that.odds_String != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Built in the same field order as equals. Listeners add 1 or 0 and strings add their hash
        // or 0, each step multiplying the total by 31.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (camel_String != null ? camel_String.hashCode() : 0);
        result = 31 * result + (coin_String != null ? coin_String.hashCode() : 0);
        result = 31 * result + (odds_String != null ? odds_String.hashCode() : 0);
        return result;
    }
}
