package app.drarefen;

import android.app.Activity;

import app.postpurchase.PostPurchaseNavigator;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

import javax.inject.Provider;

import settings.AppSettings;

/**
 * One object serves three callbacks. source and target hold different types for each, and each
 * method casts them, so a mismatched pair throws ClassCastException.
 */
public final class InstanceIdCallback implements Provider<Object>, OnSuccessListener<Object> {
  public final Object source;
  public final Object target;

  public final void submitList(ArrayList items, boolean clearFlag) {
      if (clearFlag) {
          AppSettings.setPhoneExplanationFlag(false);
      }
      // The items are copied into a new list before they are passed on.
      PostPurchaseNavigator.relaunchWithReceipt((Activity) this.source, (String) this.target, new ArrayList<String>(items));
  }

  // A library's provider pairing a file cleaner with its provider info; both classes are private
  // to an SDK that is not on the class path, and the app never resolves it.
  @Override
  public final Object get() {
      throw new UnsupportedOperationException("the cleaner result is private to its SDK");
  }

  public InstanceIdCallback(Object source, Object target) {
      this.source = source;
      this.target = target;
  }

   // FirebaseInstanceId.lambda$getInstanceId$1 is package-private in firebase-iid; the app never
   // registers this listener.
   @Override
   public final void onSuccess(Object result) {
      throw new UnsupportedOperationException("FirebaseInstanceId's token callback is private to firebase-iid");
   }
}
