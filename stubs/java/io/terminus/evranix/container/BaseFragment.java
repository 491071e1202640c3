// Stand-in for the evranix framework's BaseFragment: the containers' support Fragment.
package io.terminus.evranix.container;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
