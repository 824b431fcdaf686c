/*
 * Groups forecast values into one DaySet per calendar day and wraps the sets in a FormattedModel.
 * The day key is the short date text of each value's timestamp. A first pass creates an empty set
 * for each new key, in order of first appearance. A second pass fills every set with the matching
 * values, keeping their input order. For example, three values where two share a day give two
 * sets, holding two values and one.
 */
package com.welveza.weatherphilippines.Helpers;

import com.welveza.weatherphilippines.Objects.ForecastObjects.DaySet;
import com.welveza.weatherphilippines.Objects.ForecastObjects.FormattedModel;
import com.welveza.weatherphilippines.Objects.Multimodel.ValuesEntity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ForecastFormatter {

    public static FormattedModel format(List<ValuesEntity> vals) {
        // Every timestamp must match this pattern exactly; otherwise parse throws
        // IllegalArgumentException and the whole call fails.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");


        List<DaySet> daySets = new ArrayList<>();
        for (ValuesEntity value : vals) {

            String strDate = value.getTimestamp();
            DateTime date = DateTime.parse(strDate, formatter);

            // Values from the same day share this key because the time of day is dropped; empty
            // input gives a model with no day sets.
            String shortDate = date.toString(DateTimeFormat.shortDate());


            if (!checkIfDateIsInDaySets(daySets, shortDate)) {


                //create a day entry with an empty list of values

                DaySet daySet = new DaySet();
                List<ValuesEntity> values = new ArrayList<>();

                daySet.setValues(values);
                daySet.setStrDate(shortDate);

                daySets.add(daySet);


            }


        }

        //fill each day entry with the values of that day
        for(DaySet daySet : daySets){


            // Each timestamp is parsed again for every day set, so the work grows with the number
            // of days times the number of values.
            for(ValuesEntity value : vals){
                String strDate = value.getTimestamp();
                DateTime date = DateTime.parse(strDate, formatter);

                String shortDate = date.toString(DateTimeFormat.shortDate());

                if(shortDate.equals(daySet.getStrDate())){
                    daySet.getValues().add(value);
                }
            }

        }





        FormattedModel resultData = new FormattedModel();
        resultData.setDaySets(daySets);


        return resultData;


    }


    /**
     * Linear search by day key that returns false on an empty list, so the first value always
     * starts a new set.
     */
    private static boolean checkIfDateIsInDaySets(List<DaySet> daySets, String strDate) {
        boolean hasBeenAdded = false;

        for (DaySet dayset : daySets) {
            String setStrDate = dayset.getStrDate();
            if (setStrDate.equals(strDate)) {
                hasBeenAdded = true;

                break;
            }

        }

        return hasBeenAdded;
    }

}
