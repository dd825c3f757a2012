package unnamed;

/** A gift sent in a chat. */
public class GiftInfo {
    public String giftUrl, giftSvgUrl, userId, giftId, name, animalType, jifens, needNum, multNum;
    public int count;
}
