/*
 * Draws the picture first, then, only for a positive count, a red circle with a white number in
 * the top right. Both are sized from the view's shorter side.
 */
package com.velriria.lllw.Rewrite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;
import android.util.AttributeSet;

/** An image with a red badge in its top right corner showing a number; no badge at 0. */
public class MarkedImageView extends ImageView {
    private final Paint badge = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMessageNumber;

    public MarkedImageView(Context context) {
        this(context, null);
    }

    public MarkedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badge.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setMessageNumber(int number) {
        mMessageNumber = number;
        // Redraws so the new count or its removal shows.
        invalidate();
    }

    public int getMessageNumber() {
        return mMessageNumber;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMessageNumber <= 0) {
            return;
        }
        // For example, an 80x80 view gives r 20, a centre at (60, 20) and a text size of 24.
        float r = Math.min(getWidth(), getHeight()) / 4f;
        float cx = getWidth() - r, cy = r;
        canvas.drawCircle(cx, cy, r, badge);
        text.setTextSize(r * 1.2f);
        // Anything above 99 is shown as "99+" to keep the text inside the circle.
        String s = mMessageNumber > 99 ? "99+" : String.valueOf(mMessageNumber);
        // Subtracting half of ascent plus descent puts the text's vertical middle on cy.
        canvas.drawText(s, cx, cy - (text.descent() + text.ascent()) / 2, text);
    }
}
