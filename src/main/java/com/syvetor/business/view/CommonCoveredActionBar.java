/*
 * A translucent bar laid over scrolling content: it inflates its own layout, starts fully
 * transparent and fades in as the host reports scroll offsets to onScrolled. applyConfig reads a
 * JSON object to choose the mode, title, colors, background and fade distance. It needs
 * setTitleWithListener called first, since modes 1 and 2 and the style logic call the stored
 * ActionBarCallback. The host uses that callback to hide its own app bar, show its status bar or
 * switch status bar icons between light and dark. applyStyle records darkStyle and
 * adjustStatusIcons, which later scroll updates read to flip the icons once the bar passes 60%
 * opacity.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import unnamed.StatusBarUtils;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.ViewVisibilityUtils;

public class CommonCoveredActionBar extends FrameLayout {

    private RelativeLayout contentLayout;
    private ImageView backgroundImage;
    private TextView titleText;
    private View statusBarView;
    private ImageView backButton;
    private LinearLayout menuContainer;

    /**
     * Status bar height plus the content bar dimension, in pixels; used as the background image
     * height and subtracted from the configured scroll area.
     */
    private int actionBarHeight;
    /**
     * Scroll offset in pixels at which alpha reaches 1; starts at 200 and is replaced by
     * applyConfig only when the configured area is taller than the bar.
     */
    private int scrollDistance;
    /**
     * Last alpha from onScrolled, kept so refreshAlpha can resend the icon state without a new
     * scroll.
     */
    private float currentAlpha;
    /**
     * When true, icons start dark and turn light past 60% opacity; when false, the reverse.
     */
    private boolean darkStyle;
    /**
     * When false, scrolling never changes the status bar icons.
     */
    private boolean adjustStatusIcons;

    private ActionBarCallback scrollListener;

    public CommonCoveredActionBar(@NonNull Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this frame, so it must be inflated before initViews looks up
        // the children.
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        contentLayout = findViewById(R.id.rl_content);
        backgroundImage = findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleText = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);

        StatusBarUtils.applyStatusBarHeight(SystemHelper.getApplication(), statusBarView);
        // The whole bar stays invisible until onScrolled raises the alpha.
        setAlpha(0);
        scrollDistance = 200;

        // Example: a 72 px status bar plus a 144 px content bar gives 216 px.
        int statusBarH = StatusBarUtils.getStatusBarHeight(getResources());
        int contentH = getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
        actionBarHeight = statusBarH + contentH;
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    /**
     * A null or empty title keeps the previous text.
     */
    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * Despite the name, only the title text color changes.
     */
    private void setContentVisibility(int color) {
        titleText.setTextColor(color);
    }

    public void setBackClickListener(OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
    }

    public void showBackButton() {
        ViewVisibilityUtils.show(backButton);
    }

    private void hideBackButton() {
        ViewVisibilityUtils.hide(backButton);
    }

    private void setContentBackground(int color) {
        contentLayout.setBackgroundColor(color);
    }

    private void loadBackgroundImage(String url) {
        // The height is set before loading so the image covers both the status bar strip and the
        // bar.
        backgroundImage.getLayoutParams().height = actionBarHeight;
        Glide.with(getContext()).load(url).into(backgroundImage);
        backgroundImage.setVisibility(View.VISIBLE);
    }

    /**
     * Store the listener before applyConfig or scrolling, because those paths call it directly.
     */
    public void setTitleWithListener(String title, ActionBarCallback listener) {
        setTitle(title);
        this.scrollListener = listener;
    }


    /**
     * Defaults: title color 0 means none, background white, color type 1, scroll area 0.
     */
    public void applyConfig(JSONObject jsonObject) {
        int type = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int titleColor = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        int backColor = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), Color.WHITE);
        String backUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int backColorType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        int scrollareaheight = DisplayUtils.dpToPx(jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        // Example: a converted area of 900 px with a 216 px bar gives a fade distance of 684 px;
        // an area of 216 px or less keeps the previous distance.
        if (scrollareaheight - actionBarHeight > 0) {
            scrollDistance = scrollareaheight - actionBarHeight;
        }

        // Mode 1 hides the host app bar and shows and styles this bar; mode 2 shows the host
        // status bar and hides this bar; any other value only hides it. Title and background are
        // applied in every mode.
        switch (type) {
            case 1:
                scrollListener.setAppBarVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                applyStyle(backColorType);
                break;
            case 2:
                scrollListener.setStatusBarVisibility(View.VISIBLE);
                this.setVisibility(View.GONE);
                break;
            default:
                this.setVisibility(View.GONE);
                break;
        }

        setTitle(title);
        // A color of 0 counts as unset, so the color chosen by applyStyle stays.
        if (titleColor != 0) {
            setContentVisibility(titleColor);
        }

        // A non-empty image URL takes priority over the background color.
        if (TextUtils.isEmpty(backUrl)) {
            setContentBackground(backColor);
        } else {
            loadBackgroundImage(backUrl);
        }
    }


    /**
     * Style codes: 2 gives white text with fixed light icons; 3 gives white text with dark icons
     * that scrolling adjusts; 4 gives dark text with fixed dark icons; any other value gives dark
     * text with light icons that scrolling adjusts.
     */
    private void applyStyle(int styleCode) {
        boolean isDark;   // true=白色文字样式

        switch (styleCode) {
            case 2:
                isDark = true;
                darkStyle = false;
                adjustStatusIcons = false;
                break;
            case 3:
                isDark = true;
                darkStyle = true;
                adjustStatusIcons = true;
                break;
            case 4:
                isDark = false;
                darkStyle = true;
                adjustStatusIcons = false;
                break;
            default:
                isDark = false;
                darkStyle = false;
                adjustStatusIcons = true;
                break;
        }

        scrollListener.setLightStatusIcons(!darkStyle);

        int textColor = (isDark ? Color.WHITE : getResources().getColor(R.color.color_222222));
        setContentVisibility(textColor);

        // The back icon is swapped only while the button is visible; a button shown later keeps
        // its layout icon.
        if (backButton.getVisibility() == View.VISIBLE) {
            backButton.setImageResource(isDark ?
                    R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }

    /**
     * 根据滚动距离同步透明度和状态栏图标
     */
    public void onScrolled(int scrollY) {
        // Example: scrollY 100 with a distance of 200 gives 0.5; offsets past the distance give
        // values above 1.
        currentAlpha = scrollY / (float) scrollDistance;
        setAlpha(currentAlpha);
        updateStatusIcons(currentAlpha);
    }

    /**
     * Example with darkStyle false: alpha 0.5 gives light icons and 0.7 gives dark icons.
     */
    private void updateStatusIcons(float alpha) {
        if (!adjustStatusIcons) return;
        if (darkStyle) {
            if (alpha > 0.6f) {
                scrollListener.setLightStatusIcons(true);
            } else {
                scrollListener.setLightStatusIcons(false);
            }
        } else {
            if (alpha > 0.6f) {
                scrollListener.setLightStatusIcons(false);
            } else {
                scrollListener.setLightStatusIcons(true);
            }
        }
    }

    /**
     * Reapplies the icon state for the last alpha without changing opacity.
     */
    public void refreshAlpha() {
        updateStatusIcons(currentAlpha);
    }

    /**
     * Implemented by the host screen, which owns the real app bar and status bar.
     */
    public interface ActionBarCallback {
        public void setAppBarVisibility(int visibility);

        public void setStatusBarVisibility(int visibility);

        public void setLightStatusIcons(boolean light);
    }
}
