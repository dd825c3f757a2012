package unnamed;

/** A chosen picture or video of the trend editor's grid was tapped. */
public interface OnGridItemClickListener {
    void onItemClick(AddTrendsGridBean bean, int position);
}
