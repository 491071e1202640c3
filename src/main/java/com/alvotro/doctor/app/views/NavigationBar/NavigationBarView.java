/*
 * Implements the top bar as a layout with left and right image buttons, a title and a
 * message-centre button with a count badge. Setters show or hide each part. One onClick dispatches
 * every click by view id to the NavigationBarListener, and clicks are ignored while no listener is
 * set. The flag set by the two-argument setTitle decides both whether the title shows a drop-down
 * arrow and whether title clicks reach the listener. Tapping the message centre also clears stored
 * messages and broadcasts that on the EventBus.
 */
package com.alvotro.doctor.app.views.NavigationBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.event.MessageEvent;
import com.alvotro.doctor.app.module.message.MessageManager;

import org.greenrobot.eventbus.EventBus;

public class NavigationBarView extends RelativeLayout implements INavigationBar, View.OnClickListener {

    private ImageView leftImageBtn;
    private ImageView rightImageBtn;
    private TextView titleView;
    private RelativeLayout msgCenterBtn;
    private TextView msgNumberText;

    /**
     * Starts true, so title clicks are forwarded until setTitle(title, false) is called; the
     * one-argument setTitle leaves it unchanged.
     */
    private boolean dropMenuClickAble = true;

    private NavigationBarListener mListener;

    public NavigationBarView(Context context) {
        super(context);
        initView();
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.navigation_bar_layout, this);
        leftImageBtn = (ImageView) findViewById(R.id.LeftImgBtn);
        titleView = (TextView) findViewById(R.id.TitleView);
        msgCenterBtn = (RelativeLayout) findViewById(R.id.MsgCenterImgBtn);
        msgNumberText = (TextView) findViewById(R.id.MsgNumberText);
        rightImageBtn = (ImageView) findViewById(R.id.RightImgBtn);

        leftImageBtn.setOnClickListener(this);
        rightImageBtn.setOnClickListener(this);
        msgCenterBtn.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    @Override
    public void setOnNavigationBarClickListener(NavigationBarListener listener) {
        mListener = listener;
    }

    @Override
    public void setLeftBtnImage(int resourceId) {
        // -1 hides the button; any other value is used as a drawable resource id.
        if (resourceId == -1) {
            leftImageBtn.setVisibility(GONE);
        } else {
            leftImageBtn.setVisibility(VISIBLE);
            leftImageBtn.setImageResource(resourceId);
        }
    }

    @Override
    public void setRightBtnImage(int resourceId) {
        if (resourceId == -1) {
            rightImageBtn.setVisibility(GONE);
        } else {
            rightImageBtn.setVisibility(VISIBLE);
            rightImageBtn.setImageResource(resourceId);
        }
    }

    @Override
    public void setTitle(String title) {
        if (Strings.isNullOrEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
        // Clears any drop-down arrow left by an earlier two-argument call, so a plain title never
        // keeps the icon.
        titleView.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void setTitle(String title, boolean isDropMenu) {
        setTitle(title);
        dropMenuClickAble = isDropMenu;
        if (dropMenuClickAble) {
            Drawable dropIcon = getResources().getDrawable(R.drawable.drop_down);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon would have empty bounds and not show.
            dropIcon.setBounds(0, 0, dropIcon.getMinimumWidth(), dropIcon.getMinimumHeight());
            titleView.setCompoundDrawables(null, null, dropIcon, null);
        }
    }

    @Override
    public void showMsgCenter(boolean isMsgCenter) {
        if (!isMsgCenter) {
            msgCenterBtn.setVisibility(GONE);
        } else {
            msgCenterBtn.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setMsgNumer(int number) {
        // Zero or a negative count hides the badge; for example 5 is shown as the text "5".
        if (number > 0) {
            msgNumberText.setVisibility(VISIBLE);
            msgNumberText.setText(number + "");
        } else {
            msgNumberText.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            switch (v.getId()) {
                case R.id.LeftImgBtn:
                    mListener.onLeftImgBtnClick();
                    break;
                case R.id.RightImgBtn:
                    mListener.onRightImgBtnClick();
                    break;
                case R.id.TitleView:
                    if (dropMenuClickAble) {
                        mListener.onTitleClick();
                    }
                    break;
                case R.id.MsgCenterImgBtn:
                    mListener.onMsgCenterClick();
                    // The listener is told first, then stored messages are cleared, other
                    // subscribers get a message.clear event, and the local badge is hidden by
                    // setting the count to zero.
                    MessageManager.clearMessage(getContext());
                    EventBus.getDefault().post(new MessageEvent("message.clear", "message.clear"));
                    setMsgNumer(0);
                    break;
                default:
                    break;
            }
        }
    }
}
