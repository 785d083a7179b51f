/*
 * Runs the helper library's styling, layout, colour and toast calls once against a live
 * StopwatchAct and prints what each produced instead of asserting. The activity is built first
 * because the bar styling and addContentView need its window. A panel with a help text is then
 * added, sized and given margins, and the main looper is idled so layout can run and report the
 * panel's size. The colour conversions and toast reuse are printed last.
 */
package telvetro.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvetro.stopwatch.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import telvetro.helper.drawable.BGDrawable;
import telvetro.helper.graphic.ColorControl;
import telvetro.helper.toast.ToastManager;
import telvetro.helper.view.SizeGetLinearLayout;
import telvetro.helper.view.setting.ViewSetting;
import telvetro.helper.view.style.ViewStyle;
import telvetro.toolbox.stopwatch.activity.StopwatchAct;

/** The helper library's example, on the app's screen. Run as the README shows. */
@RunWith(RobolectricTestRunner.class)
public class HelperExample
{
    @Test
    public void example()
    {
        // setup drives the activity through create, start and resume, so its content view and list
        // exist.
        Activity activity = Robolectric.buildActivity(StopwatchAct.class).setup().get();

        ViewStyle.setStatusBarStyle(activity, android.R.color.holo_blue_dark);
        ViewStyle.setActionBarStyle(activity, android.R.color.holo_blue_dark, android.R.drawable.ic_menu_info_details,
            android.R.color.white);
        // %08X prints the ARGB int as eight hex digits, alpha first.
        System.out.printf("status bar colour: #%08X%n", activity.getWindow().getStatusBarColor());

        // A panel over the list, laid out in the content FrameLayout, holding a help text.
        SizeGetLinearLayout panel = new SizeGetLinearLayout(activity);
        panel.setOnSizeChangeListener((w, h, oldw, oldh) ->
            System.out.println("panel size: " + w + "x" + h + ", was " + oldw + "x" + oldh));
        panel.setBackground(new BGDrawable(Color.DKGRAY, 12));
        TextView help = new TextView(activity);
        // Height fixed at 40, width wrapping; the later setViewSizeInLinearLayout call widens it
        // to MATCH_PARENT and keeps 40, since 0 keeps that side.
        panel.addView(help, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 40));
        // These 100x100 params are changed below: the panel becomes 240 wide and stays 100 high,
        // because 0 keeps that side.
        activity.addContentView(panel, new FrameLayout.LayoutParams(100, 100));

        ViewSetting.setViewSizeInFrameLayout(panel, 240, 0);
        ViewSetting.setViewInFrameLayoutMargin(panel, 16, 16, 16, 16);
        ViewSetting.setViewSizeInLinearLayout(help, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        ViewSetting.setViewInLinearLayoutMargin(help, 8, 8, 8, 8);
        ViewSetting.controlHelpVisibility(help, true);
        // With false the text becomes the string with "+ " in front, e.g. "+ Stopwatch", as
        // helpTextVisibilityAndSubtitle checks.
        ViewSetting.controlHelpSubTitleText(activity, help, false, R.string.app_name);
        // Arguments are pressed, focused and rest, chosen in that order of precedence.
        StateListDrawable states = ViewSetting.makeStateListDrawable(
            new BGDrawable(Color.RED, 8), new BGDrawable(Color.YELLOW, 8), new BGDrawable(Color.GRAY, 8));
        help.setBackground(states);
        help.setPressed(true);
        System.out.println("help text: \"" + help.getText() + "\", pressed background: "
            + (states.getCurrent() == states.getStateDrawable(0) ? "pressed" : "other"));

        // Runs the main-thread work queued so far, such as the layout pass that fires the panel's
        // size listener.
        shadowOf(Looper.getMainLooper()).idle();

        int colour = activity.getColor(android.R.color.holo_orange_dark);
        // The 0xFFFFFF mask drops alpha so six hex digits print; the complement and CMYK are taken
        // from the same colour.
        System.out.printf("colour #%s: complementary #%s, CMYK %s%n", ColorControl.colorToHexString(colour, 0xFFFFFF),
            ColorControl.colorToHexString(ColorControl.complementaryColor(colour), 0xFFFFFF),
            Arrays.toString(ColorControl.colorToCMYK(colour)));

        ToastManager.makeToast(activity, "Stopwatch ready", Toast.LENGTH_SHORT);
        // Kept to compare with the toast after the second call.
        Toast toast = ShadowToast.getLatestToast();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        ToastManager.makeToast(activity, R.string.app_name, Toast.LENGTH_SHORT);
        // ToastManager reuses one Toast, so this prints true along with the string resource's
        // text.
        System.out.println("same toast: " + (ShadowToast.getLatestToast() == toast)
            + ", its text now: " + ShadowToast.getTextOfLatestToast());
    }
}
