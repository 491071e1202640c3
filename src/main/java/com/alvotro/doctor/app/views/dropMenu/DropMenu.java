/*
 * Builds a full-width popup list of menu items and shows it right away below an anchor view. The
 * static show factory runs the private constructor. The constructor inflates the layout, attaches
 * a DropMenuAdapter over the given list, caps the list height when there are more than six items,
 * wires the click handlers and shows the popup. Picking an item reports it to the listener and
 * then dismisses the popup. A dismissal caused by a container tap, a selection or an outside touch
 * calls onMenuClose.
 */
package com.alvotro.doctor.app.views.dropMenu;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.util.ScreenUtil;

import java.util.List;

public class DropMenu {
    private Activity activity;
    private PopupWindow popuW;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private DropMenu(Activity activity, View anchorView, final List<DropMenuItemModel> menus, final onDropMenuListener listener) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.drop_menu_layout, null);
        ((ListView) view.findViewById(R.id.ListView)).setAdapter(new DropMenuAdapter(this.activity, menus));
        ViewGroup.LayoutParams layoutParams = ((ListView) view.findViewById(R.id.ListView)).getLayoutParams();
        // With seven or more items the list height is fixed at 300dp converted to pixels, so the
        // list scrolls. Six or fewer items keep the height set by the layout.
        if(menus.size()>6){
            layoutParams.height = ScreenUtil.dp2px(activity,300);
            ((ListView) view.findViewById(R.id.ListView)).setLayoutParams(layoutParams);
        }

        activity.getResources().getDisplayMetrics();
        // The fourth argument makes the popup focusable. The width fills the parent and the height
        // wraps the list.
        popuW = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Tapping the surrounding container closes the menu without a selection.
        view.findViewById(R.id.Container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuW.dismiss();
            }
        });
        ((ListView) view.findViewById(R.id.ListView)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(listener != null){
                    // The clicked position indexes the same list the adapter was built from, so
                    // the listener gets the tapped model before the dismissal.
                    listener.onMenuSelect(menus.get(position));
                }
                popuW.dismiss();
            }
        });
        popuW.setTouchable(true);
        popuW.setOutsideTouchable(true);
        // Setting a background together with outside-touchable lets touches outside the popup
        // dismiss it.
        popuW.setBackgroundDrawable(new ColorDrawable());
        popuW.showAsDropDown(anchorView, 0, 0);
        // Registered after showing, and it fires for item selection, container taps and outside
        // touches alike.
        popuW.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(listener != null){
                    listener.onMenuClose();
                }
            }
        });
    }

    /**
     * Creating the menu also shows it, anchored directly below anchorView.
     */
    public static DropMenu show(Activity activity, View anchorView, List<DropMenuItemModel> menus, onDropMenuListener listener) {
        return new DropMenu(activity, anchorView, menus, listener);
    }

    public interface onDropMenuListener {

        /**
         * 菜单选择事件
         */
        void onMenuSelect(DropMenuItemModel dropMenuItem);

        /**
         * 菜单关闭事件
         */
        void onMenuClose();
    }
}
