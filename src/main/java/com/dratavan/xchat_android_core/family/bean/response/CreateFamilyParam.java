/*
 * Two package-private string fields exposed through Lombok-generated public getters and setters.
 */
package com.dratavan.xchat_android_core.family.bean.response;

import lombok.Data;

@Data
public class CreateFamilyParam {
    String createFamilyNeedGold;
    String paramPicUrl;
}
