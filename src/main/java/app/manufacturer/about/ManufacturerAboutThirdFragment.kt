/*
 * Inflates the third about page from its view binding and shows it unchanged, keeping the binding
 * only while its view exists.
 */
package app.manufacturer.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ManufacturerAboutThirdBinding

class ManufacturerAboutThirdFragment : Fragment() {

  private var binding: ManufacturerAboutThirdBinding? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = ManufacturerAboutThirdBinding.inflate(
        inflater, container, false
    )
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The fragment then holds no reference to the destroyed view, and binding stays null until the
    // view is inflated again.
    binding = null
  }

  companion object
}
