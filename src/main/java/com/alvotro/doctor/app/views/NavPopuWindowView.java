/*
 * Shows a dropdown popup with two options under an anchor view as soon as show builds it. The home
 * option just finishes the activity. The user-center option opens WebActivity at the domain's
 * user-center path with a slide-in animation, finishes the current activity and dismisses the
 * popup. onDestroy dismisses the popup and drops the reference, so later calls do nothing.
 */
package com.alvotro.doctor.app.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.activity.WebActivity;
import com.alvotro.doctor.app.common.Constants;
import com.alvotro.doctor.app.util.ScreenUtil;

import io.terminus.evranix.EvranixConfig;

public class NavPopuWindowView {
    private Activity activity;
    private PopupWindow popuW;

    private NavPopuWindowView(Activity activity, View anchorView) {
        this.activity = activity;
        View v = View.inflate(activity, R.layout.more_option_popuwindow_layout, null);
        // The final true makes the popup focusable. Together with the background drawable set
        // next, this lets a touch outside the popup dismiss it.
        popuW = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popuW.setTouchable(true);
        popuW.setBackgroundDrawable(new BitmapDrawable());
        // The negative offset of 9 dp lifts the popup so it overlaps the bottom edge of the anchor
        // view.
        popuW.showAsDropDown(anchorView, 0, -ScreenUtil.dp2px(activity, 9));
        // onClickListener is a field initializer, which runs before this constructor body, so it
        // is already non-null here.
        v.findViewById(R.id.homepageBtn).setOnClickListener(onClickListener);
        v.findViewById(R.id.userCenterBtn).setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.homepageBtn) {
                activity.finish();
            } else if (v.getId() == R.id.userCenterBtn) {
                Intent it = new Intent(activity, WebActivity.class);
                // The target URL is the configured domain followed by the user-center path, passed
                // under the "open_url" extra.
                it.putExtra("open_url", EvranixConfig.getDomain() + Constants.USER_CENTER);
                activity.startActivity(it);
                // An exit animation of 0 means the closing activity gets no transition of its own.
                activity.overridePendingTransition(R.anim.activity_slide_in_from_left,0);
                activity.finish();
                onDestroy();
            }
        }
    };

    public static NavPopuWindowView show(Activity activity, View anchorView) {
        return new NavPopuWindowView(activity, anchorView);
    }

    /**
     * After this, popuW is null, so a second call, or one made after the user-center click, does
     * nothing.
     */
    public void onDestroy() {
        if (this.popuW != null) {
            this.popuW.dismiss();
            this.popuW = null;
        }
    }
}
