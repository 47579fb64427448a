/*
 * Feeds StatusActivity's pager one StatusFragment per list item, passing the full list and that
 * item's index to each.
 */
package com.drarofen.statussuvicharshayari.ui.status;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.drarofen.statussuvicharshayari.model.DataModel;

import java.util.ArrayList;

class viewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<DataModel> mList;

    viewPagerAdapter(FragmentManager fm, ArrayList<DataModel> mList) {
        super(fm);
        this.mList = mList;

    }

    @Override
    public Fragment getItem(int position) {
        return StatusFragment.newInstance(mList, position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged recreates all
        // fragments instead of keeping them.
        return PagerAdapter.POSITION_NONE;
    }
}
