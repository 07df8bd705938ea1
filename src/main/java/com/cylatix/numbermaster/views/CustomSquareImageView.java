/*
 * A square ImageView that can paint a centered string in the game typeface. onMeasure reuses the
 * width spec for the height, and setText stores the string and invalidates. onDraw paints the text
 * before the ImageView's own drawing. setIsSmallView shrinks the text to two thirds for the
 * selection strip.
 */
package com.cylatix.numbermaster.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cylatix.numbermaster.R;
import com.cylatix.numbermaster.utils.AppResources;

/**
 * A custom version of ImageView that forces itself to be square and can draw
 * text over the image.
 */
public class CustomSquareImageView extends ImageView {
    /**
     * Empty by default, so nothing is painted until setText supplies a non-empty string;
     * TextUtils.isEmpty also skips null.
     */
    private String text = "";

    private int textSize;
    private Paint paint;
    private boolean isSmallView = false;
    private Rect textBounds = new Rect();

    public CustomSquareImageView(Context context) {
        super(context);
        init();
    }

    public CustomSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textSize = getContext().getResources().getDimensionPixelSize(R.dimen.number_size);

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(AppResources.typeface);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!TextUtils.isEmpty(text)) {
            int width = getWidth();
            int height = getHeight();

            paint.getTextBounds(text, 0, text.length(), textBounds);

            int w = textBounds.width();
            int h = textBounds.height();

            // Centers the text bounds, treating y as the baseline: for a 100x100 view and 30x40
            // bounds, x = 35 and y = 30 + 40 = 70.
            int x = (width - w) / 2;
            int y = (height - h) / 2 + h;

            canvas.drawText(text, x, y, paint);
        }
        // The text is painted first, so anything super.onDraw draws lands on top of it.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // this forces the square view's height to equal its width
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setIsSmallView(boolean small) {
        isSmallView = small;
        // Integer math: a base size of 50 px gives 2 * 50 / 3 = 33 px; passing false restores the
        // full size.
        paint.setTextSize(isSmallView ? 2 * textSize / 3 : textSize);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }
}
