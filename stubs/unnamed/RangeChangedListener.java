package unnamed;

import com.jaygoo.widget.RangeSeekBar;

/** Stand-in for the RangeSeekBar library's listener (not served): told as the range changes. */
public interface RangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
