/*
 * An immutable pair whose package-private fields DetailAdapter reads directly.
 */
package com.fendarex.allsimussd.Subfile;

/**
 * One USSD code and what it does.
 */
public class MobileQuotes {
    final String code;
    final String name;

    public MobileQuotes(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
