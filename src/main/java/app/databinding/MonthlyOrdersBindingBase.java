package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the monthly orders row (layout order_list_month_item): the month title, the count of
 * saved bags and the month's order list. It observes no fields.
 */
public abstract class MonthlyOrdersBindingBase extends ViewDataBinding {
    public final ConstraintLayout root;
    public final RecyclerView ordersRecycler;
    public final TextView tvMagicBagsSaved;
    public final TextView monthText;

    public MonthlyOrdersBindingBase(Object component, View rootView, ConstraintLayout root, RecyclerView rvMonthlyOrders, TextView tvMagicBagsSaved, TextView tvMonth) {
        super(component, rootView, 0);
        this.root = root;
        this.ordersRecycler = rvMonthlyOrders;
        this.tvMagicBagsSaved = tvMagicBagsSaved;
        this.monthText = tvMonth;
    }
}
