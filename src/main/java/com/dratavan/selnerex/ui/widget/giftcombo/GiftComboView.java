/*
 * Declares the callback through which a combo button reports a combo start or a countdown timeout.
 */
package com.dratavan.selnerex.ui.widget.giftcombo;

public interface GiftComboView {

    /**
     * 连击动画事件监听
     */
    interface OnAnimationListener{

        /**
         * 连击开始或倒计时结束时回调
         * @param timeOut 是否因倒计时结束,true是倒计时结束
         */
        void onAnimationEnd(boolean timeOut);
    }

}
