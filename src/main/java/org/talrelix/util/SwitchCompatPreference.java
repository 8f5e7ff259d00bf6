/*
 * A CheckBoxPreference that keeps checkbox behaviour but shows its own widget layout, which every
 * constructor sets through init.
 */
package org.talrelix.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import org.talrelix.R;

public class SwitchCompatPreference extends CheckBoxPreference {
	public SwitchCompatPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

    /**
     * The four-argument super constructor exists only from API 21, which the TargetApi marker
     * records.
     */
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
	public SwitchCompatPreference(Context context, AttributeSet attrs, int defStyle,
								  int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
		init();
    }

	public SwitchCompatPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwitchCompatPreference(Context context) {
		super(context);
		init();
	}

	/**
	 * Called from all four constructors, so the layout applies however the preference is created.
	 */
	private void init() {
		setWidgetLayoutResource(R.layout.switch_compat_preference_layout);
	}
}
