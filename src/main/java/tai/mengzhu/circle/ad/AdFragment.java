package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the four tab fragments: inflates getLayoutId(), binds its views, then calls initView().
 * A click leaves an action pending and calls triggerPendingAction(); the fragment runs it in
 * onDeferredInit().
 */
public abstract class AdFragment extends Fragment {
    protected Context context;
    protected Activity activity;

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Runs the pending action; triggerPendingAction() calls it.
     */
    protected abstract void onDeferredInit();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // context and activity are set here, before initView(), and stay null until the view is
        // created.
        context = getContext();
        activity = getActivity();
        // Bind before initView() so bound views are ready in it.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Stand-in for an ad service: an interstitial ad would show before the pending action; there is
     * none here, so the action runs at once.
     */
    protected void triggerPendingAction() {
        onDeferredInit();
    }
}
