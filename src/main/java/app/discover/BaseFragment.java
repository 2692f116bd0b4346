/*
 * Abstract Fragment base for the screen fragments in this package, which also marks each subclass
 * as a HasDestination. It holds a public presenter field. onActivityCreated is final, so
 * subclasses cannot override it. onCreateView defers to Fragment.
 */
package app.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.navigation.HasDestination;
import app.navigation.ScreenPresenter;

public abstract class BaseFragment extends Fragment implements HasDestination {

    /**
     * Nothing in this class assigns it, so it stays null until set from outside.
     */
    public ScreenPresenter presenter;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
