package unnamed;

import android.support.v4.app.Fragment;

/**
 * The More tab of the bottom navigation.
 */
public class MoreFragment extends Fragment {
}
