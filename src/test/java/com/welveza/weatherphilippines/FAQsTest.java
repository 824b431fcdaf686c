/*
 * A Robolectric test of the FAQ screen's expandable list. It checks that all eighteen questions
 * appear collapsed, in resource order. It then checks that expanding every group places each
 * answer directly after its question.
 */
package com.welveza.weatherphilippines;

import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FAQsTest {

    @Test
    public void eighteenQuestionsExpandToTheirAnswers() {
        FAQs faqs = Robolectric.buildActivity(FAQs.class).setup().get();
        ExpandableListView list = faqs.findViewById(R.id.elvFAQS);
        List<String> questions = new ArrayList<>(), both = new ArrayList<>();
        // Question and answer strings are looked up by name, from faq_question1 and faq_answer1
        // through 18.
        for (int n = 1; n <= 18; n++) {
            String question = string(faqs, "faq_question" + n);
            questions.add(question);
            both.add(question);
            both.add(string(faqs, "faq_answer" + n));
        }
        // The list needs a measure and layout before it has child rows to read or tap.
        layOut(list);
        // Collapsed, the rows are the questions alone.
        assertEquals(questions, Phone.texts(list));

        // Tap the questions from the last up, so each row's flat position stays its group's.
        for (int group = 17; group >= 0; group--) {
            View row = list.getChildAt(group);
            // Clicking a group row toggles its expansion, which the next line checks.
            list.performItemClick(row, group, list.getItemIdAtPosition(group));
            assertTrue(list.isGroupExpanded(group));
        }
        // Laid out again so the expanded answer rows exist as children.
        layOut(list);
        assertEquals(both, Phone.texts(list));
    }

    private static String string(FAQs faqs, String name) {
        // getIdentifier gives 0 for a missing name, and getString then throws, so a missing string
        // fails the test here.
        return faqs.getString(faqs.getResources().getIdentifier(name, "string", faqs.getPackageName()));
    }

    /** Tall enough for every row to be drawn. */
    private static void layOut(ExpandableListView list) {
        // Fixed at 480 by 50000 pixels with EXACTLY.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 50000);
    }
}
