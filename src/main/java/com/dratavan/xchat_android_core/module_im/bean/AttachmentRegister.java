/*
 * Pairs two integer codes with a CustomAttachment subclass and an auto flag. Equality looks only
 * at the two codes, so a register equals another register or an androidx Pair of two Integers with
 * the same values, whatever class or flag each holds. The class and flag are plain mutable
 * properties read back through getters.
 */
package com.dratavan.xchat_android_core.module_im.bean;

import androidx.core.util.Pair;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

public class AttachmentRegister {

    /**
     * Attachment subclass associated with this pair of codes; it plays no part in equality.
     */
    private Class<? extends CustomAttachment> attachmentClass;
    private int first;
    private int second;
    private boolean isAuto;

    public AttachmentRegister(int first, int second, Class<? extends CustomAttachment> clazz, boolean isAuto) {
        this.first = first;
        this.second = second;
        this.attachmentClass = clazz;
        this.isAuto = isAuto;
    }

    @Override
    public boolean equals(Object obj) {

        // Only a Pair whose elements are both Integer can match. For example, a register with
        // codes 2 and 5 equals Pair(2, 5) but not Pair(2, "5"). A Pair with any other element
        // types falls through to the identity check below, which is then false.
        if (obj instanceof Pair) {
            Object objFirst = ((Pair) obj).first;
            Object objSecond = ((Pair) obj).second;
            if (objFirst instanceof Integer && objSecond instanceof Integer) {
                int pairFirst = (Integer) objFirst;
                int pairSecond = (Integer) objSecond;
                return first == pairFirst && second == pairSecond;

            }

        } else if (obj instanceof AttachmentRegister) {
            // Compares only first and second, so two registers that map the same codes to
            // different classes count as equal.
            AttachmentRegister register = (AttachmentRegister) obj;
            int tempFirst = register.getFirst();
            int tempSecond = register.getSecond();
            return first == tempFirst && second == tempSecond;
        }
        // Any other object type is compared by reference identity.
        return super.equals(obj);
    }

    public Class<? extends CustomAttachment> getAttachmentClass() {
        return attachmentClass;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public boolean isAuto() {
        return isAuto;
    }

    public void setAttachmentClass(Class<? extends CustomAttachment> attachmentClass) {
        this.attachmentClass = attachmentClass;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

}
