/*
 * Checks HttpSort.sort's signing. The query string it builds is split on & and = into a sorted
 * map: the null value must be gone and key added, and sign must be the MD5 of the key-sorted
 * pairs, key included, with the secret appended.
 */
package com.belvevio.xingye.oldUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belvevio.xingye.utils.EncryptUtils;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;

public class HttpSortTest {

    /** Every request carries key, time and a sign over the name-sorted pairs plus the secret; nulls are left out. */
    @Test
    public void signsTheSortedParameters() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", "9002");
        map.put("service", "User.getBaseInfo");
        map.put("time", "1700000000");
        map.put("keyWord", null);
        Map<String, String> sent = new TreeMap<>();
        for (String pair : HttpSort.sort(map).toString().split("&")) {
            // The limit of 2 keeps any = inside a value with that value.
            sent.put(pair.split("=", 2)[0], pair.split("=", 2)[1]);
        }
        assertFalse(sent.containsKey("keyWord"));
        assertEquals("YOUR_API_KEY", sent.get("key"));
        assertEquals(EncryptUtils.md5("key=YOUR_API_KEY&service=User.getBaseInfo&time=1700000000&userId=9002SECRET"),
                sent.get("sign"));
    }
}
