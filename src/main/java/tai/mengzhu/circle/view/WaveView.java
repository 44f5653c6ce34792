/*
 * Draws five rounded vertical bars in a row, like a sound level meter. While the wave is on, each
 * bar's height follows the absolute sine of its own phase plus a shared progress value taken from
 * a repeating 900 ms animator, and each animator tick triggers a redraw. When the wave is off,
 * every bar sits at a quarter of the view height. Detaching cancels the animator, and reattaching
 * restarts it if the wave is still on.
 */
package tai.mengzhu.circle.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveView extends View {

    private Paint paint;
    private Path path;
    private RectF rect;
    private ValueAnimator animator;
    /**
     * Set in init to 0, 1.1, 2.2, 3.3 and 4.4 radians, so the bars peak at different moments.
     */
    private float[] phases = new float[5];
    private boolean animating;
    private int waveColor = 0xFF4CAF50;

    public WaveView(Context context) {
        super(context);
        init();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waveColor);
        path = new Path();
        rect = new RectF();

        for (int i = 0; i < 5; i++) {
            phases[i] = i * 1.1f;
        }

        // The animated values are not read directly. onDraw takes getAnimatedFraction and scales
        // it to 0 to 2π itself.
        animator = ValueAnimator.ofFloat(0, (float) (Math.PI * 2));
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // stopWave does not cancel the animator. It keeps ticking until detach, but this
                // check stops those ticks from causing redraws.
                if (animating) {
                    invalidate();
                }
            }
        });
    }

    public void startWave() {
        animating = true;
        if (!animator.isRunning()) {
            animator.start();
        }
        invalidate();
    }

    public void stopWave() {
        animating = false;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animator that a detach cancelled while the wave was still on.
        if (animating && !animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) return;

        // The width is split into 9 equal slots: five bars with a one-slot gap between each pair.
        // For a width of 180, each bar is 20 wide and starts at x = 0, 40, 80, 120 or 160.
        float barWidth = width / 9f;
        float centerY = height / 2f;
        float progress = animator.getAnimatedFraction() * (float) (Math.PI * 2);

        for (int i = 0; i < 5; i++) {
            float scale = 0.25f;
            if (animating) {
                // The scale runs from 0.25 to 1.0. For example, bar 0 at a progress of π/2 has a
                // sine of 1 and reaches full height.
                scale += 0.75f * Math.abs((float) Math.sin(phases[i] + progress));
            }
            float barHeight = height * scale;
            float left = i * barWidth * 2f;
            rect.set(left, centerY - barHeight / 2f, left + barWidth, centerY + barHeight / 2f);
            path.reset();
            // A corner radius of half the bar width makes fully rounded ends.
            path.addRoundRect(rect, barWidth / 2f, barWidth / 2f, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * The field is kept in step with the paint colour, which is what onDraw actually uses.
     */
    public void setWaveColor(int color) {
        waveColor = color;
        paint.setColor(color);
        invalidate();
    }
}
