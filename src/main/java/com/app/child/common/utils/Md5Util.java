package com.app.child.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public abstract class Md5Util {

    /**
     * Returns null on any failure, including a null txt, since the exception is caught.
     */
    public static String md5(String txt) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(txt.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // OR with 0x100 forces three hex digits, and substring(1, 3) keeps the last two,
                // e.g. 0x0A gives "10a", then "0a".
                String s = Integer.toHexString(0xFF & b | 0x100);
                builder.append(s.substring(1, 3));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
