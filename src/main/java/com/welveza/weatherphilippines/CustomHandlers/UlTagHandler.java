package com.welveza.weatherphilippines.CustomHandlers;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Renders ul/li as bulleted lines: each li starts on a new line with "• ", and a list ends with a
 * new line. Other unknown tags are left as they are.
 */
public class UlTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("li") && opening) {
            output.append("\n\u2022 ");
        } else if (tag.equalsIgnoreCase("ul") && !opening) {
            output.append("\n");
        }
    }
}
