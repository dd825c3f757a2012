package unnamed;

import com.google.gson.Gson;
import com.valvivia.mochat.personal.model.PhotoModel;

import java.util.List;

/**
 * A user's profile as the settings calls return it, and as a user-info card message carries it:
 * a few facts, the photos, how well the user matches, and the real-name and real-person
 * verification (each a status, an icon and a label, in that order).
 */
public class UserInfo {
    private String age, degree, height, signature, matchingRate, recommend;
    private String realNameStatus, realNameText, realNameDesc, realPersonStatus, realPersonText, realPersonDesc;
    private List<PhotoModel> photos;

    /** The profile in a whole answer's data field, or null when it has none. */
    public static UserInfo parse(String response) {
        ApiResult2 result = ApiBase.parse(response);
        return result.getData() == null ? null : new Gson().fromJson(result.getData(), UserInfo.class);
    }

    public String getAge() {
        return age;
    }

    public String getDegree() {
        return degree;
    }

    public String getHeight() {
        return height;
    }

    public String getSignature() {
        return signature;
    }

    public String getMatchingRate() {
        return matchingRate;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    public String getRealNameText() {
        return realNameText;
    }

    public String getRealNameDesc() {
        return realNameDesc;
    }

    public String getRealPersonStatus() {
        return realPersonStatus;
    }

    public String getRealPersonText() {
        return realPersonText;
    }

    public String getRealPersonDesc() {
        return realPersonDesc;
    }

    public List<PhotoModel> getPhotos() {
        return photos;
    }
}
