package com.app.tgtg.services.sharing

import android.graphics.drawable.Drawable

/**
 * An app activity that can receive a share: its [icon] and [label] as the package manager shows
 * them, and [activityName], the activity's class name (e.g. Instagram's StoryShareHandlerActivity).
 */
data class ShareTarget(val icon: Drawable, val label: String, val activityName: String)
