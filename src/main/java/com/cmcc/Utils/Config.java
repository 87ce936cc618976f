package com.cmcc.Utils;

/**
 * 配置类
 */


public class Config {

    /**
     * 数据包byte最大值
     */
    public static final int byteArraySize = 10240;

}
