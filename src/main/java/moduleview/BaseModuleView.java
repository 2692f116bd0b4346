package moduleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.app.tgtg.model.remote.item.response.Item;

/**
 * Base of the item screen's modules (address, rating, packaging, sold-out, nearby, description):
 * a frame that holds the inflated module layout and the item it shows. Also imported as
 * modules.ModuleView; modules.ModuleContainer, the description's Hilt base, extends it.
 */
public class BaseModuleView extends FrameLayout {
    private Item item;

    public BaseModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }
}
