/*
 * Feeds a ViewPager with ContentFragment pages and their titles, kept in two parallel lists filled
 * together by addFragment, with only the current page resumed. Because getItemPosition always
 * returns POSITION_NONE, the pager rebuilds its pages whenever the data set changes.
 */
package app.listeners

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.billing.ContentFragment

class TabPagerAdapter(fragmentManager: FragmentManager)
    : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<ContentFragment>()
    private val titles = ArrayList<String>()

    /**
     * Adding to both lists together keeps each title at the same index as its fragment.
     */
    fun addFragment(fragment: ContentFragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    /**
     * Matches ignoring case and returns the first matching index, or -1 when no title matches.
     */
    fun indexOfTitle(title: String): Int {
        titles.forEachIndexed { index, s ->
            if (s.equals(title, true)) {
                return index
            }
        }
        return -1
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }
}
