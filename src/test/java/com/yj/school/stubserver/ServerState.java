package com.yj.school.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Test access to what the stand-in server holds and no route of it hands out or grants: the verification code
 * last sent to a phone (what reached it by SMS), the verified state (status 2) and a paid VIP membership that only
 * the back office sets, and a user's orders; and a spell when the server can't be reached.
 */
public final class ServerState {

    private ServerState() {
    }

    public static String lastCode(StubServer server, String phone) {
        synchronized (server.store) {
            return server.store.codes.get(phone);
        }
    }

    public static void verify(StubServer server, String phone) {
        synchronized (server.store) {
            server.store.byMobile(phone).status = 2;
        }
    }

    /** Has the server answer every request 503 (down) or answer again, as when the backend can't be reached for a while. */
    public static void unavailable(StubServer server, boolean down) {
        server.unavailable = down;
    }

    public static void makeVip(StubServer server, String phone) {
        synchronized (server.store) {
            server.store.byMobile(phone).isVip = 1;
        }
    }

    /** The user's orders, newest first, each as "kind type workId money status" (status 0 unpaid). */
    public static List<String> orders(StubServer server, String userid) {
        List<String> out = new ArrayList<>();
        synchronized (server.store) {
            for (Store.Order o : server.store.orders) {
                if (o.userid.equals(userid)) {
                    out.add(o.kind + " " + o.type + " " + o.workId + " " + o.money + " " + o.status);
                }
            }
        }
        return out;
    }
}
