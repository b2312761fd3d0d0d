/*
 * Horizontal LinearLayout, built in code, that holds an EditText and an ImageView delete button. A
 * TextWatcher added in init calls updateDeleteButton after every edit, and setEnabled calls it
 * too, so the button's visibility follows both the text and the enabled state. getText, setText,
 * addTextChangedListener and setOnKeyListener forward to the inner field.
 */
package com.cytalia.adr.presentation.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalia.adr.R;

/**
 * A text field with a button at its end that clears it. The button shows while the field holds
 * text and is enabled.
 */
public class EditTextWithDeleteButton extends LinearLayout {

    /**
     * Public, so callers can reach the field directly; text set that way still passes through the
     * watcher that updates the button.
     */
    public EditText editText;
    private ImageView deleteButton;

    /**
     * Same callbacks as TextWatcher, for listeners added with addTextChangedListener.
     */
    public interface TextChangedListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public EditTextWithDeleteButton(Context context) {
        super(context);
        init(context);
    }

    public EditTextWithDeleteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        // Width 0 with weight 1 gives the field all the width the button leaves free.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        deleteButton = new ImageView(context);
        deleteButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.delete_input));
        deleteButton.setContentDescription("Clear");
        addView(deleteButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged, which hides the button again.
                editText.setText("");
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteButton();
            }
        });
        // Sets the starting state; the field starts empty, so the button starts hidden.
        updateDeleteButton();
    }

    private void updateDeleteButton() {
        // Reads this layout's enabled flag, not the field's; only setEnabled here keeps the two in
        // step.
        boolean show = isEnabled() && editText.getText().length() > 0;
        deleteButton.setVisibility(show ? VISIBLE : GONE);
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    /**
     * Each call adds one more watcher. The watcher from init was added first, so the button is
     * already updated when these listeners run. The listener must be non-null, or the first edit
     * throws NullPointerException.
     */
    public void addTextChangedListener(final TextChangedListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.afterTextChanged(s);
            }
        });
    }

    /**
     * Reaches the field and its button, so a disabled field can be neither typed in nor cleared.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // super runs first so that updateDeleteButton reads the new value through isEnabled.
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        updateDeleteButton();
    }

    /**
     * Keys go to the field, which has the focus, so the listener is set on it.
     */
    @Override
    public void setOnKeyListener(OnKeyListener listener) {
        // Not passed to super, so this layout itself gets no key listener.
        editText.setOnKeyListener(listener);
    }
}
