/*
 * Pages come straight from the public fragments list: the count is its size and each position
 * returns the fragment stored there.
 */
package app.manufacturer.about

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ManufacturerAboutPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

  val fragments = mutableListOf<Fragment>()

  override fun getItemCount(): Int = fragments.size

  override fun createFragment(position: Int): Fragment = fragments[position]

}
