/*
 * Keeps a slide's editable shapes and their selection overlays in one FrameLayout with exactly two
 * children: an EditorContainer of shape views at index 0 and a BboxContainer of bounding boxes at
 * index 1. It records which shapes are selected and passes selection, text, gesture and lock
 * events on to EditorEventListener and ITalkToZoomView. During a move, rotate or resize gesture
 * only the bounding boxes change; when the gesture ends, their transforms are gathered into a map
 * and handed to the listener. updateSelectedShapes rebuilds one bounding box per selected shape
 * from the shape views. Keyboard edits are diffed into insert and delete TextAction records.
 */
package com.zoho.shapes.editor

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.orhanobut.logger.Logger
import com.zoho.collaboration.CollaborationProtos
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame.GraphicObject.GraphicObjectType
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.TransformProtos.Transform
import com.zoho.shapes.editor.perceiver.ShapeEventListener
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.text.FilterData
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.ChartView
import com.zoho.shapes.view.ConnectorView
import com.zoho.shapes.view.GroupShapeView
import com.zoho.shapes.view.PictureView
import com.zoho.shapes.view.ShapeView
import com.zoho.shapes.view.ShowTouchDelegate
import com.zoho.shapes.view.TableView
import com.zoho.shapes.view.chart.adapter.ChartAdapterFactory
import kotlin.math.roundToInt

/**
 * The constructor adds both containers itself, so the addView override rejects any child added
 * after them.
 */
class EditableArea(context: Context, editorEventListener: EditorEventListener, iTalkToZoomView: ITalkToZoomView) : FrameLayout(context), ShapeEventListener, ZoomViewListener {

    companion object {
        /**
         * The container getters below read children by these indices, so the order in init must
         * match them.
         */
        const val EDITOR_CONTAINER_INDEX = 0
        const val BBOX_CONTAINER_INDEX = 1
    }

    /**
     * While set, onShapeSelected ignores new selections; isSlideLocked reports it to the shapes.
     */
    private var isLocked = false
    /**
     * Set by move and resize callbacks and cleared when a bbox or shape event ends.
     */
    private var moveStarted = false
    internal var editorEventListener: EditorEventListener
    val iTalkToZoomView: ITalkToZoomView
    /**
     * The same value goes to the BboxContainer and to every bbox built in updateSelectedShapes.
     */
    private var snapVolume: Float = 25f
    /**
     * The insertion order is kept, so every loop over the selection visits shapes in the order
     * they were selected, and a duplicate ID is stored only once.
     */
    var selectedShapeIDs: LinkedHashSet<String>

    init {
        this.editorEventListener = editorEventListener
        this.iTalkToZoomView = iTalkToZoomView
        this.selectedShapeIDs = LinkedHashSet()
        // Bboxes are shifted left and up by their padding, so clipping is turned off to let them
        // draw past the container edges.
        clipChildren = false
        clipToPadding = false
        // The bbox container is added second so it draws above the shapes.
        addView(EditorContainer(context, this, iTalkToZoomView), EDITOR_CONTAINER_INDEX)
        addView(BboxContainer(context, snapVolume, this), BBOX_CONTAINER_INDEX)
        iTalkToZoomView.setZoomViewListener(this)
        setDelegate()
    }

    /**
     * Both containers get the same size so shape and bbox coordinates match.
     */
    fun setDimensions(width: Int, height: Int) {
        val layoutParams = FrameLayout.LayoutParams(width, height)
        editorContainer.layoutParams = layoutParams
        bboxContainer.layoutParams = layoutParams
    }

    //lets the parent hand touches inside this area over to both containers
    fun setDelegate() {
        // Posted so the hit rect is read after layout has given this view its bounds.
        post {
            val editContainer = editorContainer
            val bboxContainer = bboxContainer
            val touchableArea = Rect()
            getHitRect(touchableArea)
            val viewList = arrayListOf<View>(bboxContainer, editContainer)
            val showTouchDelegate = ShowTouchDelegate(touchableArea, viewList)
            // The editor container's parent is this EditableArea, so the delegate is set on it;
            // the rect comes from getHitRect, in this view's parent coordinates.
            val parent = editContainer.parent
            if (parent is View) {
                parent.touchDelegate = showTouchDelegate
            }
        }
    }

    //Only the Editor Container and the BBox Container may be added to Editable area.
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // ViewGroup's other addView overloads route through this one, so a third child is refused
        // by any of them; after removeAllViews two can be added again.
        if (childCount == 2) {
            throw UnsupportedOperationException("Cannot add views to Editable Area")
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * Each access casts the child at the fixed index, so changing the child order causes a
     * ClassCastException here.
     */
    val editorContainer: ViewGroup get() = getChildAt(EDITOR_CONTAINER_INDEX) as ViewGroup
    val bboxContainer: BboxContainer get() = getChildAt(BBOX_CONTAINER_INDEX) as BboxContainer

    fun setLocked(locked: Boolean) {
        this.isLocked = locked
    }

    override fun isSlideLocked() : Boolean {
        return isLocked
    }

    override fun removeFocus() {
        (editorContainer as EditorContainer).removeFocus()
    }

    override fun resetSlide() {
        iTalkToZoomView.resetSlide()
    }

    override fun onLockedSlideTouched() {
        editorEventListener.onLockedSlideSelected()
    }

    override fun onLockedShapeTouched() {
        editorEventListener.onLockedShapeSelected()
    }

    /**
     * Brings every other selected bbox into the gesture: each one saves its starting size and then
     * gets the same touch mode and angle. The shape that sent the event is skipped. A selected ID
     * without a shape view throws.
     */
    override fun onBBoxDown(shapeID:String, bBoxTouchMode: BBoxView.BBoxTouchMode, angle : Float) {
        for (id in selectedShapeIDs) {
                val shape = getShapeByID(id) ?: throw  NullPointerException("The shape is missing...  "+id)
                val bBoxView = bboxContainer.getBboxByID(id)
                if (shapeID == shape.shapeId) continue
            if(bBoxView is BBoxShapeView) bBoxView.setInitialDimen()
            if(bBoxView is BBoxShapeView) bBoxView.onBBoxDown(bBoxTouchMode,angle)
        }
    }

    /**
     * Applies the resize percentages from the dragged shape to every other selected bbox. Shape
     * bboxes resize and redo their layout params, while connector bboxes update their transform
     * using the touch mode. After that the listener gets the same percentages.
     */
    override fun onBBoxResize(shapeID:String,bBox_touch_mode: BBoxView.BBoxTouchMode, angle:Float,xPer: Float, yPer: Float, shapeLock : Boolean) {
        moveStarted = true
        for (id in selectedShapeIDs) {
            val shape = getShapeByID(id) ?: throw  NullPointerException("The shape is missing...  "+id)
            val bBoxView = bboxContainer.getBboxByID(id)
            if (shapeID == shape.shapeId) continue
            if(bBoxView is BBoxShapeView) bBoxView.onBBoxResize(xPer, yPer, angle)
            if(bBoxView is BBoxShapeView) bBoxView.updateLayoutParams()
            if(bBoxView is BBoxConnectorView) bBoxView.updateTransform(bBox_touch_mode,xPer,yPer)
        }
        editorEventListener.onResize(xPer, yPer)
    }

    override fun onTextTouch() {
        editorEventListener.onTextTouched()
    }

    override fun onModifiersChange(shapeID : String , modifierList: ArrayList<Float>) {
        editorEventListener.onConnectorModifierUpdated(shapeID, modifierList)
    }

    /**
     * Ends the gesture by running the same transform collection as onShapeEventEnded.
     */
    override fun onBboxEventEnded(transform: Transform) {
        moveStarted = false
        onShapeEventEnded()
    }

    /**
     * A null transform or modifier list throws here. The connector model is updated first, and
     * then its bbox redraws from the updated view.
     */
    override fun onBBoxConnectorModified(shapeID : String, transform: Transform?, modifierList: ArrayList<Float>?) {
        onConnectorModified(shapeID, transform!!, modifierList!!)
        val shapeById = getShapeByID(shapeID)
        if(shapeById is ConnectorView){
            val connectorView = bboxContainer.getBboxByID(shapeID)
            if(connectorView is BBoxConnectorView)  connectorView.reRender(shapeById)
        }

    }

    /**
     * Turns one text change into collaboration operations by skipping the shared prefix of source
     * and destination. Example: destination "ab" (dStart 0, dEnd 2) replaced by source "ax" (start
     * 0, end 2) skips 'a', gives DELETE at 1..2, then INSERT "x" at 1..1. Typing "c" after "ab"
     * with source "abc" skips two characters and gives INSERT "c" at 2..2. null is returned on
     * every path, so no replacement text is made here.
     */
    override fun filter(attachedShapeView: ShapeView,filterData: FilterData): CharSequence? {
        Logger.d("start ${filterData.start}  end  ${filterData.end}  dStart  ${filterData.dStart}" +
                "   dEnd   ${filterData.dEnd}  char  ${filterData.source}" +
                "   destText   ${filterData.destString}")

        if (filterData.start == filterData.end && filterData.dStart == filterData.dEnd) {
            return null
        }   //nothing inserted and nothing replaced


        var start = filterData.start
        var dStart = filterData.dStart
        // Subtracting two Chars gives an Int, so zero means the characters are equal.
        while (start != filterData.end && dStart != filterData.dEnd &&
                filterData.source[start] - filterData.destString[dStart] == 0) {
            start++
            dStart++
        }   //skipping the common text between source and destination

        // The common prefix used up the whole destination range, so nothing is replaced and the
        // rest is a plain insert.
        if (dStart == filterData.dEnd) {
            throwTextEvent(attachedShapeView = attachedShapeView,charSequence = filterData.source, start =  start,
                    end = filterData.end,operationType =  CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT,
                    si = dStart,ei = filterData.dEnd)
        } else {
            // The DELETE record covers dStart..dEnd but still carries the leftover source text as
            // its sequence.
            throwTextEvent(attachedShapeView = attachedShapeView,charSequence = filterData.source, start =  start,
                    end = filterData.end,operationType =  CollaborationProtos.DocumentContentOperation.Component.OperationType.DELETE,
                    si = dStart,ei = filterData.dEnd)
            // Source text left after the prefix is inserted at the deletion point; a pure deletion
            // sends only the DELETE.
            if(start != filterData.end) throwTextEvent(attachedShapeView = attachedShapeView,charSequence = filterData.source, start =  start,
                    end = filterData.end,operationType =  CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT,
                    si = dStart,ei = dStart)
        }   // getting the location and operation type for the keyboard input

        return null
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        editorEventListener.onTextSelectionChanged(selStart, selEnd)
    }

    override fun onTextCut(textAction: TextAction) {
        editorEventListener.onTextCut(textAction)
    }

    override fun onTextCopy(selStart: Int, selEnd: Int) {
        editorEventListener.onTextCopy(selStart, selEnd)
    }

    override fun onTextPaste(selStart: Int, selEnd: Int) {
        editorEventListener.onTextPaste(selStart, selEnd)
    }

    /**
     * A null ID is never in the set, so it returns false.
     */
    override fun isShapeSelected(shapeID: String?): Boolean {
        return selectedShapeIDs.contains(shapeID)
    }

    fun isShapeSelected(): Boolean {
        return selectedShapeIDs.size != 0
    }

    /**
     * A new selection is ignored while locked or if already selected, so the listeners hear about
     * each new selection once. Text shapes are registered for text actions. No bbox is created
     * here.
     */
    override fun onShapeSelected(shapeID: String) {
        if (!isLocked && !selectedShapeIDs.contains(shapeID)) {
            this.selectedShapeIDs.add(shapeID) //adding the shape ID to selected shape set
            (editorContainer as EditorContainer).getShapeByID(shapeID)?.apply {
                if (this is ShapeView) setEditTextActionListener(this@EditableArea) //concerned shape needs to listen to text actions taken on it
            }
            editorEventListener.onShapeSelected(shapeID)
            iTalkToZoomView.onShapeSelected(shapeID)
        }
    }


    /**
     * Unselects every selected shape other than the given one and selects the given shape
     * if it is not already selected.
     */
    override fun onShapeSelectAndUnselectOtherShapes(shapeID: String?) {
        // A filtered copy is taken because onShapeUnSelected removes IDs from the set, and
        // removing from the set while looping over it would throw ConcurrentModificationException.
        val copy = selectedShapeIDs.filter {
            it != shapeID
        }
        for (shapeId in copy){
            onShapeUnSelected(shapeId)
        }
        if(!selectedShapeIDs.contains(shapeID)){
            // A null ID is never contained, so a null argument unselects everything and then
            // throws here.
            onShapeSelected(shapeID!!)
        }
    }

    /**
     * The listeners are notified even if the ID was not selected. The shape's bbox stays until the
     * bboxes are rebuilt or cleared.
     */
    override fun onShapeUnSelected(shapeID: String) {
        selectedShapeIDs.remove(shapeID)
        (editorContainer as EditorContainer).getShapeByID(shapeID)?.apply {
            if (this is ShapeView) removeEditTextActionListener() //as shape is unselected removing that shape from listening
        }
        editorEventListener.onShapeUnselected(shapeID)

        iTalkToZoomView.onShapeUnSelected(shapeID)
    }

    /**
     * Unlike single unselection, this also drops every bbox and removes text focus.
     */
    override fun onUnselectAll() {
        selectedShapeIDs.clear()
        removeAllBBox(true)
        editorEventListener.onUnselectAllShapes()
        iTalkToZoomView.onUnSelectAllShapes()
    }


    /**
     * Moves the bBoxes of all selected shapes using the displacement of the moved shape.
     * @param shapeID of the shape which acts as the reference
     * @param left horizontal displacement
     * @param top vertical displacement
     */
    override fun onShapeMove(shapeID: String, left: Float, top: Float) {
        moveStarted = true
        // The displacement from the reference shape is applied to all selected bboxes; the shape
        // views themselves are not moved here.
        updateBBoxPosition(left, top, shapeID)      //updating bboxContainer corresponding to each shape
    }

    /**
     * Rotates the bBoxes of all selected shapes by the given angle.
     * @param shapeID of the shape which acts as the reference
     * @param angle rotation to be added
     */
    override fun onShapeRotate(shapeID: String, angle: Float) {
        // Adds the angle to every selected bbox, including the reference one. Connectors rotate
        // through setRotate, and a missing bbox throws.
        for (id in selectedShapeIDs) {
            val bBoxView = bboxContainer.getBboxByID(id)
            if (bBoxView is BBoxConnectorView) {
                    bBoxView.setRotate(angle)
            } else bBoxView!!.rotation = bBoxView.rotation + angle
        }
    }

    override fun onShapeLongPressed() {
        editorEventListener.onLongPress()
    }


    fun onShapeTextFocus(shapeId : String, thumbnailHolderHeight: Int) {
        val shapeView = getShapeByID(shapeId)
        // If the ID has no view, null is passed on.
        iTalkToZoomView.onShapeTextFocus(shapeView, thumbnailHolderHeight)
    }

    override fun onShapeDoubleTap() {
        iTalkToZoomView.onShapeDoubleTap()
        editorEventListener.onShapeDoubleTap()
    }


    override fun onShapeRemoveTextFocus() {
        iTalkToZoomView.onShapeRemoveTextFocus()
    }


    /**
     * Collects the final bbox transform of every selected shape, keyed by shape ID, for the
     * listener; bboxes of other types are left out. A selected ID with no shape view throws at the
     * assertion below. The snap grid lines are hidden afterwards.
     */
    override fun onShapeEventEnded() {
        moveStarted = false
        val transformMap = HashMap<String, Transform>()
        for (shapeID in selectedShapeIDs) {
                getShapeByID(shapeID)!!
                val bBoxView = bboxContainer.getBboxByID(shapeID)
                if ( bBoxView is BBoxShapeView) {
                        transformMap[shapeID] = bBoxView.getTransform().toBuilder().build()
                }
                else if(bBoxView is BBoxConnectorView){
                        transformMap[shapeID] = bBoxView.transform!!.toBuilder().build()
                }
        }
        editorEventListener.onShapeModified(transformMap)
        bboxContainer.hideHGrid()
        bboxContainer.hideVGrid()
    }

    /**
     * Example: a connector with one modifier and modifierList [0.2, 0.5] sets index 0, appends a 0
     * and then sets index 1 to 0.5. Stored modifiers beyond the list's length are kept. Only
     * ConnectorView shapes are changed, and the view is not re-rendered here.
     */
    override  fun onConnectorModified(shapeID: String, transform: Transform,
                                      modifierList: ArrayList<Float>) {
            val shape = getShapeByID(shapeID)
            if (shape is ConnectorView) {
                val modifiedConnector = shape.connector.toBuilder()
                modifiedConnector.propsBuilder.transform = transform
                for (i in modifierList.indices) {
                    // A missing index gets a placeholder 0, so index i exists when it is set.
                    if(modifiedConnector.propsBuilder.geomBuilder.presetBuilder.modifiersCount<=i)modifiedConnector.propsBuilder.geomBuilder.presetBuilder.addModifiers(0f)
                    modifiedConnector.propsBuilder.geomBuilder.presetBuilder.setModifiers(i, modifierList[i])
                }
                shape.connector = modifiedConnector.build()
            }
    }


    /**
     * The sequence is source[start, end). The record uses si and ei as its range in the
     * destination text.
     */
    private fun  throwTextEvent(attachedShapeView: ShapeView?,charSequence: CharSequence,start : Int,end : Int ,operationType: CollaborationProtos.DocumentContentOperation.Component.OperationType,si : Int , ei :Int ){
        val sequence = charSequence.subSequence( start ,  end ).toString()
        val shapeId = attachedShapeView?.shapeId ?: ""
        val textfilterData = TextAction(si, ei, sequence,operationType, shapeId )
        Logger.d(textfilterData.toString())
        editorEventListener.onTextModified(textfilterData)
    }

    /**
     * Removes the old bBoxes and creates new ones for all selected shapes
     */
    fun updateSelectedShapes() {
        // Text focus is kept while the bboxes are rebuilt.
        removeAllBBox(false)
        val bBoxContainer = bboxContainer
        // One GridLines object, built from all shape views, is shared by every new bbox.
        val gridLines = getGridLines()
        for (id in selectedShapeIDs) {
            val shape = getShapeByID(id) ?: throw NullPointerException("The shape is missing...  " + id)
            if (shape is ConnectorView) {
                    val bBox = shape
                    val context = context
                    // A connector bbox is built from the connector's current modifiers, transform,
                    // handles and path data instead of a width and height.
                    bBoxContainer.addView(BBoxConnectorView(context, ArrayList(
                            bBox.connector.props.geom.preset.modifiersList), bBox.connector.props.transform,
                            bBox.handles, bBox.fillPaths, bBox.pathPadding, bBox.scale, id, gridLines, snapVolume, iTalkToZoomView))
                } else {
                    // A shape whose flip flags are null throws here.
                    val bBox = BBoxShapeView(context, id, shape.flipH!!, shape.flipV!!, gridLines, snapVolume,iTalkToZoomView)
                    bBoxContainer.addView(bBox)

                    val bboxPadding: Float = bBox.bBoxPadding
                    // Example: width 100, scale 2 and padding 10 give a 220-pixel-wide bbox at
                    // translationX = left*2 - 10, leaving 10 pixels of padding on each side of the
                    // scaled shape.
                    val bboxPad = 2 * bboxPadding
                    bBox.setWidthAndHeight(shape.shapeWidth * shape.scale + bboxPad, shape.shapeHeight * shape.scale + bboxPad)
                    val layoutParams = bBox.layoutParams
                    layoutParams.width = (shape.shapeWidth * shape.scale + bboxPad).roundToInt()
                    layoutParams.height = (shape.shapeHeight * shape.scale + bboxPad).roundToInt()
                    bBox.layoutParams = layoutParams
                    bBox.translationX = -bboxPadding + shape.shapeLeft * shape.scale
                    bBox.translationY = -bboxPadding + shape.shapeTop * shape.scale
                    bBox.rotation = shape.shapeRotation
                    bBox.setScale(shape.scale)
                    bBox.maintainAspectRatio = shape.isAspectRatioMaintained
                    bBox.shapeLock = shape.isShapeLocked
                }
        }
    }


    private fun  getGridLines() : GridLines{
        val gridLines =  GridLines()
        // The container's own bounds are added first, then each shape's rotated bounds. Any child
        // that is not a BaseShapeView throws at the cast.
        gridLines.add(0f,0f,editorContainer.width.toFloat(),editorContainer.height.toFloat())
        for (index in 0 until editorContainer.childCount) {
            val view = editorContainer.getChildAt(index) as BaseShapeView
            gridLines.add(view.rotatedLeft,view.rotatedTop, view.rotatedShapeWidth , view.rotatedShapeHeight )
        }
        return gridLines
    }

    /**
     * a representative shape is chosen along other shapes are translated relative to displacement of reference shape
     * @param primaryLeft displacement in input space(background View)
     * @param primaryTop displacement in input  space(background View)
     * @param primaryShapeID of shape which is computed and its displacement is being passed here
     */
    private fun updateBBoxPosition(primaryLeft: Float,primaryTop: Float,primaryShapeID: String) {
        var primaryLeft = primaryLeft
        var primaryTop = primaryTop
        val primaryBBoxView = bboxContainer.getBboxByID(primaryShapeID)
        if(primaryBBoxView is BBoxShapeView){
            // Only a shape bbox as the reference snaps: the screen displacement is divided by the
            // zoom scale, for example 40 at zoom 2 becomes 20, before snapping. When the reference
            // is a connector, the displacement is used as given. A null zoom scale throws.
            val snapTranslate = primaryBBoxView.snapTranslate(primaryLeft / iTalkToZoomView.zoomScale!!,primaryTop / iTalkToZoomView.zoomScale!!) //incomming displacements are converted into outputSpace
            primaryLeft = snapTranslate.first
            primaryTop = snapTranslate.second
        }
        for (id in selectedShapeIDs) {
            val shape = bboxContainer.getBboxByID(id) ?: throw NullPointerException("The shape is missing...  " + id)
            // Locked shape bboxes stay put, while connector bboxes always move.
            if (shape is BBoxShapeView) { if (!shape.shapeLock) shape.translate(primaryLeft, primaryTop) }
                else if(shape is BBoxConnectorView) shape.translate(primaryLeft, primaryTop)
        }
    }

    fun  getShapeByID(shapeID: String) : BaseShapeView?{
        return (editorContainer as EditorContainer).getShapeByID(shapeID)
    }

    private fun removeAllBBox(removeTextFocus : Boolean) {
        // Text focus is removed only when asked; the bboxes are always all removed.
        if(removeTextFocus) (editorContainer as EditorContainer).removeFocus()
        bboxContainer.removeAllViews()
    }


    /**
     * Applies new model data to an existing view chosen by the object's node type, then re-renders
     * it. PARAGRAPH and COMBINEDOBJECT throw NotImplementedError. Other types, and graphic frames
     * that are neither table nor chart, skip the setter but still re-render. If no view has that
     * ID, nothing happens.
     */
    fun updateShape(shapeObject: ShapeObject){
        val id = ShapeObjectUtil.getShapeId(shapeObject)
        val shapeView: BaseShapeView? = getShapeByID(id)
        if (shapeView != null) {
            when (shapeObject.type) {
                ShapeNodeType.SHAPE -> (shapeView as ShapeView).setShape(shapeObject.shape)
                ShapeNodeType.PICTURE -> (shapeView as PictureView).setPicture(shapeObject.picture)
                ShapeNodeType.PARAGRAPH -> throw NotImplementedError()
                ShapeNodeType.COMBINEDOBJECT -> throw NotImplementedError()
                ShapeNodeType.GROUPSHAPE -> (shapeView as GroupShapeView).setGroupShape(shapeObject.groupshape)
                ShapeNodeType.GRAPHICFRAME -> {
                            when (shapeObject.graphicframe.obj.type) {
                                GraphicObjectType.TABLE -> (shapeView as TableView).setGraphicFrame(shapeObject.graphicframe)
                                GraphicObjectType.CHART -> (shapeView as ChartView).setAdapter(ChartAdapterFactory.createChartAdapter(shapeObject.graphicframe))
                                else -> {}
                            }
                        }
                ShapeNodeType.CONNECTOR -> (shapeView as ConnectorView).connector = shapeObject.connector
                else -> {}
            }
            shapeView.reRender()
        }
    }


    /**
     * The index counts children of the editor container. The view is removed before it is
     * unselected, and the bbox container is left as it is.
     */
    fun  deleteShape(index: Int){
        val view = editorContainer.getChildAt(index) as BaseShapeView
        view.removeFocus()
        editorContainer.removeView(view)
        val id = view.shapeId
        onShapeUnSelected(id)
        iTalkToZoomView.onDeleteViewUpdateLayout()
    }


    /**
     * Redraws each selected bbox after zooming ends; a selected ID without a bbox throws.
     */
    override fun onScaleEnded() {
        for (id in selectedShapeIDs) {
            val bBoxView = bboxContainer.getBboxByID(id)
            bBoxView!!.invalidate()    //to get it updated
        }
    }

    override fun onShowPastePopup(longPress: Boolean, x: Float, y: Float) {
        editorEventListener.onShowPastePopup(longPress, x, y)
    }
}
