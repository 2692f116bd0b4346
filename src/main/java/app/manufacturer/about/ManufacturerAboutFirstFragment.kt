/*
 * Inflates the first pager page from its view binding and shows it unchanged, holding the binding
 * only between onCreateView and onDestroyView.
 */
package app.manufacturer.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ManufacturerAboutFirstBinding

class ManufacturerAboutFirstFragment : Fragment() {

  private var binding: ManufacturerAboutFirstBinding? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = ManufacturerAboutFirstBinding.inflate(
        inflater, container, false
    )
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing it drops the reference to the destroyed view, and binding stays null until the next
    // onCreateView inflates again.
    binding = null
  }

  companion object
}
