/*
 * Robolectric tests that run the core helpers against the test application's context and read each
 * toast through ShadowToast right after the call that raises it. The order of call, then
 * assertion, matters because a later toast replaces the one read as latest. The tests cover input
 * checks, date helpers under UTC, the reply-code handling of ParseJosnUtil, and lists and
 * case-insensitive maps taken from JSON.
 */
package com.yj.school.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.yj.school.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

/** The rules the core layer rests on: input checks, dates, the /app/ reply codes, JSON maps. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /**
     * Its fields are filled by key from the replies below, as name "a" and count 3; a reply
     * without those keys leaves them at their defaults, so refused.name stays null.
     */
    public static class Item {
        String name;
        int count;
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void phoneAndPasswordChecksShowTheirMessages() {
        // An empty number fails with its own prompt, while a malformed one like "128…" shows the
        // check_mobile_regular string and "138…" passes.
        assertFalse(InputRegularUtil.isMathce(context, "", InputRegularUtil.INPUT_REGULAR_TEL));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(InputRegularUtil.isMathce(context, "12812345678", InputRegularUtil.INPUT_REGULAR_TEL));
        assertEquals(context.getString(com.yj.school.R.string.check_mobile_regular), ShadowToast.getTextOfLatestToast());
        assertTrue(InputRegularUtil.isMathce(context, "13812345678", InputRegularUtil.INPUT_REGULAR_TEL));

        assertFalse(InputRegularUtil.isMathce(context, "", InputRegularUtil.INPUT_REGULAR_PASSWORD));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Five characters fail and six pass; the plain-text rule accepts even an empty string.
        assertFalse(InputRegularUtil.isMathce(context, "12345", InputRegularUtil.INPUT_REGULAR_PASSWORD));
        assertTrue(InputRegularUtil.isMathce(context, "123456", InputRegularUtil.INPUT_REGULAR_PASSWORD));
        assertTrue(InputRegularUtil.isMathce(context, "", InputRegularUtil.INPUT_REGULAR_TXT));
    }

    @Test
    public void dateComparisonsKeepTheirEdges() {
        // Pinning UTC makes 2147483647 seconds read as 2038-01-19 03:14:07 on any machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("2038-01-19 03:14:07", DateUtil.timeToDate("2147483647"));
        // On equal inputs comparetimess gives true but comparetimeymd false, so each method keeps
        // its own edge; unparseable dates give 0 or false instead of throwing.
        assertTrue(DateUtil.comparetimess("2014-12", "2014-12"));
        assertFalse(DateUtil.comparetimeymd("2014-12-12", "2014-12-12"));
        assertTrue(DateUtil.comparetimeymdhm("2014-12-12 15:44", "2014-12-12 15:45"));
        assertEquals(-1, DateUtil.compareDateymd("2014-01-01", "2014-12-12"));
        assertEquals(1, DateUtil.compareDateymd("2015-01-01", "2014-12-12"));
        assertEquals(0, DateUtil.compareDateymd("not a date", "2014-12-12"));
        assertFalse(DateUtil.comparetimess("bad", "2014-12"));
        assertEquals(0, DateUtil.calLastedTime("bad"));
        assertEquals("15:44", DateUtil.getminDate("2014-12-12 15:44:30"));
    }

    @Test
    public void appRepliesAreReadByTheirCode() {
        // Code 200 fills the bean from the same top-level object.
        Item ok = (Item) ParseJosnUtil.getDataFromJson("{\"code\":200,\"name\":\"a\",\"count\":3}", context, Item.class);
        assertEquals("a", ok.name);
        assertEquals(3, ok.count);

        // Any other code toasts the "mes" text and still returns an Item with unset fields.
        Item refused = (Item) ParseJosnUtil.getDataFromJson("{\"code\":500,\"mes\":\"余额不足\"}", context, Item.class);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(refused.name);

        // With a tag, the result is true only when "data" exists and its resultcode is absent or
        // 1; for "accountLogin", resultcode 3 shows LOGIN_PHONE_2.
        assertTrue(ParseJosnUtil.parseJson("{\"code\":200,\"data\":{}}", "", context));
        assertTrue(ParseJosnUtil.parseJson("{\"code\":200,\"data\":{\"resultcode\":1}}", "", context));
        assertFalse(ParseJosnUtil.parseJson("{\"code\":200,\"data\":{\"resultcode\":2}}", "", context));
        assertFalse(ParseJosnUtil.parseJson("{\"code\":200}", "", context));
        assertFalse(ParseJosnUtil.parseJson("{\"code\":200,\"data\":{\"resultcode\":3}}", "accountLogin", context));
        assertEquals(context.getString(R.string.LOGIN_PHONE_2), ShadowToast.getTextOfLatestToast());
        // This form reads the code from the nested "status" and returns resultcode, or -1 when
        // that code isn't 200.
        assertEquals(7, ParseJosnUtil.parseJson("{\"status\":{\"code\":200},\"data\":{\"resultcode\":7}}", context));
        assertEquals(-1, ParseJosnUtil.parseJson("{\"status\":{\"code\":404},\"data\":{}}", context));
    }

    @Test
    public void listsAndMapsComeOutOfJson() {
        ArrayList<?> items = ParseJosnUtil.getBeanList("{\"data\":[{\"name\":\"a\"},{\"name\":\"b\"}]}", "data", Item.class);
        assertEquals("b", ((Item) items.get(1)).name);
        // A missing key gives an empty list from the two-key form but null from the nested form;
        // getBean on an array gives null.
        assertEquals(0, ParseJosnUtil.getBeanList("{}", "data", Item.class).size());
        assertNull(ParseJosnUtil.getBeanList("{}", "data", "list", Item.class));
        assertNull(ParseJosnUtil.getBean("{\"data\":[1]}", "data", Item.class));

        // Keys match regardless of case; text that isn't JSON yields an empty map rather than
        // null.
        Map map = JsonUtils.fromJsonToCaseInsensitiveMap("{\"UserId\":\"7\"}");
        assertEquals("7", map.get("userid"));
        assertTrue(JsonUtils.fromJsonToCaseInsensitiveMap("not json").isEmpty());
    }
}
