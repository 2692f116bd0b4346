/*
 * Runs member injection for an activity once a context becomes available; InjectableActivity's
 * constructor registers this listener. The injected flag makes this a one-time step. The activity
 * must be a PrivacyActivity whose component implements PrivacyInjectable.
 */
package app.hilt.base;

import android.content.Context;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjector implements OnContextAvailableListener {
  public final InjectableActivity activity;

   @Override
   public final void onContextAvailable(Context context) {
      InjectableActivity target = this.activity;
      // The flag is set before inject runs, so a later context-available call, or a retry after a
      // failed inject, never injects again.
      if (!target.injected) {
         target.injected = true;
         PrivacyInjectable injectable = (PrivacyInjectable) target.generatedComponent();
         PrivacyActivity privacyActivity = (PrivacyActivity) target;
         injectable.inject();
      }

   }

   public ActivityInjector(InjectableActivity activity) {
      this.activity = activity;
   }
}
