package unnamed;

/** A page that is told what the picture picker answered. */
public interface FragmentContract {
    void onPictureSelected(PictureSelectEvent.Result result);
}
