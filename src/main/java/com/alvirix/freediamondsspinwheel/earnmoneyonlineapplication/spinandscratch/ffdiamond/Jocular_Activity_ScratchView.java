/*
 * Custom view that covers its whole area with an offscreen bitmap and erases that cover along the
 * user's finger, so whatever is drawn beneath it shows through. onSizeChanged or setupBitmap
 * builds the bitmap and the paints. onTouchEvent grows a Path and clears it into the bitmap with a
 * CLEAR-mode stroke, and onDraw copies the bitmap to the screen. When a finger lifts, the bitmap
 * is sampled and the listener is called once the estimated cleared share passes 30%.
 */
package com.alvirix.freediamondsspinwheel.earnmoneyonlineapplication.spinandscratch.ffdiamond;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Jocular_Activity_ScratchView extends View {
    // 涂层与背景的结合层
    public Canvas scratchCanvas;
    /**
     * ARGB_8888 bitmap the size of the view that holds the cover; erased pixels become 0 (fully
     * transparent), which is exactly what the success check counts.
     */
    public Bitmap scratchBitmap;
    /**
     * Cover drawable from the scratchCover attribute; when it is null a plain opaque fill is used
     * instead.
     */
    public Drawable mBackground;
    public Paint mBitmapPaint;
    /**
     * Stroke paint in CLEAR mode: every pixel the path touches is set to transparent rather than
     * painted.
     */
    public Paint mAlphaPaint;
    /**
     * Previous touch position, updated after every event; MOVE measures its distance from here and
     * uses it as the curve's control point.
     */
    public float mLastX;
    public float mLastY;
    public Path path;
    public float strokeWidth;
    /**
     * Optional; with none set, ACTION_UP skips the pixel scan entirely.
     */
    public ScratchListener scratchListener;

    public Jocular_Activity_ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScratchView);
        mBackground = ta.getDrawable(R.styleable.ScratchView_scratchCover);
        // Default brush is 20dp in pixels, e.g. 40px at density 2, used when scratchStrokeWidth is
        // not set.
        float defaultDots = 20 * context.getResources().getDisplayMetrics().density;
        strokeWidth = ta.getDimension(R.styleable.ScratchView_scratchStrokeWidth, defaultDots);
        ta.recycle();
    }

    /**
     * Rebuilds the cover at the view's current size, so it needs a laid-out view, since
     * createBitmap rejects a zero width or height. The paints and path are created only once and
     * then reused.
     */
    public void setupBitmap() {
        // 先回收旧的Bitmap
        if (scratchBitmap != null) {
            scratchBitmap.recycle();
        }
        // 创建跟View一样大小的Bitmap
        scratchBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        scratchCanvas = new Canvas(scratchBitmap);

        // Stretch the drawable to fill the bitmap exactly before drawing it in.
        if (mBackground != null) {
            mBackground.setBounds(0, 0, scratchBitmap.getWidth(),
                    scratchBitmap.getHeight());
            mBackground.draw(scratchCanvas);
        } else {
            scratchCanvas.drawColor(0xffc0c0c0);
        }

        if (path == null)
            path = new Path();
        if (mAlphaPaint == null) {
            mAlphaPaint = new Paint();
            mAlphaPaint.setAntiAlias(true);
            mAlphaPaint.setDither(true);
            mAlphaPaint.setStyle(Paint.Style.STROKE);
            mAlphaPaint.setFilterBitmap(true);
            mAlphaPaint.setStrokeJoin(Paint.Join.ROUND);
            mAlphaPaint.setStrokeCap(Paint.Cap.ROUND);
            mAlphaPaint.setStrokeWidth(strokeWidth);
            mAlphaPaint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.CLEAR));
        }

        if (mBitmapPaint == null)
            mBitmapPaint = new Paint();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scratchBitmap != null) {
            // 显式释掉，提高回收速度
            scratchBitmap.recycle();
            scratchBitmap = null;
        }
    }


 
    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(scratchBitmap, 0, 0, mBitmapPaint);
        super.onDraw(canvas);
    }

    /**
     * Runs on each size change, including the first layout, so the cover is rebuilt from scratch
     * at the new size and any earlier scratching is lost.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scratchBitmap != null) {
            // 显式释掉，提高回收速度
            scratchBitmap.recycle();
        }

        scratchBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        scratchCanvas = new Canvas(scratchBitmap);

        if (mBackground != null) {
            mBackground.setBounds(0, 0, scratchBitmap.getWidth(),
                    scratchBitmap.getHeight());
            mBackground.draw(scratchCanvas);
        } else {
            scratchCanvas.drawColor(0xffc0c0c0);
        }
        if (path == null)
            path = new Path();
        if (mAlphaPaint == null) {
            mAlphaPaint = new Paint();
            mAlphaPaint.setAntiAlias(true);
            mAlphaPaint.setDither(true);
            mAlphaPaint.setStyle(Paint.Style.STROKE);
            mAlphaPaint.setFilterBitmap(true);
            mAlphaPaint.setStrokeJoin(Paint.Join.ROUND);
            mAlphaPaint.setStrokeCap(Paint.Cap.ROUND);
            mAlphaPaint.setStrokeWidth(strokeWidth);
            mAlphaPaint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.CLEAR));
        }

        if (mBitmapPaint == null)
            mBitmapPaint = new Paint();

    }

    /**
     * Every event ends by redrawing the whole current path in CLEAR mode and requesting a redraw;
     * returning true keeps the MOVE and UP events of this gesture coming.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new stroke starts a fresh path; earlier strokes are already erased in the
                // bitmap and stay that way.
                path.reset();
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - mLastX);
                float dy = Math.abs(y - mLastY);
                // Movements under 4px on both axes add no curve, but mLastX and mLastY still
                // advance below. Otherwise the curve uses the last point as control and ends
                // halfway to the new point, e.g. last (10,10) and now (20,14) give a curve ending
                // at (15,12).
                if (dx >= 4 || dy >= 4) {
                    path.quadTo(
                            mLastX,
                            mLastY,
                            (x + mLastX) / 2,
                            (y + mLastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Finish the stroke at the lift point, since MOVE only reaches midpoints.
                path.lineTo(x, y);

                if (scratchListener != null) {
                    int width = scratchBitmap.getWidth();
                    int height = scratchBitmap.getHeight();
                    int all = width * height;
                    int clean = 0;
                    // Only every third column and row is read, about one pixel in nine.
                    int step = 3;
                    // 每隔step个像素采样，统计已刮开(透明)的像素
                    for (int w = 0; w < width; w += step) {
                        for (int h = 0; h < height; h += step) {
                            int point = scratchBitmap.getPixel(w, h);
                            if (point == 0) {
                                ++clean;
                            }
                        }
                    }
                    // Scale the sampled count back up by step squared to estimate the cleared
                    // share: a 300x300 view has 90000 pixels and 10000 samples, and 3400 clear
                    // samples give 3400/90000*9 = 0.34, above 0.3.
                    float cleanRatio = (float) clean / all;
                    // Checked on every lift, so once past the threshold the listener is called
                    // again each time a finger lifts.
                    if (cleanRatio * (step * step) > 0.3) {
                        scratchListener.onSucess();
                    }
                }

                break;
        }
        scratchCanvas.drawPath(path, mAlphaPaint);
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }
    // 设置自定义的监听器
    public void setOnScratchListener(ScratchListener scratchListener) {
        this.scratchListener = scratchListener;
    }
    public interface ScratchListener {
        // 刮开面积超过阈值时回调
        void onSucess();
    }
}
