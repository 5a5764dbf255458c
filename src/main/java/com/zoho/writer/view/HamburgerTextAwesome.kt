package com.zoho.writer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * The toolbar's menu icon with a dot on it, shown until the user has opened the navigation drawer
 * once.
 */
class HamburgerTextAwesome(context: Context) : TextAwesome(context) {
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = resources.getDimension(com.zoho.writer.R.dimen.notiIconInnerRadius)
        canvas.drawCircle(width - radius - paddingRight, radius + paddingTop, radius, dotPaint)
    }
}
