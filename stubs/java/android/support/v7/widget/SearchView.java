// Stand-in for android.support.v7.widget.SearchView: an always-expanded EditText (id android.R.id.edit) feeding the query listener.
package android.support.v7.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText mQueryText;
    private OnQueryTextListener mListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mQueryText = new EditText(context);
        mQueryText.setId(android.R.id.edit);
        mQueryText.setSingleLine(true);
        mQueryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(mQueryText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mQueryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null) {
                    mListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The listener's return value is ignored; in the library it decides whether SearchView
        // runs its own default handling.
        mQueryText.setOnEditorActionListener((v, actionId, event) -> {
            if (mListener != null) {
                mListener.onQueryTextSubmit(mQueryText.getText().toString());
            }
            return true;
        });
    }

    public void setIconifiedByDefault(boolean iconified) {
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mListener = listener;
    }
}
