/*
 * Clips every draw of a Volley NetworkImageView to a circle centred in the view.
 */
package meldatro.eventconnectsdk.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A NetworkImageView drawn clipped to a circle (profile pictures).
 */
public class CircularNetworkImageView extends NetworkImageView {

    private final Path mClip = new Path();

    public CircularNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused and rebuilt on each draw so it follows the current size; the radius
        // is half the shorter side, e.g. 120 by 80 gives radius 40 at (60, 40).
        mClip.reset();
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(mClip);
        super.onDraw(canvas);
    }
}
