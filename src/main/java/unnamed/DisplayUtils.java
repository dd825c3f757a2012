package unnamed;

/** DensityUtil under the name some screens use. */
public class DisplayUtils extends DensityUtil {
}
