/*
 * Lets the data-binding runtime turn an inflated layout of this library into its binding object.
 * getDataBinder maps the layout resource id through INTERNAL_LAYOUT_ID_LOOKUP to a local code and
 * switches on that code. It builds the binding class only if the root view's tag is that layout's
 * "layout/<name>_0" string, and otherwise throws. getLayoutId runs the other way, from a tag to a
 * resource id through InnerLayoutIdLookup. convertBrIdToString names the variable ids that BR
 * declares, and collectDependencies adds the base adapters' mapper. Both lookup tables and the
 * switch must list the same layouts.
 */
package com.zoho.work.drive.testlibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zoho.work.drive.testlibrary.databinding.ItemFileGridBindingImpl;
import com.zoho.work.drive.testlibrary.databinding.ItemFileListBindingImpl;
import com.zoho.work.drive.testlibrary.databinding.NetworkStateItemBindingImpl;
import com.zoho.work.drive.testlibrary.databinding.WdActivityInitialBindingImpl;
import com.zoho.work.drive.testlibrary.databinding.WdEnterpriseMoveCopyToolbarBindingImpl;
import com.zoho.work.drive.testlibrary.databinding.WdFilesAppListViewBindingImpl;
import com.zoho.work.drive.testlibrary.databinding.WdFolderNavigationMainBindingImpl;
import com.zoho.work.drive.testlibrary.databinding.WdItemFilesListBindingImpl;
import com.zoho.work.drive.testlibrary.databinding.WdItemPageLoaderBindingImpl;
import com.zoho.work.drive.testlibrary.databinding.WdActivityFilesBindingImpl;
import com.zoho.work.drive.testlibrary.databinding.WdAttachFilesLayoutBindingImpl;
import com.zoho.work.drive.testlibrary.databinding.ItemBreadCrumbBindingImpl;
import com.zoho.work.drive.testlibrary.databinding.FragmentFileMainListBindingImpl;
import com.zoho.work.drive.testlibrary.databinding.FragmentFileListBindingImpl;
import com.zoho.work.drive.testlibrary.databinding.WdTeamFolderMembersLayoutBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Maps the kit's layouts to their binding classes (data-binding generated style). */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes for the fifteen layouts. They need only be distinct and greater than zero:
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as a layout
   * this mapper does not know. Their numeric order carries no meaning, since each code is matched
   * by a switch case and never used as an index or size.
   */
  private static final int LAYOUT_ITEM_FILE_GRID = 1;

  private static final int LAYOUT_ITEM_FILE_LIST = 2;

  private static final int LAYOUT_NETWORK_STATE_ITEM = 3;

  private static final int LAYOUT_WD_ACTIVITY_INITIAL = 5;

  private static final int LAYOUT_WD_ENTERPRISE_MOVE_COPY_TOOLBAR = 7;

  private static final int LAYOUT_WD_FILES_APP_LIST_VIEW = 8;

  private static final int LAYOUT_WD_FOLDER_NAVIGATION_MAIN = 9;

  private static final int LAYOUT_WD_ITEM_FILES_LIST = 10;

  private static final int LAYOUT_WD_ITEM_PAGE_LOADER = 11;

  private static final int LAYOUT_WD_ACTIVITY_FILES = 4;

  private static final int LAYOUT_WD_ATTACH_FILES_LAYOUT = 6;

  private static final int LAYOUT_ITEM_BREAD_CRUMB = 12;

  private static final int LAYOUT_FRAGMENT_FILE_MAIN_LIST = 13;

  private static final int LAYOUT_FRAGMENT_FILE_LIST = 14;

  private static final int LAYOUT_WD_TEAM_FOLDER_MEMBERS_LAYOUT = 15;

  /**
   * Maps each resource id to its local code and is sized for the fifteen entries the static block
   * adds. A layout absent here is not bound by this mapper, even if the switch has a case for it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Registration order does not matter, since lookups go by key. For example,
    // R.layout.item_file_grid maps to 1, and a binding request for that layout then takes the
    // LAYOUT_ITEM_FILE_GRID case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.work.drive.testlibrary.R.layout.wd_attach_files_layout, LAYOUT_WD_ATTACH_FILES_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.work.drive.testlibrary.R.layout.wd_activity_files, LAYOUT_WD_ACTIVITY_FILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.work.drive.testlibrary.R.layout.item_file_grid, LAYOUT_ITEM_FILE_GRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.work.drive.testlibrary.R.layout.item_file_list, LAYOUT_ITEM_FILE_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.work.drive.testlibrary.R.layout.network_state_item, LAYOUT_NETWORK_STATE_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.work.drive.testlibrary.R.layout.wd_activity_initial, LAYOUT_WD_ACTIVITY_INITIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.work.drive.testlibrary.R.layout.wd_enterprise_move_copy_toolbar, LAYOUT_WD_ENTERPRISE_MOVE_COPY_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.work.drive.testlibrary.R.layout.wd_files_app_list_view, LAYOUT_WD_FILES_APP_LIST_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.work.drive.testlibrary.R.layout.wd_folder_navigation_main, LAYOUT_WD_FOLDER_NAVIGATION_MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.work.drive.testlibrary.R.layout.wd_item_files_list, LAYOUT_WD_ITEM_FILES_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.work.drive.testlibrary.R.layout.wd_item_page_loader, LAYOUT_WD_ITEM_PAGE_LOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.work.drive.testlibrary.R.layout.wd_team_folder_members_layout, LAYOUT_WD_TEAM_FOLDER_MEMBERS_LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.work.drive.testlibrary.R.layout.fragment_file_list, LAYOUT_FRAGMENT_FILE_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.work.drive.testlibrary.R.layout.fragment_file_main_list, LAYOUT_FRAGMENT_FILE_MAIN_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.work.drive.testlibrary.R.layout.item_bread_crumb, LAYOUT_ITEM_BREAD_CRUMB);
  }

  /**
   * Builds the binding for a layout inflated under a single root view. A null result means this
   * mapper does not recognise layoutId. For a recognised id, a missing or wrong tag throws instead
   * of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0 here, which the next test turns into the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag is what ties the view to a layout variant. A view with no tag cannot be
      // checked against layoutId, so it is rejected with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's _0 tag. Tracing a mismatch: layoutId
      // R.layout.item_file_grid gives code 1, so the LAYOUT_ITEM_FILE_GRID case runs. A view
      // tagged "layout/item_file_list_0" then fails the equals test, and IllegalArgumentException
      // is thrown with that tag in its message rather than a list binding being built for a grid
      // id.
      switch(localizedLayoutId) {
        case  LAYOUT_WD_ATTACH_FILES_LAYOUT: {
          if ("layout/wd_attach_files_layout_0".equals(tag)) {
            // The component passed in goes to the binding, so any binding adapters it supplies
            // take part in this view's expressions.
            return new WdAttachFilesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wd_attach_files_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WD_ACTIVITY_FILES: {
          if ("layout/wd_activity_files_0".equals(tag)) {
            return new WdActivityFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wd_activity_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_FILE_GRID: {
          if ("layout/item_file_grid_0".equals(tag)) {
            return new ItemFileGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_FILE_LIST: {
          if ("layout/item_file_list_0".equals(tag)) {
            return new ItemFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORK_STATE_ITEM: {
          if ("layout/network_state_item_0".equals(tag)) {
            return new NetworkStateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_state_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WD_ACTIVITY_INITIAL: {
          if ("layout/wd_activity_initial_0".equals(tag)) {
            return new WdActivityInitialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wd_activity_initial is invalid. Received: " + tag);
        }
        case  LAYOUT_WD_ENTERPRISE_MOVE_COPY_TOOLBAR: {
          if ("layout/wd_enterprise_move_copy_toolbar_0".equals(tag)) {
            return new WdEnterpriseMoveCopyToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wd_enterprise_move_copy_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_WD_FILES_APP_LIST_VIEW: {
          if ("layout/wd_files_app_list_view_0".equals(tag)) {
            return new WdFilesAppListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wd_files_app_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WD_FOLDER_NAVIGATION_MAIN: {
          if ("layout/wd_folder_navigation_main_0".equals(tag)) {
            return new WdFolderNavigationMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wd_folder_navigation_main is invalid. Received: " + tag);
        }
        case  LAYOUT_WD_ITEM_FILES_LIST: {
          if ("layout/wd_item_files_list_0".equals(tag)) {
            return new WdItemFilesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wd_item_files_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_BREAD_CRUMB: {
          if ("layout/item_bread_crumb_0".equals(tag)) {
            return new ItemBreadCrumbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bread_crumb is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_FILE_MAIN_LIST: {
          if ("layout/fragment_file_main_list_0".equals(tag)) {
            return new FragmentFileMainListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_main_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_FILE_LIST: {
          if ("layout/fragment_file_list_0".equals(tag)) {
            return new FragmentFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_WD_TEAM_FOLDER_MEMBERS_LAYOUT: {
          if ("layout/wd_team_folder_members_layout_0".equals(tag)) {
            return new WdTeamFolderMembersLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wd_team_folder_members_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WD_ITEM_PAGE_LOADER: {
          if ("layout/wd_item_page_loader_0".equals(tag)) {
            return new WdItemPageLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wd_item_page_loader is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids with no local code. No tag is read on this path, so an untagged view of
    // another library's layout does not throw here.
    return null;
  }

  /**
   * Counterpart for layouts inflated into several root views. The tag of the first view stands for
   * the whole set.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, which keeps views[0] in bounds below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No registered layout has a case here, so once the tag check passes, every id falls through
      // to the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for a tag not in the table. The explicit test avoids unboxing null
    // into an int, which would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids it does not hold, so any id outside 0 to 5 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the mappers the runtime also consults. The base adapters' mapper covers bindings that
    // library defines.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Must mirror BR: the entry at each id is the name of the BR field holding that id, so 4 gives
   * viewModel. A variable added to BR without an entry here makes convertBrIdToString return null
   * for it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "file");
      sKeys.put(3, "isSharedWithMe");
      sKeys.put(4, "viewModel");
      sKeys.put(5, "resourceId");
    }
  }

  /**
   * Holds the same fifteen layouts as INTERNAL_LAYOUT_ID_LOOKUP, each keyed by its _0 tag, so the
   * two directions agree. Traced: "layout/item_bread_crumb_0" gives R.layout.item_bread_crumb,
   * which the other table maps to LAYOUT_ITEM_BREAD_CRUMB (12), and that case accepts exactly this
   * tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/item_bread_crumb_0", com.zoho.work.drive.testlibrary.R.layout.item_bread_crumb);
      sKeys.put("layout/fragment_file_main_list_0", com.zoho.work.drive.testlibrary.R.layout.fragment_file_main_list);
      sKeys.put("layout/fragment_file_list_0", com.zoho.work.drive.testlibrary.R.layout.fragment_file_list);
      sKeys.put("layout/wd_team_folder_members_layout_0", com.zoho.work.drive.testlibrary.R.layout.wd_team_folder_members_layout);
      sKeys.put("layout/wd_attach_files_layout_0", com.zoho.work.drive.testlibrary.R.layout.wd_attach_files_layout);
      sKeys.put("layout/wd_activity_files_0", com.zoho.work.drive.testlibrary.R.layout.wd_activity_files);
      sKeys.put("layout/item_file_grid_0", com.zoho.work.drive.testlibrary.R.layout.item_file_grid);
      sKeys.put("layout/item_file_list_0", com.zoho.work.drive.testlibrary.R.layout.item_file_list);
      sKeys.put("layout/network_state_item_0", com.zoho.work.drive.testlibrary.R.layout.network_state_item);
      sKeys.put("layout/wd_activity_initial_0", com.zoho.work.drive.testlibrary.R.layout.wd_activity_initial);
      sKeys.put("layout/wd_enterprise_move_copy_toolbar_0", com.zoho.work.drive.testlibrary.R.layout.wd_enterprise_move_copy_toolbar);
      sKeys.put("layout/wd_files_app_list_view_0", com.zoho.work.drive.testlibrary.R.layout.wd_files_app_list_view);
      sKeys.put("layout/wd_folder_navigation_main_0", com.zoho.work.drive.testlibrary.R.layout.wd_folder_navigation_main);
      sKeys.put("layout/wd_item_files_list_0", com.zoho.work.drive.testlibrary.R.layout.wd_item_files_list);
      sKeys.put("layout/wd_item_page_loader_0", com.zoho.work.drive.testlibrary.R.layout.wd_item_page_loader);
    }
  }
}
