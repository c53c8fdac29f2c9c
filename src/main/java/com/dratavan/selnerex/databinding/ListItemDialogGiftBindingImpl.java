/*
 * Binds a gift item view model to one grid cell. The dirty mask holds one bit per watched
 * observable, 0x1 to 0x20 for local ids 0 to 5, plus 0x40 for a new view model and 0x80 for
 * invalidateAll. onFieldChange sets an observable's bit and setGiftItem sets 0x40, and each path
 * leads to a rebind. executeBindings copies and clears the mask, recomputes only the values whose
 * mask overlaps the copy, re-registers the observables it reads and writes each view under the
 * same mask, so one observable's change touches only the views that depend on it.
 */
package com.dratavan.selnerex.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.bindadapter.ViewAdapter;
import com.dratavan.selnerex.ui.gift.dialog.GiftItemViewModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;

public class ListItemDialogGiftBindingImpl extends ListItemDialogGiftBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slot 17 is found by ID; slots 0 to 16 come from binding tags, which the constructor
        // clears.
        sViewsWithIds.put(R.id.v_top, 17);
    }

    /**
     * Bits 0x1 to 0x20 track the six observables, 0x40 the view model and 0x80 a full
     * invalidation; bits from 0x100 up are set only on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public ListItemDialogGiftBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 slots, indices 0 to 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18,
                sIncludes, sViewsWithIds));
    }

    private ListItemDialogGiftBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot order must match the superclass parameters: slot 7 is titleText, 2 closeIcon, 0
        // contentLayout, 3 nameText and 1 dividerView, while imageView1 to imageView10 come from
        // slots 13, 11, 12, 8, 10, 9, 4, 6, 5 and 15, and textView1 and textView2 from 14 and 16.
        super(bindingComponent, root, 6, (TextView) bindings[7],
                (AppCompatImageView) bindings[2], (RelativeLayout) bindings[0],
                (TextView) bindings[3], (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[15], (TextView) bindings[14],
                (TextView) bindings[16], (LinearLayout) bindings[17], (View) bindings[1]);
        this.titleText.setTag(null);
        this.closeIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.nameText.setTag(null);
        this.dividerView.setTag(null);
        this.imageView1.setTag(null);
        this.imageView10.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.imageView4.setTag(null);
        this.imageView5.setTag(null);
        this.imageView6.setTag(null);
        this.imageView7.setTag(null);
        this.imageView8.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.imageView9.setTag(null);
        setRootTag(root);
        // The first pass sees 0x80, which is in every mask, so all views are set from a null
        // model: texts null, most icons GONE and imageView9 INVISIBLE.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 13 is accepted; other ids return false with no state change.
        if (13 == variableId) {
            setGiftItem((GiftItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops other pending bits, which is harmless because 0x80 overlaps every
            // mask tested later and forces every section to run.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        // localFieldId is the slot that executeBindings gave to updateRegistration: 0 priceText, 1
        // countText, 2 expiryText, 3 luxury, 4 highlighted, 5 selected. A true result makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                result = onNameTextChanged((ObservableField<String>) object, fieldId);
                break;
            case 1:
                result = onDescTextChanged((ObservableField<String>) object, fieldId);
                break;
            case 2:
                result = onPriceTextChanged((ObservableField<String>) object, fieldId);
                break;
            case 3:
                result = onEnabledChanged((ObservableBoolean) object, fieldId);
                break;
            case 4:
                result = onSelectedChanged((ObservableBoolean) object, fieldId);
                break;
            case 5:
                result = onVisibleChanged((ObservableBoolean) object, fieldId);
                break;
            default:
                result = false;
        }
        return result;
    }

    private boolean onNameTextChanged(ObservableField<String> nameText, int fieldId) {
        // ObservableField and ObservableBoolean report a value change with field id 0, so only
        // that id sets bit 0x1, which drives priceText into titleText; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onDescTextChanged(ObservableField<String> descText, int fieldId) {
        // Bit 0x2 reruns the countText read and textView1's text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPriceTextChanged(ObservableField<String> priceText, int fieldId) {
        // Bit 0x4 reruns the expiryText read and textView2's text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean enabled, int fieldId) {
        // Bit 0x8 reruns the luxury read and textView2's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedChanged(ObservableBoolean selected, int fieldId) {
        // Bit 0x10 reruns the highlighted read and textView1's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(ObservableBoolean visible, int fieldId) {
        // Bit 0x20 reruns the selected read and imageView9's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public void setGiftItem(GiftItemViewModel giftItem) {
        // 0x40 is in every mask, so every value is reread, including plain fields such as hasCp
        // and levelIcon; changing those fields on the same model without calling this again leaves
        // the views unchanged.
        this.giftDialog = giftItem;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that property 13 changed before scheduling the rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that lands mid-pass sets its bit
            // again and leads to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // One read so every section uses the same model even if the field is replaced during the
        // pass.
        GiftItemViewModel giftItem = giftDialog;
        String priceTextGet = null;
        String countTextGet = null;
        String expiryTextGet = null;
        Drawable levelIcon = null;
        String giftUrl = null;
        String giftName = null;
        // 0 equals View.VISIBLE, but a default is never written: each value is computed and
        // written under the same mask.
        int cpIconVisibility = 0;
        int effectIconVisibility = 0;
        int timeLimitIconVisibility = 0;
        int latestIconVisibility = 0;
        int sendMsgIconVisibility = 0;
        int soundIconVisibility = 0;
        int consumeIcon1Visibility = 0;
        int consumeIcon4Visibility = 0;
        int consumeIcon2Visibility = 0;
        int countTextVisibility = 0;
        int expiryTextVisibility = 0;
        int selectedLayoutVisibility = 0;

        // 0xff covers all eight input bits; every mask below lies inside it, so with none set
        // nothing is read or written.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is 0x80 | 0x40 | 0x01. Example: a priceText change alone leaves the copy at
            // 0x1, so only this read and the titleText write run.
            if ((dirtyFlags & 0xc1L) != 0) {
                // read giftItem.priceText
                ObservableField<String> priceText = (giftItem != null) ? giftItem.priceText : null;
                // Points slot 0's listener at the current priceText, replacing the one on any
                // previous object; with a null model null is passed, which removes it.
                updateRegistration(0, priceText);
                // read giftItem.priceText.get()
                priceTextGet = (priceText != null) ? priceText.get() : null;
            }
            // These values come from plain fields, not observables, so only 0x40 or 0x80 recompute
            // them.
            if ((dirtyFlags & 0xc0L) != 0) {
                boolean hasCp = false;
                boolean sendMsg = false;
                boolean hasLatest = false;
                boolean hasTimeLimit = false;
                boolean playsSound = false;
                boolean hasEffect = false;
                GiftInfo giftInfo = null;
                if (giftItem != null) {
                    levelIcon = giftItem.levelIcon;
                    hasCp = giftItem.hasCp;
                    sendMsg = giftItem.sendMsg;
                    hasLatest = giftItem.hasLatest;
                    giftInfo = giftItem.getGiftInfo();
                    hasTimeLimit = giftItem.hasTimeLimit;
                    playsSound = giftItem.playsSound;
                    hasEffect = giftItem.hasEffect;
                }

                if ((dirtyFlags & 0xc0L) != 0) {
                    if (hasCp) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (sendMsg) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (hasLatest) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (hasTimeLimit) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (playsSound) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (hasEffect) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // read giftItem.hasCp ? View.VISIBLE : View.GONE
                cpIconVisibility = hasCp ? View.VISIBLE : View.GONE;
                // read giftItem.sendMsg ? View.VISIBLE : View.GONE
                sendMsgIconVisibility = sendMsg ? View.VISIBLE : View.GONE;
                // read giftItem.hasLatest ? View.VISIBLE : View.GONE
                latestIconVisibility = hasLatest ? View.VISIBLE : View.GONE;
                // read giftItem.hasTimeLimit ? View.VISIBLE : View.GONE
                timeLimitIconVisibility = hasTimeLimit ? View.VISIBLE : View.GONE;
                // read giftItem.playsSound ? View.VISIBLE : View.GONE
                soundIconVisibility = playsSound ? View.VISIBLE : View.GONE;
                // read giftItem.hasEffect ? View.VISIBLE : View.GONE
                effectIconVisibility = hasEffect ? View.VISIBLE : View.GONE;

                // With no GiftInfo the type stays 0 and giftUrl and giftName stay null, so all
                // three consume icons become GONE. Example: type 2 shows imageView7 and hides
                // imageView5 and imageView6.
                int consumeType = 0;
                if (giftInfo != null) {
                    // read giftInfo.giftUrl
                    giftUrl = giftInfo.getGiftUrl();
                    // read giftInfo.consumeType
                    consumeType = giftInfo.getConsumeType();
                    // read giftInfo.giftName
                    giftName = giftInfo.getGiftName();
                }

                // read giftInfo.consumeType == 4
                boolean consumeType4 = consumeType == 4;
                // read giftInfo.consumeType == 1
                boolean consumeType1 = consumeType == 1;
                // read giftInfo.consumeType == 2
                boolean consumeType2 = consumeType == 2;

                if ((dirtyFlags & 0xc0L) != 0) {
                    if (consumeType4) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (consumeType1) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (consumeType2) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }

                // read giftInfo.consumeType == 4 ? View.VISIBLE : View.GONE
                consumeIcon4Visibility = consumeType4 ? View.VISIBLE : View.GONE;
                // read giftInfo.consumeType == 1 ? View.VISIBLE : View.GONE
                consumeIcon1Visibility = consumeType1 ? View.VISIBLE : View.GONE;
                // read giftInfo.consumeType == 2 ? View.VISIBLE : View.GONE
                consumeIcon2Visibility = consumeType2 ? View.VISIBLE : View.GONE;
            }
            // 0xc2 adds countText's bit 0x2; slot 1 is then pointed at the current countText.
            if ((dirtyFlags & 0xc2L) != 0) {
                // read giftItem.countText
                ObservableField<String> countText = (giftItem != null) ? giftItem.countText : null;
                updateRegistration(1, countText);
                // read giftItem.countText.get()
                countTextGet = (countText != null) ? countText.get() : null;
            }
            // 0xc4 adds expiryText's bit 0x4, registered on slot 2.
            if ((dirtyFlags & 0xc4L) != 0) {
                // read giftItem.expiryText
                ObservableField<String> expiryText = (giftItem != null) ? giftItem.expiryText : null;
                updateRegistration(2, expiryText);
                // read giftItem.expiryText.get()
                expiryTextGet = (expiryText != null) ? expiryText.get() : null;
            }
            // 0xc8 adds luxury's bit 0x8 on slot 3; a missing observable reads as false, which
            // hides textView2.
            if ((dirtyFlags & 0xc8L) != 0) {
                // read giftItem.luxury
                ObservableBoolean luxury = (giftItem != null) ? giftItem.luxury : null;
                updateRegistration(3, luxury);
                boolean luxuryGet = (luxury != null) ? luxury.get() : false;
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (luxuryGet) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }

                // read giftItem.luxury ? View.VISIBLE : View.GONE
                expiryTextVisibility = luxuryGet ? View.VISIBLE : View.GONE;
            }
            // 0xd0 adds highlighted's bit 0x10 on slot 4; false hides textView1.
            if ((dirtyFlags & 0xd0L) != 0) {
                // read giftItem.highlighted
                ObservableBoolean highlighted = (giftItem != null) ? giftItem.highlighted : null;
                updateRegistration(4, highlighted);
                boolean highlightedGet = (highlighted != null) ? highlighted.get() : false;
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (highlightedGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read giftItem.highlighted ? View.VISIBLE : View.GONE
                countTextVisibility = highlightedGet ? View.VISIBLE : View.GONE;
            }
            // 0xe0 adds selected's bit 0x20 on slot 5; unselected uses INVISIBLE instead of GONE,
            // so imageView9 keeps its space in the layout.
            if ((dirtyFlags & 0xe0L) != 0) {
                // read giftItem.selected
                ObservableBoolean selected = (giftItem != null) ? giftItem.selected : null;
                updateRegistration(5, selected);
                boolean selectedGet = (selected != null) ? selected.get() : false;
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (selectedGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // read giftItem.selected ? View.VISIBLE : View.INVISIBLE
                selectedLayoutVisibility = selectedGet ? View.VISIBLE : View.INVISIBLE;
            }
        }

        // Writes use the same masks as the reads, so each view is set only when one of its inputs
        // may have changed.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, priceTextGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // setNomalUrl gets the gift URL, which is null when the model or its GiftInfo is
            // missing.
            ViewAdapter.setNomalUrl(this.closeIcon, giftUrl);
            TextViewBindingAdapter.setText(this.nameText, giftName);
            // Visibility pairs: dividerView with hasCp, imageView1 hasEffect, imageView10
            // hasTimeLimit, imageView2 hasLatest, imageView3 sendMsg, imageView4 playsSound, and
            // imageView5, imageView6 and imageView7 with consume types 1, 4 and 2.
            this.dividerView.setVisibility(cpIconVisibility);
            this.imageView1.setVisibility(effectIconVisibility);
            this.imageView10.setVisibility(timeLimitIconVisibility);
            this.imageView2.setVisibility(latestIconVisibility);
            this.imageView3.setVisibility(sendMsgIconVisibility);
            this.imageView4.setVisibility(soundIconVisibility);
            this.imageView5.setVisibility(consumeIcon1Visibility);
            this.imageView6.setVisibility(consumeIcon4Visibility);
            this.imageView7.setVisibility(consumeIcon2Visibility);
            // A null levelIcon clears the image.
            ImageViewBindingAdapter.setImageDrawable(this.imageView8, levelIcon);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // textView1's text and visibility have separate masks, so a highlight change does not
            // rewrite the count text.
            TextViewBindingAdapter.setText(this.textView1, countTextGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.textView1.setVisibility(countTextVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // textView2 likewise takes its text from expiryText and its visibility from luxury.
            TextViewBindingAdapter.setText(this.textView2, expiryTextGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.textView2.setVisibility(expiryTextVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.imageView9.setVisibility(selectedLayoutVisibility);
        }
    }
}
