/*
 * Walks the Tutorial's fourteen-page ViewPager. Each page's views are found through the fragment
 * tag FragmentPagerAdapter gives, and the page dots are checked against the current item. Pages
 * advance by Continue on even pages and by a tap on the page on odd ones. The skip box shows on
 * the first page and Done on the last. Back finishes the activity on the last page but not on
 * pages 0 or 12.
 */
package com.welveza.weatherphilippines;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void continueOrTappingAdvancesThroughFourteenPagesWithTheDotsAndDoneCloses() {
        Tutorial tutorial = Robolectric.buildActivity(Tutorial.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.vpagerTut);
        assertEquals(14, pager.getAdapter().getCount());
        // Thirteen advances take the pager from 0 to 13; the last page is checked separately
        // afterwards.
        for (int page = 0; page < 13; page++) {
            assertEquals(page, pager.getCurrentItem());
            assertDots(tutorial, page);
            View shown = page(tutorial, page);
            // After the first page the skip box is INVISIBLE rather than GONE, so it still keeps
            // its space in the layout.
            assertEquals(page == 0 ? View.VISIBLE : View.INVISIBLE, shown.findViewById(R.id.llSkipBox).getVisibility());
            assertEquals(View.GONE, shown.findViewById(R.id.txtDone).getVisibility());
            // Even pages use the Continue text and odd pages a tap on the page layout; either must
            // advance by exactly one.
            shown.findViewById(page % 2 == 0 ? R.id.txtContinue : R.id.mainLinLayout).performClick();
            assertFalse(tutorial.isFinishing());
        }
        assertEquals(13, pager.getCurrentItem());
        assertDots(tutorial, 13);
        View last = page(tutorial, 13);
        assertEquals(View.VISIBLE, last.findViewById(R.id.txtDone).getVisibility());
        last.findViewById(R.id.txtDone).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void skipClosesAndBackClosesOnlyOnTheLastPage() {
        Tutorial tutorial = Robolectric.buildActivity(Tutorial.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.vpagerTut);
        // Back on page 0 and then on page 12 must leave the activity open, which is checked once
        // after both.
        tutorial.onBackPressed();
        pager.setCurrentItem(12);
        tutorial.onBackPressed();
        assertFalse(tutorial.isFinishing());
        pager.setCurrentItem(13);
        tutorial.onBackPressed();
        assertTrue(tutorial.isFinishing());

        Tutorial again = Robolectric.buildActivity(Tutorial.class).setup().get();
        // A fresh activity is built because the first one is already finishing.
        page(again, 0).findViewById(R.id.txtSkip).performClick();
        assertTrue(again.isFinishing());
    }

    private static View page(Tutorial tutorial, int position) {
        return tutorial.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpagerTut + ":" + position).getView();
    }

    /** Only the dot of the page shown is the selected one. */
    private static void assertDots(Tutorial tutorial, int page) {
        for (int i = 0; i < 14; i++) {
            // Dots are found by the names pager1 to pager14, so their IDs must follow that naming.
            int id = tutorial.getResources().getIdentifier("pager" + (i + 1), "id", tutorial.getPackageName());
            ImageView dot = tutorial.findViewById(id);
            assertEquals("dot " + (i + 1) + " on page " + page, i == page ? R.drawable.pager_selected : R.drawable.pager,
                    shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }
}
