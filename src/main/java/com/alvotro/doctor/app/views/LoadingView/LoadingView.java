/*
 * Shows a rotating loading image and, after a failed load, a reload prompt. startLoading makes the
 * view visible, hides the prompt and starts the animation. stopLoading stops the animation and
 * shows the prompt only when told the load failed, and loadSuccess hides the whole view. A tap
 * anywhere on the view asks the LoadingListener to reload unless a load is running, and the
 * spinner only restarts if the listener then calls startLoading.
 */
package com.alvotro.doctor.app.views.LoadingView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotro.doctor.app.R;

public class LoadingView extends LinearLayout implements View.OnClickListener {

    private ImageView loadImg;
    private TextView reloadBtn;

    /**
     * Only read inside stopLoading, to decide whether the reload prompt is shown.
     */
    private boolean load_error = false;
    private boolean loading = false;

    private LoadingListener listener;

    public LoadingView(Context context) {
        super(context);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setVisibility(View.VISIBLE);
        // Inflating with this view as root adds the layout's children directly to it, so the
        // findViewById lookups below find them.
        inflate(getContext(), R.layout.loading_view, this);
        loadImg = (ImageView) findViewById(R.id.LoadingImg);
        reloadBtn = (TextView) findViewById(R.id.ReloadBtn);

        setOnClickListener(this);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    private void Reload() {
        load_error = false;
        reloadBtn.setVisibility(GONE);
        startLoading();
    }

    public void startLoading() {
        loading = true;
        reloadBtn.setVisibility(GONE);
        setVisibility(VISIBLE);
        startImageAnim();
    }

    public void stopLoading(boolean error) {
        load_error = error;
        loading = false;
        if (load_error) {
            reloadBtn.setVisibility(VISIBLE);
        }
        stopImageAnim();
    }

    public void loadSuccess() {
        setVisibility(GONE);
        stopLoading(false);
    }

    @Override
    public void onClick(View v) {
        // Taps during a load are dropped, so repeated taps cannot start overlapping reloads.
        if (listener != null && !loading) {
            listener.reload();
        }
    }

    private void startImageAnim() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        loadImg.startAnimation(anim);
    }

    private void stopImageAnim() {
        loadImg.clearAnimation();
    }

    public interface LoadingListener {
        void reload();
    }
}
