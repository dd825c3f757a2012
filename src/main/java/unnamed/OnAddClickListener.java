package unnamed;

/** The add cell of the trend editor's grid was tapped. */
public interface OnAddClickListener {
    void onAddClick();
}
