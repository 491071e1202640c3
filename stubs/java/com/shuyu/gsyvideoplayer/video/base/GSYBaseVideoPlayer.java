// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer: a plain view that shows the title and url it is
// set up with and whether playing was started. It decodes and renders nothing.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;

/**
 * Shows a black frame with a back button and title along the top, the url and a play-state text in
 * the middle, and a lock toggle at the left edge; unlike the library's player, which prepares and
 * plays the source, startPlayLogic here only sets a flag and changes that text.
 */
public class GSYBaseVideoPlayer extends FrameLayout {
    private String mUrl;
    private boolean mPlaying;
    private boolean mLocked;

    private TextView mTitleTextView;
    private TextView mUrlTextView;
    private TextView mStateTextView;
    private ImageView mBackButton;
    private ImageView mLockScreen;

    private LockClickListener mLockClickListener;
    private View.OnClickListener mBackFromFullScreenListener;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackFromFullScreenListener != null) {
                    mBackFromFullScreenListener.onClick(v);
                }
            }
        });
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        topBar.addView(mBackButton);
        topBar.addView(mTitleTextView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        mUrlTextView = new TextView(context);
        mUrlTextView.setTextColor(Color.WHITE);
        mStateTextView = new TextView(context);
        mStateTextView.setTextColor(Color.WHITE);
        center.addView(mUrlTextView);
        center.addView(mStateTextView);
        addView(center, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocked = !mLocked;
                mLockScreen.setSelected(mLocked);
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLocked);
                }
            }
        });
        addView(mLockScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        showState();
    }

    /**
     * Takes a new source; playing stops until startPlayLogic.
     */
    public void setUp(String url, String title) {
        mUrl = url;
        mPlaying = false;
        mTitleTextView.setText(title);
        mUrlTextView.setText(url);
        showState();
    }

    public void startPlayLogic() {
        mPlaying = true;
        showState();
    }

    private void showState() {
        mStateTextView.setText(mPlaying ? "正在播放" : "未播放");
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getUrl() {
        return mUrl;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void setBackFromFullScreenListener(View.OnClickListener backFromFullScreenListener) {
        mBackFromFullScreenListener = backFromFullScreenListener;
    }
}
