/*
 * Dispatches one of four callbacks chosen by kind, which is fixed at construction, with host and
 * extra as the captured receiver and argument whose types depend on that kind. Kind 0 swaps the
 * status icon of an order status view and fades it in after an animation. Kind 1 forwards a chosen
 * store to the binder's selection callback. Kind 2 reacts to edited text by deciding whether the
 * toolbar action button shows, and any other kind defers the rating sheet's end action to its next
 * layout. A kind that does not match the objects passed makes the casts in accept throw
 * ClassCastException.
 */
package app.order.reminder;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.app.tgtg.model.remote.item.StoreInformation;

import app.consumers.ValueConsumer;
import app.databinding.ActivityEditDataBinding;
import app.discover2.StoreInformationBinder;
import app.di2.Checks;
import app.functions.PairCallback;
import app.lambdas.NoArgFunction;
import app.profile.EditField;
import app.stores.StoreInfoAdapter;
import app.ui.ActionOnGlobalLayout;
import app.ui.RatingBottomSheet;
import app.utils.AppUtils;

public final class AnimatorActionConsumer implements ValueConsumer {
    public final Object extra;
    /**
     * Selects the branch of accept; 0, 1 and 2 have their own branches and every other value takes
     * the default one.
     */
    public final int kind;
    public final Object host;

    public AnimatorActionConsumer(Object obj, Object obj2, int i) {
        this.kind = i;
        this.host = obj;
        this.extra = obj2;
    }

    @Override
    public final void accept(Object obj) {
        int i;
        switch (this.kind) {
            case 0:
                Object obj2 = this.host;
                Drawable drawable = (Drawable) this.extra;
                Animator animator = (Animator) obj;
                OrderStatusView orderStatusView = (OrderStatusView) obj2;
                // The icon gets its new drawable first and is then animated to full alpha from
                // whatever alpha it has now, so what fades in is the new image.
                Checks.requireNonNullParameter(orderStatusView, "this$0");
                ((ImageView) orderStatusView.findCachedView(R.id.imStatus)).setImageDrawable(drawable);
                ((ImageView) orderStatusView.findCachedView(R.id.imStatus)).animate().alpha(1.0f);
                return;
            case 1:
                StoreInformationBinder storeBinder = (StoreInformationBinder) this.host;
                StoreInfoAdapter adapter = (StoreInfoAdapter) this.extra;
                StoreInformation storeInformation = (StoreInformation) obj;
                int i2 = StoreInformationBinder.DEFAULT_MODE;
                Checks.requireNonNullParameter(storeBinder, "this$0");
                Checks.requireNonNullParameter(adapter, "$adapter");
                // Nothing happens when the value is null or no selection callback is set, because
                // either one may be absent.
                if (storeInformation != null) {
                    PairCallback<StoreInformation, StoreInfoAdapter> callback = storeBinder.onStoreSelected;
                    if (callback != null) {
                        callback.invoke(storeInformation, adapter);
                    }
                }
                return;
            case 2:
                ActivityEditDataBinding binding = (ActivityEditDataBinding) this.host;
                EditDataActivity editDataActivity = (EditDataActivity) this.extra;
                Editable editable = (Editable) obj;
                int i3 = EditDataActivity.STATE;
                Checks.requireNonNullParameter(binding, "$this_with");
                Checks.requireNonNullParameter(editDataActivity, "this$0");
                // Any message is hidden on every edit, before the button is judged.
                binding.messageView.setVisibility(8);
                View imageButton = (ImageButton) binding.toolBar.ibAction;
                Checks.requireNonNullValue(imageButton, "toolBar.ibAction");
                String obj3 = binding.firstField.getText().toString();
                String str3 = editDataActivity.getViewModel().initialFirstValue;
                String obj4 = binding.secondField.getText().toString();
                String str4 = editDataActivity.getViewModel().initialSecondValue;
                EditField p = editDataActivity.getViewModel().getEditField();
                // A null edit field gives -1, which falls to the single-field rule below, as does
                // any mapped value other than 1 and 3.
                if (p == null) {
                    i = -1;
                } else {
                    i = EditDataActivity.WhenMappings.$EnumSwitchMapping$1[p.ordinal()];
                }
                // The action button is hidden while the input is blank or unchanged
                if (i != 1) {
                    // Mapping 3 needs both fields filled and at least one of them changed. With
                    // initial values Ann and Li and input Ann and Lee, neither field is blank and
                    // the second differs, so the button shows.
                    if (i == 3) {
                        if (AppUtils.isBlank(obj3) || AppUtils.isBlank(obj4) || (Checks.areEqual(obj3, str3) && Checks.areEqual(obj4, str4))) {
                            imageButton.setVisibility(8);
                            return;
                        }
                        imageButton.setVisibility(0);
                        return;
                    } else if (AppUtils.isBlank(obj3) || Checks.areEqual(obj3, str3)) {
                        imageButton.setVisibility(8);
                        return;
                    } else {
                        imageButton.setVisibility(0);
                        return;
                    }
                } else {
                    // Mapping 1 only checks for change, so a first field emptied from a non-empty
                    // start still shows the button.
                    if (Checks.areEqual(obj3, str3)) {
                        imageButton.setVisibility(8);
                        return;
                    }
                    imageButton.setVisibility(0);
                    return;
                }
            default:
                RatingBottomSheet ratingBottomSheet = (RatingBottomSheet) this.host;
                NoArgFunction noArgFunction = (NoArgFunction) this.extra;
                Animator animator2 = (Animator) obj;
                int i4 = RatingBottomSheet.DEFAULT_STATE;
                Checks.requireNonNullParameter(ratingBottomSheet, "this$0");
                Checks.requireNonNullParameter(noArgFunction, "$onEnd");
                View root = ratingBottomSheet.binding.root;
                Checks.requireNonNullValue(root, "binding.root");
                // The end action is not run here. It is handed, with the root and the sheet, to a
                // listener on the root's view tree, so it waits for the next global layout pass.
                root.getViewTreeObserver().addOnGlobalLayoutListener(new ActionOnGlobalLayout(root, ratingBottomSheet, noArgFunction));
                return;
        }
    }
}
