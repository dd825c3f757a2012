package unnamed;

import com.valvivia.mochat.personal.model.SysParamBean;

/** Posted when the system parameters have loaded. */
public class SysParamSuccessEvent {
    public final SysParamBean sysParam;

    public SysParamSuccessEvent(SysParamBean sysParam) {
        this.sysParam = sysParam;
    }
}
