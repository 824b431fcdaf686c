/*
 * Top-level wrapper for one Reading_And_WarningEntity; the getter returns null until the setter
 * stores one, so callers must check before reaching into it.
 */
package com.welveza.weatherphilippines.Objects.ReadingObjects;

public class Reading {
    private Reading_And_WarningEntity Reading_And_Warning;

    public Reading_And_WarningEntity getReading_And_Warning() {
        return Reading_And_Warning;
    }

    public void setReading_And_Warning(Reading_And_WarningEntity reading_And_Warning) {
        Reading_And_Warning = reading_And_Warning;
    }

}
