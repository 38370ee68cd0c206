// Replacement for MPAndroidChart's PieChart (library not served): a View that draws a donut chart
// from its PieData, with slice gaps, hole, translucent ring, value labels on leader lines and a
// swatch legend.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Pie (donut) chart. Angles are in degrees, clockwise from three o'clock; radii of the hole and the
 * ring are in percent of the pie's radius; offsets and spaces are in dp. Nothing is drawn while
 * the entries sum to zero.
 */
public class PieChart extends View {

    private PieData data;
    private boolean usePercentValues;
    private float extraLeft, extraTop, extraRight, extraBottom;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private Highlight[] highlights;
    /** Animation progress, 0..1: the share of each slice's angle drawn so far. */
    private float phase = 1f;
    private float lastTouchAngle;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** Value labels show each entry's share of the sum in percent. */
    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    /** Extra space around the chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    /** Centre text switch. The app sets no centre text, so this changes nothing drawn. */
    public void setDrawCenterText(boolean drawCenterText) {
    }

    /** Entry label switch. The app's entries carry no labels, so this changes nothing drawn. */
    public void setDrawEntryLabels(boolean drawEntryLabels) {
    }

    /** Where the first slice starts. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    /** Whether dragging turns the pie. */
    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Selects the given slices (moved out by the selection shift); null clears the selection. */
    public void highlightValues(Highlight[] highlights) {
        this.highlights = highlights;
        invalidate();
    }

    /** Grows the slices in over the given time along the easing curve. */
    public void animateY(int durationMillis, final Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return easing.apply(input);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phase = 0f;
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!rotationEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        float angle = angleOf(event.getX(), event.getY());
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            rotationAngle = (rotationAngle + angle - lastTouchAngle + 360f) % 360f;
            invalidate();
        }
        lastTouchAngle = angle;
        return true;
    }

    private float angleOf(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private String label(PercentFormatter formatter, float value) {
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            // With no data this stub draws nothing, where the library writes its no-data text in
            // the view.
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float sum = 0f;
        for (PieEntry entry : entries) {
            sum += Math.max(entry.getValue(), 0f);
        }
        if (!(sum > 0f)) {
            return;
        }

        float left = getPaddingLeft() + dp(extraLeft);
        float top = getPaddingTop() + dp(extraTop);
        float right = getWidth() - getPaddingRight() - dp(extraRight);
        float bottom = getHeight() - getPaddingBottom() - dp(extraBottom);
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float shift = dp(set.getSelectionShift());

        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, data.getValueTextSize(),
                getResources().getDisplayMetrics()));
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(right - left, bottom - top) / 2f - shift;
        if (outside) {
            // Leave room for the leader lines and the widest label on either side.
            float labelWidth = paint.measureText(label(data.getFormatter(), 100f));
            float part1 = 1f + set.getValueLinePart1Length();
            radius = Math.min(((right - left) / 2f - labelWidth - dp(2f)) / (part1 + set.getValueLinePart2Length()),
                    ((bottom - top) / 2f - paint.getTextSize()) / part1);
        }
        if (radius <= 0f) {
            return;
        }

        // Slices.
        paint.setStyle(Paint.Style.FILL);
        float space = dp(set.getSliceSpace());
        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * Math.max(entries.get(i).getValue(), 0f) / sum * phase;
            float gap = (float) Math.toDegrees(space / radius);
            if (sweep > gap) {
                float offset = isHighlighted(i) ? shift : 0f;
                double mid = Math.toRadians(start + sweep / 2f);
                float sx = cx + (float) Math.cos(mid) * offset;
                float sy = cy + (float) Math.sin(mid) * offset;
                oval.set(sx - radius, sy - radius, sx + radius, sy + radius);
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, start + gap / 2f, sweep - gap, true, paint);
            }
            start += sweep;
        }

        // Translucent ring and hole.
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }

        drawValues(canvas, set, entries, sum, cx, cy, radius, outside);
        drawLegend(canvas, entries.size(), set, top, right);
    }

    private boolean isHighlighted(int index) {
        if (highlights == null) {
            return false;
        }
        for (Highlight highlight : highlights) {
            if (highlight != null && highlight.getIndex() == index) {
                return true;
            }
        }
        return false;
    }

    private void drawValues(Canvas canvas, PieDataSet set, List<PieEntry> entries, float sum, float cx, float cy,
                            float radius, boolean outside) {
        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float value = Math.max(entries.get(i).getValue(), 0f);
            float sweep = 360f * value / sum * phase;
            double mid = Math.toRadians(start + sweep / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            String text = label(data.getFormatter(), usePercentValues ? value / sum * 100f : value);
            start += sweep;

            if (outside) {
                float r0 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r1 = radius * (1f + set.getValueLinePart1Length());
                float x1 = cx + cos * r1;
                float y1 = cy + sin * r1;
                float x2 = x1 + (cos >= 0f ? 1f : -1f) * radius * set.getValueLinePart2Length();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1f));
                paint.setColor(set.getValueLineColor());
                canvas.drawLine(cx + cos * r0, cy + sin * r0, x1, y1, paint);
                canvas.drawLine(x1, y1, x2, y1, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(data.getValueTextColor());
                paint.setTextAlign(cos >= 0f ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text, x2 + (cos >= 0f ? dp(2f) : -dp(2f)), y1 + paint.getTextSize() / 3f, paint);
            } else {
                float r = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.7f;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(data.getValueTextColor());
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, cx + cos * r, cy + sin * r + paint.getTextSize() / 3f, paint);
            }
        }
    }

    /**
     * Always draws unlabelled swatches in the top right corner, whatever the legend's position,
     * where the library lays out labelled legend entries by their position and orientation.
     */
    private void drawLegend(Canvas canvas, int count, PieDataSet set, float top, float right) {
        if (!legend.isEnabled()) {
            return;
        }
        // RIGHT_OF_CHART_INSIDE: a column of swatches in the chart's top right corner.
        float size = dp(legend.getFormSize());
        float x = right - dp(legend.getXEntrySpace()) - size;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            float y = top + i * (size + dp(legend.getYEntrySpace()));
            paint.setColor(set.getColor(i));
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + size / 2f, y + size / 2f, size / 2f, paint);
            } else {
                canvas.drawRect(x, y, x + size, y + size, paint);
            }
        }
    }
}
