package com.my1.stub;

/** Test-only: settles an order of the stand-in billing, which itself always answers unpaid. */
public final class StubBilling {
    private StubBilling() {
    }

    /** 1 paid, 2 failed; false when the pay page never opened that order (the pay extension). */
    public static boolean settle(String orderId, int status) {
        synchronized (StubServer.lock) {
            StubServer.Order order = StubServer.orders.get(orderId);
            if (order != null) {
                order.status = status;
            }
            return order != null;
        }
    }
}
