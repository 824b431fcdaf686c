/*
 * Combines a wind level and a rain level, each named green, yellow, orange, red or violet, into
 * one WarningSet. The WarningSet holds a label, a resolved colour value and the resulting level
 * name. The label names whichever of wind or rain reaches the resulting level, or both when they
 * tie, with yellow read as "Uncertain", orange as "Moderate", red as "Heavy" and violet as
 * "Extreme". The held Context is used only to read colour resources, so it must come through the
 * constructor before getWarning is called.
 */
package com.welveza.weatherphilippines.Helpers;

import android.content.Context;

import com.welveza.weatherphilippines.Objects.WarningSet;
import com.welveza.weatherphilippines.R;

public class WarningManager {
    /**
     * Used only for colour lookups and kept for the manager's lifetime.
     */
    Context context;
    public WarningManager(Context context) {
        this.context = context;
    }

    /**
     * Spells out all 25 ordered wind/rain pairs. Matching is exact and case-sensitive, so "Green"
     * or any other name falls through to the final else and returns null instead of a WarningSet.
     * A null windColor throws NullPointerException. A null rainColor throws only when windColor is
     * one of the five names, since otherwise && short-circuits before rainColor is read.
     */
    public WarningSet getWarning(String windColor, String rainColor){
        WarningSet warningSet = new WarningSet();

        //computation of the warning signals of the rainfall and wind
        if (windColor.equals("green") && rainColor.equals("green")) {
            // Green with green is the only pair whose label names no hazard. Its display colour
            // comes from the sunny resource.
            warningSet.setWarning("Normal");
            // Resources.getColor returns the resolved colour integer, not the resource id, so
            // WarningSet receives a colour value ready to draw with.
            warningSet.setColor(context.getResources().getColor(R.color.sunny));
            // The final colour always names the higher of the two input levels.
            warningSet.setFinalColor("green");
        } else if (windColor.equals("green") && rainColor.equals("yellow")) {
            warningSet.setWarning("Uncertain Rain");
            warningSet.setColor(context.getResources().getColor(R.color.yellow));
            warningSet.setFinalColor("yellow");
        } else if (windColor.equals("green") && rainColor.equals("orange")) {
            warningSet.setWarning("Moderate Rain");
            warningSet.setColor(context.getResources().getColor(R.color.orange));
            warningSet.setFinalColor("orange");
        } else if (windColor.equals("green") && rainColor.equals("red")) {
            warningSet.setWarning("Heavy Rain");
            warningSet.setColor(context.getResources().getColor(R.color.red));
            warningSet.setFinalColor("red");
        } else if (windColor.equals("green") && rainColor.equals("violet")) {
            warningSet.setWarning("Extreme Rain");
            warningSet.setColor(context.getResources().getColor(R.color.violet));
            warningSet.setFinalColor("violet");
        } else if (windColor.equals("yellow") && rainColor.equals("green")){
            warningSet.setWarning("Uncertain Wind");
            warningSet.setColor(context.getResources().getColor(R.color.yellow));
            warningSet.setFinalColor("yellow");
        }else if (windColor.equals("yellow") && rainColor.equals("yellow")){
            warningSet.setWarning("Uncertain Wind and Rain");
            warningSet.setColor(context.getResources().getColor(R.color.yellow));
            warningSet.setFinalColor("yellow");
        }else if (windColor.equals("yellow") && rainColor.equals("orange")){
            warningSet.setWarning("Moderate Rain");
            warningSet.setColor(context.getResources().getColor(R.color.orange));
            warningSet.setFinalColor("orange");
        }else if (windColor.equals("yellow") && rainColor.equals("red")){
            warningSet.setWarning("Heavy Rain");
            warningSet.setColor(context.getResources().getColor(R.color.red));
            warningSet.setFinalColor("red");
        }else if (windColor.equals("yellow") && rainColor.equals("violet")){
            warningSet.setWarning("Extreme Rain");
            warningSet.setColor(context.getResources().getColor(R.color.violet));
            warningSet.setFinalColor("violet");
        }else if (windColor.equals("orange") && rainColor.equals("green")){
            warningSet.setWarning("Moderate Wind");
            warningSet.setColor(context.getResources().getColor(R.color.orange));
            warningSet.setFinalColor("orange");
        }else if (windColor.equals("orange") && rainColor.equals("yellow")){
            warningSet.setWarning("Moderate Wind");
            warningSet.setColor(context.getResources().getColor(R.color.orange));
            warningSet.setFinalColor("orange");
        }else if (windColor.equals("orange") && rainColor.equals("orange")){
            warningSet.setWarning("Moderate Wind and Rain");
            warningSet.setColor(context.getResources().getColor(R.color.orange));
            warningSet.setFinalColor("orange");
        }else if (windColor.equals("orange") && rainColor.equals("red")){
            warningSet.setWarning("Heavy Rain");
            warningSet.setColor(context.getResources().getColor(R.color.red));
            warningSet.setFinalColor("red");
        }else if (windColor.equals("orange") && rainColor.equals("violet")){
            warningSet.setWarning("Extreme Rain");
            warningSet.setColor(context.getResources().getColor(R.color.violet));
            warningSet.setFinalColor("violet");
        }else if (windColor.equals("red") && rainColor.equals("green")){
            warningSet.setWarning("Heavy Wind");
            warningSet.setColor(context.getResources().getColor(R.color.red));
            warningSet.setFinalColor("red");
        }else if (windColor.equals("red") && rainColor.equals("yellow")){
            warningSet.setWarning("Heavy Wind");
            warningSet.setColor(context.getResources().getColor(R.color.red));
            warningSet.setFinalColor("red");
        }else if (windColor.equals("red") && rainColor.equals("orange")){
            warningSet.setWarning("Heavy Wind");
            warningSet.setColor(context.getResources().getColor(R.color.red));
            warningSet.setFinalColor("red");
        }else if (windColor.equals("red") && rainColor.equals("red")){
            warningSet.setWarning("Heavy Wind and Rain");
            warningSet.setColor(context.getResources().getColor(R.color.red));
            warningSet.setFinalColor("red");
        }else if (windColor.equals("red") && rainColor.equals("violet")){
            warningSet.setWarning("Extreme Rain");
            warningSet.setColor(context.getResources().getColor(R.color.violet));
            warningSet.setFinalColor("violet");
        }else if (windColor.equals("violet") && rainColor.equals("green")){
            warningSet.setWarning("Extreme Wind");
            warningSet.setColor(context.getResources().getColor(R.color.violet));
            warningSet.setFinalColor("violet");
        }else if (windColor.equals("violet") && rainColor.equals("yellow")){
            warningSet.setWarning("Extreme Wind");
            warningSet.setColor(context.getResources().getColor(R.color.violet));
            warningSet.setFinalColor("violet");
        }else if (windColor.equals("violet") && rainColor.equals("orange")){
            warningSet.setWarning("Extreme Wind");
            warningSet.setColor(context.getResources().getColor(R.color.violet));
            warningSet.setFinalColor("violet");
        }else if (windColor.equals("violet") && rainColor.equals("red")){
            warningSet.setWarning("Extreme Wind");
            warningSet.setColor(context.getResources().getColor(R.color.violet));
            warningSet.setFinalColor("violet");
        }else if (windColor.equals("violet") && rainColor.equals("violet")){
            warningSet.setWarning("Extreme Wind and Rain");
            warningSet.setColor(context.getResources().getColor(R.color.violet));
            warningSet.setFinalColor("violet");
        }else{
            // The WarningSet built at the top is discarded, so unrecognised inputs yield null
            // rather than an empty set.
            warningSet = null;
        }
        return warningSet;
    }
}
