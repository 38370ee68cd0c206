package com.braneza.jld.android.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a caller-supplied fragment list. Every page is rebuilt whenever the list changes.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments = new ArrayList<>();
    public FragmentManager fragmentManager;

    public FragmentListPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Copies the given references into the adapter's own list, so later edits to the caller's list
     * are not seen until this is called again.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
        // which setFragments relies on.
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // Each fragment gets its own tag, so a new list is not answered with the old fragments.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the fragment from the manager instead of only detaching it as the base class
        // does.
        super.destroyItem(container, position, object);
        Fragment fragment = (Fragment) object;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Positions past the list end yield null instead of throwing.
        return fragments.size() > position ? getItem(position) : null;
    }
}
