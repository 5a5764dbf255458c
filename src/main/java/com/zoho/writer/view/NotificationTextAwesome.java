/*
 * Icon text view that, after its normal drawing, overlays a small circle badge whenever the
 * documents repository reports unread notifications. The badge position and radii come from
 * dimension resources scaled by the display's scaledDensity.
 */
package com.zoho.writer.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.zoho.writer.R;
import com.zoho.writer.app.AppController;
import com.zoho.writer.zeditor.view.CommentIconView;

public class NotificationTextAwesome extends TextAwesome {

    public NotificationTextAwesome(Context context) {
        super(context);
    }

    public NotificationTextAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int unReadNotiCount = AppController.Companion.getInstance().documentsRepository.getUnreadNotiCount();
        if (unReadNotiCount > 0) {
            Rect bounds = new Rect();
            this.getDrawingRect(bounds);

            //Calculate x and y points
            int width = bounds.width();
            Resources res = getResources();
            // x is half the width minus the scaled right padding. The padding is truncated to an
            // int before scaling, unlike y and the radii. For example, width 100, padding 12 and
            // scaledDensity 2 give x = 50 - 24 = 26.
            int x = (int) (width / 2 - (int) res.getDimension(R.dimen.notiIconRightPadding) * res.getDisplayMetrics().scaledDensity);
            int y = (int) (res.getDimension(R.dimen.notiIconTopPadding) * res.getDisplayMetrics().scaledDensity);

            //Build circle drawable
            int innerRadius = (int) (res.getDimension(R.dimen.notiIconInnerRadius) * res.getDisplayMetrics().scaledDensity);
            int outerRadius = (int) (res.getDimension(R.dimen.notiIconOuterRadius) * res.getDisplayMetrics().scaledDensity);

            CommentIconView.Companion.drawCircle(getContext(), this, canvas, x, y, innerRadius, outerRadius);
        }
    }
}
