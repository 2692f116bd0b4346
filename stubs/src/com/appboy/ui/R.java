// Stand-in for the resource class of Braze's (Appboy's) UI library, com.appboy.ui.R, which no
// registry here serves: its dimens are the app's own resources of the same names.
package com.appboy.ui;

public final class R {
    public static final class dimen {
        public static final int com_braze_content_cards_divider_height = com.app.tgtg.R.dimen.com_braze_content_cards_divider_height;
        public static final int com_braze_content_cards_max_width = com.app.tgtg.R.dimen.com_braze_content_cards_max_width;
    }
}
