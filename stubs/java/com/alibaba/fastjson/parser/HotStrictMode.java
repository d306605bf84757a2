/* Stand-in for a fastjson add-on: strict mode is fastjson's safe mode (no autoType). Not the vendor's code. */
package com.alibaba.fastjson.parser;

public class HotStrictMode {
    public static void setIsEnable(boolean enable) {
        ParserConfig.getGlobalInstance().setSafeMode(enable);
    }
}
