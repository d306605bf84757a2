/* Stand-in for a fastjson add-on: Android has no runtime class generation, so ASM is switched off. Not the vendor's code. */
package com.alibaba.fastjson.parser;

public class HotParserConfig {
    public static void install() {
        ParserConfig.getGlobalInstance().setAsmEnable(false);
    }
}
