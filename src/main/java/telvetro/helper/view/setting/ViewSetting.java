package telvetro.helper.view.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewSetting
{
    // TAG
    private final static String TAG = "ViewSetting";

    /**
     * Make the StateListDrawable for button shape
     */
    public static StateListDrawable makeStateListDrawable(
        Drawable pressDrawable, Drawable focusDrawable, Drawable restDrawable)
    {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so pressed wins over focused
        // when both apply.
        stateListDrawable.addState(
            new int[]{android.R.attr.state_pressed}, pressDrawable);
        stateListDrawable.addState(
            new int[]{android.R.attr.state_focused}, focusDrawable);
        // The empty set matches every state, so it must stay last or it would hide the pressed and
        // focused entries.
        stateListDrawable.addState(
            new int[]{}, restDrawable);
        return stateListDrawable;
    }

    /**
     * Set the size of the view which is in LinearLayout
     *
     * @param view   View
     * @param width  int width, MATCH_PARENT(-1), WRAP_CONTENT(-2)
     * @param height int height, MATCH_PARENT(-1), WRAP_CONTENT(-2)
     */
    public static void setViewSizeInLinearLayout(View view, int width, int height)
    {
        // The view must already have params from a LinearLayout parent; params of another type
        // throw ClassCastException, and missing ones throw NullPointerException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // A value of 0 means "leave unchanged", so a size of exactly 0 cannot be set here. -1 and
        // -2 pass through as MATCH_PARENT and WRAP_CONTENT.
        if (width != 0)
        {
            layoutParams.width = width;
        }
        if (height != 0)
        {
            layoutParams.height = height;
        }
        // Setting the params again asks for a new layout so the new size takes effect.
        view.setLayoutParams(layoutParams);
    }

    /**
     * Set the size of the view which is in FrameLayout
     *
     * @param view   View
     * @param width  int width, MATCH_PARENT(-1), WRAP_CONTENT(-2)
     * @param height int height, MATCH_PARENT(-1), WRAP_CONTENT(-2)
     */
    public static void setViewSizeInFrameLayout(View view, int width, int height)
    {
        // Same rules as the LinearLayout version: the parent must be a FrameLayout, and 0 keeps
        // the current value.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (width != 0)
        {
            layoutParams.width = width;
        }
        if (height != 0)
        {
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Set the margin of the view which is in LinearLayout
     *
     * @param view   View
     * @param left   left margin
     * @param top    top margin
     * @param right  right margin
     * @param bottom bottom margin
     */
    public static void setViewInLinearLayoutMargin(View view, int left, int top, int right, int bottom)
    {
        // All four margins are overwritten, in pixels. The parent must be a LinearLayout or the
        // cast throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /**
     * Set the margin of the view which is in RelativeLayout
     *
     * @param view   View
     * @param left   left margin
     * @param top    top margin
     * @param right  right margin
     * @param bottom bottom margin
     */
    public static void setViewInRelativeLayoutMargin(View view, int left, int top, int right, int bottom)
    {
        // The parent must be a RelativeLayout; other rules match the LinearLayout version.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /**
     * Set the margin of the view which is in FrameLayout
     *
     * @param view   View
     * @param left   left margin
     * @param top    top margin
     * @param right  right margin
     * @param bottom bottom margin
     */
    public static void setViewInFrameLayoutMargin(View view, int left, int top, int right, int bottom)
    {
        // The parent must be a FrameLayout; other rules match the LinearLayout version.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /**
     * Help text visibility control
     *
     * @param textView       View
     * @param isVisible boolean
     */
    public static void controlHelpVisibility(View textView, boolean isVisible)
    {
        if (isVisible)
        {
            textView.setVisibility(View.VISIBLE);
        }
        else
        {
            // GONE also frees the space in the layout, unlike INVISIBLE.
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Help text subtitle text control
     *
     * @param context         Context
     * @param textView        TextView
     * @param noDrawHelpView  boolean
     * @param subtitleStringId Subtitle string resource id
     */
    public static void controlHelpSubTitleText(Context context, TextView textView,
                                               boolean noDrawHelpView, int subtitleStringId)
    {
        // When the help view is drawn, the title gets a "+ " prefix; otherwise it is shown bare.
        if (noDrawHelpView)
        {
            // Simply show name.
            textView.setText(context.getResources().getString(subtitleStringId));
        }
        else
        {
            // Add "+" mark to the subtitle text.
            textView.setText("+ " + context.getResources().getString(subtitleStringId));
        }
    }
}
