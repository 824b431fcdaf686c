/*
 * Picks a short advisory line to show next to a weather reading. The line comes either from a
 * temperature band or from a condition keyword, unless a non-green warning colour is given, in
 * which case a fixed warning sentence is returned instead. The constructor fills every phrase list
 * once. Each public method first treats a null, empty or "-" warning colour as "green". Under
 * green it maps its input to one day or night list and draws one entry with a fresh Random;
 * otherwise it hands the colour to the static warning lookup. The lists are instance fields, so
 * each SpielManager carries its own phrases, and the public methods only read them.
 */
package com.welveza.weatherphilippines.Helpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SpielManager {

    /**
     * Condition-based phrase lists, chosen by getDaySpiel and getNightSpiel from a condition
     * keyword. The fields are package-private and non-final, and they stay null until fillLists
     * runs from the constructor.
     */
    List<String> SunnyClear;
    List<String> NightClear;
    List<String> CloudyDay;
    List<String> CloudyNight;
    List<String> LightlyCloudyDay;
    List<String> LightlyCloudyNight;
    List<String> PartlyCloudyDay;
    List<String> PartlyCloudyNight;
    List<String> RainyDay;
    List<String> RainyNight;
    List<String> RainShowerDay;
    List<String> RainShowerNight;
    List<String> LightFogDay;
    List<String> LightFogNight;
    List<String> DenseFogDay;
    List<String> DenseFogNight;
    List<String> Thunderstorm;
    List<String> DrizzleDay;
    List<String> DrizzleNight;




    /**
     * Temperature-band phrase lists, chosen by getRandomSpielByTemp. Each band has a Day list and
     * a Night list, and the integer ranges of the bands follow one another without gaps from -20
     * upward.
     */
    List<String> ExtremeColdDay;
    List<String> ExtremeColdNight;
    List<String> VeryColdDay;
    List<String> VeryColdNight;
    List<String> ColdDay;
    List<String> ColdNight;
    List<String> CoolDay;
    List<String> CoolNight;
    List<String> BriskDay;
    List<String> BriskNight;
    List<String> WarmDay;
    List<String> WarmNight;
    List<String> HotDay;
    List<String> HotNight;
    List<String> VeryHotDay;
    List<String> VeryHotNight;
    List<String> ExtremeHeatDay;
    List<String> ExtremeHeatNight;

    /**
     * Filling the lists here makes every instance ready once construction returns. Each draw calls
     * nextInt on the chosen list's size, and nextInt throws IllegalArgumentException for a size of
     * zero, so every list must keep at least one entry.
     */
    public SpielManager() {

        fillLists();

    }

    /**
     * Creates each list and then adds its phrases. Creation has to come first, since add on a
     * still-null field would throw NullPointerException. Calling this again would replace every
     * list with a new one, so phrases would not be doubled.
     */
    private void fillLists() {

        SunnyClear = new ArrayList<>();
        NightClear = new ArrayList<>();
        CloudyDay= new ArrayList<>();
        CloudyNight= new ArrayList<>();
        LightlyCloudyDay= new ArrayList<>();
        LightlyCloudyNight= new ArrayList<>();
        PartlyCloudyDay= new ArrayList<>();
        PartlyCloudyNight= new ArrayList<>();
        RainyDay= new ArrayList<>();
        RainyNight= new ArrayList<>();
        RainShowerDay= new ArrayList<>();
        RainShowerNight= new ArrayList<>();
        LightFogDay= new ArrayList<>();
        LightFogNight= new ArrayList<>();
        DenseFogDay= new ArrayList<>();
        DenseFogNight= new ArrayList<>();
        Thunderstorm= new ArrayList<>();
        DrizzleDay= new ArrayList<>();
        DrizzleNight= new ArrayList<>();

        ExtremeColdDay= new ArrayList<>(); //-20 to -11
        ExtremeColdNight= new ArrayList<>(); //-20 to -11
        VeryColdDay= new ArrayList<>();         // -10 to -1
        VeryColdNight= new ArrayList<>();         // -10 to -1
        ColdDay= new ArrayList<>();         // 0 to 9
        ColdNight= new ArrayList<>();         // 0 to 9
        CoolDay= new ArrayList<>();         // 10 to 19
        CoolNight= new ArrayList<>();         // 10 to 19
        BriskDay= new ArrayList<>();         // 20 to 29
        BriskNight= new ArrayList<>();         // 20 to 29
        WarmDay= new ArrayList<>();         // 30 to 34
        WarmNight= new ArrayList<>();         // 30 to 34
        HotDay= new ArrayList<>();         // 35 to 39
        HotNight= new ArrayList<>();         // 35 to 39
        VeryHotDay= new ArrayList<>();         // 40 to 49
        VeryHotNight= new ArrayList<>();         // 40 to 49
        ExtremeHeatDay= new ArrayList<>();         // 50 and above
        ExtremeHeatNight= new ArrayList<>();         // 50 and above








        // Phrase order has no meaning, because each draw picks a uniform index. Adding or removing
        // a line only changes the odds of the others; with the 11 lines here, each has a 1 in 11
        // chance.
        SunnyClear.add("Too much heat hurts the skin. Have your sunscreen protect you.");
        SunnyClear.add("What a bright sunny day! It's a good time for sightseeing.");
        SunnyClear.add("Prepare some cold refreshments and enjoy it outside.");
        SunnyClear.add("Have fun walking on sunshine. With your sunnies, of course.");
        SunnyClear.add("Capture little moments. Take advantage of the natural light.");
        SunnyClear.add("The sky is calm. Feel free to do your activities today.");
        SunnyClear.add("It's a fine weather good for catching up with friends.");
        SunnyClear.add("From day to night, be your own kind of light.");
        SunnyClear.add("Explore a different place. Seek new perspective.");
        SunnyClear.add("Check your wish list. One or two might get ticked off today.");
        SunnyClear.add("Buy fresh flowers at the nearest market to decorate your dining table.");

        NightClear.add("Catch up with your family while enjoying a wonderful dinner.");
        NightClear.add("Have a good read before turning the lights off.");
        NightClear.add("Surprise your loved ones with home-cooked dinner.");
        NightClear.add("Pack smart. Prepare your things to bring the night before.");
        NightClear.add("It's the perfect night for stargazing. Spend an hour outside before sleeping.");

        CloudyDay.add("You could be the rainbow in someone else's cloudy day.");
        CloudyDay.add("Doing the things you love make you feel on cloud nine.");
        CloudyDay.add("It’s a bird! It’s a plane! It’s a cloud!");
        CloudyDay.add("There’s only two things to consider: will it rain or shine today? Check out our forecast to know more!");
        CloudyDay.add("It’s a great day to go out. Why not visit a new place or try something new?  ");

        CloudyNight.add("Plan your vacations ahead. Manage your time well.");
        CloudyNight.add("Lights out. Save energy and prepare for the next day.");
        CloudyNight.add("Think of your safety. Maybe it's time to buy your own pepper spray.");
        CloudyNight.add("Take home a midnight snack to share with your buddy.");
        CloudyNight.add("Set your alarm clock before hitting the sack.");

        LightlyCloudyDay.add("No worries. Get your feet outdoors.");
        LightlyCloudyDay.add("Keep a weather eye on every situation you're in.");
        LightlyCloudyDay.add("Save up, so you can buy early bird tickets for the next concert you want to see.");
        LightlyCloudyDay.add("The sun is up, but not as much! Wear some shades. ");
        LightlyCloudyDay.add("The clouds aren’t a threat, but it’s still best to stay attentive for any sudden changes. Why not check our forecast?");

        LightlyCloudyNight.add("If it’s not much of a bother, try to stay on guard for the weather, ok?");
        LightlyCloudyNight.add("There’s really nothing to worry about. Feel free to do whatever you please.");
        LightlyCloudyNight.add("Read up. There's always something new to learn.");
        LightlyCloudyNight.add("Have a fun night tonight!");
        LightlyCloudyNight.add("Why not take an evening walk with someone and chat the night away?");

        PartlyCloudyDay.add("Have a movie marathon with your family.");
        PartlyCloudyDay.add("Don't rush things. Take it easy.");
        PartlyCloudyDay.add("Visit places during sunbreaks.");
        PartlyCloudyDay.add("Start a daily exercise routine.");
        PartlyCloudyDay.add("Be ready for possible scattered showers.");

        PartlyCloudyNight.add("Inform your family when going home late.");
        PartlyCloudyNight.add("Know the forecast of the place you're going to when taking a vacation.");
        PartlyCloudyNight.add("The rain might fall any minute. Closing the windows may be a good idea.");
        PartlyCloudyNight.add("Head home without worry in this pleasurable night.");
        PartlyCloudyNight.add("The night is darker tonight. Turn on some lights around the house to keep the environment bright.");

        RainyDay.add("You should stay under your umbrella, fella.");
        RainyDay.add("Wear rain boots to avoid getting your feet wet.");
        RainyDay.add("The road is slippery. Be extra cautious when you drive.");
        RainyDay.add("Some feel gloomy, some wait for the rainbow.");
        RainyDay.add("Always bring your umbrella, so you won't buy again when it pours.");
        RainyDay.add("Tie those curtains and let the cold come in!");

        RainyNight.add("It's not that cold once you start singing in the shower.");
        RainyNight.add("When out of the house, always keep important hotlines handy.");
        RainyNight.add("Wear jacket and boots not just for style, but also to avoid getting diseases.");
        RainyNight.add("Don't forget to charge your mobile phones and unplug unnecessary appliances.");
        RainyNight.add("Avoid catching the cold. Arm yourself with thick clothes and healthy food.");
        RainyNight.add("Your vehicle should always be ready for rain.");
        RainyNight.add("You might want to check on your windows - the rain could fall in.");

        RainShowerDay.add("Use your mobile phones to get the latest news updates.");
        RainShowerDay.add("Not every area will be getting wet. Check the forecast before you go.");
        RainShowerDay.add("Whether you're walking or driving, beware of slippery roads.");
        RainShowerDay.add("If you can't go outside, just let your thoughts dance in the rain.");

        RainShowerNight.add("There's not much to do outside. Enjoy an early sleep or have an indoor camp!");
        RainShowerNight.add("Check your car's wiper before heading out.");
        RainShowerNight.add("While the showers are scattered, keep yourself in place.");
        RainShowerNight.add("Keep a jacket or sweat shirt in hand to avoid catching colds.");
        RainShowerNight.add("Have you got an umbrella at the ready? Maybe a raincoat would also come in handy.");

        LightFogDay.add("Take extra care. Know exactly where you are heading.");
        LightFogDay.add("It'll be hazy around. Be careful wherever you go.");
        LightFogDay.add("Driving in fog is a dangerous weather hazard. Check advisories first.");
        LightFogDay.add("Don't risk your safety. Be informed how you can drive safely in fog.");
        LightFogDay.add("Use fog lights. It got its role this time.");


        // The night fog lines repeat the day lines word for word, so fog text reads the same
        // whatever the time of day.
        LightFogNight.add("Take extra care. Know exactly where you are heading.");
        LightFogNight.add("It'll be hazy around. Be careful wherever you go.");
        LightFogNight.add("Driving in fog is a dangerous weather hazard. Check advisories first.");
        LightFogNight.add("Don't risk your safety. Be informed how you can drive safely in fog.");
        LightFogNight.add("Use fog lights. It got its role this time.");


        DenseFogDay.add("Check fog warnings now. You can't possibly drive safely.");
        DenseFogDay.add("Always have a list of important hotlines in case of emergency.");
        DenseFogDay.add("Don't do everything at once. Wait for the fog to die down.");
        DenseFogDay.add("If not sure with your next move, seek help from authorities.");
        DenseFogDay.add("It might not be a great idea to drive around. Maybe something's on TV right now.");

        // As with light fog, the dense fog night list copies the day list exactly.
        DenseFogNight.add("Check fog warnings now. You can't possibly drive safely.");
        DenseFogNight.add("Always have a list of important hotlines in case of emergency.");
        DenseFogNight.add("Don't do everything at once. Wait for the fog to die down.");
        DenseFogNight.add("If not sure with your next move, seek help from authorities.");
        DenseFogNight.add("It might not be a great idea to drive around. Maybe something's on TV right now.");

        // A single list with no day or night variant, used by both condition switches for the
        // thunderstorm and snow-shower keywords.
        Thunderstorm.add("Stay indoors. It is very dangerous outside.");
        Thunderstorm.add("Be safe from power surges by unplugging appliances. ");
        Thunderstorm.add("If outside, find low spots and stay away from tall objects.");
        Thunderstorm.add("Avoid using the landline phone and sink - their pipes conduct electricity.");
        Thunderstorm.add("Feel safer by going home as early as you can. ");
        Thunderstorm.add("If you want to get struck by lightning, now's a good time to do so!");

        DrizzleDay.add("Stay in fashion. Wear the most comfortable leather jacket you have.");
        DrizzleDay.add("A little bit of rain is not always safe. Protect yourself with an umbrella. ");
        DrizzleDay.add("Expect blurry sights. It can also be foggy.");
        DrizzleDay.add("Save your hanging damp clothes from getting soaked (again).");
        DrizzleDay.add("A nice cup of tea or coffee would be great right now. ");

        DrizzleNight.add("The weather might get colder. Warm yourself up with soup or ramen.");
        DrizzleNight.add(". Once it’s done, make sure none of your things collected stagnant water to prevent the spread of diseases.");
        DrizzleNight.add("Take time to fix your files and secure important ones.");
        DrizzleNight.add("Listen to chill weather beats under the sheets.");
        DrizzleNight.add("Other than a warm meal, a hot cup of ‘Jo sounds amazing.");

        // Phrases from here down belong to the temperature bands marked beside the list creations
        // above. They are reached only through getRandomSpielByTemp.
        ExtremeColdDay.add("Stock up on canned/no-cook food, medicines, first-aid kit and battery-powered devices.");
        ExtremeColdDay.add("It's the perfect time for a macaroni soup.");
        ExtremeColdDay.add("Fur jackets, ear cuffs, scarves. Layer it up!");
        ExtremeColdDay.add("Seek for some sweat. Move as much as you can.");
        ExtremeColdDay.add("Beware. There's a great danger of frostbite.");
        ExtremeColdDay.add("Relax. Calm your nerves with coffee or tea.");

        ExtremeColdNight.add("Catch up with your family while having a good and warm home-cooked meal.");
        ExtremeColdNight.add("Sleep with thick garments - gloves, socks, jackets, beanie and blankets.");
        ExtremeColdNight.add("Avoid using candles since these can cause fire.");
        ExtremeColdNight.add("Check your emergency supplies. Never run out of it.");
        ExtremeColdNight.add("In extreme weathers, stay in most contact with your loved ones.");

        VeryColdDay.add("Make sure to include a workout on your to-do list today. Body heat is your friend.");
        VeryColdDay.add("Wear a pair of thick boots to warm each foot.");
        VeryColdDay.add("Don’t let the cold take a bite at your appetite. Eating helps keep your body warm.");
        VeryColdDay.add("Let’s work something up in the kitchen: warm rice, vegetable stew and a hot pot of sinigang for warmth. YUM!");
        VeryColdDay.add("Deep clean the house. Redecorate, dust, wash...");
        VeryColdDay.add("It's sweater weather. Time to bring out your leathers and furs.");



        VeryColdNight.add("Stay in an enclosed space to gather heat.");
        VeryColdNight.add("Moisturize. Keep drying areas hydrated with petroleum jelly or cream.");
        VeryColdNight.add("Provide the right comfort for your pets during weather changes.");
        VeryColdNight.add("Stay safe and healthy. Hypothermia and frostbite could occur.");
        VeryColdNight.add("Hot food and heavy meals add heat to the body.");

        ColdDay.add("See if two layers of clothing is enough.");
        ColdDay.add("Make sure you wear shoes with a good grip when going outside.");
        ColdDay.add("Warm up your body with hot chocolate, coffee or tea.");
        ColdDay.add("Stop by the nearest shop to buy a new cardigan or jacket. ");
        ColdDay.add("Prefer indoor dates for this cuddle weather.");
        ColdDay.add("Remember to check unread messages and missed calls.");

        ColdNight.add("Watch out for the latest news about the weather.");
        ColdNight.add("Stick thy ears to your preferred mood music. Jazz? Ballad? Acoustic?");
        ColdNight.add("Modify your skin and body routine based on the weather.");
        ColdNight.add("Just in case, check if your batteries and flashlights are still working.");
        ColdNight.add("Serve some hot soup or stew to let the heat warm you up. ");
        ColdNight.add("It’s definitely a cold night. Whip yourself up some hot drinks to stay warm.");

        CoolDay.add("Have chill walks at the nearest local park.");
        CoolDay.add("Cook something grilled for a little heat.");
        CoolDay.add("It’s a great idea to sweat it out today to amp up your body heat.");
        CoolDay.add("Maybe those pasalubong you can only wear in cold weather would come in handy. Now where did you put them?");
        CoolDay.add("Wear a thick jacket to wherever you’re going.");

        CoolNight.add("Warm yourself up a bit by taking a hot shower.");
        CoolNight.add("A hot coco or milk sounds incredible right now.");
        CoolNight.add("It’s a really cold night! Having extra blankets might be handy!");

        BriskDay.add("Exercise with your pets by playing or walking.");
        BriskDay.add("Contribute to the environment through planting or volunteering.");
        BriskDay.add("Coffee or tea? Pick a new flavor to taste.");
        BriskDay.add("Set aside fast food. Bring your own packed lunch.");
        BriskDay.add("Set a time for your hobbies and other favorite activities.");


        BriskNight.add("Go out for a jog and enjoy the evening.");
        BriskNight.add("Prepare for tomorrow by updating your to-do’s and reminders.");
        BriskNight.add(" Night feeling a little hot? Grab your favorite cold drink!");
        BriskNight.add("Seems like a perfect night to go out and experience the stars.");
        BriskNight.add("Seems like a perfect night for a movie, don’t you think?");

        WarmDay.add("Sunscreens, sunnies and umbrellas make good friends.");
        WarmDay.add("Take lots of showers throughout the day to keep yourself cool.");
        WarmDay.add("Outdoor activities are enjoyable this time.");
        WarmDay.add("Try if a colorful hat can make you less hot-tempered.");
        WarmDay.add("Freshly-squeezed juices give the feeling like it's always summer.");

        WarmNight.add("Taking a shower before sleeping sounds like an amazing idea.");
        WarmNight.add("Why not make a meal plan for the week?");
        WarmNight.add("Don’t do anything that will make you sweat. Preserve your body hydration.");

        HotDay.add("Time to wear those lightweight, light-colored and loose-fitting elements in your closet.");
        HotDay.add("Don't ever go out without sunscreen. Apply from time to time.");
        HotDay.add("Extreme caution: Heat stroke and exhaustion are possible.");
        HotDay.add("Please don't forget your umbrella at home or anywhere else. Not again.");
        HotDay.add("Invest in a wide-brimmed hat and a sunscreen with SPF 15 or higher.");

        // A night list can be shorter than its day pair; here HotNight holds 4 lines against 5 for
        // HotDay, so each hot-night line has a 1 in 4 chance.
        HotNight.add("Stay cool. Very cold drinks can cause stomach cramps.");
        HotNight.add("Increase fluid intake to avoid heat cramps, non-alcoholic ones preferably.");
        HotNight.add("It may be a lot cooler at night, but the temperature’s still too high. Keep your guards up.");
        HotNight.add("Swim laps at night or just relax in the soothing water.");

        VeryHotDay.add("You would want more lightweight, light-colored and loose-fitting clothing.");
        VeryHotDay.add("Careful! Continuous activity outside can cause heat cramps, exhaustion or stroke.");
        VeryHotDay.add("Umbrellas can't do much. Rest in shady areas instead.");
        VeryHotDay.add("Better cut down on exercise at the moment. You won't be needing another bucket of sweat.");
        VeryHotDay.add("Air-conditioned areas are the ultimate heat busters.");
        VeryHotDay.add("Limit outdoor activities. Do the ones where you don't have to move a lot.");
        VeryHotDay.add("Sunscreen, everyone!" );


        VeryHotNight.add("Wear light clothes to sleep tonight to keep yourself cool.");
        VeryHotNight.add("Have bottles of water at near the bed to keep yourself hydrated from the sweating.");
        VeryHotNight.add("Refresh your body with a cool shower before sleeping.");
        VeryHotNight.add("This intense heat can be harmful. Do your best to stay cool this evening.");
        VeryHotNight.add("Turn off lights to lessen the heat in your environment.");

        ExtremeHeatDay.add("Extreme danger! Heat stroke is imminent.");
        ExtremeHeatDay.add("Drink plenty of fluids - not the ones with large amounts of sugar and alcohol.");
        ExtremeHeatDay.add("Electric fans cannot provide you comfort this time. Stay in air-conditioned places.");
        ExtremeHeatDay.add("Wear the most lightweight, light-colored and loose-fitting clothing you have.");
        ExtremeHeatDay.add("To stay outdoors is not the best idea.");

        ExtremeHeatNight.add("Keep an undaunted eye for the sick and elderly for signs of exhaustion or stroke.");
        ExtremeHeatNight.add("Get informed. Catch up with the latest weather news on TV, radio or the internet.");
        ExtremeHeatNight.add("Sleep in light, comfortable clothes.");
        ExtremeHeatNight.add("Always have a drink at hand.");
        ExtremeHeatNight.add("Get your car keys at the ready for sudden emergencies.");
        ExtremeHeatNight.add("Do your best to keep cool: take a cold shower, turn on the aircon and electric fan, and try not to stay too close with other people.");


    }

    /**
     * Returns a random line for the temperature band and time of day, or a fixed warning message
     * when a warning colour other than green is given. _isDay true selects the day list and
     * false selects the night list. A null _isDay throws NullPointerException on unboxing,
     * but only once a band has matched under green. Temperatures below -20 return an empty string.
     */
    public String getRandomSpielByTemp(int _temp, Boolean _isDay, String _warningcolor) {

        String _warningColorLowerCase;
        String _return="";

        try
        {
            // toLowerCase makes the colour check case-insensitive, so "GREEN" and "Green" both
            // take the temperature path. A null colour throws here, and the catch below treats it
            // as green.
            _warningColorLowerCase = _warningcolor.toLowerCase();

            // Nothing is trimmed, so " green" with a leading space fails every test here. It then
            // goes to the warning branch and comes back as "--".
            if (_warningColorLowerCase.equals("") || _warningColorLowerCase.equals(null) || _warningColorLowerCase.equals("-"))
                _warningColorLowerCase = "green";
        }
        catch (NullPointerException nex)
        {
            // A missing colour is read as no warning, so null never reaches
            // getWeatherWarningMessage from this method.
            _warningColorLowerCase = "green";
        }

        // The temperature bands are used only under green. Any other colour ignores _temp and
        // _isDay entirely, so a null _isDay cannot throw on that path.
        if (_warningColorLowerCase.equals("green"))
        {
            // Stays null only on the final else, which returns before the draw below, so the draw
            // never sees a null list.
            List<String> listUsed=null;
            // Bands are tested from coldest to hottest, with inclusive bounds. For example, 34
            // matches 30 to 34 and gives a warm line, while 35 falls through to the next test and
            // gives a hot one. _isDay is unboxed only after a range matches.
            if (_temp >= -20 && _temp <= -11) {
                // extreme cold
                if (_isDay)
                    listUsed = ExtremeColdDay;
                else
                    listUsed = ExtremeColdNight;
            } else if (_temp >= -10 && _temp <= -1) {
                // very cold
                if (_isDay)
                    listUsed = VeryColdDay;
                else
                    listUsed = VeryColdNight;
            } else if (_temp >= 0 && _temp <= 9) {
                // cold
                if (_isDay)
                    listUsed = ColdDay;
                else
                    listUsed = ColdNight;
            } else if (_temp >= 10 && _temp <= 19) {
                // cool
                if (_isDay)
                    listUsed = CoolDay;
                else
                    listUsed = CoolNight;
            } else if (_temp >= 20 && _temp <= 29) {
                // brisk
                if (_isDay)
                    listUsed = BriskDay;
                else
                    listUsed = BriskNight;
            } else if (_temp >= 30 && _temp <= 34) {
                // warm
                if (_isDay)
                    listUsed = WarmDay;
                else
                    listUsed = WarmNight;
            } else if (_temp >= 35 && _temp <= 39) {
                // hot
                if (_isDay)
                    listUsed = HotDay;
                else
                    listUsed = HotNight;
            } else if (_temp >= 40 && _temp <= 49) {
                // very hot
                if (_isDay)
                    listUsed = VeryHotDay;
                else
                    listUsed = VeryHotNight;
            } else if (_temp >= 50) {
                // extreme heat
                if (_isDay)
                    listUsed = ExtremeHeatDay;
                else
                    listUsed = ExtremeHeatNight;
            }
            else
                return "";

            // A new Random is made on each call, so successive calls are independent and the same
            // line can come up twice in a row.
            Random randomGenerator = new Random();
            // The index runs from 0 to size minus one; for the 3 warm-night lines that is 0, 1 or
            // 2.
            int randomInt = randomGenerator.nextInt(listUsed.size());
            // get cannot go out of bounds, since nextInt keeps the index below the list size.
            _return = listUsed.get(randomInt);
        }
        else // special warning colors
        {
            // Passes the caller's original string, not the lowercased copy, and the helper
            // lowercases it again. Any colour other than yellow, orange, red or violet, such as
            // "blue", yields "--" instead of a phrase.
            _return = getWeatherWarningMessage(_warningcolor);
        }

        return _return;



    }

    /**
     * Maps a warning colour to one fixed advisory sentence, ignoring case. It is static because it
     * reads none of the instance lists. The result starts as "--" and keeps that value for unknown
     * colours. A null colour throws inside the try, and the empty catch leaves "--" as the result.
     */
    private static String getWeatherWarningMessage(String _warningColor)
    {
        String _valToReturn = "--";

        String _warningColorLowerCase;

        try {

            _warningColorLowerCase = _warningColor.toLowerCase();

            // Equality is tested on the lowercased copy, so "Red" and "RED" both give the red
            // text. The four names are distinct, so the order of the tests does not change the
            // result.
            if (_warningColorLowerCase.equals("yellow"))
                _valToReturn = "Severe weather expected but the intensity and/or affected areas are still uncertain. Monitor the situation closely.";
            else if (_warningColorLowerCase.equals("orange"))
                _valToReturn = "Moderate severe weather. Be prepared. Expect impacts on traffic and outdoor activities.";
            else if (_warningColorLowerCase.equals("red"))
                _valToReturn = "Severe weather of heavy intensity. Take precautions. Expect heavy traffic and some damage. " +
                        "Consider work suspension." ;
            else if (_warningColorLowerCase.equals("violet"))
                _valToReturn = "Extremely severe weather that poses significant risk to life. Take precautionary actions." +
                        " Expect widespread damage and follow evacuation orders.";





        }
        catch (NullPointerException nex)
        {}



        // The result is one of the four sentences or "--", never null or empty.
        return _valToReturn;

    }


    /**
     * Returns a random line for a condition keyword and time of day, or the fixed warning text
     * when the colour is not green. dayNight is compared case-insensitively against "day" only, so
     * "Night", "evening" or an empty string all select the night lists. Under green, a null
     * dayNight or null condition throws NullPointerException, and this method does not catch it.
     */
    public String getRandomSpiel(String condition, String dayNight, String warningcolor) {

        String _warningColorLowerCase;
        String _return="";

        try
        {
            _warningColorLowerCase = warningcolor.toLowerCase();

            // Same check as in getRandomSpielByTemp: empty text and "-" count as no warning, and a
            // null colour is caught below and also treated as green.
            if (_warningColorLowerCase.equals("") || _warningColorLowerCase.equals(null) || _warningColorLowerCase.equals("-"))
                _warningColorLowerCase = "green";
        }
        catch (NullPointerException nex)
        {
            _warningColorLowerCase = "green";
        }

        // Any other colour, even an unrecognised one, takes the warning branch, and no phrase is
        // drawn.
        if (_warningColorLowerCase.equals("green"))
        {
            // Only the day/night flag is lowercased. The condition is passed on unchanged and
            // matched case-sensitively by the switches.
            _return = dayNight.toLowerCase().equals("day") ? getDaySpiel(condition) : getNightSpiel(condition);

        }
        else // special warning colors
        {
            // warningcolor = yellow, orange, red, violet
            _return = getWeatherWarningMessage(warningcolor);
        }


        return _return;



    }

    /**
     * Maps a condition keyword to a day list and draws one entry. A switch on a String compares
     * with equals, so keys must match exactly in lower case. "Rain" or "rain " misses every case
     * and lands on the default sunny list, and a null key throws NullPointerException.
     */
    private String getDaySpiel(String _condition) {

        List<String> listUsed=null;

        switch (_condition) {
            case "clear":
                listUsed = SunnyClear;
                break;
            case "sunshine":
                listUsed = SunnyClear;
                break;
            case "partlycloudy":
                listUsed = PartlyCloudyDay;
                break;
            case "cloudy":
                listUsed = CloudyDay;
                break;
            case "overcast":
                listUsed = LightlyCloudyDay;
                break;
            case "fog":
                listUsed = LightFogDay;
                break;
            case "raindrizzle":
                listUsed = DrizzleDay;
                break;
            case "rain":
                listUsed = RainyDay;
                break;
            case "rainheavy":
                listUsed = RainyDay;
                break;
            // Freezing rain, and the snow keywords without "showers", reuse the rainy-day phrases;
            // there are no snow-specific lists.
            case "freezingrain":
                listUsed = RainyDay;
                break;
            case "snowrain":
                listUsed = RainyDay;
                break;
            case "snowrainheavy":
                listUsed = RainyDay;
                break;
            case "snow":
                listUsed = RainyDay;
                break;
            case "snowheavy":
                listUsed = RainyDay;
                break;
            case "showers":
                listUsed = RainShowerDay;
                break;
            case "showersheavy":
                listUsed = RainShowerDay;
                break;
            // Snow-shower keywords go to the thunderstorm phrases rather than to the shower list
            // used for plain "showers" above.
            case "snowrainshowers":
                listUsed = Thunderstorm;
                break;
            case "snowshowers":
                listUsed = Thunderstorm;
                break;
            case "snowshowersheavy":
                listUsed = Thunderstorm;
                break;
            case "thunderstorm":
                listUsed = Thunderstorm;
                break;
            case "severethunderstorm":
                listUsed = Thunderstorm;
                break;
            // Wind borrows the day list of the brisk temperature band.
            case "wind":
                listUsed = BriskDay;
                break;
            // Any unrecognised keyword, including an empty string, gets a sunny phrase. So a
            // non-null key always yields a line from a filled list.
            default:
                listUsed = SunnyClear;
                break;

        }


        // Same uniform draw as in getRandomSpielByTemp. The default case above makes sure listUsed
        // is set before its size is read.
        Random randomGenerator = new Random();
        int randomInt = randomGenerator.nextInt(listUsed.size());

        return listUsed.get(randomInt);
    }

    /**
     * Night counterpart of getDaySpiel. It takes the same keywords in the same groups and maps
     * each group to that group's night list; Thunderstorm is shared by both switches.
     */
    private String getNightSpiel(String _condition) {

        List<String> listUsed=null;

        // Unlike the day switch, "clear" and "sunshine" map to NightClear here.
        switch (_condition) {
            case "clear":
                listUsed = NightClear;
                break;
            case "sunshine":
                listUsed = NightClear;
                break;
            case "partlycloudy":
                listUsed = PartlyCloudyNight;
                break;
            case "cloudy":
                listUsed = CloudyNight;
                break;
            case "overcast":
                listUsed = LightlyCloudyNight;
                break;
            // Fog maps to the light fog list in both switches.
            case "fog":
                listUsed = LightFogNight;
                break;
            case "raindrizzle":
                listUsed = DrizzleNight;
                break;
            case "rain":
                listUsed = RainyNight;
                break;
            case "rainheavy":
                listUsed = RainyNight;
                break;
            case "freezingrain":
                listUsed = RainyNight;
                break;
            case "snowrain":
                listUsed = RainyNight;
                break;
            case "snowrainheavy":
                listUsed = RainyNight;
                break;
            case "snow":
                listUsed = RainyNight;
                break;
            case "snowheavy":
                listUsed = RainyNight;
                break;
            case "showers":
                listUsed = RainShowerNight;
                break;
            case "showersheavy":
                listUsed = RainShowerNight;
                break;
            case "snowrainshowers":
                listUsed = Thunderstorm;
                break;
            case "snowshowers":
                listUsed = Thunderstorm;
                break;
            case "snowshowersheavy":
                listUsed = Thunderstorm;
                break;
            case "thunderstorm":
                listUsed = Thunderstorm;
                break;
            case "severethunderstorm":
                listUsed = Thunderstorm;
                break;
            // Wind uses the brisk night list here, in step with the day switch's use of BriskDay.
            case "wind":
                listUsed = BriskNight;
                break;
            // Unknown or empty keywords fall back to the clear-night phrases, not the sunny ones
            // used by day.
            default:
                listUsed = NightClear;
                break;

        }


        // NightClear holds 5 lines, so an unknown keyword at night returns each of them with a 1
        // in 5 chance.
        Random randomGenerator = new Random();
        int randomInt = randomGenerator.nextInt(listUsed.size());

        // The index is always below the list size, so get returns one of the chosen list's
        // phrases.
        return listUsed.get(randomInt);
    }

}
