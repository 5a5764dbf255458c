/*
 * Grid item that tilts around its Y axis under a horizontal drag, up to maxRotation degrees, while
 * its pivot slides from three quarters to one quarter of the thumbnail width. Drags feed
 * handleDrag, which turns the distance into a 0..1 progress value for applyProperties; on release,
 * handleTouch animates a part-tilted item on to fully open or back to closed. applyProperties
 * tells the adapter which item is fully tilted (the current animated view) and which is part-way
 * (the current animating item), and these are the state shared with other grid items. A tap plays
 * a short scale pulse and then opens the bound file or folder, so bindZohoFile must run before
 * clicks can open anything.
 */
package com.zoho.writer.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.zoho.writer.CustomLayoutTouchListener
import com.zoho.writer.DirectoryOpener
import com.zoho.writer.DocumentOpener
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.adapter.RecyclerViewBaseAdapter
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.zeditor.ActivityHolder

class GridSwipeLayout: SwipeLayout {

	/**
	 * True while the tilt is strictly between 0 and maxRotation, which lets handleDrag go on
	 * applying a drag that has since fallen under the threshold.
	 */
	var animationStarted = false
	var maxRotation = 0f
	var minPivotX = 0f
	var maxPivotX = 0f
	var thumbWidth = 0f
	/**
	 * Last animator built by createAnimator, cleared when it ends; closeIfAnimated reverses it.
	 */
	private var currentAnimator: ValueAnimator? = null
	var zohoFile: ZohoFile? = null

	companion object {
		const val animationDuration: Long = 120
		/**
		 * A drag must move more than this many pixels horizontally, and more horizontally than
		 * vertically, before any tilt starts.
		 */
		const val touchMaxThreshold = 50
	}

	constructor(context: Context?) : super(context) {
		initLayout()
	}

	constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
		initLayout()
	}

	constructor(context: Context?, attributeSet: AttributeSet?, uDef: Int) : super(context, attributeSet, uDef) {
		initLayout()
	}

	fun initLayout() {
		setOnTouchListener(object : CustomLayoutTouchListener(context) {
			override fun onDrag(fromX: Float, toX: Float, fromY: Float, toY: Float): Boolean {
				if (processTouch) {
					this@GridSwipeLayout.handleDrag(fromX, toX, fromY, toY)
					// Stops the RecyclerView from taking the gesture for scrolling while the item
					// tilts; the release in onTouch hands it back.
					this@GridSwipeLayout.recyclerViewAdapter?.getRecyclerView()?.requestDisallowInterceptTouchEvent(true)
				}
				return super.onDrag(fromX, toX, fromY, toY)
			}

			override fun onTouch(fromX: Float, toX: Float, fromY: Float, toY: Float): Boolean {
				if (processTouch) {
					this@GridSwipeLayout.handleTouch(fromX, toX)
					this@GridSwipeLayout.recyclerViewAdapter?.getRecyclerView()?.requestDisallowInterceptTouchEvent(false)
				}
				return super.onTouch(fromX, toX, fromY, toY)
			}

			override fun onClick(): Boolean {
				return this@GridSwipeLayout.handleClick()
			}
		})

		// Distance of camera from drawing surface
		cameraDistance = 2000*resources.displayMetrics.density
		// In degrees, since rotationY is measured in degrees.
		maxRotation = 34.0f
		thumbWidth = DashboardActivity.thumbWidth
		DashboardActivity.thumbHeight
		// Pivot range, e.g. thumbWidth 200 gives maxPivotX 150 and minPivotX 50.
		maxPivotX = 3*thumbWidth/4
		minPivotX = thumbWidth/4
	}

	fun bindZohoFile(file: ZohoFile) {
		zohoFile = file
	}

	/**
	 * True only when the tilt is part-way, neither 0 nor maxRotation; handleTouch settles only
	 * such items.
	 */
	fun isNotAnimated(): Boolean {
		return rotationY != maxRotation && rotationY != 0.0f
	}

	/**
	 * For the isSwipeLeft direction, animate unless already fully tilted; for the other direction,
	 * unless already flat.
	 */
	fun shouldAnimateView(fromX : Float, toX : Float) : Boolean {
		return if (isSwipeLeft(fromX, toX)) {
			rotationY != maxRotation
		} else {
			rotationY != 0.0f
		}
	}

	fun isFlipping(fromX: Float, toX: Float) : Boolean {
		return if (fromX < toX) {
			rotationY != 0.0f
		} else {
			rotationY != maxRotation
		}
	}


    fun getCurrentAnimatedView(): SwipeLayout? {
		return recyclerViewAdapter?.getCurrentAnimatedView()
	}

	fun setAsCurrentAnimatedView() {
		if (getCurrentAnimatedView() != this) {
			recyclerViewAdapter?.setCurrentAnimatedItem(this)
		}
	}

	fun removeAsCurrentAnimatedView() {
        recyclerViewAdapter?.removeCurrentAnimatedItem(this)
    }

	/**
	 * rawValue is progress from 0 to 1. For example, with thumbWidth 200 and rawValue 0.5,
	 * expectedPivotX = 150 - 100 * 0.5 = 100 and the rotation is 17 degrees; both are then clamped
	 * to their ranges.
	 */
	fun applyProperties(isSwipeLeft: Boolean, rawValue: Float) {
		val expectedPivotX = 3 * thumbWidth / 4 - (3 * thumbWidth / 4 - thumbWidth / 4) * rawValue

        var actualRotation = maxRotation * rawValue

        var actualPivotX = when {
            expectedPivotX >= maxPivotX -> {
                maxPivotX
            }
            expectedPivotX <= minPivotX -> {
                minPivotX
            }
            else -> {
                expectedPivotX
            }
        }

        // In the other direction the pivot may only grow and the rotation only shrink, so a
        // closing motion never tilts the item back open; for isSwipeLeft both are set as given.
        if (pivotX != actualPivotX) {
            if (!isSwipeLeft) {
                if (actualPivotX > pivotX) {
                    pivotX = actualPivotX
                }
            } else {
                pivotX = actualPivotX
            }
        }

	  actualRotation = when {
            actualRotation >= maxRotation -> {
                maxRotation
            }
            actualRotation <= 0 -> {
                0f
            }
            else -> {
                actualRotation
            }
        }

        if (rotationY != actualRotation) {
            if (!isSwipeLeft) {
                if (actualRotation < rotationY) {
                    rotationY = actualRotation
                }
            } else {
                rotationY = actualRotation
            }
        }

        // Exact float matches work here because the clamping above yields exactly maxRotation or 0
        // at the ends. Fully tilted registers this item as the current animated view and dismisses
        // the showcase, flat unregisters it, and anything between marks it as the animating item.
        when (actualRotation) {
            maxRotation -> {
                setAsCurrentAnimatedView()
				removeCurrentAnimatingItem()
				if (ActivityHolder.currentActivity is DashboardActivity) {
					val activity = ActivityHolder.currentActivity as DashboardActivity
					activity.recyclerView.dismissShowCase()
				}
                animationStarted = false
            }
            0f -> {
                removeAsCurrentAnimatedView()
				removeCurrentAnimatingItem()
                animationStarted = false
            }
            else -> {
				setCurrentAnimatingItem()
                animationStarted = true
            }
        }

	}

    fun resetProperties() {
        rotationY = 0f
        pivotX = 0f
    }

	/**
	 * A drag of half the thumbnail width gives full progress.
	 */
	fun getAnimatedPortion(): Float {
        return DashboardActivity.thumbWidth/2
    }

	fun isSwipeLeft(fromX : Float, toX : Float) : Boolean {
		return fromX < toX
	}

	private fun isTouchThresholdExceeded(
		fromX: Float,
		toX: Float,
		fromY: Float,
		toY: Float
	): Boolean {
		// Compares the distances of the coordinates from zero, not the signed deltas.
		val differenceX = Math.abs(Math.abs(fromX) - Math.abs(toX))
		val differenceY = Math.abs(Math.abs(fromY) - Math.abs(toY))
		return differenceX > differenceY && differenceX > GridSwipeLayout.touchMaxThreshold
	}

	/**
	 * Unsigned drag distance as a fraction of getAnimatedPortion, capped at 1; with a portion of
	 * 100, a 30 px drag gives 0.3 and a 150 px drag gives 1.
	 */
	fun getValue(fromX : Float, toX : Float) : Float {
		var value = 0f
		if (fromX > toX) {
			value = fromX - toX
		} else {
			value = toX - fromX
		}
		value /= getAnimatedPortion()
		return if (value > 1) 1f else value
    }

	fun handleDrag(fromX : Float, toX : Float, fromY : Float, toY : Float) {
		if (animationStarted || isTouchThresholdExceeded(fromX, toX, fromY, toY)) {
            val isSwipeLeft = isSwipeLeft(fromX, toX)
			if (shouldAnimateView(fromX, toX)) {
                val value = getValue(fromX, toX)
				// Against the isSwipeLeft direction, progress counts down from open, e.g. value
				// 0.3 becomes 0.7, which is about 23.8 degrees.
				val animated : Float = if (!isSwipeLeft) {
					1.0f - value
				} else {
					value
				}
                applyProperties(isSwipeLeft, animated)
			}

		}
	}

	/**
	 * On release, a part-tilted item animates from its progress to 1 for the isSwipeLeft
	 * direction, or from 1 - progress to 0 otherwise. Returns false in every case.
	 */
	fun handleTouch(fromX : Float, toX : Float) : Boolean {
		val rawValue = getValue(fromX, toX)
        val isSwipeLeft = isSwipeLeft(fromX, toX)
		if (isNotAnimated()) {
			when (isSwipeLeft) {
				true -> {
					animateView(isSwipeLeft, rawValue, 1.0f)
					isFlipping(fromX, toX)
				}
				else -> {
					animateView(isSwipeLeft, 1.0f - rawValue, 0f)
                }
            }
        }
        return false
	}

	fun animateView(isSwipeLeft: Boolean, from : Float, to : Float) {
		this.createAnimator(isSwipeLeft, from, to).start()
	}

	/**
	 * Each frame is passed to applyProperties with the given direction, and the animator is kept
	 * as currentAnimator until it ends.
	 */
	fun createAnimator(isSwipeLeft: Boolean, from : Float, to : Float) : ValueAnimator {
		val animator = ValueAnimator.ofFloat(from, to)
		animator.duration = GridSwipeLayout.animationDuration
		animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
			override fun onAnimationUpdate(animation: ValueAnimator) {
				applyProperties(isSwipeLeft, animation.animatedValue as Float)

			}
		})
		animator.addListener(object : Animator.AnimatorListener{
			override fun onAnimationRepeat(animation: Animator) {

			}

			override fun onAnimationEnd(animation: Animator) {
				currentAnimator = null
			}

			override fun onAnimationCancel(animation: Animator) {

			}

			override fun onAnimationStart(animation: Animator) {

			}

		})
		currentAnimator = animator
		return animator
    }

	private fun closeIfAnimated(initializeAnimator : Boolean) : Boolean {
        return closeIfAnimated(0.9f, initializeAnimator)
    }

	/**
	 * With initializeAnimator, a fresh unstarted animator is built so there is one to reverse.
	 * Reversing 0 to animation runs the tilt back towards 0, and because the direction is false
	 * the rotation can only shrink. Returns false when there is no animator.
	 */
	private fun closeIfAnimated(animation : Float, initializeAnimator : Boolean) : Boolean {
        if (initializeAnimator) {
            createAnimator(false, 0f, animation)
        }
        val animator = currentAnimator
        return if (animator != null) {
            animator.setFloatValues(0f, animation)
            currentAnimator!!.reverse()
            true
        } else {
            false
        }
    }

	/**
	 * An open swipe dismissed by the activity, or a showcase fragment on screen, consumes the tap
	 * without opening anything. It needs a non-null current activity once past the dismiss check.
	 */
	fun handleClick(): Boolean {
		val isDismissed : Boolean = if (ActivityHolder.currentActivity is DashboardActivity) {
			val activity = ActivityHolder.currentActivity as DashboardActivity
			activity.dismissSwipe()
		} else {
			false
		}
		if (isDismissed) {
			return true
		}
		val fragmentManager = ActivityHolder.currentActivity!!.supportFragmentManager
		val fragment = fragmentManager.findFragmentByTag("ShowcaseFragment")
		if (fragment != null) {
			return true
		}
		val expandAnimation = ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
		// 120 - 20 = 100 ms for each half of the pulse, 200 ms in all.
		expandAnimation.duration = GridSwipeLayout.animationDuration - 20
		expandAnimation.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationRepeat(animation: Animation) {

			}

			override fun onAnimationEnd(animation: Animation) {
				val reverseExpandAnimation = ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
				reverseExpandAnimation.duration = GridSwipeLayout.animationDuration - 20
				reverseExpandAnimation.setAnimationListener(object : Animation.AnimationListener{
					override fun onAnimationRepeat(animation: Animation) {

					}

					override fun onAnimationEnd(animation: Animation) {
						// With no bound file, the pulse plays and nothing opens; a folder needs
						// the current activity to be a DashboardActivity.
						if (zohoFile != null) {
							val activity = ActivityHolder.currentActivity
							when {
								zohoFile!!.isFolder -> {
									DirectoryOpener(activity as DashboardActivity).open(zohoFile!!)
								}
								else -> {
									DocumentOpener(activity!!).open(zohoFile!!)
								}
							}
						}

					}

					override fun onAnimationStart(animation: Animation) {

					}
				})
				startAnimation(reverseExpandAnimation)
			}

			override fun onAnimationStart(animation: Animation) {

			}

		})
		startAnimation(expandAnimation)
		return true
	}

	fun setCurrentAnimatingItem() {
		recyclerViewAdapter?.setCurrentAnimatingItem(this)
	}

	fun removeCurrentAnimatingItem() {
		recyclerViewAdapter?.removeCurrentAnimatingItem()
	}

	/**
	 * Ignores the animation flag and always animates from flat to fully tilted.
	 */
	override fun open(animation: Boolean) : Boolean {
		animateView(true, 0.0f, 1.0f)
		return true
	}

	/**
	 * When some item is registered as the current animated view, a new animator is created and
	 * reversed; otherwise only a still-existing animator is reversed.
	 */
	override fun close(animation: Boolean) : Boolean {
		return if (getCurrentAnimatedView() != null) {
			closeIfAnimated(true)
        } else {
			closeIfAnimated(false)
        }
	}
}
