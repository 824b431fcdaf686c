/*
 * Checks the resources that the helper classes choose. SymbolManager supplies weather symbols,
 * wind arrows and moon icons, and MoonCalculation supplies phase numbers and names. IconOption
 * lists the place icons and FontManager loads typefaces. Many checks turn an ID back into its
 * entry name with getResourceEntryName, so a renamed resource fails here. Unknown or miscased keys
 * are expected to give 0 or null rather than throw.
 */
package com.welveza.weatherphilippines;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.welveza.weatherphilippines.Helpers.FontManager;
import com.welveza.weatherphilippines.Helpers.IconOption;
import com.welveza.weatherphilippines.Helpers.MoonCalculation;
import com.welveza.weatherphilippines.Helpers.SymbolManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The images and fonts the helpers pick: weather symbols, wind arrows, moon phases, place icons, fonts. */
@RunWith(RobolectricTestRunner.class)
public class SymbolsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Maps a decoded bitmap back to the resource ID it was decoded from, through Robolectric's
     * shadow.
     */
    private static int resId(Bitmap bitmap) {
        return shadowOf(bitmap).getCreatedFromResId();
    }

    @Test
    public void weatherSymbolsDayAndNight() {
        for (String key : WeatherRulesTest.KEYS) {
            // Snow keys and freezingrain are the keys in the shared list expected to have no
            // symbol.
            boolean none = key.startsWith("snow") || key.equals("freezingrain");
            int[] ids = {SymbolManager.getDaySymbol(key), SymbolManager.getNightSymbol(key)};
            Bitmap[] images = {SymbolManager.getDaySymbol(key, app), SymbolManager.getNightSymbol(key, app)};
            for (int i = 0; i < 2; i++) {
                // 0 for the animation ID and null for the bitmap go together, so a key has both
                // symbols or neither.
                assertEquals(key, none, ids[i] == 0);
                assertEquals(key, none, images[i] == null);
            }
        }
        // sunshine and clear share the animated clear day and night resources and the clear
        // drawables.
        assertEquals(R.raw.animated_clear_day, SymbolManager.getDaySymbol("sunshine"));
        assertEquals(R.raw.animated_clear_night, SymbolManager.getNightSymbol("clear"));
        assertEquals(R.drawable.clear_day, resId(SymbolManager.getDaySymbol("clear", app)));
        assertEquals(R.drawable.clear_night, resId(SymbolManager.getNightSymbol("sunshine", app)));
        // the severe storm is the heavy one by day and night, in the animations as in the shared images
        assertEquals(R.raw.new_heavythunder, SymbolManager.getDaySymbol("severethunderstorm"));
        assertEquals(R.drawable.heavythunder, resId(SymbolManager.getNightSymbol("severethunderstorm", app)));
        assertEquals(R.drawable.heavythunder, resId(SymbolManager.getDaySymbol("severethunderstorm", app)));
        // Keys are case-sensitive, so Clear with a capital gives 0 and null.
        assertEquals(0, SymbolManager.getDaySymbol("Clear"));
        assertNull(SymbolManager.getNightSymbol("Clear", app));
    }

    @Test
    public void directionArrowsFoldToEightPoints() {
        Resources res = app.getResources();
        String[] points = "N NNE NE ENE E ESE SE SSE S SSW SW WSW W WNW NW NNW".split(" ");
        // Each three-letter point folds to the intercardinal it contains: NNE and ENE to ne, SSW
        // and WSW to sw.
        String[] arrows = "n ne ne ne e se se se s sw sw sw w nw nw nw".split(" ");
        for (int i = 0; i < points.length; i++)
            assertEquals(points[i], arrows[i] + "_arrow", res.getResourceEntryName(SymbolManager.getDirectionArrow(points[i])));
        // Lowercase points are not recognised and give 0.
        assertEquals(0, SymbolManager.getDirectionArrow("ne"));
    }

    @Test
    public void moonPhaseOfKnownDatesAndItsIcon() {
        // Phases run 0 to 7 from new through waxing to waning: 0 new, 2 first quarter, 4 full, 6
        // third quarter.
        MoonCalculation moon = new MoonCalculation();
        assertEquals(0, moon.moonPhase(2024, 1, 11));   // new moon 11:57 UTC
        assertEquals(2, moon.moonPhase(2024, 1, 18));   // first quarter
        assertEquals(4, moon.moonPhase(2024, 1, 25));   // full moon
        assertEquals(6, moon.moonPhase(2024, 2, 2));    // third quarter
        assertEquals(0, moon.moonPhase(2024, 2, 9));    // late in the cycle, wraps to new
        assertEquals(2, moon.moonPhase(1999, 12, 15));  // first quarter, before the reference new moon
        assertEquals("Full", moon.phaseName(4));
        // The icon is looked up by phase name, not number, and the new-moon drawable is spelled
        // mooon_new.
        assertEquals(R.drawable.mooon_new, SymbolManager.getMoonPhaseIcon(moon.phaseName(0)));
        assertEquals(R.drawable.moon_full, SymbolManager.getMoonPhaseIcon(moon.phaseName(4)));
        // Both quarter phases, 2 and 6, share moon_quarter.
        String[] icons = "mooon_new moon_waxing_cresent moon_quarter moon_waxing_gibbous moon_full moon_waning_gibbous moon_quarter moon_waning_cresent".split(" ");
        for (int i = 0; i < 8; i++)
            assertEquals(icons[i], app.getResources().getResourceEntryName(SymbolManager.getMoonPhaseIcon(moon.phaseName(i))));
        // Phase names are matched case-sensitively, so full gives 0.
        assertEquals(0, SymbolManager.getMoonPhaseIcon("full"));
    }

    @Test
    public void iconOptionsWithAndWithoutMarker() {
        Resources res = app.getResources();
        List<IconOption> icons = IconOption.getAllIcons();
        List<IconOption> withMarker = IconOption.getAllIconsWithMarker();
        String[] names = "House City Building School Hospital Church Airport Bank Park Beach Marker".split(" ");
        // The marker list is the same ten options in the same order, with Marker added last.
        assertEquals(10, icons.size());
        assertEquals(11, withMarker.size());
        for (int i = 0; i < 11; i++) {
            IconOption icon = withMarker.get(i);
            assertEquals(names[i], icon.getName());
            String sizes = res.getResourceEntryName(icon.getIconImgFile()) + " " + res.getResourceEntryName(icon.getBigIconFile())
                    + " " + res.getResourceEntryName(icon.getLargeIconFile()) + " " + res.getResourceEntryName(icon.getMediumIconFile());
            // Each option has four sizes whose entry names end in _list, _big, _large and _medium,
            // in getter order.
            assertEquals(sizes, true, sizes.matches("\\S+_list \\S+_big \\S+_large \\S+_medium"));
            if (i < 10) {
                IconOption same = icons.get(i);
                // Concatenating the name and the four IDs compares the whole option in one
                // assertion.
                assertEquals(icon.getName() + icon.getIconImgFile() + icon.getBigIconFile() + icon.getLargeIconFile() + icon.getMediumIconFile(),
                        same.getName() + same.getIconImgFile() + same.getBigIconFile() + same.getLargeIconFile() + same.getMediumIconFile());
            }
        }
        assertEquals("marker_big", res.getResourceEntryName(withMarker.get(10).getBigIconFile()));
    }

    @Test
    public void fontsLoadFromAssetsAndUnknownFallsBack() {
        // Font codes 0 to 5 index this array; codes 0, 2 and 5 all give Roboto-Light.
        String[] files = {"Roboto-Light", "Roboto-Bold_1", "Roboto-Light", "Roboto-Medium_1", "Roboto-Thin", "Roboto-Light"};
        FontManager fonts = new FontManager(app);
        for (int code = 0; code < files.length; code++) {
            // The instance method and the static method must agree for every code.
            assertEquals("fonts/" + files[code] + ".ttf", family(fonts.getFont(code)));
            assertEquals("fonts/" + files[code] + ".ttf", family(FontManager.getFont(app, code)));
        }
        // The ROBOTO_BOLD and ROBOTO_THIN constants must load different files.
        assertNotEquals(family(FontManager.getFont(app, FontManager.ROBOTO_BOLD)), family(FontManager.getFont(app, FontManager.ROBOTO_THIN)));
    }

    private static String family(Typeface typeface) {
        // The shadow's font description carries the asset path the Typeface was created from.
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }
}
