/*
 * Holds one game round record row for an Epoxy list and copies it into a GameRecordItemView.
 * Values arrive through chained setters named after the fields, each marking its bit and calling
 * onMutation before storing. bind pushes all six values, or only those that changed when the
 * previous model is also a GameRecordItemModel. addTo checks for no field, so any of them may
 * reach the view as null. equals and hashCode let the controller skip rebinding rows whose values
 * are unchanged.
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

import java.util.BitSet;

public class GameRecordItemModel extends com.airbnb.epoxy.EpoxyModel<GameRecordItemView>
    implements GeneratedModel<GameRecordItemView>,
    GameRecordModelBuilder {

  /**
   * Bits set by the setters: 0 data, 1 odds, 2 contestants, 3 time, 4 victory, 5 listener.
   */
  private final BitSet assignedAttributes = new BitSet(6);
  /**
   * The raw round record; the four strings below are separate display values set by the caller and
   * are not read from it here.
   */
  private PbBet.PbBetGameRoundRecord data = null;
  private String odds = null;
  private String contestants = null;
  private String time = null;
  private String victory = null;
  private RaceGameRecordController.RecordListener listener = null;
  private OnModelBoundListener<GameRecordItemModel, GameRecordItemView> boundListener;
  private OnModelUnboundListener<GameRecordItemModel, GameRecordItemView> unboundListener;
  private OnModelVisibilityStateChangedListener<GameRecordItemModel, GameRecordItemView> visibilityStateListener;
  private OnModelVisibilityChangedListener<GameRecordItemModel, GameRecordItemView> visibilityListener;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Debug validation records the model's state at add time, which handlePreBind and
    // handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder lastModel, GameRecordItemView taskView, int taskHeight) {
    // Throws if a setter ran between adding and binding, because the state no longer matches the
    // one taken in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", taskHeight);
  }

  @Override
  public void bind(GameRecordItemView view) {
    super.bind(view);
    // Every value is pushed, nulls included, so a reused view holds nothing from an earlier row.
    view.setVictory(victory);
    view.setData(data);
    view.setContestants(contestants);
    view.setOdds(odds);
    view.setListener(listener);
    view.setTime(time);
  }

  @Override
  public void bind(GameRecordItemView view, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof GameRecordItemModel)) {
      bind(view);
      return;
    }
    GameRecordItemModel that = (GameRecordItemModel) previousModel;
    super.bind(view);
    // Each field is pushed only when it differs; for example odds "1.5" before and "1.5" now skips
    // setOdds, while null before and "1.5" now calls it.
    if ((victory != null ? !victory.equals(that.victory) : that.victory != null)) {
      view.setVictory(victory);
    }
    if ((data != null ? !data.equals(that.data) : that.data != null)) {
      view.setData(data);
    }
    if ((contestants != null ? !contestants.equals(that.contestants) : that.contestants != null)) {
      view.setContestants(contestants);
    }
    if ((odds != null ? !odds.equals(that.odds) : that.odds != null)) {
      view.setOdds(odds);
    }
    // Only a change between a null and a non-null listener reaches the view in this path.
    if ((listener == null) != (that.listener == null)) {
      view.setListener(listener);
    }
    if ((time != null ? !time.equals(that.time) : that.time != null)) {
      view.setTime(time);
    }
  }

  @Override
  public void handlePostBind(GameRecordItemView view, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    // Runs after the bound listener, so an edit made from that callback is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  /**
   * Each setter marks its bit and calls onMutation before storing, so a model already in a
   * controller rejects the edit instead of changing under it.
   */
  public GameRecordItemModel data(PbBet.PbBetGameRoundRecord data) {
    assignedAttributes.set(0);
    onMutation();
    this.data = data;
    return this;
  }

  public GameRecordItemModel odds(String odds) {
    assignedAttributes.set(1);
    onMutation();
    this.odds = odds;
    return this;
  }

  public GameRecordItemModel contestants(String contestants) {
    assignedAttributes.set(2);
    onMutation();
    this.contestants = contestants;
    return this;
  }

  public GameRecordItemModel time(String time) {
    assignedAttributes.set(3);
    onMutation();
    this.time = time;
    return this;
  }

  public GameRecordItemModel victory(String victory) {
    assignedAttributes.set(4);
    onMutation();
    this.victory = victory;
    return this;
  }

  public GameRecordItemModel listener(RaceGameRecordController.RecordListener listener) {
    assignedAttributes.set(5);
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void unbind(GameRecordItemView view) {
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
    // Only the listener is cleared; the view keeps its displayed values until the next bind
    // overwrites them.
    view.setListener(null);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_all_race_record;
  }

  // Always takes the full span count
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // In a 2-span grid this returns 2, so one record takes a full row.
    return totalSpanCount;
  }

  @Override
  public GameRecordItemModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Derives the id from string keys as an overload of id(long), and returns this for chaining.
   */
  public GameRecordItemModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GameRecordItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GameRecordItemModel that = (GameRecordItemModel) o;
    // Listeners matter only by presence; data and the four strings use equals, so equal records
    // with equal strings make the models equal.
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
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    if (odds != null ? !odds.equals(that.odds) : that.odds != null) {
      return false;
    }
    if (contestants != null ? !contestants.equals(that.contestants) : that.contestants != null) {
      return false;
    }
    if (time != null ? !time.equals(that.time) : that.time != null) {
      return false;
    }
    if (victory != null ? !victory.equals(that.victory) : that.victory != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Same fields and order as equals; a set listener adds 1, so two models that differ only in
    // which listener they hold hash alike.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + (odds != null ? odds.hashCode() : 0);
    result = 31 * result + (contestants != null ? contestants.hashCode() : 0);
    result = 31 * result + (time != null ? time.hashCode() : 0);
    result = 31 * result + (victory != null ? victory.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the data fields, then the base model's own string.
    return "GameRecordItemViewModel_{"
        + "data_PbBetGameRoundRecord=" + data
        + ", odds_String=" + odds
        + ", contestants_String=" + contestants
        + ", time_String=" + time
        + ", victory_String=" + victory
        + ", listener_Listener=" + listener
        + "}"
        + super.toString();
  }
}
