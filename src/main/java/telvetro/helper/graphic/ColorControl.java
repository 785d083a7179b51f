package telvetro.helper.graphic;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public class ColorControl
{
    // Tag
    private static String TAG = "ColorControl";

    /**
     * Get the complementary colour
     *
     * @param colour int color
     * @return complementary color
     */
    public static int complementaryColor(int colour)
    {
        // Alpha is dropped and the result is always opaque. Each channel is inverted, e.g.
        // 0xFF3366 gives (0, 204, 153) = 0x00CC99.
        int red = Color.red(colour);
        int green = Color.green(colour);
        int blue = Color.blue(colour);
        return Color.rgb(255 - red, 255 - green, 255 - blue);
    }

    /**
     * Convert the pure colour to CMYK four-color value
     * @param color int color
     * @return float array of CMYK format
     */
    public static float[] colorToCMYK(int color)
    {
        // Red, green, blue transfer of 0 ~ 1 float
        float r = ((0x00FF0000 & color) >> 16) / 255.0f;
        // The masks ignore the alpha byte, so only RGB feeds the conversion; each channel ends up
        // in 0..1.
        float g = ((0x0000FF00 & color) >> 8) / 255.0f;
        float b = (0x000000FF & color) / 255.0f;

        // CMYK
        float bigK = Math.min(1 - r, Math.min(1 - g, 1 - b));
        float bigC = 0.0f;
        float bigM = 0.0f;
        float bigY = 0.0f;

        // K is 1 only for pure black, where 1 - K would be a zero divisor, so C, M and Y are set
        // to 1 instead.
        if (bigK != 1)
        {
            // Pure red (1, 0, 0) gives K = 0, C = 0, M = 1, Y = 1.
            bigC = (1 - r - bigK) / (1 - bigK);
            bigM = (1 - g - bigK) / (1 - bigK);
            bigY = (1 - b - bigK) / (1 - bigK);
        }
        else
        {
            bigC = 1.0f;
            bigM = 1.0f;
            bigY = 1.0f;
        }
        return new float[] {bigC, bigM, bigY, bigK};
    }

    /**
     * Get the HEX code of the color masked by the given number
     *
     * @return String zero-padded to at least 6 digits
     */
    public static String colorToHexString(int color, int number)
    {
        // The mask picks the bits kept, e.g. color 0xFF00FF00 with 0xFFFFFF gives "00FF00"; a
        // masked value above 0xFFFFFF prints more than six digits.
        return String.format("%06X", number & color);
    }

    /**
     * Set the Drawable colour
     */
    public static void drawableTint(Drawable icon, int color)
    {
        // Without mutate, the filter would also tint other drawables sharing this one's state.
        icon.mutate();
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Set the Menu icon's colour
     *
     * @param item  MenuItem
     * @param color int color
     */
    public static void menuDrawableTint(MenuItem item, int color)
    {
        Drawable icon = item.getIcon();
        // Menu items without an icon are left as they are.
        if (icon != null)
        {
            drawableTint(icon, color);
        }
    }
}
