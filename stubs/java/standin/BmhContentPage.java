/** Stand-in for the BMH content platform (stubs/, no SDK of it here): its content page for an ad id, as a plain fragment. */
package standin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Public and static because a fragment transaction refuses any other fragment class. */
public final class BmhContentPage extends Fragment {
    private Runnable onEnter;

    /** The content page of adId; once its view is created, onEnter runs on the main looper. */
    public static BmhContentPage load(String adId, Runnable onEnter) {
        BmhContentPage page = new BmhContentPage();
        Bundle args = new Bundle();
        args.putString("adId", adId);
        page.setArguments(args);
        page.onEnter = onEnter;
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (onEnter != null) {
            StandIn.post(onEnter);
        }
        return StandIn.adView(inflater.getContext(), "BMH", getArguments().getString("adId"), null);
    }
}
