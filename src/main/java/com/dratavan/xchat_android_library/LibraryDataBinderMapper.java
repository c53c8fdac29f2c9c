/*
 * Maps data-binding layout ids and tags to binding classes for this library module, delegating to
 * the androidx baseAdapters mapper through collectDependencies. The id table emptyIdArray and the
 * tag table viewIdMap are both created empty. As a result, every lookup falls through to its
 * default: getDataBinder returns null and getLayoutId returns 0.
 */
package com.dratavan.xchat_android_library;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LibraryDataBinderMapper extends DataBinderMapper {
  private static final SparseIntArray emptyIdArray = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and this array has no entries. So for any
    // layoutId the check below is skipped and null is returned.
    int localizedLayoutId = emptyIdArray.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty view array returns null before view[0] is touched.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = emptyIdArray.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to layout id 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = ViewIdLookup.viewIdMap.get(tag);
    if (tmpVal == null) {
      return 0;
    } else {
      return tmpVal;
    }
  }

  private static class ViewIdLookup {
    static final HashMap<String, Integer> viewIdMap = new HashMap<String, Integer>(0);
  }
}
