/*
 * Coupon with a code and a promotion, filled by Gson or built by create.
 */
package com.obmebex.app.values;

public class Coupom {
    public String code;
    public String promotion;

    public static Coupom create(String code, String promotion) {
        Coupom coupom = new Coupom();
        coupom.code = code;
        coupom.promotion = promotion;
        return coupom;
    }
}
