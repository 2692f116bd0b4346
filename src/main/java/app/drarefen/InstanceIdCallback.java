/*
 * Holds two untyped objects and serves three unrelated callbacks, each casting source and target
 * to the types it needs. submitList relaunches the post-purchase screen with a copy of the items.
 * get builds a CleanerResult from one provider's value and another's info. onSuccess forwards a
 * task result into FirebaseInstanceId. A call works only when both objects match the types that
 * method casts to; otherwise it throws ClassCastException.
 */
package app.drarefen;

import android.app.Activity;

import app.postpurchase.PostPurchaseNavigator;

import cleaner.CleanerResult;
import cleaner.FileCleaner;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;

import providers.Provider;
import providers.ProviderHelper;
import providers.ProviderInfo;

import results.TaskResult;

import settings.AppSettings2;

import tasks.SuccessListener;

public final class InstanceIdCallback implements Provider, SuccessListener {
  public final Object source;
  public final Object target;

  /**
   * When clearFlag is true, the AppSettings2 flag is set to false before the relaunch; when false,
   * the flag is left alone.
   */
  public final void submitList(ArrayList items, boolean clearFlag) {
      if (clearFlag) {
          AppSettings2.setFlag(false);
      }
      PostPurchaseNavigator.relaunchWithReceipt((Activity) this.source, (String) this.target, new ArrayList<String>(items));
  }

  @Override
  public final Object get() {
      Object instance = ((Provider) this.source).get();
      ProviderInfo info = ProviderHelper.infoOf((Provider) this.target);
      return new CleanerResult((FileCleaner) instance, info);
  }

  public InstanceIdCallback(Object source, Object target) {
      this.source = source;
      this.target = target;
  }

   @Override
   public final void onSuccess(Object result) {
      ((FirebaseInstanceId)this.source)._lambda$getInstanceId$1$FirebaseInstanceId((com.google.firebase.iid.a_2.a_3)this.target, (TaskResult)result);
   }
}
