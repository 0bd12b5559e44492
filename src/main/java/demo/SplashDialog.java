/*
 * Full-screen dialog that covers the game while it loads, showing a cycling tip line, a percent
 * label and a background colour set by the caller. A self-rescheduling runnable posted on the tip
 * view rotates the tips every 3 seconds until setTips or dismissSplash removes it.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class SplashDialog extends Dialog {
    private final View root;
    private final TextView tipsText;
    private final TextView percentText;
    private String[] tips;
    private int tipIndex;
    private final Runnable nextTip = new Runnable() {
        @Override
        public void run() {
            tipsText.setText(tips[tipIndex]);
            // The index wraps around: with two tips it goes 0, 1, 0, so the text alternates every
            // 3000 ms.
            tipIndex = (tipIndex + 1) % tips.length;
            tipsText.postDelayed(this, 3000);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash);
        root = findViewById(R.id.splash_root);
        tipsText = findViewById(R.id.splash_tips);
        percentText = findViewById(R.id.splash_percent);
    }

    public void dismissSplash() {
        tipsText.removeCallbacks(nextTip);
        dismiss();
    }

    public void setTips(String[] tips) {
        // Stops the running rotation first so that two loops never post at once; an empty array
        // leaves the rotation stopped.
        tipsText.removeCallbacks(nextTip);
        if (tips.length == 0) {
            return;
        }
        this.tips = tips;
        tipIndex = 0;
        nextTip.run();
    }

    public void setFontColor(int color) {
        tipsText.setTextColor(color);
        percentText.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        percentText.setText(percent + "%");
    }

    public void showTextInfo(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        tipsText.setVisibility(visibility);
        percentText.setVisibility(visibility);
    }
}
