/*
 * Holds the data for one camel row in an Epoxy list and pushes it into a CamelItemView. Callers
 * fill it through chained setters, each of which marks its bit and calls onMutation before writing
 * the field, and addTo then requires that status was set. On bind every field is copied to the
 * view, or, when an earlier CamelItemModel is given, only the fields that differ, and
 * handlePostBind then asks the view to refresh once. equals and hashCode cover the same fields, so
 * a controller diff can tell when a row needs rebinding.
 */
package com.dratavan.selnerex.ui.race;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.selnerex.main.proto.PbBet;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.racegame.RaceGameStatus;

import java.util.BitSet;

public class CamelItemModel extends com.airbnb.epoxy.EpoxyModel<CamelItemView>
    implements GeneratedModel<CamelItemView>, RaceItemMarker {

  /**
   * One bit per setter: 0 spiritId, 1 selected, 2 item, 3 status, 4 listener. Only bit 3 is read,
   * in addTo.
   */
  private final BitSet assignedAttributes = new BitSet(5);
  private Long spiritId = null;
  private Boolean selected = null;
  private PbBet.PbBetSpiritInfo item = null;
  private RaceGameStatus status;
  private CamelRaceController.CamelSelectListener listener = null;
  private OnModelBoundListener<CamelItemModel, CamelItemView> boundListener;
  private OnModelUnboundListener<CamelItemModel, CamelItemView> unboundListener;
  private OnModelVisibilityStateChangedListener<CamelItemModel, CamelItemView> visibilityStateListener;
  private OnModelVisibilityChangedListener<CamelItemModel, CamelItemView> visibilityListener;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked right after adding, so a model without a status fails while the list is built
    // instead of reaching bind with a null status.
    if (!assignedAttributes.get(3)) {
      throw new IllegalStateException("A value is required for setStatus");
    }

  }

  @Override
  public void handlePreBind(EpoxyViewHolder lastModel, CamelItemView taskView, int taskHeight) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", taskHeight);
  }

  @Override
  public void bind(CamelItemView view) {
    super.bind(view);
    // Full bind pushes every field, nulls included, so a reused view keeps no values from another
    // row.
    view.setSelected(selected);
    view.setSpiritId(spiritId);
    view.setListener(listener);
    view.setItem(item);
    view.setStatus(status);
  }

  @Override
  public void bind(CamelItemView view, com.airbnb.epoxy.EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so this falls back to the
    // full bind.
    if (!(previousModel instanceof CamelItemModel)) {
      bind(view);
      return;
    }
    CamelItemModel that = (CamelItemModel) previousModel;
    super.bind(view);
    // Each field is pushed only if it differs from the previous model's; for example selected true
    // before and true now skips setSelected, while null before and false now calls it.
    if ((selected != null ? !selected.equals(that.selected) : that.selected != null)) {
      view.setSelected(selected);
    }
    if ((spiritId != null ? !spiritId.equals(that.spiritId) : that.spiritId != null)) {
      view.setSpiritId(spiritId);
    }
    // Listeners are compared only by being null or not, so a different non-null listener counts as
    // unchanged in this path.
    if ((listener == null) != (that.listener == null)) {
      view.setListener(listener);
    }
    if ((item != null ? !item.equals(that.item) : that.item != null)) {
      view.setItem(item);
    }
    if ((status != null ? !status.equals(that.status) : that.status != null)) {
      view.setStatus(status);
    }
  }

  @Override
  public void handlePostBind(CamelItemView view, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    // Runs after the bound listener, so an edit made to this model from that callback is caught
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    // Called last, after the setters in either bind path, so the view can redraw once with the
    // full set of values.
    view.refreshViews();

  }

  public CamelItemModel setSpiritId(Long spiritId) {
    assignedAttributes.set(0);
    // onMutation comes before the write so the base class can reject a change to a model already
    // added to a controller.
    onMutation();
    this.spiritId = spiritId;
    return this;
  }

  public CamelItemModel setSelected(Boolean selected) {
    assignedAttributes.set(1);
    onMutation();
    this.selected = selected;
    return this;
  }

  public CamelItemModel setItem(PbBet.PbBetSpiritInfo item) {
    assignedAttributes.set(2);
    onMutation();
    this.item = item;
    return this;
  }

  public CamelItemModel setStatus(RaceGameStatus status) {
    // Refusing null here means that once bit 3 is set, status holds a non-null value, which is
    // what the check in addTo relies on.
    if (status == null) {
      throw new IllegalArgumentException("status cannot be null");
    }
    assignedAttributes.set(3);
    onMutation();
    this.status = status;
    return this;
  }

  public CamelItemModel setListener(CamelRaceController.CamelSelectListener listener) {
    assignedAttributes.set(4);
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void unbind(CamelItemView view) {
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
    // Drops the listener and clears the view so a reused CamelItemView keeps no callback or
    // content from this row.
    view.setListener(null);
    view.clearView();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_camels;
  }

  // Always takes the full span count
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // In a 3-span grid this returns 3, so each camel row fills a whole line.
    return totalSpanCount;
  }

  @Override
  public CamelItemModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Builds the id from one or more string keys instead of a number, and returns this for chaining.
   */
  public CamelItemModel idStrings(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CamelItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CamelItemModel that = (CamelItemModel) o;
    // Listeners count only by presence; the data fields use equals, so models with equal data and
    // the same listeners set compare equal.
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
    if (spiritId != null ? !spiritId.equals(that.spiritId) : that.spiritId != null) {
      return false;
    }
    if (selected != null ? !selected.equals(that.selected) : that.selected != null) {
      return false;
    }
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    if (status != null ? !status.equals(that.status) : that.status != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field for field, with each listener adding 1 or 0, so equal models hash
    // alike.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (spiritId != null ? spiritId.hashCode() : 0);
    result = 31 * result + (selected != null ? selected.hashCode() : 0);
    result = 31 * result + (item != null ? item.hashCode() : 0);
    result = 31 * result + (status != null ? status.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CamelItemViewModel_{"
        + "spiritId_Long=" + spiritId
        + ", selected_Boolean=" + selected
        + ", item_PbBetSpiritInfo=" + item
        + ", status_RaceGameStatus=" + status
        + ", listener_Listener=" + listener
        + "}"
        + super.toString();
  }
}
