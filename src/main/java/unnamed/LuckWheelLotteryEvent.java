package unnamed;

import com.valvivia.mochat.common.entity.luckwheel.LuckWheelLotteryEntity;

/**
 * Posted when a luck wheel draw has answered, with its result.
 */
public class LuckWheelLotteryEvent {
    public final LuckWheelLotteryEntity lottery;

    public LuckWheelLotteryEvent(LuckWheelLotteryEntity lottery) {
        this.lottery = lottery;
    }
}
