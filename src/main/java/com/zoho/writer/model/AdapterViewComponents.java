/*
 * Holds the views of one list item (three icon text views, a thumbnail text view, two sync
 * indicators and a container layout) together with an int for the more-options visibility. The
 * constructor sets every field once and the getters only read them back, so the object works as a
 * single bundle passed between the code that builds a row and the code that fills it.
 */
package com.zoho.writer.model;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.writer.view.TextAwesome;

public class AdapterViewComponents {

  /**
   * These fields have package access and are not final, so code in this package can reassign them
   * even though the class has no setters.
   */
  TextView icon, icon1, icon2, thumbnail;

  TextAwesome syncIcon1, syncIcon2;
  int moreOptionVisibility;
  RelativeLayout relativeLayout;

  public AdapterViewComponents(final TextView icon
      , final TextView icon1
      , final TextView icon2
      , final TextView thumbnail
      , final TextAwesome syncIcon1
      , final TextAwesome syncIcon2
      , final int moreOptionVisibility
      , final RelativeLayout relativeLayout) {
    this.icon = icon;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.thumbnail = thumbnail;
    this.syncIcon1 = syncIcon1;
    this.syncIcon2 = syncIcon2;
    this.moreOptionVisibility = moreOptionVisibility;
    this.relativeLayout = relativeLayout;
  }

  public TextView getIcon() {
    return icon;
  }

  public TextView getIcon1() {
    return icon1;
  }

  public TextView getIcon2() {
    return icon2;
  }

  public TextAwesome getSyncIcon1() {
    return syncIcon1;
  }

  public TextAwesome getSyncIcon2() {
    return syncIcon2;
  }

  public int getMoreOptionVisibility() {
    return moreOptionVisibility;
  }

  public TextView getThumbnail() {
    return thumbnail;
  }

  public RelativeLayout getRelativeLayout() {
    return relativeLayout;
  }
}
