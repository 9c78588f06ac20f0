/*
 * Pages a fixed list of support fragments in a ViewPager and uses each fragment's root view as the
 * page object. instantiateItem adds a fragment to the manager on first use and runs the
 * transaction at once, then attaches the fragment's view to the container. destroyItem only
 * detaches the view and leaves the fragment added.
 */
package com.alsano.tv.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AdapterFragment extends PagerAdapter {
	private List<Fragment> fragments;
	private FragmentManager fragmentManager;

	public AdapterFragment(FragmentManager fragmentManager, List<Fragment> fragments) {
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches because instantiateItem returns the fragment's view itself as the page key.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(fragments.get(position).getView());
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = fragments.get(position);
		if (!fragment.isAdded()) {
			FragmentTransaction trans = fragmentManager.beginTransaction();
			trans.add(fragment, fragment.getClass().getSimpleName());
			trans.commit();
			// Running pending transactions makes the add synchronous, so the fragment has created
			// its view before getView is called below.
			fragmentManager.executePendingTransactions();
		}

		// A view still attached from an earlier instantiation is not added a second time.
		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView());
		}

		return fragment.getView();
	}

}
