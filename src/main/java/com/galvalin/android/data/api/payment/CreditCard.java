/*
 * The Builder collects the five card fields one at a time, and build copies them into a
 * CreditCard. build checks nothing, so a field never set is null and every value stays exactly as
 * entered.
 */
package com.galvalin.android.data.api.payment;

/**
 * The card a person enters to enroll; immutable, built with {@link Builder}.
 */
public class CreditCard {
    private final String number;
    private final String cvv;
    private final String month;
    private final String year;
    private final String postal;

    /**
     * The constructor is private so that cards come only from Builder.build.
     */
    private CreditCard(Builder builder) {
        number = builder.number;
        cvv = builder.cvv;
        month = builder.month;
        year = builder.year;
        postal = builder.postal;
    }

    public String number() {
        return number;
    }

    public String cvv() {
        return cvv;
    }

    /**
     * Month and year are kept as the strings given; no range or format is checked.
     */
    public String month() {
        return month;
    }

    public String year() {
        return year;
    }

    public String postal() {
        return postal;
    }

    /**
     * Each setter returns the builder for chaining. One builder can build many cards, each taking
     * its current values, and later setter calls don't change cards already built.
     */
    public static class Builder {
        private String number;
        private String cvv;
        private String month;
        private String year;
        private String postal;

        public Builder number(String number) {
            this.number = number;
            return this;
        }

        public Builder cvv(String cvv) {
            this.cvv = cvv;
            return this;
        }

        public Builder month(String month) {
            this.month = month;
            return this;
        }

        public Builder year(String year) {
            this.year = year;
            return this;
        }

        public Builder postal(String postal) {
            this.postal = postal;
            return this;
        }

        public CreditCard build() {
            return new CreditCard(this);
        }
    }
}
