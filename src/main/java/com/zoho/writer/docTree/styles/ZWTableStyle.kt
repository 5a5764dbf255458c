/*
 * Holds a serializable table style (version, width, theme, columns, header flag, background) and
 * offers setters that change it in place. Border changes go through the theme: removeBorders
 * writes table-level borders, while setBorderColor writes the cell style's borders.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import com.zoho.writer.utils.Utils
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * Because of EncodeDefault, ver and type are serialized even at their defaults; an id not passed
 * in gets "tb_" plus four random characters.
 */
@Serializable

data class ZWTableStyle  @JvmOverloads constructor(

  @EncodeDefault
  val ver: String = "4.0",

  var name: String? = null,

  var wid: String,

  var theme: ZWTableTheme,

  var id: String = "tb_"+Utils.getRandomString(4),

  @EncodeDefault
  override val type: String = "table",

  var cols: List<ZWTableCol>,

  var theader: Int? = null,

  var bgimg: String? = null,

  var z_tbl_bgc: String? = null,

  override val tc: ZWArrayList<TCAction>? = null

) : ZWCommonTableStyle(), ZWStyle {

  fun setTableWidth(width: String){
    this.wid = width;
  }

  fun setFirstRowAsHeader(value: Boolean){
    // The header flag is stored as 1 or 0, and null means it was never set.
    this.theader = if(value) 1 else 0;
  }

  fun setBackgroundColor(rgbColor: String){
    this.z_tbl_bgc = rgbColor;
  }

  fun removeBorders(){
    var blankBorder = ZWBorderValue.defaultBorder
    blankBorder.width="0px";
    this.theme.themeObj.tableProperty.borders = ZWBorders(blankBorder, blankBorder).apply { setAll(blankBorder) };
    // Dropping the cell style also discards any cell-level borders, so only the zero-width table
    // borders remain.
    this.theme.themeObj.tableProperty.cell = null
  }

  fun setBorderColor(color: String){
    // A missing cell style is created and attached so the color takes effect
    var cellStyle: ZWCommonCellStyle = this.theme.themeObj.tableProperty.cell
      ?: ZWCommonCellStyle().also { this.theme.themeObj.tableProperty.cell = it };
    val borders = cellStyle.borders
    // Existing borders are recolored side by side, and sides that are null stay absent.
    if(borders != null){
      borders.borderTop?.color= color
      borders.borderRight?.color= color
      borders.borderBottom?.color= color
      borders.borderLeft?.color= color
    } else {
      // Without cell borders, a single colored border value is applied to every side.
      var colorBorder = ZWBorderValue.defaultBorder;
      colorBorder.color = color;
      cellStyle.borders = ZWBorders().apply { setAll(colorBorder) };
    }

  }

}
