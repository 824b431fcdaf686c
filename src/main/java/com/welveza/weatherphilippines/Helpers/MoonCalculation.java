package com.welveza.weatherphilippines.Helpers;

/**
 * The moon's phase on a date, from the mean synodic month counted from a known new moon. Mean
 * values only, so a phase change can be off by about a day.
 */
public class MoonCalculation {

    /** Mean length of a lunar cycle, in days. */
    private static final double SYNODIC_MONTH = 29.530588853;

    /** A known new moon, 2000-01-06 18:14 UTC, in days since 1970-01-01 00:00 UTC. */
    private static final double REFERENCE_NEW_MOON = 10962 + (18 * 60 + 14) / 1440.0;

    private static final String[] PHASE_NAMES = {
            "New",
            "Waxing crescent",
            "First quarter",
            "Waxing gibbous",
            "Full",
            "Waning gibbous",
            "Third quarter",
            "Waning crescent"
    };

    /**
     * Gives the phase index 0 (New) to 7 (Waning crescent) at noon UTC of the date; month runs 1
     * to 12. Each index covers an eighth of the cycle centred on its phase, so "Full" spans about
     * 1.8 days either side of the full moon.
     */
    public int moonPhase(int year, int month, int day) {
        double days = daysFromEpoch(year, month, day) + 0.5 - REFERENCE_NEW_MOON;
        double age = days % SYNODIC_MONTH;
        if (age < 0) {
            age += SYNODIC_MONTH;
        }
        return (int) Math.floor(age / SYNODIC_MONTH * 8 + 0.5) % 8;
    }

    /**
     * The name SymbolManager.getMoonPhaseIcon matches. phase must be 0 to 7, or this throws
     * ArrayIndexOutOfBoundsException.
     */
    public String phaseName(int phase) {
        return PHASE_NAMES[phase];
    }

    /**
     * Days from 1970-01-01 to the given Gregorian date (negative before it).
     */
    private static long daysFromEpoch(int year, int month, int day) {
        long y = month <= 2 ? year - 1 : year;
        long era = (y >= 0 ? y : y - 399) / 400;
        long yearOfEra = y - era * 400;
        long dayOfYear = (153 * (month > 2 ? month - 3 : month + 9) + 2) / 5 + day - 1;
        long dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear;
        return era * 146097 + dayOfEra - 719468;
    }
}
