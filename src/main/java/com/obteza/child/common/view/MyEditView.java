package com.obteza.child.common.view;

import android.content.Context;
import android.text.method.BaseMovementMethod;
import android.util.AttributeSet;
import android.view.ActionMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class MyEditView  extends AppCompatEditText {
    public MyEditView(@NonNull Context context) {
        super(context);
        // Every constructor sets BaseMovementMethod in place of the editor's default movement
        // method.
        setMovementMethod(new BaseMovementMethod());
    }

    public MyEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(new BaseMovementMethod());
    }

    public MyEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(new BaseMovementMethod());
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
          return super.startActionMode(callback);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // The type argument is dropped and 0 is passed, so the mode always starts as a primary
        // action mode, never a floating one.
        return super.startActionMode(callback,0);

    }
}
