package unnamed;

/** Hands a hint with a title on to the screens, on the event bus. */
public class HintDispatcher {
    public static void dispatchHint(HintInfo hintInfo) {
        org.greenrobot.eventbus.EventBus.getDefault().post(hintInfo);
    }
}
