package com.dratavan.xchat_android_core.family.bean;

import java.util.List;

import lombok.Data;

/**
 * Data the backend sends, as the app reads it.
 */
@Data
public class FamilyCustomServiceInfo {
    private List<CustomServiceInfo> services;
}
