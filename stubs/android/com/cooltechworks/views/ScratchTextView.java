// Replacement for com.cooltechworks.views.ScratchTextView, which no registry serves: a TextView under an opaque
// cover that touch wipes away where the finger goes. It reports the wiped share and, once about half is wiped,
// uncovers the whole text and calls onRevealed once.
package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ScratchTextView extends TextView {

    public interface IRevealListener {
        void onRevealed(ScratchTextView tv);

        void onRevealPercentChangedListener(ScratchTextView stv, float percent);
    }

    private static final int CELLS = 20; // the cover is a grid of CELLS x CELLS pieces
    private static final float REVEAL_AT = 0.5f;

    private final boolean[] wiped = new boolean[CELLS * CELLS];
    private final Paint cover = new Paint();
    private final float fingerRadius;
    private int wipedCount;
    private boolean revealed;
    private float lastX, lastY;
    private IRevealListener revealListener;

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover.setColor(Color.GRAY);
        fingerRadius = 16 * getResources().getDisplayMetrics().density;
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        int before = wipedCount;
        // wipe along the finger's path from its last point, in steps shorter than the finger
        int steps = (int) Math.ceil(Math.hypot(x - lastX, y - lastY) / (fingerRadius / 2)) + 1;
        for (int i = 0; i < steps; i++) {
            float t = steps == 1 ? 1 : i / (float) (steps - 1);
            wipeAround(lastX + (x - lastX) * t, lastY + (y - lastY) * t);
        }
        lastX = x;
        lastY = y;
        if (wipedCount != before) {
            float percent = wipedCount / (float) wiped.length;
            if (percent >= REVEAL_AT) {
                revealed = true;
            }
            invalidate();
            if (revealListener != null) {
                revealListener.onRevealPercentChangedListener(this, percent);
                if (revealed) {
                    revealListener.onRevealed(this);
                }
            }
        }
        return true;
    }

    private void wipeAround(float x, float y) {
        float cellWidth = getWidth() / (float) CELLS, cellHeight = getHeight() / (float) CELLS;
        for (int row = 0; row < CELLS; row++) {
            for (int column = 0; column < CELLS; column++) {
                int cell = row * CELLS + column;
                if (!wiped[cell] && Math.hypot((column + 0.5f) * cellWidth - x, (row + 0.5f) * cellHeight - y) <= fingerRadius) {
                    wiped[cell] = true;
                    wipedCount++;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (revealed) {
            return;
        }
        float cellWidth = getWidth() / (float) CELLS, cellHeight = getHeight() / (float) CELLS;
        for (int cell = 0; cell < wiped.length; cell++) {
            if (!wiped[cell]) {
                float left = (cell % CELLS) * cellWidth, top = (cell / CELLS) * cellHeight;
                canvas.drawRect(left, top, left + cellWidth, top + cellHeight, cover);
            }
        }
    }
}
