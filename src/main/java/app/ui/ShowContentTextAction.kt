/*
 * Shows the fragment's content reasons under the "content" key.
 */
package app.ui

class ShowContentTextAction(val fragment: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        fragment.showReasons(fragment.contentReasons, "content")
    }
}
