package com.yj.school.stubserver;

import java.util.ArrayList;
import java.util.List;

/** Test access to the orders the stand-in server holds, which only code in this package can reach. */
public final class ServerOrders {

    private ServerOrders() {
    }

    /** The user's orders, newest first, each as "kind type workId money status" (status 0 unpaid). */
    public static List<String> of(StubServer server, String userid) {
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
