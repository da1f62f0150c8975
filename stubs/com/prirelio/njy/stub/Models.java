// Test stand-in for the app's backend server (not the real server): the JSON field names of
// the app's model classes (com.prirelio.njy.model), and the search chips of each section.
package com.prirelio.njy.stub;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers carry exactly these field names (read off the app's model classes); whatever else an
 * item holds in data.json (type, records, ...) stays inside the server.
 */
final class Models {

    private Models() {
    }

    /** ContentStats: the counters of the detail screens (Integer in the app, never left null here). */
    static final String[] STATS = {"pageView", "zanSelf", "zanCount", "favoriteCount"};

    static final String[] AWARD = {"id", "xiaot", "zuoz", "fabrq", "dal", "tup", "xiaol", "tongyfl",
        "tuijd", "chenggmc", "chenggjj", "jiangxmc", "nianf", "diywcdw", "diywcr", "yitdw", "zhiscqlx",
        "lianxr", "lianxdh"};
    static final String[] PATENT = {"id", "xiaot", "zuoz", "fabrq", "dal", "tup", "xiaol", "tuijd",
        "zhuanlmc", "zhuanljj", "zhuanlh", "zhuanlqr", "famr", "zhiscqlx", "lianxr", "lianxdh", "shouqr",
        "jisytdw", "tongyfl"};
    static final String[] SOFTWARE = {"id", "xiaot", "zuoz", "fabrq", "dal", "tup", "xiaol", "tongyfl",
        "tuijd", "yitdw", "diywcr", "zhiscqlx", "zhuzqr", "lianxr", "lianxdh", "ruanzmc", "ruanjjj",
        "ruanzbh", "ruanjdjh"};
    static final String[] STANDARD = {"id", "xiaot", "zuoz", "fabrq", "dal", "tup", "xiaol", "tongyfl",
        "tuijd", "biaozmc", "biaozjj", "biaozbh", "biaozlx", "yitdw", "diywcr", "banbrq", "zhiscqlx",
        "lianxr", "lianxdh"};
    static final String[] TECH = {"id", "xiaot", "zuoz", "fabrq", "dal", "xiaol", "tongyfl", "tuijd",
        "shiyjsmc", "shiyjsjj", "zhiscqlx", "lianxr", "lianxdh", "jisytdw", "tup"};
    static final String[] VARIETY = {"id", "xiaot", "zuoz", "fabrq", "dal", "tup", "xiaol", "tongyfl",
        "pinzmc", "tuijd", "lianxdh", "pinzqc", "lianxr", "yitdw", "diyyzr", "pinzly", "chanlbx", "shiyqy",
        "teztx", "zaipyd", "shendqk", "shenrdbhpzqh", "yucdwpzqr", "zhiscqlx"};
    static final String[] INFO = {"id", "tup", "xiaot", "biaot", "zuoz", "fabrq", "xinxlx", "zhiscqlx",
        "neir", "lianxr", "lianxdh", "lianxdw"};
    static final String[] TRANSACTION = {"jiaoymc", "zhuanhnr", "jiaoysj", "shourdw"};
    static final String[] SCIENCE = {"id", "neir", "tup", "fenl", "kejxddm", "biaot", "zuoz", "fabrq"};
    static final String[] ARTICLE = {"biaot", "zuoz", "fabrq", "neir", "tup", "tup1", "tup2", "tup3",
        "shuom1", "shuom2", "shuom3"};
    static final String[] BOOKING = {"id", "danw", "zhiscqlx", "kaissj", "jiessj", "paizds", "paizxz",
        "paizxq", "zhuanytc", "zhongt", "shoujhm", "xingm", "guddh", "tup"};
    static final String[] TEAM = {"id", "tup", "jiedds", "jiedxq", "zhiscqlx", "paicdw", "rens", "lianxdh",
        "shouxzj", "fuwcy", "tuandcy"};
    static final String[] LINK = {"tup", "lianj"};
    static final String[] MODULE = {"id", "module", "xiaot", "zuoz", "fabrq", "dal", "xiaol", "tongyfl",
        "biaot"};
    static final String[] USER = {"id", "tup", "nic", "xingb", "weix", "qq", "sheng", "xians", "dis",
        "tongxdz", "youzbm", "xingm"};

    /** Fields that hold a picture: a file name or path in data.json, an absolute URL in answers. */
    static boolean isImage(String field) {
        return field.equals("tup") || field.equals("xiaot") || field.equals("zhongt")
            || field.equals("tup1") || field.equals("tup2") || field.equals("tup3");
    }

    /** Fields that hold a link of the server's own (a path in data.json). */
    static boolean isLink(String field) {
        return field.equals("lianj");
    }

    /**
     * Search chips (R.array.keywords_*, plus a few more field-name texts) -> item fields searched.
     * "名称" and "标题" search the section's title fields; an unknown chip searches the title too.
     */
    static Map<String, String[]> chips(String section) {
        Map<String, String[]> m = new HashMap<>();
        m.put("联系人", new String[] {"lianxr"});
        m.put("联系电话", new String[] {"lianxdh"});
        m.put("作者", new String[] {"zuoz"});
        m.put("发布人", new String[] {"zuoz"});
        switch (section) {
            case "chengguo":
                m.put("成果名称", new String[] {"chenggmc"});
                m.put("完成单位", new String[] {"diywcdw"});
                m.put("第一完成单位", new String[] {"diywcdw"});
                m.put("完成人", new String[] {"diywcr"});
                m.put("第一完成人", new String[] {"diywcr"});
                m.put("依托单位", new String[] {"yitdw"});
                m.put("奖项", new String[] {"jiangxmc"});
                m.put("奖项名称", new String[] {"jiangxmc"});
                m.put("简介", new String[] {"chenggjj"});
                break;
            case "zhuanli":
                m.put("专利名称", new String[] {"zhuanlmc"});
                m.put("专利号", new String[] {"zhuanlh"});
                m.put("专利权人", new String[] {"zhuanlqr"});
                m.put("发明人", new String[] {"famr"});
                m.put("依托单位", new String[] {"jisytdw"});
                m.put("简介", new String[] {"zhuanljj"});
                break;
            case "ruanzhu":
                m.put("软件名称", new String[] {"ruanzmc"});
                m.put("登记号", new String[] {"ruanjdjh"});
                m.put("软著编号", new String[] {"ruanzbh"});
                m.put("著作权人", new String[] {"zhuzqr"});
                m.put("完成人", new String[] {"diywcr"});
                m.put("依托单位", new String[] {"yitdw"});
                m.put("简介", new String[] {"ruanjjj"});
                break;
            case "biaozhun":
                m.put("标准名称", new String[] {"biaozmc"});
                m.put("标准代号", new String[] {"biaozbh"});
                m.put("标准编号", new String[] {"biaozbh"});
                m.put("标准类型", new String[] {"biaozlx"});
                m.put("依托单位", new String[] {"yitdw"});
                m.put("起草单位", new String[] {"yitdw"});
                m.put("完成人", new String[] {"diywcr"});
                m.put("起草人", new String[] {"diywcr"});
                m.put("简介", new String[] {"biaozjj"});
                break;
            case "pinzhong":
                m.put("品种名称", new String[] {"pinzqc", "pinzmc"});
                m.put("育成单位", new String[] {"yucdwpzqr"});
                m.put("选育单位", new String[] {"yucdwpzqr"});
                m.put("品种权人", new String[] {"yucdwpzqr"});
                m.put("育种人", new String[] {"diyyzr"});
                m.put("选育人", new String[] {"diyyzr"});
                m.put("依托单位", new String[] {"yitdw"});
                m.put("审定编号", new String[] {"shenrdbhpzqh"});
                m.put("品种权号", new String[] {"shenrdbhpzqh"});
                m.put("品种来源", new String[] {"pinzly"});
                m.put("特征特性", new String[] {"teztx"});
                break;
            case "jishu":
                m.put("技术名称", new String[] {"shiyjsmc"});
                m.put("简介", new String[] {"shiyjsjj"});
                m.put("依托单位", new String[] {"jisytdw"});
                m.put("技术支持", new String[] {"jisytdw"});
                break;
            default:
                break;
        }
        return m;
    }
}
