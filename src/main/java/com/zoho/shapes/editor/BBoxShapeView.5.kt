package com.zoho.shapes.editor

import android.graphics.PointF
import android.util.Log
import com.zoho.shapes.util.MathUtil
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * [BBoxShapeView] A custom view.
 */
class BBoxShapeView : BBoxView {
	/**
	 * The handle being dragged. handleResize switches it to the mirrored handle when the box
	 * flips, so later drag steps continue from the opposite side.
	 */
	private var bBoxTouchMode: BBoxTouchMode? = null
	private var xOffset =
		0f//Represents the offset of actual spShape from translationX in the view
	private var yOffset =
		0f//Represents the offset of actual spShape from translationY in the view
	/**
	 * Includes padding on both sides. The content width is totalWidth minus twice bBoxPadding, as
	 * computed in handleResize.
	 */
	private var totalWidth = 0f
	/**
	 * For corner handles this follows the raw drag even when aspect lock holds totalWidth to the
	 * ratio. Flipping is decided from this value, not from totalWidth.
	 */
	private var totalWidthDuplicate =
		0f//Represents origin(auto-resize origin) width bound ( resize from left(rotation wise))
	private var totalHeight = 0f
	private var totalHeightDuplicate =
		0f//Represents origin(auto-resize origin) height bound  ( resize from top(rotation wise))
	/**
	 * initialWidth / initialHeight fixes the locked ratio. initialHeight must be non-zero for
	 * aspect-locked resizing, or the Float division yields infinity or NaN.
	 */
	private var initialWidth = 0f
	private var initialHeight = 0f
	private var maintainAspectRatio =
		false//To maintain aspect ratio
	/**
	 * Toggled each time the width crosses below the padding, so two crossings restore it.
	 */
	private var flipH = false
	private var flipV = false

	/**
	 * Resizes the box for one drag step of diffX, diffY on the given handle. The rotated position
	 * of the corner or edge opposite the handle is captured before resizing, and the offsets are
	 * corrected from it afterwards. When the size passes below the padding, the box mirrors, the
	 * flip flag toggles and bBoxTouchMode moves to the opposite handle. A null or unlisted mode
	 * changes nothing but still invalidates.
	 */
	private fun handleResize(bBoxTouchMode: BBoxTouchMode?, diffX: Float, diffY: Float) {
		// Padding on both sides. Inside this method it shadows the field of the same name.
		val bBoxPadding = bBoxPadding * 2
		// Rounded to the nearest whole degree. Every corner rotation and sin/cos below uses this
		// same value.
		val correctedAngle = Math.round(rotation)
		// These record whether this call flipped each axis. They choose the new handle and the
		// offset shift at the end of the corner cases.
		var hn = false
		var vn = false
		// Taken from the initial size, not the current one, so every step scales toward the same
		// ratio.
		val aspectRatio = initialWidth / initialHeight
		when (bBoxTouchMode) {
			BBoxTouchMode.TOP_LEFT -> {
				// Rotated position of the bottom-right corner, opposite the dragged handle, with
				// the box centre as pivot. It is captured before any size changes.
				val corner4: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth, yOffset + totalHeight,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)

				// Content sizes before and after this step. abs keeps the target positive when the
				// drag passes the opposite edge. Example: padding 20, duplicate 30, diffX 15 gives
				// target |30 - 20 - 15| = 5 and wDiff -5.
				val orgWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding)
				val orgHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding)
				val targetWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding - diffX)
				val targetHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding - diffY)
				val wDiff = targetWidthBound - orgWidthBound
				val hDiff = targetHeightBound - orgHeightBound

				// Every branch below adds d to the width and d / aspectRatio to the height, or h *
				// aspectRatio and h, so the ratio holds. Example: ratio 2 and wDiff 10 give +10
				// width and +5 height.
				if (maintainAspectRatio) {
					val lineFunctionOriginValue = lineFunction(
						orgWidthBound,
						orgHeightBound,
						aspectRatio
					)
					val lineFunctionTargetValue = lineFunction(
						targetWidthBound,
						targetHeightBound,
						aspectRatio
					)
					// Negative when the origin and target give lineFunction values of opposite
					// sign. The step is then corrected by the gap between getXVal or getYVal and
					// the relevant bound, instead of using the plain wDiff or hDiff.
					val mul = lineFunctionOriginValue * lineFunctionTargetValue
					if (mul < 0) {
						if (lineFunctionTargetValue > 0) {  //if target point is above the line
							if (getXVal(orgHeightBound, aspectRatio) < targetWidthBound) { // X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______361______")
								totalWidth += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound))
								totalHeight += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound)) / aspectRatio
							} else { //Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______366______")
								totalHeight += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound))
								totalWidth += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound)) * aspectRatio
							}
						} else {// if target point is below the line
							if (getYVal(
									totalWidth - bBoxPadding,
									aspectRatio
								) > targetHeightBound
							) {// X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______373______")
								totalWidth += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound))
								totalHeight += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound)) / aspectRatio
							} else {//Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______378______")
								totalHeight += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound))
								totalWidth += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound)) * aspectRatio
							}
						}
					} else {
						// Always true here unless mul is NaN, for example from a NaN aspectRatio.
						// In that case neither branch changes the size.
						if (mul >= 0) {
							if (lineFunctionTargetValue > 0 || lineFunctionOriginValue > 0) {//X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______387______")
								totalWidth += (wDiff)
								totalHeight += (wDiff) / aspectRatio
							} else {
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______392______")
								totalHeight += (hDiff)
								totalWidth += (hDiff) * aspectRatio
							}
						}
					}
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidth - bBoxPadding) / (totalHeight - bBoxPadding)) + "::::"
					)
				}

				// logic to flip , when the width or height of object is < padding(2f)
				totalWidthDuplicate += -diffX //update totalWidthDuplicate to limit it in certain bound for flip
				// Snapshot of the raw size before the flip handling below rewrites the duplicates.
				val totalWidthDuplicateY = totalWidthDuplicate
				totalHeightDuplicate += -diffY //update totalHeightDuplicate to limit it in certain bound for flip
				val totalHeightDuplicateY = totalHeightDuplicate

				// Without aspect lock the box follows the raw drag directly. With it, totalWidth
				// and totalHeight keep their ratio-locked values and only the duplicates drive
				// flipping.
				if (!maintainAspectRatio) {
					totalWidth = totalWidthDuplicateY
					totalHeight = totalHeightDuplicateY
				}

				// Shifts the offsets so the bottom-right corner goes back to where corner4
				// recorded it before the resize.
				val correctedPoint = getRotatedPos(BBoxTouchMode.BOTTOM_RIGHT, corner4)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				// Recaptured after that correction but before flipping changes the size again. The
				// second correction below measures against it.
				val corner4n: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth, yOffset + totalHeight,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				// A raw size exactly equal to the padding means zero content. Nudging it one below
				// makes the flip check fire instead of leaving a zero-size box.
				if (totalWidthDuplicate == bBoxPadding) {
					totalWidthDuplicate--
					if (totalWidth == bBoxPadding) {
						totalWidth--
					}
				}
				/* totalWidthDuplicate < bBoxPadding to avoid object becomes zero size and still can flip */
				if (totalWidthDuplicate < bBoxPadding) {
					this.flipH = !this.flipH
					hn = true
					// Reflects the size about the padding. The excess is negative, so the
					// duplicate becomes 2 * padding - duplicate. Example: padding 20 and duplicate
					// 14 give excess -12 and a new duplicate of 26, so 6 below becomes 6 above.
					val widthExcess = 2 * (totalWidthDuplicate - bBoxPadding)
					totalWidthDuplicate -= widthExcess
					// With aspect lock only the duplicate is mirrored. totalWidth keeps its
					// ratio-locked value.
					if (!maintainAspectRatio) {
						totalWidth -= widthExcess
					}
				}
				if (totalHeightDuplicate == bBoxPadding) {
					totalHeightDuplicate--
					if (totalHeight == bBoxPadding) {
						totalHeight--
					}
				}
				if (totalHeightDuplicate < bBoxPadding) {
					this.flipV = !this.flipV
					vn = true
					val heightExcess = 2 * (totalHeightDuplicate - bBoxPadding)
					totalHeightDuplicate -= heightExcess
					if (!maintainAspectRatio) {
						totalHeight -= heightExcess
					}
				}
				// Second anchor correction. It keeps the bottom-right corner at corner4n after the
				// mirrored size.
				val omCorrectedPoint = getRotatedPos(BBoxTouchMode.BOTTOM_RIGHT, corner4n)
				xOffset += omCorrectedPoint.x
				yOffset += omCorrectedPoint.y
				val angle = Math.toRadians(correctedAngle.toDouble())
				// After a flip, the origin moves by the content width along the rotated x axis
				// (cos, sin) and/or the content height along the rotated y axis (-sin, cos). At 0
				// degrees that is +(width - padding) in x and +(height - padding) in y. The handle
				// then switches so the drag continues from the mirrored corner.
				if (hn && vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::topLeft -> bottomRight::")
					yOffset += (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset += (totalWidth - bBoxPadding) * cos(angle).toFloat()
					yOffset += (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset -= (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.BOTTOM_RIGHT
				} else if (hn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::topLeft -> topRight::")
					yOffset += (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset += (totalWidth - bBoxPadding) * cos(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.TOP_RIGHT
				} else if (vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::topLeft -> bottomLeft::")
					yOffset += (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset -= (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.BOTTOM_LEFT
				}
			}

			// Same scheme as TOP_LEFT, anchored at the bottom-left corner. Moving right (+diffX)
			// widens and moving up (-diffY) heightens.
			BBoxTouchMode.TOP_RIGHT -> {
				val corner2: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset, yOffset + totalHeight,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)

				val orgWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding)
				val orgHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding)
				// +diffX because the dragged edge is on the right.
				val targetWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding + diffX)
				val targetHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding - diffY)
				val wDiff = targetWidthBound - orgWidthBound
				val hDiff = targetHeightBound - orgHeightBound

				if (maintainAspectRatio) {
					val lineFunctionOriginValue = lineFunction(
						orgWidthBound,
						orgHeightBound,
						aspectRatio
					)
					val lineFunctionTargetValue = lineFunction(
						targetWidthBound,
						targetHeightBound,
						aspectRatio
					)
					val mul = lineFunctionOriginValue * lineFunctionTargetValue
					if (mul < 0) {
						if (lineFunctionTargetValue > 0) {  //if target point is above the line
							if (getXVal(orgHeightBound, aspectRatio) < targetWidthBound) { // X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______493______")
								totalWidth += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound))
								totalHeight += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound)) / aspectRatio
							} else { //Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______498______")
								totalHeight += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound))
								totalWidth += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound)) * aspectRatio
							}
						} else {// if target point is below the line
							if (getYVal(
									totalWidth - bBoxPadding,
									aspectRatio
								) > targetHeightBound
							) {// X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______505______")
								totalWidth += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound))
								totalHeight += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound)) / aspectRatio
							} else {//Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______510______")
								totalHeight += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound))
								totalWidth += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound)) * aspectRatio
							}
						}
					} else {
						if (mul >= 0) {
							if (lineFunctionTargetValue > 0 || lineFunctionOriginValue > 0) {//X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______519______")
								totalWidth += (wDiff)
								totalHeight += (wDiff) / aspectRatio
							} else {
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______524______")
								totalHeight += (hDiff)
								totalWidth += (hDiff) * aspectRatio
							}
						}
					}
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidth - bBoxPadding) / (totalHeight - bBoxPadding)) + "::::"
					)
				}

				// logic to flip , when the width or height of object is < padding(2f)
				totalWidthDuplicate += diffX
				val totalWidthDuplicateY = totalWidthDuplicate
				totalHeightDuplicate += -diffY
				val totalHeightDuplicateY = totalHeightDuplicate

				if (!maintainAspectRatio) {
					totalWidth = totalWidthDuplicateY
					totalHeight = totalHeightDuplicateY
				}

				val correctedPoint = getRotatedPos(BBoxTouchMode.BOTTOM_LEFT, corner2)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				val corner2n: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset, yOffset + totalHeight,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				if (totalWidthDuplicate == bBoxPadding) {
					totalWidthDuplicate--
					if (totalWidth == bBoxPadding) {
						totalWidth--
					}
				}
				if (totalWidthDuplicate < bBoxPadding) {
					this.flipH = !this.flipH
					hn = true
					val widthExcess = 2 * (totalWidthDuplicate - bBoxPadding)
					totalWidthDuplicate -= widthExcess
					if (!maintainAspectRatio) {
						totalWidth -= widthExcess
					}
				}
				if (totalHeightDuplicate == bBoxPadding) {
					totalHeightDuplicate--
					if (totalHeight == bBoxPadding) {
						totalHeight--
					}
				}
				if (totalHeightDuplicate < bBoxPadding) {
					this.flipV = !this.flipV
					vn = true
					val heightExcess = 2 * (totalHeightDuplicate - bBoxPadding)
					totalHeightDuplicate -= heightExcess
					if (!maintainAspectRatio) {
						totalHeight -= heightExcess
					}
				}
				val n = getRotatedPos(BBoxTouchMode.BOTTOM_LEFT, corner2n)
				xOffset += n.x
				yOffset += n.y
				val angle = Math.toRadians(correctedAngle.toDouble())
				if (hn && vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::topRight -> bottomLeft::")
					// The width shift is subtracted because the box mirrors toward the left of the
					// anchor. The height shift matches TOP_LEFT.
					yOffset -= (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset -= (totalWidth - bBoxPadding) * cos(angle).toFloat()
					yOffset += (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset -= (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.BOTTOM_LEFT
				} else if (hn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::topRight -> topLeft::")
					yOffset -= (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset -= (totalWidth - bBoxPadding) * cos(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.TOP_LEFT
				} else if (vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::topRight -> bottomRight::")
					yOffset += (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset -= (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.BOTTOM_RIGHT
				}
			}

			// Edge handle: only the width follows the drag, and the height follows through the
			// ratio. totalWidth itself is flipped; no duplicate is used. The middle of the right
			// edge stays fixed.
			BBoxTouchMode.MIDDLE_LEFT -> {
				val c4: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth, yOffset + totalHeight / 2,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				// Dragging left (negative diffX) widens the box.
				totalWidth += -diffX
				val totalWidthDuplicateX = totalWidth
				if (maintainAspectRatio) {
					totalHeight += ((-diffX) / aspectRatio)
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidthDuplicateX - bBoxPadding) / (totalHeight - bBoxPadding)) + "::::"
					)
				}
				val correctedPoint = getRotatedPos(BBoxTouchMode.MIDDLE_RIGHT, c4)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				val cn4: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth,
					yOffset + totalHeight / 2,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				// Same zero-content nudge as the corner cases. Under aspect lock the height drops
				// by 1 / aspectRatio to keep the ratio.
				if (totalWidth == bBoxPadding) {
					totalWidth--
					if (maintainAspectRatio) {
						totalHeight += ((-1) / aspectRatio)
					}
				}
				if (totalWidth < bBoxPadding) {
					this.flipH = !this.flipH
					// Reflects the width about the padding as in the corner cases. Under aspect
					// lock the height changes by widthExcess / aspectRatio, so it grows by the
					// same proportion.
					val widthExcess = 2 * (totalWidth - bBoxPadding)
					totalWidth -= widthExcess
					if (maintainAspectRatio) {
						totalHeight -= widthExcess / aspectRatio
					}
					// The second anchor correction is applied only when the box flips.
					val ocp4 = getRotatedPos(BBoxTouchMode.MIDDLE_RIGHT, cn4)
					xOffset += ocp4.x
					yOffset += ocp4.y

					//Update translate x, translate y values
					val angle = Math.toRadians(correctedAngle.toDouble())
					// Moves the origin by the new content width along the rotated x axis, putting
					// the box on the other side of the fixed edge. The handle becomes
					// MIDDLE_RIGHT.
					yOffset += (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset += (totalWidth - bBoxPadding) * cos(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.MIDDLE_RIGHT
				}
			}

			// Mirror of MIDDLE_LEFT: the middle of the left edge stays fixed and +diffX widens.
			BBoxTouchMode.MIDDLE_RIGHT -> {
				val c2: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset, yOffset + totalHeight / 2,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				totalWidth += diffX
				val totalWidthDuplicateX = totalWidth
				if (maintainAspectRatio) {
					totalHeight += (diffX / aspectRatio)
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidthDuplicateX - bBoxPadding) / (totalHeight - bBoxPadding)) + "::::"
					)
				}
				val correctedPoint = getRotatedPos(BBoxTouchMode.MIDDLE_LEFT, c2)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				val cn2: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset,
					yOffset + totalHeight / 2,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				if (totalWidth == bBoxPadding) {
					totalWidth--
					if (maintainAspectRatio) {
						totalHeight -= (1 / aspectRatio)
					}
				}
				if (totalWidth < bBoxPadding) {
					this.flipH = !this.flipH
					val widthExcess = 2 * (totalWidth - bBoxPadding)
					totalWidth -= widthExcess
					if (maintainAspectRatio) {
						totalHeight -= widthExcess / aspectRatio
					}
					val ocp = getRotatedPos(BBoxTouchMode.MIDDLE_LEFT, cn2)
					xOffset += ocp.x
					yOffset += ocp.y

					//Update translate x, translate y values
					val angle = Math.toRadians(correctedAngle.toDouble())
					// Subtracted because the box mirrors toward the left of the fixed edge.
					yOffset -= (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset -= (totalWidth - bBoxPadding) * cos(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.MIDDLE_LEFT
				}
			}

			// The middle of the bottom edge stays fixed. Dragging up (negative diffY) heightens,
			// and the width follows as height * aspectRatio.
			BBoxTouchMode.TOP_MIDDLE -> {
				val c1: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth / 2,
					yOffset + totalHeight, xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				totalHeight += -diffY
				val totalHeightDuplicateY = totalHeight
				if (maintainAspectRatio) {
					totalWidth += ((-diffY) * aspectRatio)
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidth - bBoxPadding) / (totalHeightDuplicateY - bBoxPadding)) + "::::"
					)
				}
				val correctedPoint = getRotatedPos(BBoxTouchMode.BOTTOM_MIDDLE, c1)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				val cn1: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth / 2,
					yOffset + totalHeight, xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				if (totalHeight == bBoxPadding) {
					totalHeight--
					if (maintainAspectRatio) {
						totalWidth += ((-1) * aspectRatio)
					}
				}
				if (totalHeight < bBoxPadding) {
					this.flipV = !this.flipV
					val heightExcess = 2 * (totalHeight - bBoxPadding)
					totalHeight -= heightExcess
					if (maintainAspectRatio) {
						// heightExcess is negative, so the width grows by |heightExcess| *
						// aspectRatio and the ratio is kept.
						totalWidth -= heightExcess * aspectRatio
					}
					val ocp1 = getRotatedPos(BBoxTouchMode.BOTTOM_MIDDLE, cn1)
					xOffset += ocp1.x
					yOffset += ocp1.y

					//Update translate x, translate y values
					val angle = Math.toRadians(correctedAngle.toDouble())
					// Moves the origin by the content height along the rotated y axis (-sin, cos).
					// At 0 degrees the box starts below the fixed edge.
					yOffset += (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset -= (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.BOTTOM_MIDDLE
				}
			}

			// Mirror of TOP_MIDDLE: the middle of the top edge stays fixed and +diffY heightens.
			BBoxTouchMode.BOTTOM_MIDDLE -> {
				val c3: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth / 2,
					yOffset, xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				totalHeight += diffY
				val totalHeightDuplicateY = totalHeight
				if (maintainAspectRatio) {
					totalWidth += (diffY * aspectRatio)
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidth - bBoxPadding) / (totalHeightDuplicateY - bBoxPadding)) + "::::"
					)
				}
				val correctedPoint = getRotatedPos(BBoxTouchMode.TOP_MIDDLE, c3)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				val cn3: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth / 2,
					yOffset, xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				if (totalHeight == bBoxPadding) {
					totalHeight--
					if (maintainAspectRatio) {
						totalWidth -= (1 * aspectRatio)
					}
				}
				if (totalHeight < bBoxPadding) {
					this.flipV = !this.flipV
					val heightExcess = 2 * (totalHeight - bBoxPadding)
					totalHeight -= heightExcess
					if (maintainAspectRatio) {
						totalWidth -= heightExcess * aspectRatio
					}
					val ocp3 = getRotatedPos(BBoxTouchMode.TOP_MIDDLE, cn3)
					xOffset += ocp3.x
					yOffset += ocp3.y

					//Update translate x, translate y values
					val angle = Math.toRadians(correctedAngle.toDouble())
					// Moves the origin back by the content height along the rotated y axis, so the
					// box sits above the fixed edge.
					yOffset -= (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset += (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.TOP_MIDDLE
				}
			}

			// Same scheme as TOP_LEFT, anchored at the top-right corner. Moving left (-diffX)
			// widens and moving down (+diffY) heightens.
			BBoxTouchMode.BOTTOM_LEFT -> {
				val c3: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth, yOffset,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)

				val orgWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding)
				val orgHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding)
				val targetWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding - diffX)
				val targetHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding + diffY)
				val wDiff = targetWidthBound - orgWidthBound
				val hDiff = targetHeightBound - orgHeightBound

				if (maintainAspectRatio) {
					val lineFunctionOriginValue = lineFunction(
						orgWidthBound,
						orgHeightBound,
						aspectRatio
					)
					val lineFunctionTargetValue = lineFunction(
						targetWidthBound,
						targetHeightBound,
						aspectRatio
					)
					val mul = lineFunctionOriginValue * lineFunctionTargetValue
					if (mul < 0) {
						if (lineFunctionTargetValue > 0) {  //if target point is above the line
							if (getXVal(orgHeightBound, aspectRatio) < targetWidthBound) { // X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______796______")
								totalWidth += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound))
								totalHeight += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound)) / aspectRatio
							} else { //Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______801______")
								totalHeight += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound))
								totalWidth += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound)) * aspectRatio
							}
						} else {// if target point is below the line
							if (getYVal(
									totalWidth - bBoxPadding,
									aspectRatio
								) > targetHeightBound
							) {// X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______808______")
								totalWidth += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound))
								totalHeight += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound)) / aspectRatio
							} else {//Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______813______")
								totalHeight += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound))
								totalWidth += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound)) * aspectRatio
							}
						}
					} else {
						if (mul >= 0) {
							if (lineFunctionTargetValue > 0 || lineFunctionOriginValue > 0) {//X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______822______")
								totalWidth += (wDiff)
								totalHeight += (wDiff) / aspectRatio
							} else {
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______827______")
								totalHeight += (hDiff)
								totalWidth += (hDiff) * aspectRatio
							}
						}
					}
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidth - bBoxPadding) / (totalHeight - bBoxPadding)) + "::::"
					)
				}

				// logic to flip , when the width or height of object is < padding(2f)
				totalWidthDuplicate += -diffX //update totalWidthDuplicate to limit it in certain bound for flip
				val totalWidthDuplicateY = totalWidthDuplicate
				totalHeightDuplicate += diffY //update totalHeightDuplicate to limit it in certain bound for flip
				val totalHeightDuplicateY = totalHeightDuplicate
				if (!maintainAspectRatio) {
					totalWidth = totalWidthDuplicateY
					totalHeight = totalHeightDuplicateY
				}

				val correctedPoint = getRotatedPos(BBoxTouchMode.TOP_RIGHT, c3)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				val c: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset + totalWidth, yOffset,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				if (totalWidthDuplicate == bBoxPadding) {
					totalWidthDuplicate--
					if (totalWidth == bBoxPadding) {
						totalWidth--
					}
				}
				if (totalWidthDuplicate < bBoxPadding) {
					this.flipH = !this.flipH
					hn = true
					val widthExcess = 2 * (totalWidthDuplicate - bBoxPadding)
					totalWidthDuplicate -= widthExcess
					if (!maintainAspectRatio) {
						totalWidth -= widthExcess
					}
				}
				if (totalHeightDuplicate == bBoxPadding) {
					totalHeightDuplicate--
					if (totalHeight == bBoxPadding) {
						totalHeight--
					}
				}
				if (totalHeightDuplicate < bBoxPadding) {
					vn = true
					this.flipV = !this.flipV
					val heightExcess = 2 * (totalHeightDuplicate - bBoxPadding)
					totalHeightDuplicate -= heightExcess
					if (!maintainAspectRatio) {
						totalHeight -= heightExcess
					}
				}
				val cn = getRotatedPos(BBoxTouchMode.TOP_RIGHT, c)
				xOffset += cn.x
				yOffset += cn.y
				val angle = Math.toRadians(correctedAngle.toDouble())
				if (hn && vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::bottomLeft -> topRight::")
					// Shifts right by the width and up by the height along the rotated axes, since
					// the box mirrors to the right of and above the anchor.
					yOffset += (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset += (totalWidth - bBoxPadding) * cos(angle).toFloat()
					yOffset -= (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset += (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.TOP_RIGHT
				} else if (hn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::bottomLeft -> bottomRight::")
					yOffset += (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset += (totalWidth - bBoxPadding) * cos(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.BOTTOM_RIGHT
				} else if (vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::bottomLeft -> topLeftt::")
					yOffset -= (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset += (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.TOP_LEFT
				}
			}

			// Same scheme as TOP_LEFT, anchored at the top-left corner, which is also the offset
			// origin. Positive diffX and diffY grow the box.
			BBoxTouchMode.BOTTOM_RIGHT -> {
				val corner2: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset, yOffset,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)

				val orgWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding)
				val orgHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding)
				val targetWidthBound: Float = abs(totalWidthDuplicate - bBoxPadding + diffX)
				val targetHeightBound: Float = abs(totalHeightDuplicate - bBoxPadding + diffY)
				val wDiff = targetWidthBound - orgWidthBound
				val hDiff = targetHeightBound - orgHeightBound

				if (maintainAspectRatio) {
					val lineFunctionOriginValue = lineFunction(
						orgWidthBound,
						orgHeightBound,
						aspectRatio
					)
					val lineFunctionTargetValue = lineFunction(
						targetWidthBound,
						targetHeightBound,
						aspectRatio
					)
					val mul = lineFunctionOriginValue * lineFunctionTargetValue
					if (mul < 0) {
						if (lineFunctionTargetValue > 0) {  //if target point is above the line
							if (getXVal(orgHeightBound, aspectRatio) < targetWidthBound) { // X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______928______")
								totalWidth += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound))
								totalHeight += (wDiff - (getXVal(
									orgHeightBound,
									aspectRatio
								) - orgWidthBound)) / aspectRatio
							} else { //Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______933______")
								totalHeight += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound))
								totalWidth += (hDiff + (getYVal(
									targetWidthBound,
									aspectRatio
								) - targetHeightBound)) * aspectRatio
							}
						} else {// if target point is below the line
							if (getYVal(
									totalWidth - bBoxPadding,
									aspectRatio
								) > targetHeightBound
							) {// X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______940______")
								totalWidth += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound))
								totalHeight += (wDiff + (getXVal(
									targetHeightBound,
									aspectRatio
								) - targetWidthBound)) / aspectRatio
							} else {//Y - direction increment
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______945______")
								totalHeight += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound))
								totalWidth += (hDiff - (getYVal(
									orgWidthBound,
									aspectRatio
								) - orgHeightBound)) * aspectRatio
							}
						}
					} else {
						if (mul >= 0) {
							if (lineFunctionTargetValue > 0 || lineFunctionOriginValue > 0) {//X - direction increment
								Log.d("aspect", "X - increment")
								Log.d("aspect", "______954______")
								totalWidth += (wDiff)
								totalHeight += (wDiff) / aspectRatio
							} else {
								Log.d("aspect", "Y - increment")
								Log.d("aspect", "______959______")
								totalHeight += (hDiff)
								totalWidth += (hDiff) * aspectRatio
							}
						}
					}
					Log.d(
						"aspect",
						"::::" + aspectRatio + "____" + ((totalWidth - bBoxPadding) / (totalHeight - bBoxPadding)) + "::::"
					)
				}

				// logic to flip , when the width or height of object is < padding(2f)
				totalWidthDuplicate += diffX //update totalWidthDuplicate to limit it in certain bound for flip
				val totalWidthDuplicateY = totalWidthDuplicate
				totalHeightDuplicate += diffY //update totalHeightDuplicate to limit it in certain bound for flip
				val totalHeightDuplicateY = totalHeightDuplicate
				if (!maintainAspectRatio) {
					totalWidth = totalWidthDuplicateY
					totalHeight = totalHeightDuplicateY
				}

				val correctedPoint = getRotatedPos(BBoxTouchMode.TOP_LEFT, corner2)
				xOffset += correctedPoint.x
				yOffset += correctedPoint.y
				val corner2n: PointF = MathUtil.getRotatedValue(
					correctedAngle.toFloat(), xOffset, yOffset,
					xOffset + totalWidth / 2, yOffset + totalHeight / 2
				)
				if (totalWidthDuplicate == bBoxPadding) {
					totalWidthDuplicate--
					if (totalWidth == bBoxPadding) {
						totalWidth--
					}
				}
				if (totalWidthDuplicate < bBoxPadding) {
					this.flipH = !this.flipH
					hn = true
					val widthExcess = 2 * (totalWidthDuplicate - bBoxPadding)
					totalWidthDuplicate -= widthExcess
					if (!maintainAspectRatio) {
						totalWidth -= widthExcess
					}
				}
				if (totalHeightDuplicate == bBoxPadding) {
					totalHeightDuplicate--
					if (totalHeight == bBoxPadding) {
						totalHeight--
					}
				}
				if (totalHeightDuplicate < bBoxPadding) {
					this.flipV = !this.flipV
					vn = true
					val heightExcess = 2 * (totalHeightDuplicate - bBoxPadding)
					totalHeightDuplicate -= heightExcess
					if (!maintainAspectRatio) {
						totalHeight -= heightExcess
					}
				}
				val n = getRotatedPos(BBoxTouchMode.TOP_LEFT, corner2n)
				xOffset += n.x
				yOffset += n.y

				//Update translate x, translate y values and Flip
				val angle = Math.toRadians(correctedAngle.toDouble())
				if (hn && vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::bottomRight -> topLeft::")
					// Both shifts are subtracted along the rotated axes, since the box mirrors to
					// the left of and above the top-left anchor.
					yOffset -= (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset -= (totalWidth - bBoxPadding) * cos(angle).toFloat()
					yOffset -= (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset += (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.TOP_LEFT
				} else if (hn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::bottomRight -> bottomLeft::")
					yOffset -= (totalWidth - bBoxPadding) * sin(angle).toFloat()
					xOffset -= (totalWidth - bBoxPadding) * cos(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.BOTTOM_LEFT
				} else if (vn) {
					//Update translate x, translate y values and Flip
					Log.d("flip", "::bottomRight -> topRight::")
					yOffset -= (totalHeight - bBoxPadding) * cos(angle).toFloat()
					xOffset += (totalHeight - bBoxPadding) * sin(angle).toFloat()
					this.bBoxTouchMode = BBoxTouchMode.TOP_RIGHT
				}
			}

			else -> {

			}
		}
		// Redraws for every mode, including the branch that changes nothing.
		invalidate()
	}
}
