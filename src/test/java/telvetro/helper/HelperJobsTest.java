/*
 * Checks the helper library's drawable, colour, toast, layout and style helpers under Robolectric
 * with native graphics, so drawables are really rasterised and their pixels can be read back. Each
 * test applies one helper to its own views, built from the application context, or to an activity
 * where a window is needed. It then asserts on pixels, layout params, the chosen state or the
 * toast. draw serves the pixel tests and child serves the layout-param tests.
 */
package telvetro.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.telvetro.stopwatch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import telvetro.helper.drawable.BGDrawable;
import telvetro.helper.graphic.ColorControl;
import telvetro.helper.toast.ToastManager;
import telvetro.helper.view.SizeGetLinearLayout;
import telvetro.helper.view.setting.ViewSetting;
import telvetro.helper.view.style.ViewStyle;
import telvetro.toolbox.stopwatch.activity.StopwatchAct;

/** The helper library's jobs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelperJobsTest
{
    /**
     * The application context is enough for views and toasts that need no window.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap draw(Drawable drawable, int width, int height)
    {
        // The canvas is always 100x100 while the bounds vary, so pixels outside the bounds stay
        // transparent, and 0x0 bounds paint nothing.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void bgDrawableFillsRoundedRectangle()
    {
        // Radius 30 on 100x100: the centre is filled, while (1,1) lies about 41 px from the corner
        // arc's centre at (30,30), outside the radius.
        Bitmap bitmap = draw(new BGDrawable(Color.RED, 30), 100, 100);
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));

        // Zero-size bounds: neither the corner nor the centre is painted.
        bitmap = draw(new BGDrawable(Color.RED, 30), 0, 0);
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 50));
    }

    @Test
    public void colorControlConvertsAndTints()
    {
        // Each RGB channel is inverted: FF, 33, 66 become 00, CC, 99. The result's alpha is FF, so
        // the input alpha 80 is not kept.
        assertEquals(0xFF00CC99, ColorControl.complementaryColor(0x80FF3366));
        // Red: C = 1 - 1 = 0, M = Y = 1 - 0 = 1, K = 0; the delta allows for float rounding.
        assertArrayEquals(new float[]{0, 1, 1, 0}, ColorControl.colorToCMYK(Color.RED), 0.0001f);
        // Black: K is 1 and C, M and Y also come out as 1, checked exactly.
        assertArrayEquals(new float[]{1, 1, 1, 1}, ColorControl.colorToCMYK(Color.BLACK), 0);
        // The mask drops the FF alpha, leaving six uppercase digits.
        assertEquals("00FF00", ColorControl.colorToHexString(0xFF00FF00, 0xFFFFFF));

        Drawable icon = new ColorDrawable(Color.BLUE);
        ColorControl.drawableTint(icon, Color.GREEN);
        // The tint replaces the blue fill, so the centre pixel reads green.
        assertEquals(Color.GREEN, draw(icon, 100, 100).getPixel(50, 50));

        RoboMenuItem item = new RoboMenuItem();
        ColorControl.menuDrawableTint(item, Color.GREEN);
        // A menu item with no icon still has none, and the tint call does not throw on it.
        assertNull(item.getIcon());
    }

    @Test
    public void toastManagerReusesOneToast()
    {
        ToastManager.makeToast(context, "first", Toast.LENGTH_SHORT);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("first", ShadowToast.getTextOfLatestToast());

        ToastManager.makeToast(context, R.string.app_name, Toast.LENGTH_LONG);
        // The second call, with a string resource, reuses the same Toast and changes both its text
        // and its duration.
        assertSame(toast, ShadowToast.getLatestToast());
        // "Stopwatch" is the app_name string here.
        assertEquals("Stopwatch", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void sizeGetLinearLayoutReportsNewAndOldSize()
    {
        SizeGetLinearLayout layout = new SizeGetLinearLayout(context);
        int[] sizes = new int[4];
        layout.setOnSizeChangeListener((w, h, oldw, oldh) -> {
            sizes[0] = w;
            sizes[1] = h;
            sizes[2] = oldw;
            sizes[3] = oldh;
        });
        // Two layouts of different size: the listener's last call carries 200x80 as the new size
        // and 100x50 as the old one.
        layout.layout(0, 0, 100, 50);
        layout.layout(0, 0, 200, 80);
        assertArrayEquals(new int[]{200, 80, 100, 50}, sizes);
    }

    @Test
    public void stateListPicksPressedThenFocusedThenRest()
    {
        Drawable pressed = new ColorDrawable(Color.RED);
        Drawable focused = new ColorDrawable(Color.GREEN);
        Drawable rest = new ColorDrawable(Color.BLUE);
        StateListDrawable states = ViewSetting.makeStateListDrawable(pressed, focused, rest);
        // Both states are set and pressed wins over focused.
        states.setState(new int[]{android.R.attr.state_focused, android.R.attr.state_pressed});
        assertSame(pressed, states.getCurrent());
        states.setState(new int[]{android.R.attr.state_focused});
        assertSame(focused, states.getCurrent());
        // With no state, the rest drawable is the fallback.
        states.setState(new int[]{});
        assertSame(rest, states.getCurrent());
    }

    private View child(ViewGroup parent)
    {
        View view = new View(context);
        // addView with width 10 and height 20 gives the parent's own LayoutParams type, which the
        // helpers then edit.
        parent.addView(view, 10, 20);
        return view;
    }

    @Test
    public void viewSizeZeroKeepsThatSide()
    {
        View inLinear = child(new LinearLayout(context));
        // Height 0 keeps the existing 20; the width becomes 30.
        ViewSetting.setViewSizeInLinearLayout(inLinear, 30, 0);
        assertEquals(30, inLinear.getLayoutParams().width);
        assertEquals(20, inLinear.getLayoutParams().height);

        View inFrame = child(new FrameLayout(context));
        // Width 0 keeps 10; MATCH_PARENT (-1) is stored as given.
        ViewSetting.setViewSizeInFrameLayout(inFrame, 0, ViewGroup.LayoutParams.MATCH_PARENT);
        assertEquals(10, inFrame.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, inFrame.getLayoutParams().height);
    }

    @Test
    public void viewMarginsInEachLayout()
    {
        View inLinear = child(new LinearLayout(context));
        View inRelative = child(new RelativeLayout(context));
        View inFrame = child(new FrameLayout(context));
        ViewSetting.setViewInLinearLayoutMargin(inLinear, 1, 2, 3, 4);
        ViewSetting.setViewInRelativeLayoutMargin(inRelative, 1, 2, 3, 4);
        ViewSetting.setViewInFrameLayoutMargin(inFrame, 1, 2, 3, 4);
        for (View view : new View[]{inLinear, inRelative, inFrame})
        {
            // All three parents' params extend MarginLayoutParams, so one cast reads the margins
            // as left, top, right, bottom.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            assertArrayEquals(new int[]{1, 2, 3, 4},
                new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin});
        }
    }

    @Test
    public void helpTextVisibilityAndSubtitle()
    {
        TextView help = new TextView(context);
        // false hides the view with GONE, so it takes no layout space.
        ViewSetting.controlHelpVisibility(help, false);
        assertEquals(View.GONE, help.getVisibility());
        ViewSetting.controlHelpVisibility(help, true);
        assertEquals(View.VISIBLE, help.getVisibility());

        // true sets the plain string; false puts "+ " in front of it.
        ViewSetting.controlHelpSubTitleText(context, help, true, R.string.app_name);
        assertEquals("Stopwatch", help.getText().toString());
        ViewSetting.controlHelpSubTitleText(context, help, false, R.string.app_name);
        assertEquals("+ Stopwatch", help.getText().toString());
    }

    @Test
    public void viewStyleColoursStatusAndActionBar()
    {
        // A real activity is needed here for its window and action bar.
        Activity activity = Robolectric.buildActivity(StopwatchAct.class).setup().get();
        ViewStyle.setStatusBarStyle(activity, android.R.color.holo_green_dark);
        assertEquals(activity.getColor(android.R.color.holo_green_dark), activity.getWindow().getStatusBarColor());

        // Showing the home area gives the toolbar a logo to compare.
        activity.getActionBar().setDisplayShowHomeEnabled(true);
        // The platform action bar is looked up by its android "action_bar" id name and cast to a
        // Toolbar.
        Toolbar toolbar = (Toolbar) activity.findViewById(
            activity.getResources().getIdentifier("action_bar", "id", "android"));
        Drawable appIcon = toolbar.getLogo();
        // Icon id 0 leaves the current logo in place; a real drawable id replaces it.
        ViewStyle.setActionBarStyle(activity, android.R.color.holo_red_dark, 0, android.R.color.white);
        assertSame(appIcon, toolbar.getLogo());
        ViewStyle.setActionBarStyle(activity, android.R.color.holo_red_dark, android.R.drawable.ic_menu_add,
            android.R.color.white);
        assertNotSame(appIcon, toolbar.getLogo());

        View decor = activity.getWindow().getDecorView();
        // The whole window is drawn into a bitmap, and the assertion expects pixel (5,5) to carry
        // the action bar colour.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        assertEquals(activity.getColor(android.R.color.holo_red_dark), screen.getPixel(5, 5));
    }
}
