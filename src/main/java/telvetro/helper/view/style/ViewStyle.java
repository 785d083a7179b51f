package telvetro.helper.view.style;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ViewStyle
{
    // TAG
    private final static String TAG = "ViewStyle";

    /**
     * Set Android Lollipop Status Bar Style
     *
     * @param context        Context
     * @param statusBarColor Status bar color resource id
     */
    public static void setStatusBarStyle(Context context, int statusBarColor)
    {
        // setStatusBarColor exists only from API 21; older devices keep their status bar
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Resources resources = context.getResources();
            // The context must be an Activity, or the cast throws.
            Window window = ((Activity) context).getWindow();
            // The status bar colour applies only when the window draws system bar backgrounds and
            // translucent status is off.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // statusBarColor is a colour resource id, not a colour value.
            window.setStatusBarColor(resources.getColor(statusBarColor));
        }
    }

    /**
     * Set ActionBar style
     *
     * @param context         Context
     * @param actionBarColor  ActionBar background color resource id
     * @param actionBarIcon   ActionBar icon resource id
     * @param actionBarTitleColor ActionBar title text color resource id
     */
    public static void setActionBarStyle(Context context, int actionBarColor, int actionBarIcon, int actionBarTitleColor)
    {
        Resources resources = context.getResources();
        Activity activity = (Activity) context;
        // The theme must supply a framework ActionBar, or this is null and the next line throws.
        ActionBar actionBar = activity.getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(resources.getColor(actionBarColor)));
        // 0 keeps the current icon.
        if (actionBarIcon != 0)
        {
            actionBar.setIcon(actionBarIcon);
        }
        // Looks up the platform's title view by name. If the id is missing (0) or the view is not
        // in this activity, the title colour stays unchanged.
        final int titleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        if (titleId > 0)
        {
            // Title color change.
            final TextView titleText = activity.findViewById(titleId);
            if (titleText != null)
            {
                titleText.setTextColor(resources.getColor(actionBarTitleColor));
            }
        }
    }
}
