/*
 * Carries a single int id with Lombok-generated accessors and equals.
 */
package com.dratavan.xchat_android_core.family.bean.response;

import lombok.Data;

@Data
public class CreateFamilyResBean {
    int id;
}
