// Stand-in for android.support.v4.app.FragmentStatePagerAdapter: a new fragment per shown page, removed off-screen.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        mFragmentManager.addInto(container, fragment, null);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Its state is discarded; the support library saves it for the page's return.
        mFragmentManager.removeFragment((Fragment) object, false);
    }
}
