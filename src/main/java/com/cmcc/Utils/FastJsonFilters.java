/*
 * Supplies a fastjson value filter that rewrites byte arrays before serialization, so logged
 * messages show each byte as a number.
 */
package com.cmcc.Utils;

import com.alibaba.fastjson.serializer.ValueFilter;

/**
 * Filters for logging message objects through fastjson.
 */
public class FastJsonFilters {
    /**
     * Writes a byte array as its unsigned numbers, so that a BitString's bytes read as they are
     * rather than as Base64.
     */
    public static ValueFilter valueFilter = new ValueFilter() {
        @Override
        public Object process(Object object, String name, Object value) {
            // Only byte arrays are replaced; every other value, null included, is returned
            // unchanged.
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                int[] unsigned = new int[bytes.length];
                for (int i = 0; i < bytes.length; i++) {
                    // Masks to 0..255, so byte -1 becomes 255.
                    unsigned[i] = Utils.byte2Unsigned(bytes[i]);
                }
                return unsigned;
            }
            return value;
        }
    };
}
