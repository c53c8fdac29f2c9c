/*
 * Adds Epoxy wiring and chained setters to RaceCoinModel for a row built from the item_race_money
 * layout. The setters coin, selectCoin and listener call onMutation and then write the inherited
 * fields coin, selectedCoin and listener, and addTo requires none of them. Binding itself is
 * inherited. This class adds the validation checks around it, the bound and unbound callbacks, and
 * a new ViewHolder for each created view.
 */
package com.dratavan.selnerex.ui.race;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dratavan.selnerex.R;

public class RaceCoinModel_ extends RaceCoinModel implements GeneratedModel<RaceCoinModel.ViewHolder>,
    RaceCoinModelBuilder {

  private OnModelBoundListener<RaceCoinModel_, ViewHolder> boundListener;
  private OnModelUnboundListener<RaceCoinModel_, ViewHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<RaceCoinModel_, ViewHolder> visibilityStateListener;
  private OnModelVisibilityChangedListener<RaceCoinModel_, ViewHolder> visibilityListener;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder lastModel, ViewHolder holder, int position) {
    // Throws if a setter ran between adding to the controller and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ViewHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ViewHolder holder) {
    // Base unbind runs first, then the unbound callback receives the holder.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_race_money;
  }

  @Override
  public RaceCoinModel_ id(long id) {
    super.id(id);
    return this;
  }

  public RaceCoinModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  protected ViewHolder createNewHolder(android.view.ViewParent parent) {
    // A new holder on every call, never shared between views.
    return new ViewHolder();
  }

  public RaceCoinModel_ coin(Integer number) {
    onMutation();
    // Stores the boxed number as given, null included; equals and hashCode both handle a null
    // coin.
    this.coin = number;
    return this;
  }

  public RaceCoinModel_ selectCoin(int selectCoin) {
    onMutation();
    // An int, so equals compares it with != and hashCode adds it directly; selectedCoin 2 against
    // 3 makes two otherwise equal models unequal.
    this.selectedCoin = selectCoin;
    return this;
  }

  public RaceCoinModel_ listener(RaceCoinController.RaceCoinListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RaceCoinModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RaceCoinModel_ that = (RaceCoinModel_) o;
    // Listeners count by presence only; coin uses equals and selectedCoin a plain comparison.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (coin != null ? !coin.equals(that.coin) : that.coin != null) {
      return false;
    }
    if (selectedCoin != that.selectedCoin) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals: each listener adds 1 or 0, coin its hash or 0, and selectedCoin its own
    // value.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (coin != null ? coin.hashCode() : 0);
    result = 31 * result + selectedCoin;
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the setter values under their setter names, then the base string.
    return "RaceCoinModel_{"
        + "coin=" + coin
        + ", selectCoin=" + selectedCoin
        + ", listener=" + listener
        + "}"
        + super.toString();
  }
}
