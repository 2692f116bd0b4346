package com.app.tgtg.services.sharing

/**
 * The platform a share button shares to, kept as the button's tag. The click handler switches on
 * the ordinal: 0 Facebook, 1 Snapchat, 2 Instagram, 3 Twitter, 4 any other app. Also imported as
 * share.SharePlatform.
 */
enum class SharingButtonTag {
    FACEBOOK,
    SNAPCHAT,
    INSTAGRAM,
    TWITTER,
    GENERIC
}
