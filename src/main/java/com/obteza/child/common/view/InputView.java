package com.obteza.child.common.view;

import com.obteza.child.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;


public class InputView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    public EditText editText;
    public ImageView clearButton;
    public boolean showDelete;

    /**
     * This constructor skips init, so editText and clearButton stay null; only getText, setError,
     * setText, setEnabled and clearFocus check for that.
     */
    public InputView(Context context) {
        super(context);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_input_view, this);
        editText = findViewById(R.id.edt_input);
        ImageView iv_icon = findViewById(R.id.iv_icon);
        clearButton = findViewById(R.id.iv_clear);

        TypedArray ar = context.obtainStyledAttributes(attrs, R.styleable.InputView);

        boolean showLeft = ar.getBoolean(R.styleable.InputView_show_left, false);
        iv_icon.setVisibility(showLeft ? VISIBLE : GONE);
        Drawable leftIcon = ar.getDrawable(R.styleable.InputView_ic_left);
        if (leftIcon != null) {
            iv_icon.setImageDrawable(leftIcon);
        }
        showDelete = ar.getBoolean(R.styleable.InputView_show_delete, true);

        // 0 is text, 1 is number and 2 is password. Any other value keeps the input type from the
        // layout.
        int it = ar.getInt(R.styleable.InputView_input_type, 0);
        switch (it) {
            case 0:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
        }

        String hint = ar.getString(R.styleable.InputView_hint);
        // The hint must be read before recycle, because the TypedArray must not be used
        // afterwards.
        ar.recycle();

        // This runs while the text is still empty, so the clear button starts hidden when
        // showDelete is on.
        updateClearVisibility();
        editText.addTextChangedListener(new TextChangeWatcher());
        editText.setOnFocusChangeListener(this);
        editText.setHint(hint);
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);

        clearButton.setOnClickListener(this);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText != null ? editText.getText().toString() : "";
    }

    /**
     * 提示错误
     * (与{@link EditText#setError(CharSequence)}相同)
     */
    public void setError(String error) {
        if (editText == null) {
            return;
        }
        // Focus moves only for a real error, so clearing with null leaves focus where it is.
        if (error != null) {
            editText.requestFocus();
        }
        editText.setError(error);
        updateClearVisibility();
    }

    /**
     * 设置文本
     *
     * @param text 文本
     */
    public void setText(String text) {
        if (editText == null) {
            return;
        }
        if (text == null) {
            text = "";
        }
        editText.setText(text);
        // The cursor goes to the end; null was already mapped to "", so length() cannot fail.
        editText.setSelection(text.length());
        editText.requestFocus();
        updateClearVisibility();
    }

    public void setOnClearCallback(final ClearCallback onClearCallback) {
    }

    public void setTextChangeListener(final InputView.TextChangeListener textChangeListener) {
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        if (editText == null) {
            return;
        }
        editText.clearFocus();
        clearButton.clearFocus();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus always goes to the inner EditText; direction and rect are ignored.
        return editText.requestFocus();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (editText != null) {
            editText.setEnabled(enabled);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateClearVisibility();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_clear) {
            // setText already requests focus and refreshes the button, which then hides because
            // the text is empty.
            setText("");
            editText.requestFocus();
        }
    }

    public final void updateClearVisibility() {
        // With showDelete false, the button keeps the visibility given by the layout.
        if (!showDelete) {
            return;
        }
        // 有内容且获得焦点时才显示清除按钮
        String text = editText.getText().toString().trim();
        // Because of trim, text made only of spaces also hides the button.
        clearButton.setVisibility(TextUtils.isEmpty(text) || !editText.hasFocus() ? GONE : VISIBLE);
    }

    public class TextChangeWatcher implements TextWatcher {

        public TextChangeWatcher() {
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Keeps the button in sync after every edit, including setText calls.
            updateClearVisibility();
        }
    }


    public interface ClearCallback {
    }

    public interface TextChangeListener {
    }

}
