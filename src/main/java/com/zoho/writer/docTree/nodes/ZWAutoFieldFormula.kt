/*
 * Formula auto field: the style stores the formula, and the fieldValue text is styled
 * "autoformula" under the same fid.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.ZWAutoFieldFormulaStyle
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.utils.Utils

class ZWAutoFieldFormula @JvmOverloads constructor(
  override val fid: String = Utils.getRandomString(10),
  val formula: String,
  override val fieldValue: ZWText = ZWText(0, 0).apply { style = ZWFieldTextStyle("autoformula", fid) }) : ZWAutoField() {
  override val style = ZWAutoFieldFormulaStyle(fid, formula)
}
