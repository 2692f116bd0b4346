/*
 * Keeps the page's view binding so onBindViewHolder can reach its views.
 */
package app.onboarding

import androidx.recyclerview.widget.RecyclerView
import bindings.OnboardingViewBinding

class OnboardingViewHolder(val binding: OnboardingViewBinding) :
    RecyclerView.ViewHolder(binding.root)
