/*
 * Stand-in for lapism's SearchView, which no registry here serves: a search bar with a
 * navigation icon and a text field that opens and closes, and tells its listeners of that, of
 * each change of the text and of a submitted query.
 */
package com.lapism.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchView extends LinearLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnOpenCloseListener {
        boolean onClose();

        boolean onOpen();
    }

    private final ImageView navigationIcon;
    private final EditText editText;
    private OnQueryTextListener queryTextListener;
    private OnOpenCloseListener openCloseListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        navigationIcon = new ImageView(context);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(navigationIcon);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setVisibility(GONE);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                return queryTextListener != null && queryTextListener.onQueryTextSubmit(view.getText().toString());
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setNavigationIcon(int resource) {
        navigationIcon.setImageResource(resource);
    }

    public void setHint(int resource) {
        editText.setHint(resource);
    }

    /** The margins of the toolbar or menu-item version, given by the version's code. */
    public void setVersionMargins(int version) {
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnOpenCloseListener(OnOpenCloseListener listener) {
        openCloseListener = listener;
    }

    /** Opens the search view. */
    public void open(boolean animate) {
        setVisibility(VISIBLE);
        editText.requestFocus();
        if (openCloseListener != null) {
            openCloseListener.onOpen();
        }
    }

    /** Closes the search view. */
    public void close(boolean animate) {
        setVisibility(GONE);
        editText.setText("");
        if (openCloseListener != null) {
            openCloseListener.onClose();
        }
    }
}
