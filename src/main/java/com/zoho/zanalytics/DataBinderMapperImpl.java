/*
 * Resolves the single_diagnostic_info layout to SingleDiagnosticInfoBindingImpl. The layout
 * resource id is first mapped to a local constant, and the view's tag is checked before the
 * binding is created. Unknown layouts yield null. collectDependencies adds the base adapters
 * mapper so that its bindings can be looked up as well.
 */
package com.zoho.zanalytics;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zoho.zanalytics.databinding.SingleDiagnosticInfoBindingImpl;
import java.util.ArrayList;
import java.util.List;

/** Maps the analytics library's layout to its binding class (data-binding generated style). */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_SINGLE_DIAGNOSTIC_INFO = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.zanalytics.R.layout.single_diagnostic_info, LAYOUT_SINGLE_DIAGNOSTIC_INFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Ids missing from the lookup read back as 0, which the check below treats as a layout this
    // mapper does not handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SINGLE_DIAGNOSTIC_INFO: {
          // The tag must equal the layout's variant 0 exactly; any other tag throws instead of
          // returning null.
          if ("layout/single_diagnostic_info_0".equals(tag)) {
            return new SingleDiagnosticInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_diagnostic_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No multi-view layouts are mapped, so this form always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the lookup: only the exact variant 0 tag maps to the layout id, and any other tag
    // gives 0.
    return "layout/single_diagnostic_info_0".equals(tag) ? com.zoho.zanalytics.R.layout.single_diagnostic_info : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, the _all binding id, has a name here; every other id yields null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
