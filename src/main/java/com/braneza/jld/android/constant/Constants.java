/*
 * Holds fixed values shared across the app: the error text, investment type names looked up by
 * number, the payment merchant code and the selectable server addresses.
 */
package com.braneza.jld.android.constant;

/**
 * App-wide constants: the network error text every presenter shows, the investment type names,
 * the payment merchant settings and the access modes (server addresses) that settings cycle through.
 */
public final class Constants {

    public static final String networkErrorMessage = "网络连接失败，请检查网络后重试";

    /** Investment type names, indexed by the product's numeric type. */
    public static final String[] infoTypeNames = new String[]{"", "信用标", "抵押标", "担保标", "新手标"};

    /** Merchant code handed to the payment part; the server signs the orders. */
    public static final String appId = "TEST_MCHNT_CD";

    /** Access modes, chosen by the pref "LINK_DATA"; every mode points at this machine. */
    public enum Link {
        /**
         * Declaration order fixes each mode's ordinal (0, 1, 2), which is what "LINK_DATA" stores
         * and JldApi looks up, so reordering remaps saved choices. Each URL keeps its trailing
         * slash, which Retrofit's baseUrl requires.
         */
        ONLINE("正式环境", "http://127.0.0.1:18080/"),
        TEST("测试环境", "http://127.0.0.1:18081/"),
        DEV("开发环境", "http://127.0.0.1:18082/");

        private final String name;
        private final String url;

        Link(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    private Constants() {
    }
}
