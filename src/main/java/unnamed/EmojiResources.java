/*
 * Maps 86 bracketed placeholder tokens, "[em1]" through "[em86]", to image resource ids from
 * R.mipmap. The static block fills the map once, when the class is first loaded. It is public and
 * mutable, so every caller reads the same shared instance. A lookup must use the exact key,
 * brackets included, and HashMap.get returns null for an unknown key such as "[em87]", so callers
 * have to handle a placeholder with no image.
 */
package unnamed;

import com.mm.mmliao.R;

import java.util.HashMap;

public class EmojiResources {

    /**
     * Each key is the full placeholder text and each value an int resource id. HashMap keeps no
     * order, so iterating it does not give em1..em86 in sequence.
     */
    public static final HashMap<String, Integer> EMOJIS = new HashMap<>();

    //表情占位符到图片资源的映射
    static{
        // The key's number matches the resource name, e.g. "[em14]" maps to R.mipmap.em14. Putting
        // a key twice would silently replace the earlier id, because put overwrites.
        EMOJIS.put("[em1]", R.mipmap.em1);
        EMOJIS.put("[em2]", R.mipmap.em2);
        EMOJIS.put("[em3]", R.mipmap.em3);
        EMOJIS.put("[em4]", R.mipmap.em4);
        EMOJIS.put("[em5]", R.mipmap.em5);
        EMOJIS.put("[em6]", R.mipmap.em6);
        EMOJIS.put("[em7]", R.mipmap.em7);
        EMOJIS.put("[em8]", R.mipmap.em8);
        EMOJIS.put("[em9]", R.mipmap.em9);
        EMOJIS.put("[em10]", R.mipmap.em10);
        EMOJIS.put("[em11]", R.mipmap.em11);
        EMOJIS.put("[em12]", R.mipmap.em12);
        EMOJIS.put("[em13]", R.mipmap.em13);
        EMOJIS.put("[em14]", R.mipmap.em14);
        EMOJIS.put("[em15]", R.mipmap.em15);
        EMOJIS.put("[em16]", R.mipmap.em16);
        EMOJIS.put("[em17]", R.mipmap.em17);
        EMOJIS.put("[em18]", R.mipmap.em18);
        EMOJIS.put("[em19]", R.mipmap.em19);
        EMOJIS.put("[em20]", R.mipmap.em20);
        EMOJIS.put("[em21]", R.mipmap.em21);
        EMOJIS.put("[em22]", R.mipmap.em22);
        EMOJIS.put("[em23]", R.mipmap.em23);
        EMOJIS.put("[em24]", R.mipmap.em24);
        EMOJIS.put("[em25]", R.mipmap.em25);
        EMOJIS.put("[em26]", R.mipmap.em26);
        EMOJIS.put("[em27]", R.mipmap.em27);
        EMOJIS.put("[em28]", R.mipmap.em28);
        EMOJIS.put("[em29]", R.mipmap.em29);
        EMOJIS.put("[em30]", R.mipmap.em30);
        EMOJIS.put("[em31]", R.mipmap.em31);
        EMOJIS.put("[em32]", R.mipmap.em32);
        EMOJIS.put("[em33]", R.mipmap.em33);
        EMOJIS.put("[em34]", R.mipmap.em34);
        EMOJIS.put("[em35]", R.mipmap.em35);
        EMOJIS.put("[em36]", R.mipmap.em36);
        EMOJIS.put("[em37]", R.mipmap.em37);
        EMOJIS.put("[em38]", R.mipmap.em38);
        EMOJIS.put("[em39]", R.mipmap.em39);
        EMOJIS.put("[em40]", R.mipmap.em40);
        EMOJIS.put("[em41]", R.mipmap.em41);
        EMOJIS.put("[em42]", R.mipmap.em42);
        EMOJIS.put("[em43]", R.mipmap.em43);
        EMOJIS.put("[em44]", R.mipmap.em44);
        EMOJIS.put("[em45]", R.mipmap.em45);
        EMOJIS.put("[em46]", R.mipmap.em46);
        EMOJIS.put("[em47]", R.mipmap.em47);
        EMOJIS.put("[em48]", R.mipmap.em48);
        EMOJIS.put("[em49]", R.mipmap.em49);
        EMOJIS.put("[em50]", R.mipmap.em50);
        EMOJIS.put("[em51]", R.mipmap.em51);
        EMOJIS.put("[em52]", R.mipmap.em52);
        EMOJIS.put("[em53]", R.mipmap.em53);
        EMOJIS.put("[em54]", R.mipmap.em54);
        EMOJIS.put("[em55]", R.mipmap.em55);
        EMOJIS.put("[em56]", R.mipmap.em56);
        EMOJIS.put("[em57]", R.mipmap.em57);
        EMOJIS.put("[em58]", R.mipmap.em58);
        EMOJIS.put("[em59]", R.mipmap.em59);
        EMOJIS.put("[em60]", R.mipmap.em60);
        EMOJIS.put("[em61]", R.mipmap.em61);
        EMOJIS.put("[em62]", R.mipmap.em62);
        EMOJIS.put("[em63]", R.mipmap.em63);
        EMOJIS.put("[em64]", R.mipmap.em64);
        EMOJIS.put("[em65]", R.mipmap.em65);
        EMOJIS.put("[em66]", R.mipmap.em66);
        EMOJIS.put("[em67]", R.mipmap.em67);
        EMOJIS.put("[em68]", R.mipmap.em68);
        EMOJIS.put("[em69]", R.mipmap.em69);
        EMOJIS.put("[em70]", R.mipmap.em70);
        EMOJIS.put("[em71]", R.mipmap.em71);
        EMOJIS.put("[em72]", R.mipmap.em72);
        EMOJIS.put("[em73]", R.mipmap.em73);
        EMOJIS.put("[em74]", R.mipmap.em74);
        EMOJIS.put("[em75]", R.mipmap.em75);
        EMOJIS.put("[em76]", R.mipmap.em76);
        EMOJIS.put("[em77]", R.mipmap.em77);
        EMOJIS.put("[em78]", R.mipmap.em78);
        EMOJIS.put("[em79]", R.mipmap.em79);
        EMOJIS.put("[em80]", R.mipmap.em80);
        EMOJIS.put("[em81]", R.mipmap.em81);
        EMOJIS.put("[em82]", R.mipmap.em82);
        EMOJIS.put("[em83]", R.mipmap.em83);
        EMOJIS.put("[em84]", R.mipmap.em84);
        EMOJIS.put("[em85]", R.mipmap.em85);
        EMOJIS.put("[em86]", R.mipmap.em86);
    }
}
