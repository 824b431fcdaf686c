/*
 * Checks, under Robolectric so that resources and an application context exist, the rules in the
 * helper classes. These cover the warning label and colour chosen from a wind colour and a rain
 * colour, which spiel list a temperature or condition draws from, heat-index and rounding
 * arithmetic, degree-minute-second text and truncation, condition texts, and grouping of forecast
 * values into days. The shared KEYS array drives both the spiel checks and the text checks.
 * Because the pick inside a list is random, assertFrom reads SpielManager's private lists by
 * reflection.
 */
package com.welveza.weatherphilippines;

import android.content.Context;

import com.welveza.weatherphilippines.Helpers.ForecastFormatter;
import com.welveza.weatherphilippines.Helpers.SpielManager;
import com.welveza.weatherphilippines.Helpers.StringHelpers;
import com.welveza.weatherphilippines.Helpers.WarningManager;
import com.welveza.weatherphilippines.Helpers.WeatherCalculations;
import com.welveza.weatherphilippines.Objects.ForecastObjects.DaySet;
import com.welveza.weatherphilippines.Objects.Multimodel.ValuesEntity;
import com.welveza.weatherphilippines.Objects.WarningSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules behind the texts and numbers on screen: warnings, spiels, heat index, DMS, day grouping. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {
    /** Every condition key the API sends (and the helpers switch on). */
    static final String[] KEYS = ("clear sunshine partlycloudy cloudy overcast fog raindrizzle rain rainheavy freezingrain"
            + " snowrain snowrainheavy snow snowheavy showers showersheavy snowrainshowers snowshowers snowshowersheavy"
            + " thunderstorm severethunderstorm wind").split(" ");

    @Test
    public void warningFollowsTheHigherLevelAndNamesBothWhenEqual() {
        Context app = RuntimeEnvironment.getApplication();
        // The index in colors is the level, so index 0 (green) means no warning and matches the
        // empty entry of levels.
        String[] colors = {"green", "yellow", "orange", "red", "violet"};
        String[] levels = {"", "Uncertain", "Moderate", "Heavy", "Extreme"};
        int[] shown = {R.color.sunny, R.color.yellow, R.color.orange, R.color.red, R.color.violet};
        for (int w = 0; w < 5; w++) {
            for (int r = 0; r < 5; r++) {
                WarningSet set = new WarningManager(app).getWarning(colors[w], colors[r]);
                int top = Math.max(w, r);
                // Expected label, traced: wind orange (w=2) with rain red (r=3) gives top 3 and
                // r>w, so "Heavy Rain" in red; w=r=1 gives "Uncertain Wind and Rain"; top 0 gives
                // "Normal".
                String label = top == 0 ? "Normal" : w == r ? levels[w] + " Wind and Rain" : w > r ? levels[w] + " Wind" : levels[r] + " Rain";
                String pair = colors[w] + "/" + colors[r];
                assertEquals(pair, label, set.getWarning());
                assertEquals(pair, colors[top], set.getFinalColor());
                // getColor must return the resolved colour int, not the resource id.
                assertEquals(pair, app.getResources().getColor(shown[top]), set.getColor());
            }
        }
        // An unknown colour, or a known one in other case ("Red"), yields null rather than a
        // WarningSet.
        assertNull(new WarningManager(app).getWarning("green", "-"));
        assertNull(new WarningManager(app).getWarning("Red", "green"));
    }

    /** Spiels are picked at random, so the check is that the pick came from the named list of SpielManager. */
    @SuppressWarnings("unchecked")
    private static void assertFrom(SpielManager spiels, String list, String spiel) throws Exception {
        // A list name with no matching field throws NoSuchFieldException, so the names passed in
        // must equal SpielManager's field names.
        java.lang.reflect.Field field = SpielManager.class.getDeclaredField(list);
        field.setAccessible(true);
        assertTrue(list + " lacks: " + spiel, ((List<String>) field.get(spiels)).contains(spiel));
    }

    @Test
    public void spielTemperatureBandsDayAndNight() throws Exception {
        SpielManager spiels = new SpielManager();
        String[] bands = {"ExtremeCold", "VeryCold", "Cold", "Cool", "Brisk", "Warm", "Hot", "VeryHot", "ExtremeHeat"};
        // Lower bounds of each band; from[i + 1] - 1 is the band's top. For Warm (i=5) the day
        // pick is checked at 30 and the night pick at 34; the final 1000 puts the ExtremeHeat
        // night check at 999.
        int[] from = {-20, -10, 0, 10, 20, 30, 35, 40, 50, 1000};
        for (int i = 0; i < bands.length; i++) {
            // "green" by day and null by night both leave the normal temperature pick in place.
            assertFrom(spiels, bands[i] + "Day", spiels.getRandomSpielByTemp(from[i], true, "green"));
            assertFrom(spiels, bands[i] + "Night", spiels.getRandomSpielByTemp(from[i + 1] - 1, false, null));
        }
        // A temperature below the lowest band gives an empty spiel.
        assertEquals("", spiels.getRandomSpielByTemp(-21, true, "-"));
    }

    @Test
    public void spielWarningColoursReplaceThePick() throws Exception {
        SpielManager spiels = new SpielManager();
        // The mixed case shows that the spiel colour match ignores case.
        String[] colors = {"yellow", "Orange", "RED", "violet"};
        String[] starts = {"Severe weather expected", "Moderate severe weather", "Severe weather of heavy", "Extremely severe"};
        for (int i = 0; i < 4; i++) {
            assertTrue(colors[i], spiels.getRandomSpielByTemp(31, true, colors[i]).startsWith(starts[i]));
            assertTrue(colors[i], spiels.getRandomSpiel("clear", "day", colors[i]).startsWith(starts[i]));
        }
        // An unrecognised colour gives "--", while an empty colour falls through to the normal
        // band pick.
        assertEquals("--", spiels.getRandomSpielByTemp(31, true, "purple"));
        assertEquals("--", spiels.getRandomSpiel("clear", "day", "purple"));
        assertFrom(spiels, "WarmDay", spiels.getRandomSpielByTemp(31, true, ""));
    }

    @Test
    public void spielByConditionDayAndNight() throws Exception {
        SpielManager spiels = new SpielManager();
        // the lists of each key in KEYS: Clear is SunnyClear by day and NightClear by night, X is XDay and XNight
        String[] lists = ("Clear Clear PartlyCloudy Cloudy LightlyCloudy LightFog Drizzle Rainy Rainy Rainy Rainy Rainy Rainy"
                + " Rainy RainShower RainShower Thunderstorm Thunderstorm Thunderstorm Thunderstorm Thunderstorm Brisk").split(" ");
        for (int i = 0; i < KEYS.length; i++) {
            String list = lists[i];
            // Thunderstorm has one list shared by day and night, so it takes no suffix.
            boolean both = list.equals("Thunderstorm");
            // "Day" and "night" in differing case show that the time-of-day test ignores case.
            assertFrom(spiels, list.equals("Clear") ? "SunnyClear" : both ? list : list + "Day", spiels.getRandomSpiel(KEYS[i], "Day", "green"));
            assertFrom(spiels, list.equals("Clear") ? "NightClear" : both ? list : list + "Night", spiels.getRandomSpiel(KEYS[i], "night", null));
        }
        // an unknown key (case counts) falls back to the clear lists
        assertFrom(spiels, "SunnyClear", spiels.getRandomSpiel("Rain", "day", "-"));
        // "evening" is read as night, so any time that is not day gets the night list.
        assertFrom(spiels, "NightClear", spiels.getRandomSpiel("Rain", "evening", "-"));
    }

    @Test
    public void heatIndexAndRounding() {
        // 30 °C is 86 °F exactly, so the conversion pair round-trips.
        assertEquals(86.0, WeatherCalculations.convertToFarenheit(30), 1e-9);
        assertEquals(30.0, WeatherCalculations.convertToCelcius(86), 1e-9);
        // 31 °C at 70 %: NWS regression gives 99.68 °F, 37.60 °C (the NWS table reads 100 °F for 88 °F, 70 %)
        assertEquals(37.60, WeatherCalculations.getHeatIndex(31, 70), 1e-9);
        assertEquals(3.14, WeatherCalculations.round(3.14159, 2), 1e-9);
        // 2.5 rounds to 3, so halves go up.
        assertEquals(3.0, WeatherCalculations.round(2.5, 0), 1e-9);
        try {
            WeatherCalculations.round(1.0, -1);
            fail("negative places accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void dmsCutAndWeatherTexts() {
        // Seconds are truncated. 0.5995 * 60 = 35.97 gives 35', and 0.97 * 60 = 58.2 gives 58";
        // likewise 0.9842 gives 59.052' and then 3.12".
        assertEquals("14°35'58\"", StringHelpers.decimalToDMS(14.5995));
        assertEquals("120°59'3\"", StringHelpers.decimalToDMS(120.9842));
        // The text is cut to the first n characters with no marker, and shorter text is unchanged.
        assertEquals("Quezon", StringHelpers.cutIfLong("Quezon City Hall", 6));
        assertEquals("Manila", StringHelpers.cutIfLong("Manila", 20));
        for (String key : KEYS) {
            // The time-of-day argument ignores case, as "DAY" and "Night" show.
            String day = StringHelpers.getWeatherText("DAY", key);
            assertNotEquals(key, "", day);
            // Only clear and sunshine have texts that depend on day or night.
            if (!key.equals("clear") && !key.equals("sunshine"))
                assertEquals(key, day, StringHelpers.getWeatherText("night", key));
        }
        assertEquals("Sunny", StringHelpers.getWeatherText("day", "sunshine"));
        assertEquals("Clear Skies", StringHelpers.getWeatherText("Night", "clear"));
        assertEquals("Heavy Snow Showers", StringHelpers.getWeatherText("day", "snowshowersheavy"));
        // Keys are case-sensitive: "Rain" is unknown and yields an empty text.
        assertEquals("", StringHelpers.getWeatherText("day", "Rain"));
    }

    @Test
    public void forecastGroupedByDayAcrossMidnight() {
        List<ValuesEntity> values = new ArrayList<>();
        // These timestamps straddle two midnights, so they should split into three days, in their
        // original order.
        for (String time : new String[]{"2024-01-25 22:00:00", "2024-01-25 23:00:00", "2024-01-26 00:00:00",
                "2024-01-26 01:00:00", "2024-01-27 00:00:00"}) {
            ValuesEntity value = new ValuesEntity();
            value.setTimestamp(time);
            values.add(value);
        }
        List<DaySet> days = ForecastFormatter.format(values).getDaySets();
        assertEquals(3, days.size());
        assertEquals(values.subList(0, 2), days.get(0).getValues());
        assertEquals(values.subList(2, 4), days.get(1).getValues());
        assertEquals(values.subList(4, 5), days.get(2).getValues());
        assertNotEquals(days.get(0).getStrDate(), days.get(1).getStrDate());
        // An empty input yields no day sets.
        assertTrue(ForecastFormatter.format(new ArrayList<ValuesEntity>()).getDaySets().isEmpty());
    }
}
