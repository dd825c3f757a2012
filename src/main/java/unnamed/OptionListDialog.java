package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valvivia.mochat.R;

import java.util.List;

/**
 * A list of up to three options at the bottom of the screen, ll_manager_1 to ll_manager_3, and a
 * cancel row. A tap closes it and tells the listener the option's view id.
 */
public class OptionListDialog extends Dialog {

    public interface OnOptionClickListener {
        void onOptionClick(int viewId);

        void onCancel();
    }

    private static final int[] ROWS = {R.id.ll_manager_1, R.id.ll_manager_2, R.id.ll_manager_3};
    private OnOptionClickListener listener;

    public OptionListDialog(Context context, int themeResId, List<String> options) {
        super(context, themeResId);
        setContentView(R.layout.dialog_option_list);
        getWindow().setGravity(Gravity.BOTTOM);
        for (int i = 0; i < ROWS.length; i++) {
            TextView row = findViewById(ROWS[i]);
            row.setVisibility(i < options.size() ? View.VISIBLE : View.GONE);
            row.setText(i < options.size() ? options.get(i) : "");
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) listener.onOptionClick(v.getId());
            });
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancel();
        });
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }
}
