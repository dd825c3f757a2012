package com.valvivia.mochat.zego.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog of the live room and chat: its content is getContentLayOut(), bound with ButterKnife;
 * its window dims the screen by getDimAmount(); a touch outside the content calls isClickOutSide.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private Unbinder unbinder;
    /** The context of the screen the dialog shows on, from when it is attached. */
    protected Context mContext;

    public abstract int getContentLayOut();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    /** Called on each touch: true when it lands outside the dialog's content. */
    public void isClickOutSide(boolean isClickOutSide) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    View decor = getWindow().getDecorView();
                    isClickOutSide(event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getX() < 0 || event.getY() < 0
                            || event.getX() > decor.getWidth() || event.getY() > decor.getHeight());
                }
                return super.onTouchEvent(event);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayOut(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setDimAmount(getDimAmount());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
