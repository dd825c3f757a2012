package unnamed;

/** Posted when the system parameters start loading. */
public class SysParamStartEvent {
}
