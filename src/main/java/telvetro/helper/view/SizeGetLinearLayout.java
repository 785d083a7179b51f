/*
 * A LinearLayout that passes each size change Android reports to one registered listener. After
 * layout the framework calls onSizeChanged, which logs the call and hands the new and old width
 * and height to the listener, if one is set.
 */
package telvetro.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * A LinearLayout to notify user the size of the view is changed.
 */
public class SizeGetLinearLayout extends LinearLayout
{
    // TAG
    private final String TAG = this.getClass().getSimpleName();

    // OnSizeChangeListener
    private OnSizeChangeListener mOnSizeChangeListener;

    public SizeGetLinearLayout(Context context)
    {
        super(context);
    }

    public SizeGetLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SizeGetLinearLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Set OnSizeChangeListener
     *
     * @param listener OnSizeChangeListener
     */
    public void setOnSizeChangeListener(OnSizeChangeListener listener)
    {
        // Only one listener is kept: a later call replaces the earlier one, and null stops the
        // callbacks.
        mOnSizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        Log.i(TAG, "onSizeChanged()");
        // With no listener set, the change is only logged.
        if (mOnSizeChangeListener != null)
        {
            // On the first layout the old size is zero, so a view laid out at 1080 by 400 reports
            // (1080, 400, 0, 0).
            mOnSizeChangeListener.onSizeChangeListener(w, h, oldw, oldh);
        }
    }

    /**
     * OnSizeChangeListener
     */
    public interface OnSizeChangeListener
    {
        /**
         * The callback of size changed
         */
        void onSizeChangeListener(int w, int h, int oldw, int oldh);
    }
}
