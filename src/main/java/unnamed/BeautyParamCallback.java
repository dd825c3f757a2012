package unnamed;

/** What the beauty panel tells its screen: type 1 with a Boolean, true once a parameter changed. */
public interface BeautyParamCallback {
    void onclick(int valueType, Object value);
}
