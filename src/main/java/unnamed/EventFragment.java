package unnamed;

import android.support.v4.app.Fragment;

/**
 * The Event tab of the bottom navigation.
 */
public class EventFragment extends Fragment {
}
