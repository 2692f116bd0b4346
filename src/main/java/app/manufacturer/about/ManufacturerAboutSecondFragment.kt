/*
 * Builds the second about page, where five cards get titles from string resources and a click
 * listener that flips each card between a selected and an unselected look. Each card's activated
 * flag is its only record of selection. setupButton sets the flag to false and toggleCard flips
 * it, so a selection does not outlive the view. When the view is rebuilt, all five cards start
 * unselected again.
 */
package app.manufacturer.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.app.tgtg.R
import app.databinding.ManufacturerAboutSecondBinding

class ManufacturerAboutSecondFragment : Fragment() {

  private var binding: ManufacturerAboutSecondBinding? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = ManufacturerAboutSecondBinding.inflate(
        inflater, container, false
    )
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // onCreateView runs before this and sets binding, so the unwrap holds here; after
    // onDestroyView it would throw.
    val binding = this.binding!!
    binding.about2Button0.title.text = getString(R.string.mnu_about2_button0)
    binding.about2Button1.title.text = getString(R.string.mnu_about2_button1)
    binding.about2Button2.title.text = getString(R.string.mnu_about2_button2)
    binding.about2Button3.title.text = getString(R.string.mnu_about2_button3)
    binding.about2Button4.title.text = getString(R.string.mnu_about2_button4)
    setupButton(binding.about2Button0.buttonCardView, binding.about2Button0.title)
    setupButton(binding.about2Button1.buttonCardView, binding.about2Button1.title)
    setupButton(binding.about2Button2.buttonCardView, binding.about2Button2.title)
    setupButton(binding.about2Button3.buttonCardView, binding.about2Button3.title)
    setupButton(binding.about2Button4.buttonCardView, binding.about2Button4.title)
  }

  private fun setupButton(view: CardView, textView: TextView) {
    // Starts every card unselected, so the first click takes the activated branch of toggleCard.
    view.isActivated = false
    view.setOnClickListener {
      toggleCard(view, this, textView)
    }
  }

  companion object {

    // Switches the card between its selected (green) and unselected (white) look.
    private fun toggleCard(
        view: CardView,
        fragment: ManufacturerAboutSecondFragment,
        textView: TextView
    ) {
      view.isClickable = true
      // A false flag means the card is white, so this click paints it dark green with white text
      // and marks it activated.
      if (!view.isActivated) {
        view.setCardBackgroundColor(
            fragment.resources.getColor(
                R.color.brand_green_dark, null
            )
        )
        textView.setTextColor(
            fragment.resources.getColor(
                R.color.white, null
            )
        )
        view.isActivated = true
      } else {
        // A second click restores the white background and black text, so every two clicks bring a
        // card back to where it began.
        view.setCardBackgroundColor(
            fragment.resources.getColor(
                R.color.white, null
            )
        )
        textView.setTextColor(
            fragment.resources.getColor(
                R.color.black, null
            )
        )
        view.isActivated = false
      }
    }
  }
}
