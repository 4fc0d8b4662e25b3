/*
 * Tracks a two-finger rotation gesture from raw MotionEvents and reports the angle to a listener.
 * ACTION_DOWN records the first pointer id. ACTION_POINTER_DOWN records the second pointer and
 * saves both positions as the reference line. Each ACTION_MOVE measures the angle between that
 * reference line and the current line through both pointers, stores it in rotation and calls
 * onRotation. Lifting or cancelling clears the ids, so no further updates are sent until a new
 * pair is registered.
 */
package app.gesture;

import android.view.MotionEvent;

public class RotationSnapHelper {
    public RotationSnapListener listener;
    // Last computed rotation in degrees between the initial and the current two-finger line
    public float rotation;

    // Touch's information
    // First finger and second finger
    public int firstPointerId = MotionEvent.INVALID_POINTER_ID;
    public int secondPointerId = MotionEvent.INVALID_POINTER_ID;
    public float firstPointerX;
    public float firstPointerY;
    public float secondPointerX;
    public float secondPointerY;

    /**
     * Always returns true, so the caller keeps getting the gesture's events. The reference
     * positions are saved once per second-finger press, so rotation is the total angle since that
     * press, not a per-move delta.
     */
    public boolean onTouchEvent(MotionEvent event) {
        //判断是哪种事件---只有对于超过1时事件的，才是有意义的
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:                 //touch down
                firstPointerId = event.getPointerId(event.getActionIndex());
                break;

            case MotionEvent.ACTION_POINTER_DOWN:         //second finger down
                secondPointerId = event.getPointerId(event.getActionIndex());
                int findPointIndex = event.findPointerIndex(firstPointerId);
                int secondIndex = event.findPointerIndex(secondPointerId);
                int pointCount = event.getPointerCount();
                // If either pointer can't be found, the second id is reset, so ACTION_MOVE skips
                // the pair rather than measuring against outdated positions.
                if (0 <= findPointIndex && findPointIndex < pointCount && 0 <= secondIndex && secondIndex < pointCount) {
                    firstPointerX = event.getX(findPointIndex);
                    firstPointerY = event.getY(findPointIndex);
                    secondPointerX = event.getX(secondIndex);
                    secondPointerY = event.getY(secondIndex);
                } else {
                    secondPointerId = MotionEvent.INVALID_POINTER_ID;
                }
                break;

            case MotionEvent.ACTION_MOVE:                //touch move
                if (firstPointerId != MotionEvent.INVALID_POINTER_ID && secondPointerId != MotionEvent.INVALID_POINTER_ID) {
                    findPointIndex = event.findPointerIndex(firstPointerId);
                    secondIndex = event.findPointerIndex(secondPointerId);
                    pointCount = event.getPointerCount();
                    if (0 <= findPointIndex && findPointIndex < pointCount && 0 <= secondIndex && secondIndex < pointCount) {
                        float x1 = event.getX(event.findPointerIndex(firstPointerId));
                        float y1 = event.getY(event.findPointerIndex(firstPointerId));
                        float x2 = event.getX(event.findPointerIndex(secondPointerId));
                        float y2 = event.getY(event.findPointerIndex(secondPointerId));
                        // The angle is the reference line's angle minus the current one: a
                        // reference along +x (0 rad) and fingers now along +y (π/2) give -90
                        // degrees.
                        float degree = (float) Math.toDegrees((float) Math.atan2(secondPointerY - firstPointerY, secondPointerX - firstPointerX) - (float) Math.atan2(y2 - y1, x2 - x1));
                        // Java's remainder keeps the sign, so the two checks below fold the result
                        // into [-180, 180]; for example, 270 becomes -90 and -200 becomes 160.
                        degree = degree % 360;
                        if (degree < -180.0f) {
                            degree += 360.0f;
                        }
                        if (degree > 180.0f) {
                            degree -= 360.0f;
                        }
                        rotation = degree;
                        if (listener != null) {
                            listener.onRotation(this);
                        }

                    }
                }
                break;

            // Any non-final pointer lifting clears the second id, even when the first finger or a
            // third finger is the one lifted.
            case MotionEvent.ACTION_POINTER_UP:        //second finger up
                secondPointerId = MotionEvent.INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_UP:                //touch up
                firstPointerId = MotionEvent.INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_CANCEL:        //cancel
                firstPointerId = MotionEvent.INVALID_POINTER_ID;
                secondPointerId = MotionEvent.INVALID_POINTER_ID;
                break;

            default:
                return true;
        }
        return true;
    }


    public RotationSnapHelper(RotationSnapListener listener) {
        this.listener = listener;
    }

    public interface RotationSnapListener {
        void onRotation(RotationSnapHelper rotationHelper);
    }
}
