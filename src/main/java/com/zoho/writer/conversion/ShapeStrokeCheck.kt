package com.zoho.writer.conversion

import com.zoho.writer.conversion.mswModel.word.MSTrueFalse
import kotlin.jvm.internal.Ref

/**
 * Shape stroke check: the shape counts as stroked unless the value is false or f.
 */
internal class ShapeStrokeCheck(private val shapeStroked: Ref.BooleanRef, private val isMSShapeStroked: MSTrueFalse) : () -> Unit{
    override fun invoke() {
        // The result goes into the shared BooleanRef because invoke returns Unit.
        shapeStroked.element = (isMSShapeStroked != MSTrueFalse.False) && (isMSShapeStroked != MSTrueFalse.f)
    }
}
