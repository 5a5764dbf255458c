/*
 * Turns ShapeObject protos into Android views, either a single shape view or a layout for a list
 * of shapes in etched, editable or immutable form. The interface also carries a mutable scale
 * property.
 */
package com.zoho.shapes

import android.view.ViewGroup
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.editor.EditableArea
import com.zoho.shapes.editor.EditorEventListener
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.view.BaseShapeView

interface ShapeApi {

    var scale: Float

    /**
     * When no callback is passed, image request results go to the no-op callback.
     */
    fun getShapeView(shapeObject: ShapeObject, networkRequestCallback: NetworkRequestCallback = NoOpNetworkRequestCallback): BaseShapeView?

    fun getEtchedLayout(shapeObjectList: List<ShapeObject>): EtchedArea

    fun getEditableLayout(shapeObjectList: List<ShapeObject>, editorEventListener: EditorEventListener, iTalkToZoomView: ITalkToZoomView): EditableArea

    fun getImmutableLayout(shapeObjectList: List<ShapeObject>): ViewGroup

}
