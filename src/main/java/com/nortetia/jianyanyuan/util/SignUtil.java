package com.nortetia.jianyanyuan.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名
 */
public class SignUtil {

    private SignUtil() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    /**
     * Signs the request params. Rule:
     * <ol>
     * <li>take every entry whose key is not {@code "sign"} and whose value is not null (OkGo drops
     * null values, so they are never sent);</li>
     * <li>sort them by key (String natural order);</li>
     * <li>join them as {@code key=value} with {@code &}, for example
     * {@code secretKey=K&timestamp=T&userName=U};</li>
     * <li>the sign is {@link MD5#MD5(String)} of that text: 32 lower-case hex characters.</li>
     * </ol>
     * The callers put secretKey and timestamp into the map before calling, so both are signed.
     */
    public static String getSignStr(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null && !"sign".equals(entry.getKey())) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return MD5.MD5(sb.toString());
    }
}
