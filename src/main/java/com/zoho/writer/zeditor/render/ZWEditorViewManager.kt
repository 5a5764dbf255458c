/*
 * Maps a flat character index onto the editor's nested view tree. It creates and inserts new views
 * at such an index, and finds the view that holds an index. Every descendant of the body layout is
 * flattened in pre-order. A running count starts at 1 and grows by each view's length: a
 * WriterEditText adds its adjustedLength, each table structure element adds 1, and any other view
 * adds 0. The first view whose cumulative count exceeds the index is the target, and the insertion
 * parent is chosen from the views passed before it. Edit texts are created here with fixed styling
 * and a magnified font size.
 */
package com.zoho.writer.zeditor.render

import com.zoho.writer.editor.factory.ZWEditorApiFactory
import android.app.Activity
import android.graphics.Color
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.zoho.writer.zeditor.R
import com.zoho.writer.editor.render.ViewHolder
import com.zoho.writer.zeditor.view.EditAreaViewGroup
import com.zoho.writer.zeditor.view.TableCellElement
import com.zoho.writer.zeditor.view.TableElement
import com.zoho.writer.zeditor.view.TableEndElement
import com.zoho.writer.zeditor.view.TableRowElement
import com.zoho.writer.zeditor.view.WriterEditText
import java.util.Random

class ZWEditorViewManager(val activity: Activity) {

    private val FONT_SIZE_MULTIPLIER = 1.6

    fun createViewAtIndex(parent: ViewGroup, index: Int, type: Char): View? {
        var view: View? = null
        val allChildren = getAllChildren(parent)
        // The cast requires parent to be an EditAreaViewGroup, so the running count starts at 1.
        var count = getAbsoluteOffset(parent, parent as EditAreaViewGroup)
        val size = allChildren.size
        var group :ViewGroup? = null
        when (type) {
            '\u0003' -> {
                // no view is created for this type
            }
            '\u0010' -> {
                view = ViewFactory.createTable(activity)
                for (i in 0 until size) {
                    count += getCountIncrement(allChildren[i])
                    if (count > index) {
                        break
                    }
                    group = allChildren[i].parent as ViewGroup
                }
            }
            '\u0012' -> {
                view = ViewFactory.createRow(activity)
                for (i in 0 until size) {
                    count += getCountIncrement(allChildren[i])
                    if (count > index) {
                        break
                    }
                    if (allChildren[i] is TableElement) {
                        group = allChildren[i] as TableElement
                    }
                    if (allChildren[i] is TableEndElement) {
                        // Climbs a fixed number of ancestors from a table end to reach the group
                        // that holds the whole table. The view nesting depth must match these
                        // counts, or the cast picks a different group or fails on a null parent.
                        group = allChildren[i].parent.parent.parent.parent.parent as ViewGroup
                    }
                }
            }
            '\u001c' -> {
                view = ViewFactory.createCell(activity, index)
                for (i in 0 until size) {
                    count += getCountIncrement(allChildren[i])
                    if (count > index) {
                        break
                    }
                    if (allChildren[i] is TableRowElement) {
                        group = allChildren[i] as TableRowElement
                    }
                    if (allChildren[i] is TableEndElement) {
                        group = allChildren[i].parent.parent.parent.parent as ViewGroup
                    }
                }
            }
            '\u0011' -> {
                view = ViewFactory.createTableEnd(activity)
                for (i in 0 until size) {
                    count += getCountIncrement(allChildren[i])
                    if (count > index) {
                        break
                    }
                    if (allChildren[i] is TableElement) {
                        group = allChildren[i] as TableElement
                    }
                    if (allChildren[i] is TableEndElement) {
                        group = allChildren[i].parent.parent.parent.parent.parent as ViewGroup
                    }
                }
            }
            else -> {
                view = createEditText()
                for (i in 0 until size) {
                    count += getCountIncrement(allChildren[i])
                    if (count > index) {
                        break
                    }
                    // Any group passed becomes the candidate parent, so the new edit text lands in
                    // the last group before the index. A plain leaf only sets the group when none
                    // has been chosen yet.
                    if (allChildren[i] is ViewGroup) {
                        if (allChildren[i] is TableEndElement) {
                            group = allChildren[i].parent.parent.parent as ViewGroup
                        } else {
                            group = allChildren[i] as ViewGroup
                        }
                    } else if (group == null) {
                        group = allChildren[i].parent as ViewGroup
                    }
                }
            }
        }
        // With no descendants there is nothing to walk, so the new view goes straight into parent.
        if (size == 0 && view != null) {
            group = parent
        }

        group?.addView(view)

        return view
    }

    fun getMagnifiedFontSize(size : Float) : Float {
        // Rounds to a whole size, e.g. 11 * 1.6 = 17.6 becomes 18f.
        return Math.round(size * FONT_SIZE_MULTIPLIER).toInt().toFloat()
    }
    
    fun createEditText(): WriterEditText {
        val editText = WriterEditText(activity)
        editText.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        editText.setBackgroundColor(Color.TRANSPARENT)
        editText.gravity = Gravity.TOP
        // A random id from 1 to 1000000000; ids are not checked against existing views.
        editText.id = Random().nextInt(1000000000) + 1
        editText.setLineSpacing(1.2f, 1.2f)
        editText.typeface = ResourcesCompat.getFont(activity, R.font.roboto_regular)
        editText.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        editText.movementMethod = CustomMovementMethod.getInstance()
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE
        editText.addTextChangedListener(editText.textChangedListener)
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getMagnifiedFontSize(11f))
        return editText
    }

    /**
     * With count starting at 1 and a first edit text of adjustedLength 5, index 3 gives 6 > 3, so
     * that text is returned with offset 6 - 5 = 1, its starting count. Index 6 falls to the next
     * element. An index past every child yields getViewHolder(null, -1).
     */
    fun getViewForIndex(index: Int, bodyLayout: EditAreaViewGroup, editorApiFactory: ZWEditorApiFactory): ViewHolder {
        val children = getAllChildren(bodyLayout)
        val size = children.size
        var count = getAbsoluteOffset(bodyLayout, bodyLayout)
        for (i in 0 until size) {
            count += getCountIncrement(children[i])
            if (count > index) {
                return editorApiFactory.getViewHolder(children[i], count - getCountIncrement(children[i]))
            }
        }
        return editorApiFactory.getViewHolder(null, -1)
    }

   companion object {

       /**
        * Pre-order walk that includes v itself; a leaf or an empty group yields a one-element
        * list.
        */
       private fun getAllViews(v: View): ArrayList<View> {
           if (v !is ViewGroup || v.getChildCount() == 0) {
               val viewArrayList = ArrayList<View>()
               viewArrayList.add(v)
               return viewArrayList
           }
           val result = ArrayList<View>()
           result.add(v)
           for (i in 0 until v.childCount) {
               val allViews = getAllViews(v.getChildAt(i))
               result.addAll(allViews)
           }
           return result
       }

       fun getAllChildren(v: View): ArrayList<View> {
           val allViews = getAllViews(v)
           // Drops v, which is the first entry, so an empty group yields an empty list.
           allViews.remove(v)
           return allViews
       }

       /**
        * Walks up the parents until bodyLayout is reached and returns 1. If bodyLayout is not an
        * ancestor, the walk reaches a null parent and the cast throws.
        */
       fun getAbsoluteOffset(parent: View, bodyLayout: EditAreaViewGroup): Int {
           var parent = parent
           while (parent !== bodyLayout) {
               parent = parent.parent as ViewGroup
           }

           return if (parent === bodyLayout) {
               1
           } else {
               -1
           }
       }

       /**
        * Views of any other kind contribute nothing to the index, so plain containers are skipped
        * over when counting.
        */
       fun getCountIncrement(view: View): Int {
           if (view is WriterEditText) {
               return view.adjustedLength
           }
           if (view is TableElement || view is TableRowElement || view is TableCellElement
               || view is TableEndElement) {
               return 1
           }
           return 0
       }
  }
}
