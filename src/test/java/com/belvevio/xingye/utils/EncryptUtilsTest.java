package com.belvevio.xingye.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The login and register jobs send the password as EncryptUtils.md5: it must be the standard lower-case digest. */
public class EncryptUtilsTest {
    @Test
    public void md5GivesTheKnownDigest() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtils.md5("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", EncryptUtils.md5(""));
    }
}
