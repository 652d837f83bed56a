// Stand-in for Google Maps (play-services-maps, absent off-device): the map's view. It projects
// with Web Mercator (a 256dp world at zoom 0, doubling each level), draws a grid of meridians and
// parallels and each marker as a pin in its colour, pans with a drag when scroll gestures are on,
// and turns taps into marker selection or map clicks.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Draws a grid instead of map tiles and answers only drags and taps; unlike Google Maps, there is
 * no pinch or double-tap zoom.
 */
final class MapCanvas extends View {

    final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    MapCanvas(Context context) {
        super(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (map.getUiSettings().isScrollGesturesEnabled() && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!map.getUiSettings().isScrollGesturesEnabled()) return false;
                double[] c = world(map.center);
                map.center = latLng(c[0] + dx, c[1] + dy);
                invalidate();
                return true;
            }
        });
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private double worldSize() {
        return dp(256) * Math.pow(2, map.zoom);
    }

    /** World pixel position of a place. */
    private double[] world(LatLng p) {
        double size = worldSize();
        double lat = Math.toRadians(Math.max(-85.0, Math.min(85.0, p.latitude)));
        double x = (p.longitude + 180.0) / 360.0 * size;
        double y = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * size;
        return new double[]{x, y};
    }

    private LatLng latLng(double x, double y) {
        double size = worldSize();
        double lng = x / size * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(lat, lng);
    }

    /** Screen position of a place. */
    private float[] screen(LatLng p) {
        double[] c = world(map.center);
        double[] w = world(p);
        // The world does not wrap horizontally: with the centre at longitude 179, a marker at -179
        // lands almost a world-width to the left, off-screen, whereas Google Maps repeats the
        // world and shows it just beside the centre.
        return new float[]{(float) (w[0] - c[0] + getWidth() / 2.0), (float) (w[1] - c[1] + getHeight() / 2.0)};
    }

    private LatLng at(float x, float y) {
        double[] c = world(map.center);
        return latLng(c[0] + x - getWidth() / 2.0, c[1] + y - getHeight() / 2.0);
    }

    private void tap(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            float[] p = screen(marker.getPosition());
            if (Math.hypot(x - p[0], y - (p[1] - dp(20))) <= dp(14)) {
                // A marker tap only toggles its title; by default Google Maps also moves the
                // camera to centre the marker.
                map.selected = map.selected == marker ? null : marker;
                invalidate();
                return;
            }
        }
        map.selected = null;
        invalidate();
        if (map.mapClickListener != null) map.mapClickListener.onMapClick(at(x, y));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** A grid step in degrees that puts lines about 100dp apart. */
    private double gridStep() {
        double degrees = dp(100) * 360.0 / worldSize();
        double magnitude = Math.pow(10, Math.floor(Math.log10(degrees)));
        double n = degrees / magnitude;
        return (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(232, 236, 228));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(Color.rgb(190, 200, 190));
        LatLng topLeft = at(0, 0);
        LatLng bottomRight = at(getWidth(), getHeight());
        double step = gridStep();
        for (double lng = Math.floor(topLeft.longitude / step) * step; lng <= bottomRight.longitude; lng += step) {
            float x = screen(new LatLng(0, lng))[0];
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (double lat = Math.floor(bottomRight.latitude / step) * step; lat <= topLeft.latitude; lat += step) {
            float y = screen(new LatLng(lat, map.center.longitude))[1];
            canvas.drawLine(0, y, getWidth(), y, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            float[] p = screen(marker.getPosition());
            float r = dp(8);
            Path pin = new Path();
            pin.moveTo(p[0], p[1]);
            pin.lineTo(p[0] - r * 0.8f, p[1] - dp(20));
            pin.lineTo(p[0] + r * 0.8f, p[1] - dp(20));
            pin.close();
            paint.setColor(marker.getColor());
            canvas.drawPath(pin, paint);
            canvas.drawCircle(p[0], p[1] - dp(20), r, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p[0], p[1] - dp(20), r / 3f, paint);
        }

        Marker selected = map.selected;
        if (selected != null && selected.getTitle() != null && !selected.getTitle().isEmpty()) {
            float[] p = screen(selected.getPosition());
            paint.setTextSize(dp(13));
            paint.setTextAlign(Paint.Align.CENTER);
            float width = paint.measureText(selected.getTitle()) + dp(12);
            float bottom = p[1] - dp(32);
            paint.setColor(Color.WHITE);
            canvas.drawRect(p[0] - width / 2, bottom - dp(22), p[0] + width / 2, bottom, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(selected.getTitle(), p[0], bottom - dp(7), paint);
        }
    }
}
