package unnamed;

import android.support.v4.app.Fragment;

/**
 * The Nearby tab of the bottom navigation.
 */
public class NearbyFragment extends Fragment {
}
