/*
 * Abstract binding for an onboarding pager screen: a ViewPager2 with a TabLayout, back, next and
 * got-it buttons, and a skip image. OnboardingBinding supplies each view from the array it maps by
 * ID.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class AbstractOnboardingBinding extends ViewDataBinding {

    public static final int NONE;

    public final TabLayout aboutTabLayout;

    public final ViewPager2 aboutViewPager;

    public final AppCompatButton backButton;

    public final AppCompatButton gotItButton;

    public final AppCompatButton nextButton;

    public final AppCompatImageView skipImage;

    static {
        NONE = 0;
    }

    /**
     * All three buttons share the AppCompatButton type, so swapping backButton, gotItButton or
     * nextButton here would still compile but connect the wrong button.
     */
    public AbstractOnboardingBinding(Object _bindingComponent, View _root,
        TabLayout aboutTabLayout, ViewPager2 aboutViewPager, AppCompatButton backButton,
        AppCompatButton gotItButton, AppCompatButton nextButton, AppCompatImageView skipImage) {
        super(_bindingComponent, _root, 0);
        this.aboutTabLayout = aboutTabLayout;
        this.aboutViewPager = aboutViewPager;
        this.backButton = backButton;
        this.gotItButton = gotItButton;
        this.nextButton = nextButton;
        this.skipImage = skipImage;
    }
}
