/*
 * Runs a swipeable tutorial screen: a ViewPager filled by TutorialFragmentsAdapter, plus a row of
 * fourteen ImageView dots that show which page is current. onCreate binds every dot and the pager
 * first, because the page-change listener it registers writes straight into those fields whenever
 * the selected page changes. On each selection the listener repaints all fourteen dots through
 * setImageviewFromDrawable, giving the matching dot pager_selected and every other dot pager. Page
 * index 13 acts as the end of the tutorial. Only there does Back close the activity, and there
 * callNextPage finishes the activity instead of moving forward.
 */
package com.welveza.weatherphilippines;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.welveza.weatherphilippines.CustomAdapters.TutorialFragmentsAdapter;

/**
 * Extends the support FragmentActivity so that getSupportFragmentManager exists, which supplies
 * the support-library FragmentManager type that the adapter's constructor takes here.
 */
public class Tutorial extends FragmentActivity {

    /**
     * The pager's current item is the one real record of which tutorial page is showing. Every
     * other piece of page state in this class is read back from it.
     */
    ViewPager vpagerTut;
    /**
     * Kept only to build the adapter in onCreate; nothing else in this class reads it after that.
     */
    FragmentManager fm;
    /**
     * The dots are numbered from one and pager positions from zero, so pagerN marks position N-1
     * (pager1 is position 0, pager14 is position 13). Keep that offset in mind when editing the
     * switch below.
     */
    ImageView pager1,pager2,pager3,pager4,pager5,pager6,pager7,
    pager8,pager9,pager10,pager11,pager12,pager13,pager14;
    /**
     * A scratch copy of vpagerTut.getCurrentItem(). onBackPressed and callNextPage each refresh it
     * just before use, so it holds no state between calls and can be stale at any other moment.
     */
    int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call has to come first. FragmentActivity restores fragment state here,
        // and the pager's fragments depend on that.
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_tutorial);
        // Taken before the adapter is built, because the adapter's constructor needs it.
        fm = getSupportFragmentManager();

        // Each id must exist in activity_tutorial. A missing one leaves its field null, and the
        // first page change would then throw a NullPointerException inside
        // setImageviewFromDrawable.
        pager1 = findViewById(R.id.pager1);
        pager2 = findViewById(R.id.pager2);
        pager3 = findViewById(R.id.pager3);
        pager4 = findViewById(R.id.pager4);
        pager5 = findViewById(R.id.pager5);
        pager6 = findViewById(R.id.pager6);
        pager7 = findViewById(R.id.pager7);
        pager8 = findViewById(R.id.pager8);
        pager9 = findViewById(R.id.pager9);
        pager10 = findViewById(R.id.pager10);
        pager11 = findViewById(R.id.pager11);
        pager12 = findViewById(R.id.pager12);
        pager13 = findViewById(R.id.pager13);
        pager14 = findViewById(R.id.pager14);

        // The pager has to be found before it can get its adapter and listener on the next lines.
        vpagerTut = findViewById(R.id.vpagerTut);
        TutorialFragmentsAdapter tfa = new TutorialFragmentsAdapter(fm);
        // Setting the adapter is what creates and shows the tutorial pages. Positions passed to
        // the listener come from the page count this adapter reports.
        vpagerTut.setAdapter(tfa);
        // Only onPageSelected does any work. The dots change in discrete jumps when a page becomes
        // selected, not while the user drags between pages.
        vpagerTut.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlight the page indicator matching the selected page
                switch (position) {
                    // Position 0 is the first page, so the first dot, pager1, is highlighted.
                    case 0:
                        setImageviewFromDrawable(pager1,R.drawable.pager_selected);
                        setImageviewFromDrawable(pager2,R.drawable.pager);
                        setImageviewFromDrawable(pager3,R.drawable.pager);
                        setImageviewFromDrawable(pager4,R.drawable.pager);
                        setImageviewFromDrawable(pager5,R.drawable.pager);
                        setImageviewFromDrawable(pager6,R.drawable.pager);
                        setImageviewFromDrawable(pager7,R.drawable.pager);
                        setImageviewFromDrawable(pager8,R.drawable.pager);
                        setImageviewFromDrawable(pager9,R.drawable.pager);
                        setImageviewFromDrawable(pager10,R.drawable.pager);
                        setImageviewFromDrawable(pager11,R.drawable.pager);
                        setImageviewFromDrawable(pager12,R.drawable.pager);
                        setImageviewFromDrawable(pager13,R.drawable.pager);
                        setImageviewFromDrawable(pager14,R.drawable.pager);
                        break;
                    // Each following case moves the single pager_selected one dot to the right.
                    // Case k highlights pager(k+1) and resets the other thirteen.
                    case 1:
                        setImageviewFromDrawable(pager1,R.drawable.pager);
                        setImageviewFromDrawable(pager2,R.drawable.pager_selected);
                        setImageviewFromDrawable(pager3,R.drawable.pager);
                        setImageviewFromDrawable(pager4,R.drawable.pager);
                        setImageviewFromDrawable(pager5,R.drawable.pager);
                        setImageviewFromDrawable(pager6,R.drawable.pager);
                        setImageviewFromDrawable(pager7,R.drawable.pager);
                        setImageviewFromDrawable(pager8,R.drawable.pager);
                        setImageviewFromDrawable(pager9,R.drawable.pager);
                        setImageviewFromDrawable(pager10,R.drawable.pager);
                        setImageviewFromDrawable(pager11,R.drawable.pager);
                        setImageviewFromDrawable(pager12,R.drawable.pager);
                        setImageviewFromDrawable(pager13,R.drawable.pager);
                        setImageviewFromDrawable(pager14,R.drawable.pager);
                        break;
                    case 2:
                        setImageviewFromDrawable(pager1,R.drawable.pager);
                        setImageviewFromDrawable(pager2,R.drawable.pager);
                        setImageviewFromDrawable(pager3,R.drawable.pager_selected);
                        setImageviewFromDrawable(pager4,R.drawable.pager);
                        setImageviewFromDrawable(pager5,R.drawable.pager);
                        setImageviewFromDrawable(pager6,R.drawable.pager);
                        setImageviewFromDrawable(pager7,R.drawable.pager);
                        setImageviewFromDrawable(pager8,R.drawable.pager);
                        setImageviewFromDrawable(pager9,R.drawable.pager);
                        setImageviewFromDrawable(pager10,R.drawable.pager);
                        setImageviewFromDrawable(pager11,R.drawable.pager);
                        setImageviewFromDrawable(pager12,R.drawable.pager);
                        setImageviewFromDrawable(pager13,R.drawable.pager);
                        setImageviewFromDrawable(pager14,R.drawable.pager);
                        break;
                    case 3:
                        setImageviewFromDrawable(pager1,R.drawable.pager);
                        setImageviewFromDrawable(pager2,R.drawable.pager);
                        setImageviewFromDrawable(pager3,R.drawable.pager);
                        setImageviewFromDrawable(pager4,R.drawable.pager_selected);
                        setImageviewFromDrawable(pager5,R.drawable.pager);
                        setImageviewFromDrawable(pager6,R.drawable.pager);
                        setImageviewFromDrawable(pager7,R.drawable.pager);
                        setImageviewFromDrawable(pager8,R.drawable.pager);
                        setImageviewFromDrawable(pager9,R.drawable.pager);
                        setImageviewFromDrawable(pager10,R.drawable.pager);
                        setImageviewFromDrawable(pager11,R.drawable.pager);
                        setImageviewFromDrawable(pager12,R.drawable.pager);
                        setImageviewFromDrawable(pager13,R.drawable.pager);
                        setImageviewFromDrawable(pager14,R.drawable.pager);
                        break;
                    case 4:
                        setImageviewFromDrawable(pager1,R.drawable.pager);
                        setImageviewFromDrawable(pager2,R.drawable.pager);
                        setImageviewFromDrawable(pager3,R.drawable.pager);
                        setImageviewFromDrawable(pager4,R.drawable.pager);
                        setImageviewFromDrawable(pager5,R.drawable.pager_selected);
                        setImageviewFromDrawable(pager6,R.drawable.pager);
                        setImageviewFromDrawable(pager7,R.drawable.pager);
                        setImageviewFromDrawable(pager8,R.drawable.pager);
                        setImageviewFromDrawable(pager9,R.drawable.pager);
                        setImageviewFromDrawable(pager10,R.drawable.pager);
                        setImageviewFromDrawable(pager11,R.drawable.pager);
                        setImageviewFromDrawable(pager12,R.drawable.pager);
                        setImageviewFromDrawable(pager13,R.drawable.pager);
                        setImageviewFromDrawable(pager14,R.drawable.pager);
                        break;
                    case 5:
                        setImageviewFromDrawable(pager1,R.drawable.pager);
                        setImageviewFromDrawable(pager2,R.drawable.pager);
                        setImageviewFromDrawable(pager3,R.drawable.pager);
                        setImageviewFromDrawable(pager4,R.drawable.pager);
                        setImageviewFromDrawable(pager5,R.drawable.pager);
                        setImageviewFromDrawable(pager6,R.drawable.pager_selected);
                        setImageviewFromDrawable(pager7,R.drawable.pager);
                        setImageviewFromDrawable(pager8,R.drawable.pager);
                        setImageviewFromDrawable(pager9,R.drawable.pager);
                        setImageviewFromDrawable(pager10,R.drawable.pager);
                        setImageviewFromDrawable(pager11,R.drawable.pager);
                        setImageviewFromDrawable(pager12,R.drawable.pager);
                        setImageviewFromDrawable(pager13,R.drawable.pager);
                        setImageviewFromDrawable(pager14,R.drawable.pager);
                        break;
                    case 6:
                        setImageviewFromDrawable(pager1,R.drawable.pager);
                        setImageviewFromDrawable(pager2,R.drawable.pager);
                        setImageviewFromDrawable(pager3,R.drawable.pager);
                        setImageviewFromDrawable(pager4,R.drawable.pager);
                        setImageviewFromDrawable(pager5,R.drawable.pager);
                        setImageviewFromDrawable(pager6,R.drawable.pager);
                        setImageviewFromDrawable(pager7,R.drawable.pager_selected);
                        setImageviewFromDrawable(pager8,R.drawable.pager);
                        setImageviewFromDrawable(pager9,R.drawable.pager);
                        setImageviewFromDrawable(pager10,R.drawable.pager);
                        setImageviewFromDrawable(pager11,R.drawable.pager);
                        setImageviewFromDrawable(pager12,R.drawable.pager);
                        setImageviewFromDrawable(pager13,R.drawable.pager);
                        setImageviewFromDrawable(pager14,R.drawable.pager);
                        break;
                    case 7:
                        setImageviewFromDrawable(pager1,R.drawable.pager);
                        setImageviewFromDrawable(pager2,R.drawable.pager);
                        setImageviewFromDrawable(pager3,R.drawable.pager);
                        setImageviewFromDrawable(pager4,R.drawable.pager);
                        setImageviewFromDrawable(pager5,R.drawable.pager);
                        setImageviewFromDrawable(pager6,R.drawable.pager);
                        setImageviewFromDrawable(pager7,R.drawable.pager);
                        setImageviewFromDrawable(pager8,R.drawable.pager_selected);
                        setImageviewFromDrawable(pager9,R.drawable.pager);
                        setImageviewFromDrawable(pager10,R.drawable.pager);
                        setImageviewFromDrawable(pager11,R.drawable.pager);
                        setImageviewFromDrawable(pager12,R.drawable.pager);
                        setImageviewFromDrawable(pager13,R.drawable.pager);
                        setImageviewFromDrawable(pager14,R.drawable.pager);
                        break;
                    case 8:
                        setImageviewFromDrawable(pager1,R.drawable.pager);
                        setImageviewFromDrawable(pager2,R.drawable.pager);
                        setImageviewFromDrawable(pager3,R.drawable.pager);
                        setImageviewFromDrawable(pager4,R.drawable.pager);
                        setImageviewFromDrawable(pager5,R.drawable.pager);
                        setImageviewFromDrawable(pager6,R.drawable.pager);
                        setImageviewFromDrawable(pager7,R.drawable.pager);
                        setImageviewFromDrawable(pager8,R.drawable.pager);
                        setImageviewFromDrawable(pager9,R.drawable.pager_selected);
                        setImageviewFromDrawable(pager10,R.drawable.pager);
                        setImageviewFromDrawable(pager11,R.drawable.pager);
                        setImageviewFromDrawable(pager12,R.drawable.pager);
                        setImageviewFromDrawable(pager13,R.drawable.pager);
                        setImageviewFromDrawable(pager14,R.drawable.pager);
                        break;
                    case 9:
                        setImageviewFromDrawable(pager1,R.drawable.pager);
                        setImageviewFromDrawable(pager2,R.drawable.pager);
                        setImageviewFromDrawable(pager3,R.drawable.pager);
                        setImageviewFromDrawable(pager4,R.drawable.pager);
                        setImageviewFromDrawable(pager5,R.drawable.pager);
                        setImageviewFromDrawable(pager6,R.drawable.pager);
                        setImageviewFromDrawable(pager7,R.drawable.pager);
                        setImageviewFromDrawable(pager8,R.drawable.pager);
                        setImageviewFromDrawable(pager9,R.drawable.pager);
                        setImageviewFromDrawable(pager10,R.drawable.pager_selected);
                        setImageviewFromDrawable(pager11,R.drawable.pager);
                        setImageviewFromDrawable(pager12,R.drawable.pager);
                        setImageviewFromDrawable(pager13,R.drawable.pager);
                        setImageviewFromDrawable(pager14,R.drawable.pager);
                        break;
                    case 10:
                        setImageviewFromDrawable(pager1,R.drawable.pager);
                        setImageviewFromDrawable(pager2,R.drawable.pager);
                        setImageviewFromDrawable(pager3,R.drawable.pager);
                        setImageviewFromDrawable(pager4,R.drawable.pager);
                        setImageviewFromDrawable(pager5,R.drawable.pager);
                        setImageviewFromDrawable(pager6,R.drawable.pager);
                        setImageviewFromDrawable(pager7,R.drawable.pager);
                        setImageviewFromDrawable(pager8,R.drawable.pager);
                        setImageviewFromDrawable(pager9,R.drawable.pager);
                        setImageviewFromDrawable(pager10,R.drawable.pager);
                        setImageviewFromDrawable(pager11,R.drawable.pager_selected);
                        setImageviewFromDrawable(pager12,R.drawable.pager);
                        setImageviewFromDrawable(pager13,R.drawable.pager);
                        setImageviewFromDrawable(pager14,R.drawable.pager);
                        break;
                    case 11:
                        setImageviewFromDrawable(pager1,R.drawable.pager);
                        setImageviewFromDrawable(pager2,R.drawable.pager);
                        setImageviewFromDrawable(pager3,R.drawable.pager);
                        setImageviewFromDrawable(pager4,R.drawable.pager);
                        setImageviewFromDrawable(pager5,R.drawable.pager);
                        setImageviewFromDrawable(pager6,R.drawable.pager);
                        setImageviewFromDrawable(pager7,R.drawable.pager);
                        setImageviewFromDrawable(pager8,R.drawable.pager);
                        setImageviewFromDrawable(pager9,R.drawable.pager);
                        setImageviewFromDrawable(pager10,R.drawable.pager);
                        setImageviewFromDrawable(pager11,R.drawable.pager);
                        setImageviewFromDrawable(pager12,R.drawable.pager_selected);
                        setImageviewFromDrawable(pager13,R.drawable.pager);
                        setImageviewFromDrawable(pager14,R.drawable.pager);
                        break;
                    case 12:
                        setImageviewFromDrawable(pager1,R.drawable.pager);
                        setImageviewFromDrawable(pager2,R.drawable.pager);
                        setImageviewFromDrawable(pager3,R.drawable.pager);
                        setImageviewFromDrawable(pager4,R.drawable.pager);
                        setImageviewFromDrawable(pager5,R.drawable.pager);
                        setImageviewFromDrawable(pager6,R.drawable.pager);
                        setImageviewFromDrawable(pager7,R.drawable.pager);
                        setImageviewFromDrawable(pager8,R.drawable.pager);
                        setImageviewFromDrawable(pager9,R.drawable.pager);
                        setImageviewFromDrawable(pager10,R.drawable.pager);
                        setImageviewFromDrawable(pager11,R.drawable.pager);
                        setImageviewFromDrawable(pager12,R.drawable.pager);
                        setImageviewFromDrawable(pager13,R.drawable.pager_selected);
                        setImageviewFromDrawable(pager14,R.drawable.pager);
                        break;
                    // Position 13 is the last index the switch names. It highlights pager14, the
                    // same page onBackPressed and callNextPage treat as the end.
                    case 13:
                        setImageviewFromDrawable(pager1,R.drawable.pager);
                        setImageviewFromDrawable(pager2,R.drawable.pager);
                        setImageviewFromDrawable(pager3,R.drawable.pager);
                        setImageviewFromDrawable(pager4,R.drawable.pager);
                        setImageviewFromDrawable(pager5,R.drawable.pager);
                        setImageviewFromDrawable(pager6,R.drawable.pager);
                        setImageviewFromDrawable(pager7,R.drawable.pager);
                        setImageviewFromDrawable(pager8,R.drawable.pager);
                        setImageviewFromDrawable(pager9,R.drawable.pager);
                        setImageviewFromDrawable(pager10,R.drawable.pager);
                        setImageviewFromDrawable(pager11,R.drawable.pager);
                        setImageviewFromDrawable(pager12,R.drawable.pager);
                        setImageviewFromDrawable(pager13,R.drawable.pager);
                        setImageviewFromDrawable(pager14,R.drawable.pager_selected);
                        break;
                    // Any position outside 0 to 13 falls here and leaves every dot unselected, so
                    // there is no highlighted dot for such a page.
                    default:
                        setImageviewFromDrawable(pager1,R.drawable.pager);
                        setImageviewFromDrawable(pager2,R.drawable.pager);
                        setImageviewFromDrawable(pager3,R.drawable.pager);
                        setImageviewFromDrawable(pager4,R.drawable.pager);
                        setImageviewFromDrawable(pager5,R.drawable.pager);
                        setImageviewFromDrawable(pager6,R.drawable.pager);
                        setImageviewFromDrawable(pager7,R.drawable.pager);
                        setImageviewFromDrawable(pager8,R.drawable.pager);
                        setImageviewFromDrawable(pager9,R.drawable.pager);
                        setImageviewFromDrawable(pager10,R.drawable.pager);
                        setImageviewFromDrawable(pager11,R.drawable.pager);
                        setImageviewFromDrawable(pager12,R.drawable.pager);
                        setImageviewFromDrawable(pager13,R.drawable.pager);
                        setImageviewFromDrawable(pager14,R.drawable.pager);
                }
            }

            // Scroll-state changes (idle, dragging, settling) are ignored as well. The dots depend
            // only on onPageSelected.
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // Back only leaves the tutorial from its last page
    @Override
    public void onBackPressed() {
        // Read fresh from the pager so the check reflects the page actually shown, including pages
        // reached by swiping rather than through callNextPage.
        currentPage = vpagerTut.getCurrentItem();
        // Only on index 13 does Back reach the default handling, which finishes the activity. On
        // any other page, say index 5, the press is consumed and nothing happens, so Back does not
        // step to the previous page either.
        if (currentPage == 13){
            super.onBackPressed();
        }
    }

    /**
     * Swaps the image of one dot. Callers pass one of the two dot drawables, pager or
     * pager_selected, and the listener calls it fourteen times per page change.
     */
    public void setImageviewFromDrawable (ImageView imageView, int drawableId) {
        // Context.getDrawable only exists from API 21 (LOLLIPOP). Older devices take the else
        // branch and load the same resource through Resources.getDrawable(int) instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setImageDrawable(getDrawable(drawableId));
        } else {
            // The single-argument Resources.getDrawable uses no theme, so on older devices a
            // theme-dependent drawable may look different from the API 21+ branch.
            imageView.setImageDrawable(getResources().getDrawable(drawableId));
        }
    }

    /**
     * Moves the tutorial forward by exactly one page, or closes it from the last page. Public, so
     * code outside this activity can step the pager.
     */
    public void callNextPage(){
        // Re-read here rather than trusted from an earlier call, since the user may have swiped
        // since currentPage was last set.
        currentPage = vpagerTut.getCurrentItem();
        // For example, from index 4 this calls setCurrentItem(5). The pager then reports position
        // 5 to onPageSelected, which highlights pager6.
        if (currentPage != 13) {
            // No upper bound is checked beyond the 13 test. The page count comes from the adapter,
            // and the pager itself decides what happens with an index past its last page.
            vpagerTut.setCurrentItem(currentPage + 1);
        } else {
            // From index 13 the activity closes directly with finish(), without going through
            // onBackPressed.
            finish();
        }
    }
}
