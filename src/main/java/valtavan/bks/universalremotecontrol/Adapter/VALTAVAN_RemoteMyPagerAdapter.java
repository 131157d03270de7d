/*
 * Supplies a ViewPager with pages taken from the fragment list given at construction, by position
 * and in list order. Only the page on screen is resumed, and an out-of-range position throws from
 * the list.
 */
package valtavan.bks.universalremotecontrol.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class VALTAVAN_RemoteMyPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;

    public VALTAVAN_RemoteMyPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
