/*
 * Shows a full-screen dimmed notice when a user opens or renews a noble rank. The notice is a
 * one-shot SVGA effect chosen by the rank level, plus a line of text with the nickname and rank
 * name highlighted. showNotice makes the overlay visible at once and starts decoding the effect in
 * the background. The decode callback plays the effect only if the overlay is still visible by
 * then. The overlay hides itself when the effect finishes, when decoding fails, or when the close
 * button is tapped, and the setVisibility override stops a running effect whenever the overlay is
 * hidden.
 */
package com.dratavan.selnerex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleUtil;

import java.net.MalformedURLException;
import java.net.URL;

public class NobleOpenNoticeView extends RelativeLayout implements View.OnClickListener {

    private Context context;

    private TextView contentText;
    private SVGAImageView svgaView;

    private SVGAParser svgaParser;

    public NobleOpenNoticeView(Context context) {
        this(context, null);
    }

    public NobleOpenNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NobleOpenNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.noble_open_notice_layout, this);
        // The overlay fills its parent whatever layout params the inflating XML gave it.
        setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_99000000));
        contentText = findViewById(R.id.tv_noble_open_content);
        svgaView = findViewById(R.id.noble_savg_view);
        findViewById(R.id.iv_noble_open_close).setOnClickListener(this);

        svgaParser = new SVGAParser(context);
    }

    public void showNotice(NobleInfo nobleInfo, String nickName, String content, int type) {
        // No NobleInfo or no nickname hides the overlay. A level with no effect url returns
        // without touching visibility or text.
        if (nobleInfo == null || TextUtils.isEmpty(nickName)) {
            setVisibility(GONE);
            return;
        }
        String playUrl = NobleUtil.getOpenEffectByLevel(nobleInfo.getLevel());
        if (TextUtils.isEmpty(playUrl)) return;
        // Only urls ending in .svga, in any letter case, are decoded. For other urls the text
        // below is still shown, without an effect.
        if (playUrl.toLowerCase().endsWith(".svga")) {
            try {
                URL url = new URL(playUrl);
                svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(final SVGAVideoEntity svgaVideoEntity) {
                        // The user may have closed the overlay while the file was being fetched;
                        // in that case the decoded effect is dropped.
                        if (getVisibility() != VISIBLE) return;
                        svgaView.setVisibility(VISIBLE);
                        SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                        // The effect plays one loop and is cleared after stopping, and its finish
                        // callback hides the whole overlay, so the notice lasts as long as the
                        // effect.
                        svgaView.setLoops(1);
                        svgaView.setImageDrawable(svgaDrawable);
                        svgaView.startAnimation();
                        svgaView.setClearsAfterStop(true);
                        svgaView.setCallback(new SVGACallback() {
                            @Override
                            public void onFinished() {
                                setVisibility(GONE);
                            }

                            @Override
                            public void onStep(int frame, double percentage) {

                            }

                            @Override
                            public void onRepeat() {

                            }
                        });
                    }

                    @Override
                    public void onError() {
                        setVisibility(View.GONE);
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        }

        // Set before the asynchronous decode completes, so the visibility check in onComplete
        // passes unless the overlay was hidden in the meantime.
        setVisibility(VISIBLE);
        String levelContext = null;
        // The rank name comes from the noble_names array at index level - 1, clamped to 0: level 3
        // reads index 2, and level 0 or below reads index 0. A level beyond the array throws,
        // which is caught and leaves the name from NobleInfo.
        String[] nobleNames = context.getResources().getStringArray(R.array.noble_names);
        String noble = nobleInfo.getName();
        try {
            noble = nobleNames[nobleInfo.getLevel() - 1 < 0 ? 0 : nobleInfo.getLevel() - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        // type 1 uses the open wording and type 2 the reopen wording. Any other type leaves
        // levelContext null and returns with the overlay visible but the text unchanged.
        if (type == 1) {
            levelContext = context.getString(R.string.noble_open_notice, nickName, noble,
                    content);
        } else if (type == 2) {
            levelContext = context.getString(R.string.noble_reopen_notice, nickName, noble,
                    content);
        }
        if (TextUtils.isEmpty(levelContext)) return;
        SpannableString spannableString = new SpannableString(levelContext);
        // Each span covers the last occurrence of the name plus one character on each side.
        // Example: the nickname "Ann" found at index 5 gives start 4 and end 9. The noble name
        // below gets the same treatment and the same colour.
        int start = (levelContext.lastIndexOf(nickName) - 1), end = (levelContext.lastIndexOf
                (nickName) + nickName.length() + 1);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f3cf77")), start,
                end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = (levelContext.lastIndexOf(noble) - 1);
        end = (levelContext.lastIndexOf(noble) + noble.length() + 1);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f3cf77")), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        setVisibility(GONE);
        if (svgaView.isAnimating()) {
            svgaView.clearAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (svgaView.isAnimating()) {
            svgaView.clearAnimation();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE || visibility == INVISIBLE) {
            if (svgaView.isAnimating()) {
                svgaView.clearAnimation();
                svgaView.setVisibility(GONE);
            }
        }
    }
}
