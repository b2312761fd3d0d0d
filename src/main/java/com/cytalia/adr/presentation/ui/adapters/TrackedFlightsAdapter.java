/*
 * Supplies the fragments and tab titles of a tabbed ViewPager whose pages depend on two
 * constructor settings. getItem gives position 0 the first variant and every other position the
 * second. When flagSelection is 601 that variant is a FavoritesShoppingFragment; otherwise
 * flightsScreenType picks a NotificationsFlightsFragment or a TrackedFlightsFragment. getCount
 * returns the tab count passed in, and getPageTitle indexes Titles, so Titles needs at least that
 * many entries.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cytalia.adr.presentation.ui.fragments.FavoritesShoppingFragment;
import com.cytalia.adr.presentation.ui.fragments.NotificationsFlightsFragment;
import com.cytalia.adr.presentation.ui.fragments.TrackedFlightsFragment;

public class TrackedFlightsAdapter extends FragmentStatePagerAdapter {

    /**
     * May be null; it is passed unchanged to NotificationsFlightsFragment.newInstance.
     */
    private final String[] resourceIds;
    private final String flightsScreenType;

    //Tab Titles
    CharSequence Titles[];

    //number of Tabs
    int NumbOfTabs;
    int flagSelection;

    public TrackedFlightsAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb, int flag,
                                 String flightsScreenType,@Nullable String[] resourceIds) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;
        this.flagSelection = flag;
        this.flightsScreenType = flightsScreenType;
        this.resourceIds = resourceIds;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // flagSelection is checked before flightsScreenType, so 601 wins whatever the screen
            // type; position 0 passes 603 and other positions pass 604.
            if (flagSelection == 601) {
                return FavoritesShoppingFragment.newInstance(603);
            } else if(flightsScreenType.equals("notifications")) {
                // Page 0 passes "P" and later pages pass "A" to the same factory, and the same
                // holds for TrackedFlightsFragment.
                return NotificationsFlightsFragment.newInstance("P", resourceIds != null ? resourceIds : null);
            } else if(flightsScreenType.equals("myflights")) {
                return TrackedFlightsFragment.newInstance("P");
            }
        } else {
            if (flagSelection == 601) {
                return FavoritesShoppingFragment.newInstance(604);
            } else if(flightsScreenType.equals("notifications")) {
                return NotificationsFlightsFragment.newInstance("A", resourceIds != null ? resourceIds : null);
            } else if(flightsScreenType.equals("myflights")) {
                return TrackedFlightsFragment.newInstance("A");
            }
        }
        // Reached when flagSelection is not 601 and flightsScreenType is neither "notifications"
        // nor "myflights"; the pager then receives null for this page.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException for any position that is not below Titles.length.
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
