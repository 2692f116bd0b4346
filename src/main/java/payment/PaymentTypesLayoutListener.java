package payment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.app.tgtg.model.remote.payment.PaymentMethods;

import java.util.List;

/**
 * The payment details screen's row of accepted payment type icons, once laid out with more than
 * three icons: the icons that run past the row's right edge are removed (three always stay), so
 * the row never shows a cut-off icon. Runs once.
 */
public final class PaymentTypesLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View row;
    public final Context context;
    public final List<PaymentMethods> methods;

    public PaymentTypesLayoutListener(View row, Context context, List<PaymentMethods> methods) {
        this.row = row;
        this.context = context;
        this.methods = methods;
    }

    @Override
    public void onGlobalLayout() {
        row.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup group = (ViewGroup) row;
        int right = group.getWidth() - group.getPaddingRight();
        while (group.getChildCount() > 3 && group.getChildAt(group.getChildCount() - 1).getRight() > right) {
            group.removeViewAt(group.getChildCount() - 1);
        }
    }
}
