// Stand-in for android.support.v4.view.PagerAdapter: supplies the pages of the stand-in ViewPager.
package android.support.v4.view;

import android.view.ViewGroup;

public abstract class PagerAdapter {
    /**
     * Has no isViewFromObject or notifyDataSetChanged, unlike the support library.
     */
    public abstract int getCount();

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
