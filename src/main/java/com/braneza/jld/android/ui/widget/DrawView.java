/*
 * Finished strokes are kept as Paths in a list and the stroke under the finger in currentStroke.
 * onTouchEvent builds the paths and onDraw paints the fitted background and then every stroke.
 * Strokes are stored in view coordinates, not bitmap coordinates, so they line up with the picture
 * only at the size they were drawn. saveToFile does not read this view's state; it only writes the
 * bitmap it is given.
 */
package com.braneza.jld.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.braneza.jld.android.util.BooleanCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Marks up a picture with the finger: the picture is fitted into the view and each stroke is drawn
 * over it in red. backout removes the last stroke; saveToFile writes a bitmap (the caller passes
 * this view's drawing cache).
 */
public class DrawView extends View {

    /**
     * Oldest first, so backout removes the most recent stroke from the end.
     */
    private final List<Path> strokes = new ArrayList<>();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF bitmapRect = new RectF();
    private Path currentStroke;
    /**
     * The previous touch position, used as the control point of the next curve segment.
     */
    private float lastX, lastY;
    private Bitmap background;
    private BooleanCallback drawCallback;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Told onToggle(true) each time a stroke is finished, i.e. when there is something to undo.
     */
    public void setDrawCallback(BooleanCallback drawCallback) {
        this.drawCallback = drawCallback;
    }

    /**
     * Loads the picture file as the background; an unreadable file leaves the view blank.
     */
    public void setBackgroudImage(String path) {
        // Existing strokes are kept when the picture changes.
        background = BitmapFactory.decodeFile(path);
        invalidate();
    }

    /**
     * Removes the last stroke.
     */
    public void backout() {
        // Does nothing when there are no strokes.
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    /**
     * Writes the bitmap as PNG to the file, replacing its content.
     */
    public void saveToFile(File file, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // If the missing parent directories cannot be created, opening the stream throws, and that
        // error is only logged below.
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Failure is only logged, and the caller gets no indication.
            Log.e("DrawView", "picture not saved", e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null && getWidth() > 0 && getHeight() > 0) {
            // Fits the picture inside the view while keeping its aspect ratio, then centres it.
            // For example, a 1080×1500 view with a 2000×1000 bitmap gives scale min(0.54, 1.5) =
            // 0.54, so 1080×540 drawn from top 480.
            float scale = Math.min((float) getWidth() / background.getWidth(),
                    (float) getHeight() / background.getHeight());
            float w = background.getWidth() * scale;
            float h = background.getHeight() * scale;
            bitmapRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
            canvas.drawBitmap(background, null, bitmapRect, bitmapPaint);
        }
        for (Path stroke : strokes) {
            canvas.drawPath(stroke, strokePaint);
        }
        // The stroke in progress is drawn last, above the finished ones.
        if (currentStroke != null) {
            canvas.drawPath(currentStroke, strokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new Path();
                currentStroke.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    // Uses the previous point as the control and the midpoint as the end, which
                    // smooths the line between touch samples.
                    currentStroke.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentStroke != null) {
                    // The curve only reached the last midpoint, so a straight segment finishes the
                    // stroke at the lift point before it is stored.
                    currentStroke.lineTo(x, y);
                    strokes.add(currentStroke);
                    currentStroke = null;
                    if (drawCallback != null) {
                        drawCallback.onToggle(true);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture discards the unfinished stroke.
                currentStroke = null;
                break;
        }
        // Updated after every event, including DOWN, so the first MOVE curves from the down
        // position.
        lastX = x;
        lastY = y;
        invalidate();
        // Returning true consumes the whole gesture, so MOVE and UP events keep arriving.
        return true;
    }
}
