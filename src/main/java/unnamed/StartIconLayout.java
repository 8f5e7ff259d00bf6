/*
 * Builds the start-side part of a Material text input: a checkable icon button followed by a
 * prefix text view in a horizontal row. The constructor reads style attributes to set the icon's
 * tint, drawable, description, size and scale type, and the prefix's appearance and text. The
 * icon's visibility decides the prefix's start padding. Together, the icon's and the prefix's
 * visibility decide whether the row itself is shown, and each visibility update ends by calling
 * the input layout's s().
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarazo.telnet.client.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class StartIconLayout extends LinearLayout {
    /**
     * When true, the prefix stays hidden even if prefixText is set.
     */
    public boolean prefixHidden;
    public final TextInputLayout inputLayout;
    public final CheckableImageButton startIconView;
    public final AppCompatTextView prefixTextView;
    /**
     * Null rather than empty when there is no prefix, because updateVisibility tests only for
     * null.
     */
    public CharSequence prefixText;
    public View.OnLongClickListener startIconLongClickListener;
    /**
     * Starts at 0, so the constructor's size check applies any positive size; a 48 px value sets
     * both the minimum width and height to 48.
     */
    public int startIconSize;
    public ImageView.ScaleType startIconScaleType;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;

    public StartIconLayout(TextInputLayout textInputLayout, StyleAttributes styleAttributes) {
        super(textInputLayout.getContext());
        this.inputLayout = textInputLayout;
        // The row starts GONE and is shown only when updateVisibility finds visible content.
        setVisibility(8);
        setOrientation(0);
        // Wraps its content in width, fills the parent's height, and sits at the start edge of the
        // parent frame.
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        this.startIconView = checkableImageButton;
        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext());
        this.prefixTextView = appCompatTextView;
        // At a large font scale, the icon's end margin is set to 0.
        if (SqlErrors.isLargeFontScale(getContext())) {
            ((MarginLayoutParams) checkableImageButton.getLayoutParams()).setMarginEnd(0);
        }
        // Both click listeners are cleared so the icon starts with no listeners, and the helper
        // runs after each clear so the button's clickable state follows the current listeners.
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        checkableImageButton.setOnClickListener(null);
        EmptyMarker.updateIconClickable(checkableImageButton, onLongClickListener);
        this.startIconLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        EmptyMarker.updateIconClickable(checkableImageButton, null);
        TypedArray typedArray = (TypedArray) styleAttributes.attributes;
        if (typedArray.hasValue(70)) {
            this.startIconTintList = SqlErrors.getColorStateList(getContext(), styleAttributes, 70);
        }
        if (typedArray.hasValue(71)) {
            this.startIconTintMode = UnsupportedOps.parseTintMode(typedArray.getInt(71, -1), null);
        }
        // The content description and the checkable flag are applied only when a drawable
        // attribute is present; checkable defaults to true.
        if (typedArray.hasValue(67)) {
            setStartIconDrawable(styleAttributes.getDrawable(67));
            if (typedArray.hasValue(66)) {
                setStartIconContentDescription(typedArray.getText(66));
            }
            checkableImageButton.setCheckable(typedArray.getBoolean(65, true));
        }
        int dimensionPixelSize = typedArray.getDimensionPixelSize(68, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        // A negative size is rejected before anything is applied, and an unchanged size skips the
        // minimum width and height calls.
        if (dimensionPixelSize < 0) {
            Logger.illegalArgument("startIconSize cannot be less than 0");
            throw null;
        } else if (dimensionPixelSize != this.startIconSize) {
            this.startIconSize = dimensionPixelSize;
            checkableImageButton.setMinimumWidth(dimensionPixelSize);
            checkableImageButton.setMinimumHeight(dimensionPixelSize);
        }
        if (typedArray.hasValue(69)) {
            this.startIconScaleType = EmptyMarker.toScaleType(typedArray.getInt(69, -1));
            checkableImageButton.setScaleType(this.startIconScaleType);
        }
        appCompatTextView.setVisibility(8);
        appCompatTextView.setId(R.id.textinput_prefix_text);
        appCompatTextView.setLayoutParams(new LayoutParams(-2, -2));
        appCompatTextView.setAccessibilityLiveRegion(1);
        appCompatTextView.setTextAppearance(typedArray.getResourceId(61, 0));
        if (typedArray.hasValue(62)) {
            appCompatTextView.setTextColor(styleAttributes.getColorStateList(62));
        }
        // An empty prefix string becomes null, so updateVisibility treats it as no prefix.
        CharSequence text = typedArray.getText(60);
        if (TextUtils.isEmpty(text)) {
            text = null;
        }
        this.prefixText = text;
        appCompatTextView.setText(text);
        // Visibility is computed before the children are added; it reads only fields and the
        // button's state, which are already set here.
        updateVisibility();
        addView(checkableImageButton);
        addView(appCompatTextView);
        checkableImageButton.setOnFocusableChangedListener(new ResultDispatcher(10, this));
    }

    /**
     * Returns the horizontal space before the prefix text: the row's start padding, the icon's
     * measured width plus its end margin when the icon is visible, and the prefix's start padding.
     * For example, 0 padding, a 48 px icon with a 16 px margin and 0 prefix padding give 64. The
     * value depends on measured widths, so it is meaningful only after a measure pass.
     */
    public final int getStartContentWidth() {
        int measuredWidth;
        CheckableImageButton checkableImageButton = this.startIconView;
        if (checkableImageButton.getVisibility() == 0) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) checkableImageButton.getLayoutParams();
            measuredWidth = checkableImageButton.getMeasuredWidth() + marginLayoutParams.getMarginEnd();
        } else {
            measuredWidth = 0;
        }
        return (getPaddingStart() + measuredWidth) + this.prefixTextView.getPaddingStart();
    }

    public final void setStartIconContentDescription(CharSequence charSequence) {
        CheckableImageButton checkableImageButton = this.startIconView;
        // The comparison is by reference, so an equal but distinct CharSequence still causes an
        // update.
        if (checkableImageButton.getContentDescription() != charSequence) {
            checkableImageButton.setContentDescription(charSequence);
            EmptyMarker.updateContentDescription(checkableImageButton, this.startIconLongClickListener, charSequence);
        }
    }

    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setImageDrawable(drawable);
        // A non-null drawable tints and shows the icon. Null hides it and removes its listeners
        // and content description.
        if (drawable != null) {
            EmptyMarker.applyIconTint(this.inputLayout, checkableImageButton, this.startIconTintList, this.startIconTintMode);
            setStartIconVisible(true);
            EmptyMarker.refreshIconState(this.inputLayout, checkableImageButton, this.startIconTintList);
            return;
        }
        setStartIconVisible(false);
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        checkableImageButton.setOnClickListener(null);
        EmptyMarker.updateIconClickable(checkableImageButton, onLongClickListener);
        this.startIconLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        EmptyMarker.updateIconClickable(checkableImageButton, null);
        setStartIconContentDescription(null);
    }

    public final void setStartIconVisible(boolean z) {
        CheckableImageButton checkableImageButton = this.startIconView;
        // Does nothing when the icon already has the requested visibility, for example when
        // showing an icon that is already visible.
        if ((checkableImageButton.getVisibility() == 0) != z) {
            // Focus moves to the edit text before a focused icon is hidden, so focus does not stay
            // on a view that becomes GONE.
            if (!z && checkableImageButton.hasFocus()) {
                View editText = this.inputLayout.getEditText();
                if (editText != null) {
                    editText.requestFocus();
                }
            }
            checkableImageButton.setVisibility(z ? 0 : 8);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    /**
     * With the icon visible, the prefix gets no start padding; otherwise it copies the edit text's
     * start padding. Top and bottom follow the edit text's compound padding. Nothing happens while
     * the input layout's e is null.
     */
    public final void updatePrefixPadding() {
        EditText editText = this.inputLayout.e;
        if (editText != null) {
            int paddingStart;
            if (this.startIconView.getVisibility() == 0) {
                paddingStart = 0;
            } else {
                paddingStart = editText.getPaddingStart();
            }
            int compoundPaddingTop = editText.getCompoundPaddingTop();
            int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
            int compoundPaddingBottom = editText.getCompoundPaddingBottom();
            AppCompatTextView textView = this.prefixTextView;
            textView.setPaddingRelative(paddingStart, compoundPaddingTop, dimensionPixelSize, compoundPaddingBottom);
        }
    }

    public final void updateVisibility() {
        int i = 0;
        // The prefix is GONE when it is unset or hidden. The row is GONE only when both the icon
        // and the prefix are, so a hidden icon with a visible prefix keeps the row VISIBLE.
        int i2 = (this.prefixText == null || this.prefixHidden) ? 8 : 0;
        if (this.startIconView.getVisibility() != 0) {
            if (i2 != 0) {
                i = 8;
            }
        }
        setVisibility(i);
        this.prefixTextView.setVisibility(i2);
        this.inputLayout.s();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Prefix padding is recomputed on every measure, after the superclass pass, so it tracks
        // the edit text's current padding.
        updatePrefixPadding();
    }
}
