// Stand-in for the evranix framework's BaseActivity: the containers' support FragmentActivity.
package io.terminus.evranix.container;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import io.terminus.evranix.util.ApplicationUtil;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationUtil.setApplication(getApplication());
    }
}
