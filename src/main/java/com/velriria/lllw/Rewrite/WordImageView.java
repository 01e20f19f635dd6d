/*
 * Draws the picture, then the content description centred over it in 14sp dark grey text. With no
 * description, only the picture is drawn.
 */
package com.velriria.lllw.Rewrite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that writes its content description over its picture: the word of a button drawn with plain art. */
public class WordImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextAlign(Paint.Align.CENTER);
        // Multiplying by scaledDensity makes the 14sp text follow the user's font size setting.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            // The baseline (height - ascent - descent) / 2 centres the glyph box vertically:
            // ascent -13, descent 3 and height 40 give 25.
            canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        }
    }
}
