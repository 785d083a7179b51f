package telvetro.helper.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastManager
{
    /**
     * One shared Toast, so rapid calls replace the text instead of queueing toasts. It keeps the
     * application Context of the first call; later contexts are ignored.
     */
    private static Toast toast;

    /**
     * Toast, can be continuously updated to reduce the toast generation
     *
     * @param context  Context
     */
    public static void makeToast(Context context, String text, int duration)
    {
        if (toast != null)
        {
            // Just change content
            toast.setText(text);
            toast.setDuration(duration);
            toast.show();
        }
        else
        {
            // create a toast
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
            toast.show();
        }
    }

    /**
     * Toast, can be continuously updated to reduce the toast generation
     *
     * @param context Context
     * @param resId   String reference id
     */
    public static void makeToast(Context context, int resId, int duration)
    {
        String text = context.getResources().getString(resId);
        makeToast(context, text, duration);
    }
}
