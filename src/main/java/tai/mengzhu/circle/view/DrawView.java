/*
 * A finger-drawing surface made of two bitmaps of the view's size. The background layer is white
 * and may hold a stencil picture from assets, and strokes are painted into a transparent layer on
 * top. onSizeChanged creates both layers, and onDraw stacks the background first and the strokes
 * second. On each move, touch events extend a smoothed path and paint it onto the stroke layer.
 * Eraser strokes clear only stroke pixels, so the stencil survives. getOutputBitmap merges both
 * layers, detaching recycles them, and reattaching at a known size rebuilds them blank.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class DrawView extends View {

    /**
     * This paint holds the shared brush settings. The eraser draws with a copy of it, so this
     * object never gets the clear mode.
     */
    private Paint brushPaint;
    private Bitmap strokeBitmap;
    private Bitmap backgroundBitmap;
    private Canvas strokeCanvas;
    private Canvas backgroundCanvas;
    /**
     * Holds only the stroke in progress. It is reset on touch down and again after the stroke is
     * committed on up.
     */
    private Path strokePath;
    private float lastX;
    private float lastY;
    private boolean eraser;
    /**
     * Set after any finished stroke, eraser strokes included, and cleared only by clear().
     */
    private boolean hasDrawn;

    public DrawView(Context context) {
        super(context);
        initPaint();
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        brushPaint = new Paint();
        brushPaint.setAntiAlias(true);
        brushPaint.setDither(true);
        brushPaint.setColor(0xFF000000);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeWidth(12f);

        strokePath = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects non-positive sizes. Any real resize replaces both layers,
        // which drops the strokes and any stencil.
        if (w <= 0 || h <= 0) return;

        strokeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        strokeCanvas = new Canvas(strokeBitmap);

        backgroundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        backgroundCanvas = new Canvas(backgroundBitmap);
        backgroundCanvas.drawColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundBitmap != null) {
            // The background is drawn first so that strokes and erased holes sit above it.
            canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        }
        if (strokeBitmap != null) {
            canvas.drawBitmap(strokeBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                strokePath.reset();
                strokePath.moveTo(x, y);
                break;

            case MotionEvent.ACTION_MOVE:
                // The control point is the previous touch point and the end point is the midpoint.
                // For example, from (0,0) to a new touch at (10,20), the curve ends at (5,10),
                // bent toward (0,0). This smooths the corners between samples.
                strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                // The whole path so far is repainted on each move, because strokePath keeps every
                // segment since touch down.
                drawCurrentStroke();
                break;

            case MotionEvent.ACTION_UP:
                // Moves only reach midpoints, so this straight line carries the stroke to the last
                // real touch point.
                strokePath.lineTo(lastX, lastY);
                drawCurrentStroke();
                hasDrawn = true;
                // The pixels already painted stay in strokeBitmap. Only the path is emptied for
                // the next stroke.
                strokePath.reset();
                break;

            default:
                // Other actions, such as cancel, are not consumed and cause no redraw. Returning
                // true on down is what lets the view receive the moves that follow.
                return false;
        }

        invalidate();
        return true;
    }

    private void drawCurrentStroke() {
        Paint paint = brushPaint;
        if (eraser) {
            // A copy keeps brushPaint unchanged. CLEAR zeroes the stroke layer's pixels along the
            // path, which shows the background underneath.
            paint = new Paint(brushPaint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        strokeCanvas.drawPath(strokePath, paint);
    }

    public void setBrushColor(int color) {
        brushPaint.setColor(color);
        // Choosing a colour leaves eraser mode. Changing the width does not.
        eraser = false;
    }

    public void setBrushWidth(float width) {
        brushPaint.setStrokeWidth(width);
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    public void clear() {
        if (strokeCanvas != null) {
            // CLEAR mode wipes every pixel of the stroke layer to fully transparent, regardless of
            // the colour passed.
            strokeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            hasDrawn = false;
            invalidate();
        }
    }

    public boolean hasDrawing() {
        return hasDrawn;
    }

    public void loadStencil(Context context, String assetPath) {
        if (backgroundCanvas == null) return;
        // Repainting white first removes the old stencil. A null path, or an asset that fails to
        // load, leaves a plain white page.
        backgroundCanvas.drawColor(Color.WHITE);
        if (assetPath != null) {
            Bitmap bitmap = loadAssetBitmap(context, assetPath);
            if (bitmap != null) {
                backgroundCanvas.drawBitmap(bitmap, null, computeFitRect(bitmap), null);
            }
        }
        // clear() also removes the user's strokes, so loading a stencil always starts an empty
        // drawing.
        clear();
        invalidate();
    }

    public Bitmap getOutputBitmap() {
        if (backgroundBitmap == null || strokeBitmap == null) return null;
        // Sized from the background, since onSizeChanged always creates both layers at the same
        // size. The method returns null before the first layout and after detaching.
        Bitmap result = Bitmap.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(backgroundBitmap, new Matrix(), null);
        canvas.drawBitmap(strokeBitmap, new Matrix(), null);
        return result;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the blank layers freed on detach when the view comes back at the same size.
        if (strokeBitmap == null) {
            // Uses the current size. If that size is zero, onSizeChanged returns early and the
            // layers stay null until a real size change.
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Bitmaps are freed on detach, with their strokes; a reattach or a later size change
        // builds new blank ones.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (strokeBitmap != null && !strokeBitmap.isRecycled()) {
            strokeBitmap.recycle();
            strokeBitmap = null;
        }
    }

    private Bitmap loadAssetBitmap(Context context, String assetPath) {
        try {
            InputStream is = context.getAssets().open(assetPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes at half the width and height. For example, an 800x600
            // asset becomes 400x300, and computeFitRect then scales it to the view.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
            return bitmap;
        } catch (IOException e) {
            // A failed open or read is only logged, and the caller treats the null as "no
            // stencil".
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fits the bitmap inside the view less a 20 px margin on each side, keeping its aspect ratio,
     * and centres it. For example, a 1080x1000 view and a 400x300 bitmap give availW 1040 and
     * availH 960, so scale is min(2.6, 3.2) = 2.6. The drawn size is 1040x780 and the rect is
     * (20,110,1060,890).
     */
    private RectF computeFitRect(Bitmap bitmap) {
        float padding = 20;
        float availW = getWidth() - padding * 2;
        float availH = getHeight() - padding * 2;
        // A view 40 px or smaller in either dimension gets the image stretched over the whole
        // view, with no aspect ratio kept.
        if (availW <= 0 || availH <= 0) return new RectF(0, 0, getWidth(), getHeight());
        float scale = Math.min(availW / bitmap.getWidth(), availH / bitmap.getHeight());
        float drawW = bitmap.getWidth() * scale;
        float drawH = bitmap.getHeight() * scale;
        float left = (getWidth() - drawW) / 2;
        float top = (getHeight() - drawH) / 2;
        return new RectF(left, top, left + drawW, top + drawH);
    }
}
