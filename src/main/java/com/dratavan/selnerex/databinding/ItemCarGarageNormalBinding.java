/*
 * Declares the view handles for one car garage row and the CarInfo it shows, and leaves all
 * binding logic to ItemCarGarageNormalBindingImpl, which finds the views and passes them into the
 * constructor. The fields are final and set only once, so a change to the layout must keep the
 * constructor's parameter order in step with the subclass's casts.
 */
package com.dratavan.selnerex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

public abstract class ItemCarGarageNormalBinding extends ViewDataBinding {

    /**
     * The car currently bound to the row, which may be null; setCarInfo in the subclass writes it
     * and executeBindings reads it.
     */
    protected CarInfo mCarInfo;
    public final android.widget.ImageView badgeImage;
    public final android.widget.TextView descText;
    public final android.widget.TextView durationText;
    public final android.widget.TextView expireText;
    public final android.widget.ImageView previewImage;
    public final com.coorchice.library.SuperTextView priceView;
    public final android.widget.TextView tagText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView sizeText;

    /**
     * Views arrive by position, and each field takes a parameter with a different name: for
     * example, tvDuration becomes expireText and tvEffectiveName becomes durationText.
     */
    protected ItemCarGarageNormalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView carImg, android.widget.ImageView carLabel, android.widget.RelativeLayout clCar, android.widget.LinearLayout clValidityPeriod, com.coorchice.library.SuperTextView labelBg, android.widget.TextView tvCar, android.widget.TextView tvDuration, android.widget.TextView tvDurationName, android.widget.TextView tvEffectiveName, android.widget.TextView tvEffectiveTime, android.widget.TextView tvIntroduce) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeImage = carLabel;
        this.descText = tvIntroduce;
        this.durationText = tvEffectiveName;
        this.expireText = tvDuration;
        this.previewImage = carImg;
        this.priceView = labelBg;
        this.tagText = tvDurationName;
        this.nameText = tvCar;
        this.sizeText = tvEffectiveTime;
    }

}
